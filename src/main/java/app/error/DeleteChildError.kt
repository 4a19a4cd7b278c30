/*
 * Every case but DeleteChildFailed is a data object, one shared instance with no fields, so
 * callers match it with is or equality. Because the class is sealed, a when over DeleteChildError
 * must cover every case or add else.
 */
package app.error

import app.error2.AuthResult

/**
 * How deleting a child fails (the AuthResult family): ChildProfileDeleter returns these and the
 * children screen turns them into snackbars.
 */
sealed class DeleteChildError : AuthResult() {
    data object ConnectionUnavailable : DeleteChildError()
    data object ConnectTimeout : DeleteChildError()
    data object RequestTimeout : DeleteChildError()
    data object SocketTimeout : DeleteChildError()
    data object Redirect : DeleteChildError()
    data object Unauthorized : DeleteChildError()
    data object BadRequest : DeleteChildError()
    data object ClientRequest : DeleteChildError()
    data object TooManyRequests : DeleteChildError()
    data object Server : DeleteChildError()
    data object Serialization : DeleteChildError()
    data object JsonConversion : DeleteChildError()
    data object SslHandshake : DeleteChildError()
    data object CertPathValidator : DeleteChildError()
    /**
     * The only case that carries data: a message string.
     */
    data class DeleteChildFailed(val message: String) : DeleteChildError()
    data object SomethingWentWrong : DeleteChildError()
}
