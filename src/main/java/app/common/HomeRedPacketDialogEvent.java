package app.common;

/**
 * Asks for the red packet dialog that a finished level opens.
 */
public final class HomeRedPacketDialogEvent {
    public final String title;
    public final double amount;

    public HomeRedPacketDialogEvent(String title, double amount) {
        this.title = title;
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }
}
