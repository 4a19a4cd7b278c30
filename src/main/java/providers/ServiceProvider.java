/*
 * Provider that returns a service chosen by kind: 0 the Settings2 singleton, 1 Firebase's
 * RemoteConfigManager, 2 its SessionManager, each checked for null, and any other kind a new
 * ListenerRegistry.
 */
package providers;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.core.listeners.ListenerRegistry;

import app.sync.ComposeScreensKt;

import config.Settings2;

import di.scoped.InjectableProvider;

import components.Components;

public final class ServiceProvider implements InjectableProvider {
    public final int kind;

    /**
     * This form sets kind 3, the ListenerRegistry branch.
     */
    public ServiceProvider() {
        this.kind = 3;
    }

    public ServiceProvider(Components components, int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                Settings2 settings = Settings2.getInstance();
                ComposeScreensKt.requireNonNullProvision(settings);
                return settings;
            case 1:
                RemoteConfigManager instance = RemoteConfigManager.getInstance();
                ComposeScreensKt.requireNonNullProvision(instance);
                return instance;
            case 2:
                SessionManager instance2 = SessionManager.getInstance();
                ComposeScreensKt.requireNonNullProvision(instance2);
                return instance2;
            // Unlike the singletons, each call returns a distinct registry, so callers do not
            // share one.
            default:
                return new ListenerRegistry();
        }
    }
}
