/*
 * Maps a page's load failure to a string resource for PageScreen's error view.
 */
package app.pages

import app.event.FormattedString
import app.event.UiText
import app.ui5.ComposeHelpers
import com.gartafen.dozabanesho.R
import errors.ClientAuthError
import errors.JsonConvertError
import errors.NetworkError
import errors.ParseError
import errors.SerializationError
import errors.SslError
import errors.TooManyRequests
import errors.Unauthorized
import errors.UnknownError

/**
 * The message an information page (about us, privacy policy, app guide, language guide,
 * changelog) shows for a failed load: no connection, the three timeouts, redirect, client and
 * server replies share the generic network failure; decoding, TLS, too many requests and unknown
 * failures have their own text.
 */
fun ComposeHelpers.asPageUiText(): UiText = FormattedString(
    when (this) {
        // Matches by equality against the objects imported from errors, not the like-named ones in
        // app.net.errors. Any failure not listed here gets the generic network failure text.
        NetworkError -> R.string.error_network_connection_unavailable
        // Two pairs share one text each: SerializationError with ParseError, and ClientAuthError
        // with Unauthorized.
        SerializationError, ParseError -> R.string.error_network_serialization
        JsonConvertError -> R.string.error_network_json_conversion
        SslError -> R.string.error_network_ssl_handshake
        TooManyRequests -> R.string.error_network_too_many_requests
        ClientAuthError, Unauthorized -> R.string.error_network_unauthorized
        UnknownError -> R.string.error_something_went_wrong
        else -> R.string.error_network_failure
    }
)
