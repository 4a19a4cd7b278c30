/*
 * Immutable effect asking the UI to show a login-required dialog with the given formatted message;
 * two instances are equal, and hash alike, exactly when their messages are equal.
 */
package app.cartoon;

import app.event.FormattedString;

public final class ShowLoginRequiredDialog implements UiEffect {
    public final FormattedString message;

    /**
     * The same instance short-circuits to true; otherwise only another ShowLoginRequiredDialog
     * with an equal message matches.
     */
    public final boolean equals(final Object obj) {
        if (this != obj) {
            if (obj instanceof ShowLoginRequiredDialog) {
                final ShowLoginRequiredDialog showLoginRequiredDialog = (ShowLoginRequiredDialog) obj;
                if (this.message.equals(showLoginRequiredDialog.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final String toString() {
        return "ShowLoginRequiredDialog(message=" + this.message + ")";
    }

    public ShowLoginRequiredDialog(final FormattedString message) {
        this.message = message;
    }
}
