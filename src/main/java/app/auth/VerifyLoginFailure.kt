package app.auth

/**
 * Emitted when verifying the login fails.
 */
data class VerifyLoginFailure(val message: String) : TicketError() {
    /**
     * Prints VerifyLoginFailed(message=...) instead of the default
     * VerifyLoginFailure(message=...).
     */
    override fun toString(): String = "VerifyLoginFailed(message=$message)"
}
