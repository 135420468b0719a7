package app.common;

/**
 * A level was passed: the level reward dialog (title, reward, multiple), then the interval
 * reward of coin, doubled level times.
 */
public final class LevelRewardEvent {
    public final String title;
    public final String content;
    public final int amount;
    public final int coin;
    public final int level;

    public LevelRewardEvent(String title, String content, int amount, int coin, int level) {
        this.title = title;
        this.content = content;
        this.amount = amount;
        this.coin = coin;
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getAmount() {
        return amount;
    }

    public int getCoin() {
        return coin;
    }

    public int getLevel() {
        return level;
    }
}
