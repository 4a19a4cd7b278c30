/*
 * Sealed under AuthState, not the AuthResult that DeleteChildError extends, so code matching one
 * family never receives the other's cases. All cases but SetChildAsDefaultFailed are data objects
 * with no fields, and a when over the family must list them all or add else.
 */
package app.error

import app.error2.AuthState

/**
 * How setting a child as the default fails (the AuthState family): SetChildAsDefaultRepository
 * returns these and the children screen turns them into snackbars. DismissEvent is the 401 reply.
 */
sealed class SetChildAsDefaultError : AuthState() {
    data object ConnectionUnavailable : SetChildAsDefaultError()
    data object ConnectTimeout : SetChildAsDefaultError()
    data object RequestTimeout : SetChildAsDefaultError()
    data object SocketTimeout : SetChildAsDefaultError()
    data object Redirect : SetChildAsDefaultError()
    data object DismissEvent : SetChildAsDefaultError()
    data object Forbidden : SetChildAsDefaultError()
    data object ClientRequest : SetChildAsDefaultError()
    data object TooManyRequests : SetChildAsDefaultError()
    data object Server : SetChildAsDefaultError()
    data object Serialization : SetChildAsDefaultError()
    data object JsonConversion : SetChildAsDefaultError()
    data object SslHandshake : SetChildAsDefaultError()
    data object CertPathValidator : SetChildAsDefaultError()
    /**
     * The only case that carries data: a message string, held as given.
     */
    data class SetChildAsDefaultFailed(val message: String) : SetChildAsDefaultError()
    data object SomethingWentWrong : SetChildAsDefaultError()
}
