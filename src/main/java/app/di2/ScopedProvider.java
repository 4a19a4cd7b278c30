/*
 * Wraps a Provider so its factory runs at most once and every later get returns the same object.
 * The instance field starts as the UNINITIALIZED sentinel, so even a null result counts as
 * computed. Both fields are volatile and the first computation runs under the object's lock, so
 * threads racing on the first get all see one result.
 */
package app.di2;

public final class ScopedProvider implements Provider {
    /**
     * A private sentinel rather than null, so that a factory returning null is still cached and
     * not called again.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider factory;
    public volatile Object instance;

    /**
     * An argument that is already a ScopedProvider is returned as is, so wrapping twice never adds
     * a second cache layer.
     */
    public static Provider of(Provider availableState) {
        if ((Object) availableState instanceof ScopedProvider) {
            return (Provider) availableState;
        }
        ScopedProvider provider = new ScopedProvider();
        provider.instance = UNINITIALIZED;
        provider.factory = availableState;
        return provider;
    }

    @Override
    public Object get() {
        // Fast path: a plain volatile read, with no lock taken once a value is cached.
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have filled the value while
                // this one waited.
                result = this.instance;
                if (result == uninitialized) {
                    result = this.factory.get();
                    // The lock is reentrant, so the factory can call back into this same get on
                    // this thread and store a value first; a different value from that nested call
                    // means the two results conflict and get fails.
                    Object current = this.instance;
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // Dropping the factory releases it and everything it holds once the value is
                    // known.
                    this.factory = null;
                }
            }
        }
        return result;
    }
}
