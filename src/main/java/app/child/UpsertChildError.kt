/*
 * Enumerates every way a child create or edit can fail, as one sealed hierarchy under ChangeTask,
 * so a when over it can be exhaustive. Singletons cover the cases with fixed text, and the data
 * classes carry the server's message and compare by it.
 */
package app.child

import app.validation.ChangeTask

/**
 * How creating or editing a child fails (the ChangeTask family), as UpsertChildError.asUiText
 * names the cases: the form's own checks (a blank or invalid field) and the request failures;
 * the cases with a message carry the server's text.
 */
sealed class UpsertChildError : ChangeTask() {
    data object BlankChildName : UpsertChildError()
    /**
     * This is distinct from app.validation.InvalidChildName, which is a separate type carrying a
     * message; the same holds for the other Invalid cases that share a name there.
     */
    data object InvalidChildName : UpsertChildError()
    data object BlankBirthdate : UpsertChildError()
    data object BlankGender : UpsertChildError()
    data object InvalidGender : UpsertChildError()
    data object BlankLanguage : UpsertChildError()
    data object BlankHomeScreenPreference : UpsertChildError()
    data object InvalidHomeScreenPreference : UpsertChildError()
    data object BlankAgeLimitPreference : UpsertChildError()
    data object BlankLimitedAges : UpsertChildError()
    data object InvalidLimitedAges : UpsertChildError()
    /**
     * From here on, the cases describe the request failing rather than the form's own checks.
     */
    data object ConnectionUnavailable : UpsertChildError()
    data object ClientRequest : UpsertChildError()
    data object ConnectTimeout : UpsertChildError()
    data object Redirect : UpsertChildError()
    data object Serialization : UpsertChildError()
    data object JsonConversion : UpsertChildError()
    data object SslHandshake : UpsertChildError()
    data object CertPathValidator : UpsertChildError()
    data object Server : UpsertChildError()
    data object Unauthorized : UpsertChildError()
    data object TooManyRequests : UpsertChildError()
    data object Response : UpsertChildError()
    data object Network : UpsertChildError()
    data object Unknown : UpsertChildError()
    /**
     * Only these cases keep a message, and two instances are equal only when their messages match.
     */
    data class BadRequest(val message: String) : UpsertChildError()
    data class Forbidden(val message: String) : UpsertChildError()
    data class NotFound(val message: String) : UpsertChildError()
    data class Conflict(val message: String) : UpsertChildError()
    data class NotAcceptable(val message: String) : UpsertChildError()
    data class PaymentRequired(val message: String) : UpsertChildError()
    data class UnprocessableEntity(val message: String) : UpsertChildError()
    data class ServiceUnavailable(val message: String) : UpsertChildError()
}
