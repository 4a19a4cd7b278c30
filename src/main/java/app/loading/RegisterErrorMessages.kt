/*
 * Maps register form and request errors to UiText in three groups. Validation errors pick a string
 * resource, with the length limits passed as format arguments. Errors that carry a message from
 * the server show that message. Network and decoding failures share the generic network strings.
 * Anything not matched gets the generic error text.
 */
package app.loading

import app.event.DynamicString
import app.event.FormattedString
import app.event.UiText
import com.gartafen.dozabanesho.R
import validation.errors.ChildNameLength
import validation.errors.ChildNameRequired
import validation.errors.ErrorMessage
import validation.errors.FirstNameLength
import validation.errors.FirstNameRequired
import validation.errors.InvalidChildName
import validation.errors.InvalidFirstName
import validation.errors.InvalidLastName
import validation.errors.InvalidPhoneNumber
import validation.errors.LastNameLength
import validation.errors.LastNameRequired
import validation.errors.NetworkError
import validation.errors.ParseError
import validation.errors.PhoneInvalid
import validation.errors.PhoneInvalidFormat
import validation.errors.PhoneRequired
import validation.errors.PhoneTooLong
import validation.errors.RegisterFailed
import validation.errors.SerializationError
import validation.errors.SslError
import validation.errors.ConnectTimeoutError
import validation.errors.RequestTimeoutError
import validation.errors.SocketTimeoutError

/**
 * The text shown for an error of the register form or the register request. The name limits are
 * the ones RegisterInputLambda checks (3 to 100 characters).
 */
fun ErrorMessage.asUiText(): UiText = when (this) {
    // Required and length errors are objects matched by equality, so each one always gives the
    // same text.
    FirstNameRequired -> FormattedString(R.string.register_error_blank_first_name)
    // The 3 and 100 are only format arguments of the text; if the enforced limits change, these
    // numbers have to change with them.
    FirstNameLength -> FormattedString(R.string.register_error_invalid_first_name, 3, 100)
    LastNameRequired -> FormattedString(R.string.register_error_blank_last_name)
    LastNameLength -> FormattedString(R.string.register_error_invalid_last_name, 3, 100)
    ChildNameRequired -> FormattedString(R.string.register_error_blank_child_name)
    ChildNameLength -> FormattedString(R.string.register_error_invalid_child_name, 3, 100)
    PhoneRequired -> FormattedString(R.string.register_error_blank_phone_number)
    // All three phone format problems share one message, so the text does not say which rule
    // failed.
    PhoneInvalid, PhoneInvalidFormat, PhoneTooLong -> FormattedString(R.string.register_error_invalid_phone_number)
    is InvalidFirstName -> DynamicString(message)
    is InvalidLastName -> DynamicString(message)
    is InvalidPhoneNumber -> DynamicString(message)
    is InvalidChildName -> DynamicString(message)
    is RegisterFailed -> DynamicString(message)
    // NetworkError reads as no connection, while the three timeout kinds share the wider network
    // failure text.
    NetworkError -> FormattedString(R.string.error_network_connection_unavailable)
    ConnectTimeoutError, RequestTimeoutError, SocketTimeoutError -> FormattedString(R.string.error_network_failure)
    SerializationError -> FormattedString(R.string.error_network_serialization)
    ParseError -> FormattedString(R.string.error_network_json_conversion)
    SslError -> FormattedString(R.string.error_network_ssl_handshake)
    else -> FormattedString(R.string.error_something_went_wrong)
}
