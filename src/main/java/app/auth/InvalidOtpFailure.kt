package app.auth

/**
 * Emitted when the entered OTP is invalid.
 */
data class InvalidOtpFailure(val message: String) : TicketError() {
    /**
     * Prints InvalidOtp(message=...) instead of the default InvalidOtpFailure(message=...).
     */
    override fun toString(): String = "InvalidOtp(message=$message)"
}
