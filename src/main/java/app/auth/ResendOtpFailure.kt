package app.auth

/**
 * Emitted when requesting a new OTP fails.
 */
data class ResendOtpFailure(val message: String) : AuthFailure() {
    /**
     * Prints ResendOtpFailed(message=...) instead of the default ResendOtpFailure(message=...).
     */
    override fun toString(): String = "ResendOtpFailed(message=$message)"
}
