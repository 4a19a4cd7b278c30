/*
 * Abstract, memberless subtype of NetworkError, and so also of ComposeHelpers.
 */
package app.errors2;

public abstract class SocketError extends NetworkError {
}
