/*
 * Rejects empty comment bodies before they are sent.
 */
package app.validation

import app.errors2.NetworkError

/** A comment (or reply) body must not be blank; null when it passes. */
class CommentBodyValidator {
    /**
     * Null, empty and whitespace-only text all count as blank.
     */
    operator fun invoke(commentBody: String?): NetworkError? =
        if (commentBody.isNullOrBlank()) BlankCommentBody else null
}

/** The comment body is blank. */
data object BlankCommentBody : NetworkError()
