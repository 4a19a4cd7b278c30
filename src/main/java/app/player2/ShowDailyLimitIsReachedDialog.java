/*
 * A stateless player action that is shared through one INSTANCE.
 */
package app.player2;

public final class ShowDailyLimitIsReachedDialog implements PlayerAction {
    public static final ShowDailyLimitIsReachedDialog INSTANCE = new ShowDailyLimitIsReachedDialog();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance of this class equals any other, and the fixed hashCode keeps hashing
        // consistent with that equality.
        return !(obj instanceof ShowDailyLimitIsReachedDialog) ? false : true;
    }

    @Override
    public int hashCode() {
        return 1671215726;
    }

    @Override
    public String toString() {
        return "ShowDailyLimitIsReachedDialog";
    }
}
