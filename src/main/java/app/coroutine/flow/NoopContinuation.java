package app.coroutine.flow;

import continuations.Continuation;
import continuations.ContinuationFrame;
import continuations.EmptyContext;

public final class NoopContinuation implements Continuation {
    public static final NoopContinuation INSTANCE = new NoopContinuation();

    @Override
    public final void resumeWith(Object result) {
    }

    @Override
    public final ContinuationFrame getContext() {
        return EmptyContext.INSTANCE;
    }
}
