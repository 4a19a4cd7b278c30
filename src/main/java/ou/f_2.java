/*
 * Creates the application component lazily and caches it.
 */
package ou;

import hilt.ComponentSupplier;

/**
 * Builds the application component once, on the first generatedComponent call, from the supplier.
 */
public final class f_2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile lets the double-checked locking publish a fully built component to other threads.
     */
    private volatile Object component;
    private final Object lock = new Object();
    private final ComponentSupplier supplier;

    public f_2(ComponentSupplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object generatedComponent() {
        // The first check skips the lock once the component exists. The second, under the lock,
        // keeps two first callers from both calling supplier.get.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = supplier.get();
                }
            }
        }
        return component;
    }
}
