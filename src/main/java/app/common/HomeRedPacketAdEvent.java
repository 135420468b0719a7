package app.common;

/**
 * Asks for the rewarded ad that opens the home red packet at index.
 */
public final class HomeRedPacketAdEvent {
    public final int index;

    public HomeRedPacketAdEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
