/*
 * Snapshot of a cartoon's comment list, its new and reply comment forms, and load and error flags.
 */
package app.cartoon.state

import app.event.UiText

data class CartoonCommentsState(
    val comments: List<*>?,
    val newCommentState: CommentState,
    val replyCommentState: CommentState?,
    val errorMessage: UiText?,
    val isOfflineErrorVisible: Boolean,
    val isLoading: Boolean,
)
