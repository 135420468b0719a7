package app.common;

/**
 * Asks for the red packet reward dialog; coin is the packet's index in the home list.
 */
public final class HomeRedPacketRewardEvent {
    public final int coin;

    public HomeRedPacketRewardEvent(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }
}
