/*
 * Holds the paused state of ElneTroForegroundService.downloadSeason between suspensions. Each
 * resume stores the value in result and re-enters downloadSeason with itself as the continuation.
 */
package app.services;

import com.gartafen.dozabanesho.feature_cartoon.services.ElneTroForegroundService;

import ow.c_2;

public final class ElneTroServiceContinuation extends c_2 {
    public Object result;
    public int label;

    public final ElneTroForegroundService self;

    public ElneTroServiceContinuation(ElneTroForegroundService self, c_2 completion) {
        super(completion);
        this.self = self;
    }

    @Override
    public final Object o(Object o) {
        this.result = o;
        // The sign bit marks this call as a resume, not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return ElneTroForegroundService.downloadSeason(self, null, this);
    }
}
