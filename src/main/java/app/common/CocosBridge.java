package app.common;

/**
 * Runs a script that the game handed over with a dialog, once the dialog is done.
 */
public final class CocosBridge {
    public static void cocosCallBack(String evalString) {
        if (evalString != null && !evalString.isEmpty()) {
            GameBridge.eval(evalString);
        }
    }
}
