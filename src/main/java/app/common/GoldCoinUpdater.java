/*
 * Shared RxBus consumer for GoldCoinEvent. When MainActivity.checkActivity() passes, it sets the
 * game's coin total to the event's coin and toasts the added amount; otherwise the event is
 * dropped.
 */
package app.common;

import io.reactivex.functions.Consumer;

import com.jaldeto.bigrich.MainActivity;

public final class GoldCoinUpdater<T> implements Consumer<GoldCoinEvent> {
    public static final GoldCoinUpdater INSTANCE = new GoldCoinUpdater<>();

    @Override
    public final void accept(GoldCoinEvent event) {
        if (MainActivity.checkActivity()) {
            GameBridge.changeGoldCoin(event.getCoin());
            GameBridge.toastGoldCoin(event.getAddCoin());
        }

    }
}
