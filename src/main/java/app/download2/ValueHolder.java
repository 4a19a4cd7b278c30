/*
 * Wraps one Delegate in an immutable public field set once by the constructor.
 */
package app.download2;

public final class ValueHolder {
    public final Delegate delegate;

    public ValueHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
