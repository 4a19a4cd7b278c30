/*
 * Continuation step that rethrows a failed result through ResultUtils.throwOnFailure and otherwise
 * hands the result back unchanged, running in the completion's context.
 */
package app.coroutine.impl;

import app.event.ResultUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeAction extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        return result;
    }

    public ResumeAction(Continuation completion) {
        super(completion);
    }
}
