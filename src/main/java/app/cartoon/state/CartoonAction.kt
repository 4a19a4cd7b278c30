/*
 * Actions the cartoon screen sends to CartoonViewModel.onAction. Each one is also a UiEffect, so
 * it goes through the same onAction as the play and download effects. Actions without data are
 * shared objects; those with data carry what the ViewModel needs to act on.
 */
package app.cartoon.state

import android.content.Context

/** What the cartoon screen asks of its ViewModel (CartoonViewModel.onAction). */
interface CartoonAction : app.cartoon.UiEffect {
    data object LikeCartoon : CartoonAction
    data object UnlikeCartoon : CartoonAction
    data object BookmarkCartoon : CartoonAction
    data object UnbookmarkCartoon : CartoonAction
    data object ShowLoginSheet : CartoonAction
    data object DismissLoginRequiredDialog : CartoonAction
    data object Retry : CartoonAction
    /**
     * Carries the whole new text of the comment field, not just the typed change.
     */
    data class CommentBodyChanged(val text: String) : CartoonAction
    data class UserAnswerChanged(val text: String) : CartoonAction
    data object RegenerateMathCaptcha : CartoonAction
    /**
     * A null id is allowed by the type and passed on unchanged.
     */
    data class ReplyToComment(val commentId: Int?) : CartoonAction
    data object SubmitComment : CartoonAction
    data object SubmitReply : CartoonAction
    data object RegenerateReplyCaptcha : CartoonAction
    data object DismissDownloadDialog : CartoonAction
    data object DismissDownloadSeasonDialog : CartoonAction
    /**
     * Carries a Context along with the season dialog state, so the ViewModel can start the
     * downloads from it.
     */
    data class DownloadSeasonEpisodes(val context: Context, val downloadRequest: DownloadSeasonDialogState) : CartoonAction
}
