/*
 * A holder that cannot be instantiated, with a typed wrapper around ScopedProvider.lazyOf.
 */
package di.scoped;

public final class Lazies {
    private Lazies() {
    }

    /**
     * Wraps provider in a Lazy (also a Provider) that calls it once, on the first get; a provider that
     * already is one is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> injection.Provider<T> lazyOf(InjectableProvider provider) {
        // The cast only fixes the element type for callers; it is unchecked at run time.
        return (injection.Provider<T>) ScopedProvider.lazyOf(provider);
    }
}
