package ru;

import di.scoped.InjectableProvider;
import di.scoped.ScopedProvider;

public final class a_2 {
    private a_2() {
    }

    /**
     * Wraps provider in a Lazy (also a Provider) that calls it once, on the first get; a provider that
     * already is one is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> injection.Provider<T> a(InjectableProvider provider) {
        return (injection.Provider<T>) ScopedProvider.lazyOf(provider);
    }
}
