/*
 * Shared RxBus consumer for AdUserEvent. It asks the game to jump scenes, passing false, only when
 * MainActivity.checkActivity() passes and MainActivity.sLoadingOver is true. An event that arrives
 * before loading has finished is dropped, not queued.
 */
package app.common;

import io.reactivex.functions.Consumer;

import com.jaldeto.bigrich.MainActivity;

public final class LoadingOverHandler<T> implements Consumer<AdUserEvent> {
    public static final LoadingOverHandler INSTANCE = new LoadingOverHandler<>();

    @Override
    public final void accept(AdUserEvent event) {
        if (MainActivity.checkActivity()) {
            // 加载完成后才进行跳转
            Boolean sLoadingOver = MainActivity.sLoadingOver;
            if (sLoadingOver) {
                GameBridge.jumpSceneType(false);
            }
        }

    }
}
