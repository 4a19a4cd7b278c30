/*
 * Creates and caches one component for each service, using double-checked locking like f_2.
 */
package ou;

import android.app.Service;

import app.di.AppComponent;
import app.di.FactoryPair;

/**
 * Builds a service's component once, on the first generatedComponent call, from the application's component.
 */
public final class h_2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * volatile lets other threads see a fully built component without taking the lock.
     */
    private volatile Object component;
    private final Object lock = new Object();
    private final Service service;

    public h_2(Service service) {
        this.service = service;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // The application must be a GeneratedComponentManager whose component is an
                    // AppComponent; otherwise the casts throw ClassCastException. Each service
                    // gets its own FactoryPair over the shared application component.
                    component = new FactoryPair((AppComponent) ((dagger.hilt.internal.GeneratedComponentManager) service.getApplication()).generatedComponent());
                }
            }
        }
        return component;
    }
}
