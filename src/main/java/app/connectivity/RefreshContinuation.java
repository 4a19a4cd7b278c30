/*
 * Saved state of a suspended LoginVerifier.loginAndVerify call. invokeSuspend records the resumed
 * result and re-enters loginAndVerify, passing null for both value arguments and this
 * continuation.
 */
package app.connectivity;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean flag;
    public Object result;
    public int label;
    public final LoginVerifier owner;

    public RefreshContinuation(LoginVerifier loginVerifier, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = loginVerifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this as a resumption under Kotlin's coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loginAndVerify(null, null, this);
    }
}
