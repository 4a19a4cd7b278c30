package app.coroutine.impl;

import app.event.ResultUtils;

import continuations.Continuation;

import frames.IntrinsicContinuation;

public final class ResumeAction extends IntrinsicContinuation {
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when result holds a failure; otherwise result is returned unchanged.
        ResultUtils.throwOnFailure(result);
        return result;
    }

    public ResumeAction(Continuation completion) {
        super(completion);
    }
}
