package app.home.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the counters, flags, client and three requests across suspension points of
 * fetchLoggedInHomeData.
 */
public final class UpdateContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public int flags;
    public io.ktor.client.HttpClient client;
    public io.ktor.client.request.HttpRequestBuilder request;
    public io.ktor.client.request.HttpRequestBuilder secondRequest;
    public io.ktor.client.request.HttpRequestBuilder thirdRequest;
    public Object result;
    public int label;
    public final LoggedInHomeDataRepository repository;

    public UpdateContinuation(LoggedInHomeDataRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The compiled fetchLoggedInHomeData does not read the saved fields: it starts the fetch
        // again with this continuation as its completion, so a resume after re-entry carries its
        // outcome.
        if ((label & 0x80000000) != 0) {
            kotlin.ResultKt.throwOnFailure(result);
            return result;
        }
        // Marks the continuation as resumed before re-entering the suspend function
        label |= 0x80000000;
        // Always re-enters with 0 as the first argument.
        return repository.fetchLoggedInHomeData(0, this);
    }
}
