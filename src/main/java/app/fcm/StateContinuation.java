package app.fcm;

import app.http.HttpRequestBuilder;
import ow.ContinuationImpl;
import wu.HttpClient;

/**
 * Holds the locals of an invoke call between resumptions. owner is the FcmTokenSubmitter that
 * gets re-entered.
 */
public final class StateContinuation extends ContinuationImpl {
    public HttpClient requestState;
    public HttpRequestBuilder firstFlow;
    public HttpRequestBuilder secondFlow;
    public HttpRequestBuilder thirdFlow;
    public int stepIndex;
    public int retryCount;
    public Object result;
    public int resultFlags;
    public int phase;
    public int pageIndex;
    public final FcmTokenSubmitter owner;

    public StateContinuation(FcmTokenSubmitter submitter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = submitter;
    }

    @Override
    public Object invokeSuspend(Object object) {
        // The resumed value is stored before re-entry, so it is in place when invoke runs.
        this.result = object;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.resultFlags |= Integer.MIN_VALUE;
        // OR with Integer.MIN_VALUE sets only the sign bit: flags of 3 become -2147483645.
        return owner.invoke(this);
    }
}
