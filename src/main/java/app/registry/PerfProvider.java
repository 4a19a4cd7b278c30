/*
 * Supplies a PerfComponent assembled from seven injected providers. Each get() asks every provider
 * for its value in field order, casts each value to its expected type and passes them to the
 * PerfComponent constructor in the same order. A new PerfComponent is built on every call. A
 * provider returning the wrong type surfaces as a ClassCastException from get(), not at
 * construction.
 */
package app.registry;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.concurrent.Config;

import di.scoped.InjectableProvider;

import settings.Settings2;

import providers.FieldProvider;
import providers.ServiceProvider;

import holders.ProviderHolder;

import options.Options;

public final class PerfProvider implements InjectableProvider {
    public final FieldProvider appProvider;
    public final FieldProvider configProvider;
    public final FieldProvider installationsProvider;
    public final FieldProvider gaugeConfigProvider;
    public final ServiceProvider remoteConfigManagerProvider;
    public final ServiceProvider configResolverProvider;
    public final ServiceProvider sessionManagerProvider;

    /**
     * Arguments are stored by position. Swapping two FieldProviders, or two ServiceProviders,
     * still compiles but breaks the casts in get().
     */
    public PerfProvider(FieldProvider fieldProvider, FieldProvider fieldProvider2, FieldProvider fieldProvider3, FieldProvider fieldProvider4, ServiceProvider serviceProvider, ServiceProvider serviceProvider2, ServiceProvider serviceProvider3) {
        this.appProvider = fieldProvider;
        this.configProvider = fieldProvider2;
        this.installationsProvider = fieldProvider3;
        this.gaugeConfigProvider = fieldProvider4;
        this.remoteConfigManagerProvider = serviceProvider;
        this.configResolverProvider = serviceProvider2;
        this.sessionManagerProvider = serviceProvider3;
    }

    @Override
    public final Object get() {
        Config app = (Config) this.appProvider.get();
        ProviderHolder config = (ProviderHolder) this.configProvider.get();
        Options installations = (Options) this.installationsProvider.get();
        ProviderHolder gaugeConfig = (ProviderHolder) this.gaugeConfigProvider.get();
        RemoteConfigManager remoteConfigManager = (RemoteConfigManager) this.remoteConfigManagerProvider.get();
        Settings2 configResolver = (Settings2) this.configResolverProvider.get();
        SessionManager sessionManager = (SessionManager) this.sessionManagerProvider.get();
        // The constructor argument order must match the field order read above.
        return new PerfComponent(app, config, installations, gaugeConfig, remoteConfigManager, configResolver, sessionManager);
    }
}
