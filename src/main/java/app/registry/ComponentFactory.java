/*
 * Builds one component for a dependency container, chosen by type. Types 0 and 1, and any value
 * other than 0 to 2, pass the stored ServiceKey and the dispatcher to a Firebase registrar helper.
 * Type 2 constructs a ReporterComponent directly from values the dispatcher supplies.
 */
package app.registry;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

import app.concurrent.Config;

import app.libraries.VersionReport;

import container.Dispatcher;

import reporting.ReporterComponent;
import reporting.ReporterDependency;

import components.ComponentProvider;
import components.ServiceKey;

public final class ComponentFactory implements ComponentProvider {
    public final int type;
    public final ServiceKey registrar;

    public ComponentFactory(ServiceKey key, int type) {
        this.type = type;
        this.registrar = key;
    }

    @Override
    public final Object create(Dispatcher dispatcher) {
        switch (this.type) {
            case 0 -> {
                return FirebasePerfRegistrar.b(this.registrar, dispatcher);
            }
            case 1 -> {
                return RemoteConfigRegistrar.a(this.registrar, dispatcher);
            }
            case 2 -> {
                // Gets the context, the key from Config, every ReporterDependency, a provider for
                // VersionReport rather than an instance, and the executor looked up by the stored
                // key.
                return new ReporterComponent((Context) dispatcher.get(Context.class), ((Config) dispatcher.get(Config.class)).getKey(), dispatcher.getAll(ReporterDependency.class), dispatcher.getProvider(VersionReport.class), (Executor) dispatcher.getByKey(this.registrar));
            }
            // Any type outside 0 to 2 falls through to the messaging registrar.
            default -> {
                return FirebaseMessagingRegistrar.a(this.registrar, dispatcher);
            }
        }
    }
}
