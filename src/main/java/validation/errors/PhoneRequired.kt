package validation.errors

/**
 * Registration field check done before the request is sent; one shared instance.
 */
data object PhoneRequired : ErrorMessage()
