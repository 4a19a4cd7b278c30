/*
 * Event carrying a FormattedString message; equality and hashing use the message alone.
 */
package app.event;

public final class ShowShortSnackbar extends AppEvent {

    public final FormattedString message;

    public ShowShortSnackbar(FormattedString message) {
        super();
        this.message = message;
    }


    @Override
    public String toString() {
        return "ShowShortSnackbar(message=" + this.message + ")";
    }


    @Override
    public int hashCode() {
        // A null message throws NullPointerException here and in equals, so callers must pass a
        // non-null message.
        return this.message.hashCode();
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowShortSnackbar)) return false;

        ShowShortSnackbar that = (ShowShortSnackbar) other;

        return this.message.equals(that.message);
    }
}
