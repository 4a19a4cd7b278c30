/*
 * Stateless error type exposed through one shared Instance.
 */
package app.error;

public final class ServerResponseError extends HttpError {
    public static final ServerResponseError Instance = new ServerResponseError();

    /**
     * Any ServerResponseError equals any other, and hashCode returns one fixed value, so equal
     * objects always hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerResponseError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 827100804;
    }

    @Override
    public final String toString() {
        return "ServerResponseException";
    }
}
