/*
 * Immutable event carrying one boolean; two instances are equal exactly when their flags match.
 */
package app.account;

public final class SetAppRunningOnForeground implements AppStateEvent {
    public final boolean isForeground;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SetAppRunningOnForeground) {
            SetAppRunningOnForeground setAppRunningOnForeground = (SetAppRunningOnForeground) obj;
            if (this.isForeground == setAppRunningOnForeground.isForeground) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false, which keeps
        // the hash consistent with equals.
        return this.isForeground ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "SetAppRunningOnForeground(isForeground=" + this.isForeground + ")";
    }

    public SetAppRunningOnForeground(boolean z) {
        this.isForeground = z;
    }
}
