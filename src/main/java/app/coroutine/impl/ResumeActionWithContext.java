/*
 * The same rethrow-or-return step as ResumeAction, but bound to an explicitly supplied
 * CoroutineContext instead of the completion's own.
 */
package app.coroutine.impl;

import app.event.ResultUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeActionWithContext extends ContinuationImpl {
    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result throws here, so the return below is reached only on success.
        ResultUtils.throwOnFailure(result);
        return result;
    }

    public ResumeActionWithContext(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
