/*
 * Abstract, memberless subtype of ClientError, and through it of ComposeHelpers.
 */
package app.errors2;

public abstract class TimeoutBase extends ClientError {
}
