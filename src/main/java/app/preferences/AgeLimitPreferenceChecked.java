/*
 * Immutable value carrying one isChecked flag as a FetchHandler; equality, hashing and text all
 * depend only on that flag.
 */
package app.preferences;

public final class AgeLimitPreferenceChecked implements FetchHandler {
    public final boolean isChecked;

    public AgeLimitPreferenceChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgeLimitPreferenceChecked)) {
            return false;
        }
        AgeLimitPreferenceChecked checked = (AgeLimitPreferenceChecked) other;
        return this.isChecked == checked.isChecked;
    }

    @Override
    public final int hashCode() {
        // Returns 1231 for true and 1237 for false, the same values as Boolean.hashCode, so equal
        // instances hash alike.
        if (this.isChecked) {
            return 1231;
        }
        return 1237;
    }

    @Override
    public final String toString() {
        return "AgeLimitPreferenceChecked(isChecked=" + this.isChecked + ")";
    }
}
