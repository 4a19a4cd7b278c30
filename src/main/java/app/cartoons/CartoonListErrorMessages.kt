/*
 * Maps a cartoon list request error to a string resource wrapped in FormattedString. Known error
 * objects get their own message, and every other error gets the generic network failure text.
 */
package app.cartoons

import app.event.FormattedString
import app.event.UiText
import app.ui5.ComposeHelpers
import com.gartafen.dozabanesho.R
import errors.ClientAuthError
import errors.JsonConvertError
import errors.NetworkError
import errors.SerializationError
import errors.SslError
import errors.Unauthorized
import errors.UnknownError

/**
 * The message shown for an error of a cartoon list request (by age, by language, search and the
 * movies and series lists), also used by the home feed and the dashboard's avatar list.
 */
fun ComposeHelpers.asCartoonListUiText(): UiText = FormattedString(
    when (this) {
        NetworkError -> R.string.error_network_connection_unavailable
        // Both authorization errors share one message.
        ClientAuthError, Unauthorized -> R.string.error_network_unauthorized
        SerializationError -> R.string.error_network_serialization
        JsonConvertError -> R.string.error_network_json_conversion
        SslError -> R.string.error_network_ssl_handshake
        // Only UnknownError gets the general something-went-wrong text; an error not listed here
        // gets the network failure text instead.
        UnknownError -> R.string.error_something_went_wrong
        else -> R.string.error_network_failure
    }
)
