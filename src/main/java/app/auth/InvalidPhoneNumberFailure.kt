/*
 * A TicketError whose toString prints as InvalidPhoneNumber(message=...).
 */
package app.auth

data class InvalidPhoneNumberFailure(
    val message: String
) : TicketError() {
    override fun toString(): String = "InvalidPhoneNumber(message=$message)"
}
