/*
 * A static factory that makes service providers from the app component by numeric id;
 * Lazies.lazyOf can wrap a result to cache its first value.
 */
package dispatch;

import app.di.AppComponent;
import app.di.ServiceProvider;

import di.scoped.InjectableProvider;

public final class CompositionContext {
    private CompositionContext() {
    }

    /**
     * An unscoped provider of the service id: each get builds the binding anew.
     */
    public static InjectableProvider providerFor(AppComponent component, int id) {
        return new ServiceProvider(component, id, 1);
    }
}
