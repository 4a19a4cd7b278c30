package app.auth

/**
 * Emitted when the phone number entered by the user is invalid.
 *
 * @param message The error message.
 */
data class InvalidPhoneNumberState(
    val message: String
) : AuthFailure() {
    /**
     * Gives the same text as InvalidPhoneNumberFailure, so the two cannot be told apart from
     * toString.
     */
    override fun toString(): String = "InvalidPhoneNumber(message=$message)"
}
