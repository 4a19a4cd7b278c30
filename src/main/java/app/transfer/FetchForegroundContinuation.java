/*
 * Continuation state for a suspended FetchDataTransferForegroundService.fetchData call. On
 * resumption, o saves the incoming result and re-enters the static fetchData with the held service
 * and this object.
 */
package app.transfer;

import com.gartafen.dozabanesho.core.services.FetchDataTransferForegroundService;

public final class FetchForegroundContinuation extends ow.c_2 {
    public Object result;
    public int label;
    public final FetchDataTransferForegroundService service;

    public FetchForegroundContinuation(FetchDataTransferForegroundService fetchDataTransferForegroundService, ow.c_2 continuation) {
        super(continuation);
        this.service = fetchDataTransferForegroundService;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // The label's sign bit is set on every resumption, before fetchData is re-entered.
        this.label |= Integer.MIN_VALUE;
        return FetchDataTransferForegroundService.fetchData(this.service, this);
    }
}
