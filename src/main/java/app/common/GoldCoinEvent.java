package app.common;

/**
 * The game's new coin total and the coins just added.
 */
public final class GoldCoinEvent {
    public final int coin;
    public final int addCoin;

    public GoldCoinEvent(int coin, int addCoin) {
        this.coin = coin;
        this.addCoin = addCoin;
    }

    public int getCoin() {
        return coin;
    }

    public int getAddCoin() {
        return addCoin;
    }
}
