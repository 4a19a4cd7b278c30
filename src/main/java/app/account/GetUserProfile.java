/*
 * A ResponseStatus singleton, INSTANCE; every GetUserProfile counts as equal, and all share one
 * fixed hash code.
 */
package app.account;

public final class GetUserProfile implements ResponseStatus {
    public static final GetUserProfile INSTANCE = new GetUserProfile();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof GetUserProfile);
    }

    public final int hashCode() {
        return -1739344406;
    }

    public final String toString() {
        return "GetUserProfile";
    }
}
