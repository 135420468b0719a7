/*
 * Stand-in for the game engine (a host that is not rebuilt): it receives the scripts the app
 * hands to the game and keeps them, in order, where a test or the start command can read them.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Cocos2dxJavascriptJavaBridge {
    public static final List<String> evaluated = new ArrayList<>();

    public static synchronized int evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
        evaluated.add(script);
        return 1;
    }

    public static synchronized String last() {
        return evaluated.isEmpty() ? null : evaluated.get(evaluated.size() - 1);
    }
}
