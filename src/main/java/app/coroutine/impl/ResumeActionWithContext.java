package app.coroutine.impl;

import app.event.ResultUtils;

import continuations.Continuation;
import continuations.ContinuationFrame;

import frames.BaseContinuation;

public final class ResumeActionWithContext extends BaseContinuation {
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, and a successful one passes through unchanged as the
        // value.
        ResultUtils.throwOnFailure(result);
        return result;
    }

    public ResumeActionWithContext(Continuation completion, ContinuationFrame context) {
        super(completion, context);
    }
}
