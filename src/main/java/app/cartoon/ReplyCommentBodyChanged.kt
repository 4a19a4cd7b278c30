/*
 * A UiEffect that carries a single string, the new reply body.
 */
package app.cartoon

internal data class ReplyCommentBodyChanged(
    val newBody: String,
) : UiEffect
