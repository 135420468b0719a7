package app.common;

import android.content.Context;

/**
 * A part of the app that the Application creates and initialises at start.
 */
public interface Component {
    void init(Context context);
}
