package auth.login.verification

import app.connectivity.ResendOtpRepository
import app.otp.result.ResendOtpResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Bundles the resend repository OtpValidationFlow calls once input checks pass.
 */
class ResendOtpDependencies(
    val resendOtpRepository: ResendOtpRepository,
) {
    /**
     * Asks for a new code for phoneNumber; refused while the countdown still has
     * remainingSeconds to run. Emits one result.
     */
    operator fun invoke(phoneNumber: String?, remainingSeconds: Int): Flow<ResendOtpResult> = flow {
        OtpValidationFlow(this@ResendOtpDependencies, remainingSeconds, phoneNumber).collect(this)
    }
}
