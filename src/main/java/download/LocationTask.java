/*
 * Runnable that passes a target, a second object and a flag on by kind. Kind 0 reports a queued
 * download to the store writer with the flag; any other kind hands the target, the location
 * observer and the flag to Tb.a. The fields must hold the types their kind casts to, or run throws
 * ClassCastException.
 */
package download;

import fetch.DownloadStoreWriter;

import model.Download;

import io.appmetrica.analytics.impl.Tb;

import io.appmetrica.analytics.locationapi.internal.LocationControllerObserver;

public final class LocationTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object observer;
    public final boolean enabled;

    public LocationTask(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.observer = obj2;
        this.enabled = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((DownloadStoreWriter) this.target).onQueued((Download) this.observer, this.enabled);
                return;
            default:
                Tb.a((Tb) this.target, (LocationControllerObserver) this.observer, this.enabled);
                return;
        }
    }
}
