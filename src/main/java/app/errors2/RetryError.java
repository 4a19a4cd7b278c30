/*
 * Abstract, memberless subtype of ErrorBase, and therefore also of ComposeHelpers.
 */
package app.errors2;

public abstract class RetryError extends ErrorBase {
}
