/*
 * Maps a reply body to the message to show, or null when it may be sent.
 */
package validation

import app.event.FormattedString
import app.event.UiText
import com.gartafen.dozabanesho.R

/**
 * Checks a support reply before it is sent: a blank body and a body shorter than [MIN_LENGTH]
 * characters (spaces at the ends not counted) are refused with the conversation screen's messages.
 */
class ValidateReplyBody {
    operator fun invoke(body: String): UiText? = when {
        body.isBlank() -> FormattedString(R.string.support_conversation_error_blank_body)
        // Reached only for non-blank bodies, since the blank check comes first. For example, "
        // hello  " trims to 5 characters, which is under 15, so the message gets 15 as its
        // argument.
        body.trim().length < MIN_LENGTH -> FormattedString(R.string.support_conversation_error_short_body, MIN_LENGTH)
        else -> null
    }

    companion object {
        const val MIN_LENGTH = 15
    }
}
