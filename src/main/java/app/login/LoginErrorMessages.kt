/*
 * Maps login errors to UiText. Phone checks use the login strings, and errors carrying a server
 * message show that message. Network and decoding failures use the shared network strings, and
 * anything else gets the generic error.
 */
package app.login

import app.error.BaseError
import app.error.EmptyPhoneError
import app.error.InvalidPhoneError
import app.error.InvalidPhoneNumber
import app.error.JsonConvertError
import app.error.LoginFailed
import app.error.RequestTimeoutError
import app.error.SerializationError
import app.error.SocketTimeoutError
import app.error.ConnectTimeoutError
import app.error.SslError
import app.error.TooLongPhoneError
import app.error.TooShortPhoneError
import app.error.UnknownHostError
import app.event.DynamicString
import app.event.FormattedString
import app.event.UiText
import com.gartafen.dozabanesho.R

/**
 * The text shown for an error of the login form or the login request.
 */
fun BaseError.asUiText(): UiText = when (this) {
    EmptyPhoneError -> FormattedString(R.string.login_error_blank_phone_number)
    // An invalid, too short or too long number all give the same message.
    InvalidPhoneError, TooShortPhoneError, TooLongPhoneError -> FormattedString(R.string.login_error_invalid_phone_number)
    is InvalidPhoneNumber -> DynamicString(message)
    is LoginFailed -> DynamicString(message)
    // An unknown host shows the no-connection text, while the timeouts show the general network
    // failure text.
    UnknownHostError -> FormattedString(R.string.error_network_connection_unavailable)
    ConnectTimeoutError, RequestTimeoutError, SocketTimeoutError -> FormattedString(R.string.error_network_failure)
    SerializationError -> FormattedString(R.string.error_network_serialization)
    JsonConvertError -> FormattedString(R.string.error_network_json_conversion)
    SslError -> FormattedString(R.string.error_network_ssl_handshake)
    else -> FormattedString(R.string.error_something_went_wrong)
}
