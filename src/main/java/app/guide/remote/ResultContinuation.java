package app.guide.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import io.ktor.client.request.HttpRequestBuilder;

public final class ResultContinuation extends ContinuationImpl {
    public final ZalraNixRemoteDataSource loader;
    public int position;
    public HttpRequestBuilder firstSource;
    public HttpRequestBuilder secondSource;
    public io.ktor.client.HttpClient item;
    public int total;
    public Object result;
    public int flags;

    public ResultContinuation(ZalraNixRemoteDataSource loader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sets only the sign bit, which makes flags negative while keeping its lower 31 bits.
        // getZalraNix then receives this same object.
        flags |= Integer.MIN_VALUE;
        return loader.getZalraNix(this);
    }
}
