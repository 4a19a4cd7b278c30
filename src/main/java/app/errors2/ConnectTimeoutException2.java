/*
 * Singleton ServiceError value whose equality depends on type alone, so any two
 * ConnectTimeoutException2 objects compare equal, consistent with the fixed hashCode; toString
 * gives ConnectTimeoutException.
 */
package app.errors2;

public final class ConnectTimeoutException2 extends ServiceError {
    public static final ConnectTimeoutException2 INSTANCE = new ConnectTimeoutException2();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectTimeoutException2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -163752785;
    }

    @Override
    public final String toString() {
        return "ConnectTimeoutException";
    }
}
