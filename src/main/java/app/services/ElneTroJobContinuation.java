/*
 * Holds the paused state of ElneTroJobService.downloadSeason between suspension points. On resume
 * it keeps the incoming value in result and calls downloadSeason again, passing itself as the
 * continuation.
 */
package app.services;

import android.app.job.JobParameters;

import com.gartafen.dozabanesho.feature_cartoon.services.ElneTroJobService;

import ow.c_2;

public final class ElneTroJobContinuation extends c_2 {
    public Object result;
    public int label;
    public JobParameters params;

    public final ElneTroJobService self;
    public ElneTroJobContinuation(ElneTroJobService self, c_2 completion) {
        super(completion);
        this.self = self;
    }

    @Override
    public final Object o(Object o) {
        this.result = o;
        // Setting the sign bit lets downloadSeason tell a resumed continuation from a newly passed
        // one.
        this.label |= Integer.MIN_VALUE;
        return ElneTroJobService.downloadSeason(self, null, this);
    }
}
