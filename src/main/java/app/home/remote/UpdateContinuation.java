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
    public wu.c_2 client;
    public kv.c_2 request;
    public kv.c_2 secondRequest;
    public kv.c_2 thirdRequest;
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
        // Marks the continuation as resumed before re-entering the suspend function
        label |= 0x80000000;
        // Always re-enters with 0 as the first argument. Progress is taken from the saved fields.
        return repository.fetchLoggedInHomeData(0, this);
    }
}
