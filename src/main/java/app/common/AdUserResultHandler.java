/*
 * Handles the server's ad-user lookup result as a Kotlin one-argument function. A null entity is
 * ignored. For an ad user the stored flag is set true and an activation report is attempted;
 * otherwise the flag is set false and an AdUserEvent is posted on RxBus.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.util.Log;

import com.company.android.answercore.login.entity.RspAdUserEntity;
import com.company.baselib.api.RxBus;

public final class AdUserResultHandler extends Lambda implements Function1 {
    public static final AdUserResultHandler INSTANCE = new AdUserResultHandler();

    public AdUserResultHandler() {
        super(1);
    }

    public final void handleAdUserResult(RspAdUserEntity entity) {
        if (entity == null) return;

        Log.i("xxx", "先判断 归因，投放用户 it.adUser=" + entity.getAdUser() + " ");

        if (entity.getAdUser()) {
            KeyValueStore.INSTANCE.put("adjust_is_ad_user", true);
            EcpmReporter.INSTANCE.reportActivation();
            return;
        }
        KeyValueStore.INSTANCE.put("adjust_is_ad_user", false);
        RxBus.getInstance().post2(new AdUserEvent());
    }

    @Override
    public Object invoke(Object o) {
        handleAdUserResult((RspAdUserEntity) o);
        // Function1 must return an object, so Unit is returned after handling.
        return Unit.INSTANCE;
    }
}
