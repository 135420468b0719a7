package app.common;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The app's calls into the game: each becomes a script that the game engine evaluates.
 */
public final class GameBridge {
    public static void changeGoldCoin(int coin) {
        eval("window.bridge.changeGoldCoin(" + coin + ")");
    }

    public static void toastGoldCoin(int addCoin) {
        eval("window.bridge.toastGoldCoin(" + addCoin + ")");
    }

    public static void jumpSceneType(boolean isNewUser) {
        eval("window.bridge.jumpSceneType(" + isNewUser + ")");
    }

    public static void showHomeRedPacket(String redPacketJson) {
        eval("window.bridge.showHomeRedPacket(" + redPacketJson + ")");
    }

    public static void eval(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
