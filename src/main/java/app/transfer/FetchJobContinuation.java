package app.transfer;

import android.app.job.JobParameters;

import com.gartafen.dozabanesho.core.services.FetchDataTransferJobService;

/**
 * Continuation state for a suspended FetchDataTransferJobService.fetchData call. On resumption, o
 * saves the result and re-enters the static fetchData with the held service, a null second
 * argument and this object.
 */
public final class FetchJobContinuation extends ow.c_2 {
    /**
     * A slot for JobParameters that this class never assigns itself.
     */
    public JobParameters params;
    public Object result;
    public int label;
    public final FetchDataTransferJobService service;

    public FetchJobContinuation(FetchDataTransferJobService fetchDataTransferJobService, ow.c_2 continuation) {
        super(continuation);
        this.service = fetchDataTransferJobService;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // The sign bit is set on label before each re-entry into fetchData.
        this.label |= Integer.MIN_VALUE;
        return FetchDataTransferJobService.fetchData(this.service, null, this);
    }
}
