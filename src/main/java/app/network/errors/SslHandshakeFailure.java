/*
 * Stateless NetworkFailure2 exposed through one shared instance, with value-style equality,
 * hashing and text.
 */
package app.network.errors;

public final class SslHandshakeFailure extends NetworkFailure2 {
    public static final SslHandshakeFailure instance = new SslHandshakeFailure();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any two SslHandshakeFailure objects are equal, which matches the fixed hashCode below.
        if (!(other instanceof SslHandshakeFailure)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1373740802;
    }

    @Override
    public final String toString() {
        return "SSLHandshakeException";
    }
}
