/*
 * Turns child create and edit errors into UiText for display. The general mapper sends an
 * UpsertChildError to its own mapper, where the smart cast picks the more specific extension
 * instead of recursing. It shows the message of each app.validation error as sent and hands
 * everything else to asPageUiText. The UpsertChildError mapper gives each fixed case a string
 * resource and each message-carrying case its message through DynamicText.
 */
package app.child

import app.event.DynamicString as DynamicText
import app.event.StringResourceText
import app.event.UiText
import app.pages.asPageUiText
import app.ui5.ComposeHelpers
import app.validation.InvalidAgeLimitPreference
import app.validation.InvalidBirthDate
import app.validation.InvalidChildName
import app.validation.InvalidGender
import app.validation.InvalidHomeScreenPreference
import app.validation.InvalidLanguage
import app.validation.InvalidLimitedAges
import app.validation.UpsertChildFailed
import com.gartafen.dozabanesho.R

// The text of a child create or edit error, moved out of app/helpers/AppUtils.kt (its
// UpsertChildError.asUiText); the server's per-field and failure messages show as sent, and the
// request failures of the shared error objects (errors/) as the pages show them.

/** The form's and the server's errors of a create or edit, then the request failures. */
fun ComposeHelpers.asUiText(): UiText = when (this) {
    is UpsertChildError -> asUiText()
    is InvalidChildName -> DynamicText(message)
    is InvalidBirthDate -> DynamicText(message)
    is InvalidGender -> DynamicText(message)
    is InvalidLanguage -> DynamicText(message)
    is InvalidHomeScreenPreference -> DynamicText(message)
    is InvalidAgeLimitPreference -> DynamicText(message)
    is InvalidLimitedAges -> DynamicText(message)
    is UpsertChildFailed -> DynamicText(message)
    else -> asPageUiText()
}

/**
 * Written as an exhaustive when with no else, so a new UpsertChildError subclass will not compile
 * until it is mapped here.
 */
fun UpsertChildError.asUiText(): UiText = when (this) {
    // Cases carrying a server message show that message as is through DynamicText.
    UpsertChildError.BlankChildName -> StringResourceText(R.string.upsert_child_error_blank_child_name)
    // 3 and 100 are passed as format arguments to the message.
    UpsertChildError.InvalidChildName -> StringResourceText(R.string.upsert_child_error_invalid_child_name, 3, 100)
    // Each blank check has its own resource, and InvalidChildName is the only form case given
    // format arguments.
    UpsertChildError.BlankBirthdate -> StringResourceText(R.string.upsert_child_error_blank_birthdate)
    UpsertChildError.BlankGender -> StringResourceText(R.string.upsert_child_error_blank_gender)
    UpsertChildError.InvalidGender -> StringResourceText(R.string.upsert_child_error_invalid_gender)
    UpsertChildError.BlankLanguage -> StringResourceText(R.string.upsert_child_error_blank_language)
    UpsertChildError.BlankHomeScreenPreference ->
        StringResourceText(R.string.upsert_child_error_blank_home_screen_preference)
    UpsertChildError.InvalidHomeScreenPreference ->
        StringResourceText(R.string.upsert_child_error_invalid_home_screen_preference)
    UpsertChildError.BlankAgeLimitPreference ->
        StringResourceText(R.string.upsert_child_error_blank_age_limit_preference)
    UpsertChildError.BlankLimitedAges -> StringResourceText(R.string.upsert_child_error_blank_limited_ages)
    UpsertChildError.InvalidLimitedAges -> StringResourceText(R.string.upsert_child_error_invalid_limited_ages)
    // Only ConnectionUnavailable gets the unavailable-connection text; Network, listed further
    // down, gets the generic failure text.
    UpsertChildError.ConnectionUnavailable -> StringResourceText(R.string.error_network_connection_unavailable)
    // ClientRequest, ConnectTimeout, Redirect, Server, Response and Network all share the generic
    // network failure text, so the user cannot tell them apart.
    UpsertChildError.ClientRequest -> StringResourceText(R.string.error_network_failure)
    UpsertChildError.ConnectTimeout -> StringResourceText(R.string.error_network_failure)
    UpsertChildError.Redirect -> StringResourceText(R.string.error_network_failure)
    UpsertChildError.Serialization -> StringResourceText(R.string.error_network_serialization)
    UpsertChildError.JsonConversion -> StringResourceText(R.string.error_network_json_conversion)
    UpsertChildError.SslHandshake -> StringResourceText(R.string.error_network_ssl_handshake)
    // Certificate path failures have their own resource, separate from the SSL handshake text
    // above.
    UpsertChildError.CertPathValidator -> StringResourceText(R.string.error_network_cert_path_validator)
    UpsertChildError.Server -> StringResourceText(R.string.error_network_failure)
    UpsertChildError.Unauthorized -> StringResourceText(R.string.error_network_unauthorized)
    // Rate limiting gets a dedicated message rather than the generic failure text.
    UpsertChildError.TooManyRequests -> StringResourceText(R.string.error_network_too_many_requests)
    UpsertChildError.Response -> StringResourceText(R.string.error_network_failure)
    is UpsertChildError.BadRequest -> DynamicText(message)
    is UpsertChildError.Forbidden -> DynamicText(message)
    is UpsertChildError.NotFound -> DynamicText(message)
    is UpsertChildError.Conflict -> DynamicText(message)
    is UpsertChildError.NotAcceptable -> DynamicText(message)
    is UpsertChildError.PaymentRequired -> DynamicText(message)
    is UpsertChildError.UnprocessableEntity -> DynamicText(message)
    is UpsertChildError.ServiceUnavailable -> DynamicText(message)
    // Placed after the message cases; branch order has no effect here, since each branch matches
    // exactly one object or type.
    UpsertChildError.Network -> StringResourceText(R.string.error_network_failure)
    // Unknown gets the general something-went-wrong text, the same resource the cartoon list
    // mapper uses for its unknown error.
    UpsertChildError.Unknown -> StringResourceText(R.string.error_something_went_wrong)
}
