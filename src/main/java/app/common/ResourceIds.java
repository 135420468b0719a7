/*
 * Exposes two view identifiers from the base library's R.id as constants.
 */
package app.common;

import com.company.baselib.R;

public class ResourceIds {
    public static final int titleViewId = R.id.f;
    public static final int contentViewId = R.id.e;
}
