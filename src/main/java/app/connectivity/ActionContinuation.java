/*
 * Holds the saved state of a suspended ResendOtpRepository.resendOtp call. When resumed,
 * invokeSuspend stores the incoming result and re-enters resendOtp with this object as its
 * continuation.
 */
package app.connectivity;

public final class ActionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ResendOtpRepository owner;

    public ActionContinuation(ResendOtpRepository resendOtpRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = resendOtpRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumed call, following Kotlin's coroutine
        // state-machine convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resendOtp(null, this);
    }
}
