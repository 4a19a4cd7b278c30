/*
 * Builds a per-service ou.h_2 holder on first request and, in onCreate, uses the component it
 * yields to fill the concrete service's dependency fields once before JobService.onCreate runs.
 * generatedComponent and onCreate share the component and injected fields. The kind chosen at
 * construction only changes which subclass is cast to and which fields get set.
 */
package app.services;

import android.app.job.JobService;

import com.gartafen.dozabanesho.core.services.FetchDataTransferJobService;
import com.gartafen.dozabanesho.feature_cartoon.services.ElneTroJobService;

import app.di.FactoryPair;

import com.tonyodev.fetch2.Fetch;

import app.download.ElneTroServiceUseCases;

import transfer.FetchDataTransferJobServiceInjector;

/**
 * Job-service twin of InjectedService: kind 0 requires a ElneTroJobService subclass and any
 * other kind a FetchDataTransferJobService, or the casts in onCreate throw.
 */
public abstract class InjectedJobService extends JobService implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile so the unlocked first check in resolveComponent sees a fully built holder written
     * by another thread.
     */
    public volatile ou.h_2 component;
    public final int kind;
    public final Object lock;
    /**
     * Set to true before injecting, so a repeated onCreate on the same instance skips injection.
     */
    public boolean injected;

    public InjectedJobService(int kind) {
        this.kind = kind;
        // Both branches set up the same state; kind has effect only in onCreate.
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
     * Double-checked locking: the outer null test avoids the lock once the holder exists, and the
     * inner test stops two threads that both saw null from each creating a holder.
     */
    private Object resolveComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ou.h_2(this);
                }
            }
        }
        // Each call asks the same holder, so callers get whatever component that one holder
        // returns.
        return component.generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        // Both branches do the same.
        switch (kind) {
            case 0: return resolveComponent();
            default: return resolveComponent();
        }
    }

    @Override
    public final void onCreate() {
        switch (kind) {
            case 0: {
                ElneTroJobService self;
                if (!injected) {
                    injected = true;
                    self = (ElneTroJobService) this;
                    // The component must implement both ElneTroJobServiceInjector and FactoryPair,
                    // or one of these casts throws ClassCastException.
                    ElneTroJobServiceInjector ctx = (ElneTroJobServiceInjector) generatedComponent();
                    FactoryPair cc = (FactoryPair) ctx;
                    // Both factories of the pair are handed to Lazies.lazyOf before being given to
                    // the use-case object.
                    self.serviceUseCases = new ElneTroServiceUseCases(di.scoped.Lazies.lazyOf(cc.firstFactory), di.scoped.Lazies.lazyOf(cc.secondFactory));
                }
                // Fields are assigned before super.onCreate, so they are already set when the base
                // class's creation runs.
                super.onCreate();
                break;
            }
            default: {
                FetchDataTransferJobService s;
                if (!injected) {
                    injected = true;
                    s = (FetchDataTransferJobService) this;
                    FetchDataTransferJobServiceInjector ctx = (FetchDataTransferJobServiceInjector) generatedComponent();
                    FactoryPair cc = (FactoryPair) ctx;
                    // Whatever cc.root.holder.get() returns is cast to Fetch; any other type
                    // throws ClassCastException here.
                    s.fetch = (Fetch) cc.root.holder.get();
                }
                super.onCreate();
                break;
            }
        }
    }
}
