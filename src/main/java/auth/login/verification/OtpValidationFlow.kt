/*
 * Checks a resend request before using the repository: any error is emitted as one ResendOtpResult
 * carrying both error fields, and resendOtp is not called; otherwise the repository's result is
 * emitted.
 */
package auth.login.verification

import app.auth.PhoneNumberError
import app.auth.TimerValueError
import app.otp.result.ResendOtpResult
import kotlinx.coroutines.flow.FlowCollector

class OtpValidationFlow(
    private val resendOtpDependencies: ResendOtpDependencies,
    private val maxDigits: Int,
    private val input: String?
) {
    suspend fun collect(collector: FlowCollector<ResendOtpResult>) {
        // Only a positive countdown is an error: 0 gives null, and 30 gives TimerValueError(30).
        val timerError = maxDigits.takeIf { it > 0 }?.let { TimerValueError(it) }
        val phoneError = if (input.isNullOrBlank()) PhoneNumberError.Empty else null
        val hasErrors = listOf(timerError, phoneError).any { it != null }
        if (hasErrors) {
            val result = ResendOtpResult(timerValueError = timerError, phoneNumberError = phoneError)
            collector.emit(result)
            return
        }
        collector.emit(resendOtpDependencies.resendOtpRepository.resendOtp(input.orEmpty()))
    }
}
