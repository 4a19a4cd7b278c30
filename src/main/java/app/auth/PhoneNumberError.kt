package app.auth

/**
 * Phone number checks done before a resend request.
 */
sealed class PhoneNumberError : PhoneValidationError() {
    /** No phone number to resend to. */
    data object Empty : PhoneNumberError()
}
