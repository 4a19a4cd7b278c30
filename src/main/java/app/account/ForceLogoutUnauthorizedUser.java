/*
 * Carries one flag, popUpToGraphStartDestination, as a ResponseStatus value. Equality, hash and
 * text all come from that flag alone, so two instances with the same flag are interchangeable.
 */
package app.account;

public final class ForceLogoutUnauthorizedUser implements ResponseStatus {
    public final boolean popUpToGraphStartDestination;

    public ForceLogoutUnauthorizedUser(boolean popUpToGraphStartDestination) {
        this.popUpToGraphStartDestination = popUpToGraphStartDestination;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ForceLogoutUnauthorizedUser) {
            ForceLogoutUnauthorizedUser that = (ForceLogoutUnauthorizedUser) obj;
            if (this.popUpToGraphStartDestination == that.popUpToGraphStartDestination) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Same constants as Boolean.hashCode: 1231 for true, 1237 for false, so equal objects
        // always hash alike.
        return this.popUpToGraphStartDestination ? 1231 : 1237;
    }

    public final String toString() {
        return "ForceLogoutUnauthorizedUser(popUpToGraphStartDestination=" + this.popUpToGraphStartDestination + ")";
    }
}
