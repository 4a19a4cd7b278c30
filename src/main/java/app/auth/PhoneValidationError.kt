package app.auth

/**
 * Phone number error of a resend request.
 */
abstract class PhoneValidationError : AuthFailure()
