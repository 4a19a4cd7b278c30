/*
 * Singleton TlsErrorBase value whose equality depends on type alone, so any two instances compare
 * equal, matching the constant hashCode; toString gives SSLHandshakeException.
 */
package app.net.errors;

public final class SSLHandshakeException2 extends TlsErrorBase {
    public static final SSLHandshakeException2 INSTANCE = new SSLHandshakeException2();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SSLHandshakeException2)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 466498680;
    }

    @Override
    public final String toString() {
        return "SSLHandshakeException";
    }
}
