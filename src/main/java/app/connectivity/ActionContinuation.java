package app.connectivity;

/**
 * Holds the suspended state of ResendOtpRepository.resendOtp between resumptions.
 */
public final class ActionContinuation extends ow.c_2 {
    public Object result;
    public int label;
    public final ResendOtpRepository owner;

    public ActionContinuation(ResendOtpRepository resendOtpRepository, ow.c_2 continuation) {
        super(continuation);
        this.owner = resendOtpRepository;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as resumed, so resendOtp continues from here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resendOtp(null, this);
    }
}
