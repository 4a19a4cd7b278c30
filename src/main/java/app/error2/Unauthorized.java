/*
 * Provides a stateless singleton AuthResult whose instances all compare equal, share one fixed
 * hash code and print as "Unauthorized".
 */
package app.error2;

public final class Unauthorized extends AuthResult {
    public static final Unauthorized INSTANCE = new Unauthorized();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Type alone decides equality, so a separately constructed instance still equals
            // INSTANCE.
            if ((obj instanceof Unauthorized)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override

    public final int hashCode() {
        return 1183059136;
    }

    @Override

    public final String toString() {
        return "Unauthorized";
    }
}
