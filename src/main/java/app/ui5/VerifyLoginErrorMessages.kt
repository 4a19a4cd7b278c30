/*
 * Maps each error of the login and OTP verification steps to the text the screen shows, choosing
 * between a message from the server and a string resource.
 */
package app.ui5

import app.auth.InvalidOtpFailure
import app.auth.InvalidPhoneNumberFailure
import app.auth.JsonFailure
import app.auth.NetworkFailure
import app.auth.NotChecked
import app.auth.OtpEmpty
import app.auth.OtpNotNumeric
import app.auth.OtpTooLong
import app.auth.OtpTooShort
import app.auth.PhoneEmpty
import app.auth.PhoneFormatInvalid
import app.auth.PhoneLengthInvalid
import app.auth.RequestTimeoutFailure
import app.auth.SerializationFailure
import app.auth.SocketTimeoutFailure
import app.auth.SslFailure
import app.auth.TicketError
import app.auth.TimeoutFailure
import app.auth.VerifyLoginFailure
import app.event.DynamicString
import app.event.FormattedString
import app.event.UiText
import com.gartafen.dozabanesho.R

/**
 * The text shown for an error of a login verification.
 */
object VerifyLoginErrorMessages {

    /**
     * Failures that come back from the server carry their own message, which is shown as it is.
     */
    fun asUiText(error: TicketError): UiText = when (error) {
        is InvalidPhoneNumberFailure -> DynamicString(error.message)
        is InvalidOtpFailure -> DynamicString(error.message)
        is VerifyLoginFailure -> DynamicString(error.message)
        PhoneEmpty -> FormattedString(R.string.login_error_blank_phone_number)
        // An empty phone number gets its own message, while a bad format, a bad length and
        // NotChecked share the invalid-number text.
        PhoneFormatInvalid, PhoneLengthInvalid, NotChecked -> FormattedString(R.string.login_error_invalid_phone_number)
        OtpEmpty -> FormattedString(R.string.login_verification_error_blank_otp)
        // All problems with the OTP's shape share one text.
        OtpNotNumeric, OtpTooShort, OtpTooLong -> FormattedString(R.string.login_verification_error_invalid_otp)
        NetworkFailure -> FormattedString(R.string.error_network_connection_unavailable)
        // The three timeout kinds share the generic network-failure text.
        TimeoutFailure, RequestTimeoutFailure, SocketTimeoutFailure -> FormattedString(R.string.error_network_failure)
        SerializationFailure -> FormattedString(R.string.error_network_serialization)
        JsonFailure -> FormattedString(R.string.error_network_json_conversion)
        // Any error kind not listed here falls to the something-went-wrong text.
        SslFailure -> FormattedString(R.string.error_network_ssl_handshake)
        else -> FormattedString(R.string.error_something_went_wrong)
    }
}
