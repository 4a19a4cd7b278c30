/*
 * Maps each failure of a resend code request to UiText. Failures that carry a validation or server
 * message show that message as it is, known cases use a string resource, and any failure not
 * matched here gets the generic error text.
 */
package app.helpers2

import app.auth.AuthFailure
import app.auth.ClientAuthError
import app.auth.InvalidPhoneNumberState
import app.auth.JsonError
import app.auth.NoNetworkError
import app.auth.PhoneNumberError
import app.auth.ResendOtpFailure
import app.auth.SerializationError
import app.auth.SslError
import app.auth.TimerValueError
import app.auth.ValidationError
import app.event.DynamicString
import app.event.FormattedString
import app.event.UiText
import com.gartafen.dozabanesho.R

/**
 * The text shown for an error of a resend request.
 */
object ResendOtpErrorMessages {

    /**
     * In the timer case, 125 seconds left give the arguments "2" and "05": the seconds are
     * zero-padded to two digits, the minutes are not.
     */
    fun asUiText(error: AuthFailure): UiText = when (error) {
        is ValidationError -> DynamicString(error.message)
        is InvalidPhoneNumberState -> DynamicString(error.message)
        is ResendOtpFailure -> DynamicString(error.message)
        PhoneNumberError.Empty -> FormattedString(R.string.login_error_blank_phone_number)
        // The countdown has not ended yet: the seconds left as minutes and seconds.
        is TimerValueError -> FormattedString(
            R.string.login_verification_resend_otp_timer,
            (error.remainingSeconds / 60).toString(),
            (error.remainingSeconds % 60).toString().padStart(2, '0')
        )
        // Transport and decoding failures use the same shared network strings as the login and
        // register mappings.
        NoNetworkError -> FormattedString(R.string.error_network_connection_unavailable)
        ClientAuthError -> FormattedString(R.string.error_network_unauthorized)
        SerializationError -> FormattedString(R.string.error_network_serialization)
        JsonError -> FormattedString(R.string.error_network_json_conversion)
        SslError -> FormattedString(R.string.error_network_ssl_handshake)
        else -> FormattedString(R.string.error_something_went_wrong)
    }
}
