package app.home.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the client, both requests and the loop counters across suspension points of fetchHomeData.
 */
public final class LoadContinuation extends ContinuationImpl {
    public io.ktor.client.HttpClient client;
    public io.ktor.client.request.HttpRequestBuilder firstRequest;
    public io.ktor.client.request.HttpRequestBuilder secondRequest;
    public int count;
    public int index;
    public Object result;
    public int label;
    public final HomeRemoteDataSource dataSource;

    public LoadContinuation(HomeRemoteDataSource dataSource, ContinuationImpl completion) {
        super(completion);
        this.dataSource = dataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The compiled fetchHomeData does not read the saved fields: it starts the fetch again with
        // this continuation as its completion, so a resume after re-entry carries its outcome.
        if ((label & 0x80000000) != 0) {
            kotlin.ResultKt.throwOnFailure(result);
            return result;
        }
        // Marks the continuation as resumed before re-entering the suspend function
        label |= 0x80000000;
        // Resumes fetchHomeData with only this continuation.
        return dataSource.fetchHomeData(this);
    }
}
