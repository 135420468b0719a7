package app.common;

/**
 * Asks for the red packet reward dialog of the packet at index in the home list.
 */
public final class HomeRedPacketRewardEvent {
    public final int index;

    public HomeRedPacketRewardEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
