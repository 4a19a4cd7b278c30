package ou;

import android.app.Service;

import app.di.AppComponent;
import app.di.FactoryPair;

/**
 * Builds a service's component once, on the first c call, from the application's component.
 */
public final class h_2 implements qu.b_2<Object> {
    private volatile Object component;
    private final Object lock = new Object();
    private final Service service;

    public h_2(Service service) {
        this.service = service;
    }

    @Override
    public Object c() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new FactoryPair((AppComponent) ((qu.b_2) service.getApplication()).c());
                }
            }
        }
        return component;
    }
}
