/*
 * Creates an ou.h_2 holder lazily and, in onCreate, pulls from the component it yields the
 * dependencies of the concrete foreground service, setting them once before Service.onCreate runs.
 * The component and injected fields are shared by generatedComponent and onCreate. The kind fixed
 * in the constructor picks the subclass cast and which fields are filled.
 */
package app.services;

import android.app.Service;

import com.gartafen.dozabanesho.core.services.FetchDataTransferForegroundService;
import com.gartafen.dozabanesho.feature_cartoon.services.ElneTroForegroundService;

import app.di.FactoryPair;

import com.tonyodev.fetch2.Fetch;

import app.download.ElneTroServiceUseCases;

import transfer.FetchDataTransferForegroundServiceInjector;

/**
 * Base for two services: kind 0 must only be used by ElneTroForegroundService and any other
 * kind by FetchDataTransferForegroundService, or the casts in onCreate fail.
 */
public abstract class InjectedService extends Service implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so a thread taking the unlocked path in resolveComponent never sees a half-built
     * holder.
     */
    public volatile ou.h_2 component;
    public final int kind;
    public final Object lock;
    /**
     * Flipped before injection so a second onCreate on this instance injects nothing.
     */
    public boolean injected;

    public InjectedService(int kind) {
        this.kind = kind;
        // Identical branches: kind changes nothing during construction.
        switch (kind) {
            case 1:
                lock = new Object();
                injected = false;
                break;
            default:
                lock = new Object();
                injected = false;
                break;
        }
    }

    /**
     * Double-checked locking: the lock is taken only while the holder is still null, and the
     * second null test inside it prevents two holders being created by racing threads.
     */
    private Object resolveComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ou.h_2(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        switch (kind) {
            case 0: return resolveComponent();
            default: return resolveComponent();
        }
    }

    @Override
    public final void onCreate() {
        switch (kind) {
            case 0: {
                ElneTroForegroundService self;
                if (!injected) {
                    injected = true;
                    self = (ElneTroForegroundService) this;
                    // The component must be both a CrashContext and a FactoryPair; otherwise one
                    // of these casts throws ClassCastException.
                    CrashContext ctx = (CrashContext) generatedComponent();
                    FactoryPair cc = (FactoryPair) ctx;
                    // The use cases get the pair's two factories, each passed through
                    // Lazies.lazyOf.
                    self.serviceUseCases = new ElneTroServiceUseCases(
                            di.scoped.Lazies.lazyOf(cc.firstFactory),
                            di.scoped.Lazies.lazyOf(cc.secondFactory)
                    );
                }
                // Injection happens before super.onCreate so the base class sees the fields
                // already assigned.
                super.onCreate();
                break;
            }
            default: {
                FetchDataTransferForegroundService s;
                if (!injected) {
                    injected = true;
                    s = (FetchDataTransferForegroundService) this;
                    FetchDataTransferForegroundServiceInjector ctx = (FetchDataTransferForegroundServiceInjector) generatedComponent();
                    FactoryPair cc = (FactoryPair) ctx;
                    // The root holder's value is cast to Fetch, so it must be a Fetch instance or
                    // this throws.
                    s.fetch = (Fetch) cc.root.holder.get();
                }
                super.onCreate();
                break;
            }
        }
    }
}
