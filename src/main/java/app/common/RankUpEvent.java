package app.common;

/**
 * The player reached a new rank and its coins.
 */
public final class RankUpEvent {
    public final String rank;
    public final int rankCoin;

    public RankUpEvent(String rank, int rankCoin) {
        this.rank = rank;
        this.rankCoin = rankCoin;
    }

    public String getRank() {
        return rank;
    }

    public int getRankCoin() {
        return rankCoin;
    }
}
