/*
 * Checks the phone number and the four-digit code locally, and emits one VerifyLoginResult holding
 * both errors if either check fails. Only when both pass is loginAndVerify called and its result
 * emitted. invoke wraps this in a cold flow, so each collection runs the checks and the call
 * again.
 */
package auth.login.verification

import app.auth.NotChecked
import app.auth.OtpEmpty
import app.auth.OtpNotNumeric
import app.auth.OtpTooLong
import app.auth.OtpTooShort
import app.auth.PhoneEmpty
import app.auth.PhoneFormatInvalid
import app.auth.PhoneLengthInvalid
import app.connectivity.LoginVerifier
import app.otp.result.VerifyLoginResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class VerifyLoginDependencies(
    val verifyLoginRepository: LoginVerifier,
) {
    /**
     * Checks the phone number and code, then verifies them with the server; emits one result.
     */
    operator fun invoke(phoneNumber: String?, otp: String?): Flow<VerifyLoginResult> = flow {
        loginAndVerifyFlow(this, this@VerifyLoginDependencies, phoneNumber, otp)
    }
}

internal suspend fun loginAndVerifyFlow(
    collector: FlowCollector<VerifyLoginResult>,
    deps: VerifyLoginDependencies,
    phone: String?,
    otp: String?
) {
    val phoneError = phoneValidation(phone)
    val otpError = otpValidation(otp)
    val hasErrors = listOf(phoneError, otpError).any { it != null }
    if (hasErrors) {
        collector.emit(VerifyLoginResult(phoneNumberError = phoneError, otpError = otpError))
        return
    }
    // Both values are non-null here because null fails the checks, so orEmpty never substitutes.
    collector.emit(deps.verifyLoginRepository.loginAndVerify(phone.orEmpty(), otp.orEmpty()))
}


/**
 * Digits only; starting with 9 needs exactly 10 digits, starting with 0 exactly 11; longer gives
 * NotChecked.
 */
private fun phoneValidation(phone: String?) = when {
    phone.isNullOrBlank() -> PhoneEmpty
    // Blank input is caught first, so first() below never meets an empty string.
    phone.any { it.isDigit().not() } -> PhoneFormatInvalid
    // Any other leading character, such as 8, falls through to PhoneFormatInvalid.
    phone.first() == '9' -> when {
        phone.length < 10 -> PhoneLengthInvalid
        phone.length == 10 -> null
        else -> NotChecked
    }
    phone.first() == '0' -> when {
        phone.length <= 10 -> PhoneLengthInvalid
        phone.length == 11 -> null
        else -> NotChecked
    }
    else -> PhoneFormatInvalid
}

/**
 * Accepts exactly four digits; the checks run in order, so "12a" is OtpNotNumeric rather than
 * OtpTooShort.
 */
private fun otpValidation(otp: String?) = when {
    otp.isNullOrBlank() -> OtpEmpty
    otp.any { it.isDigit().not() } -> OtpNotNumeric
    otp.length < 4 -> OtpTooShort
    otp.length > 4 -> OtpTooLong
    else -> null
}
