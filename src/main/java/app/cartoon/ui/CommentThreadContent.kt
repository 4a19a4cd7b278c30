/*
 * Emits the pieces of one comment thread, each tagged with a layoutId so that an enclosing layout
 * can position it by name. The pieces are the parent avatar and body, the admin response and
 * replies, the reply field, a vertical reply indicator and a bottom divider. The class keeps no
 * state of its own, and every interaction leaves through onAction. The reply field only shows the
 * text and replyState it is given.
 */
package app.cartoon.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import app.cartoon.state.CommentState
import app.profile.CommentData
import app.theme.DividerColor

internal class CommentThreadContent(
    private val comment: CommentData,
    private val isReply: Boolean?,
    private val onAction: (CartoonCommentsUserAction) -> Unit,
    private val text: String,
    private val replyState: CommentState
) {
    @Composable
    operator fun invoke() {
            // Parent Comment

            CartoonCommentItem(
                comment.avatarUrl,
                Modifier.layoutId("parentCommentAvatar"),
                true,
            )
            // isReply is passed on unchanged, still nullable, to both the parent comment list and
            // the replied comments list.
            CommentList(
                enableReplyAction = isReply,
                originalComment = comment,
                modifier = Modifier.layoutId("parentCommentSection"),
                onAction = onAction,
            )
            // Replied Comments
            RenderItemList(
                isReply,
                comment.adminResponse,
                comment.repliedComments,
                Modifier.layoutId("repliedCommentsSection"),
                onAction,
            )
            // Text Field
            ReplyCommentButton(
                text,
                replyState,
                Modifier.layoutId("replyTextFieldSection"),
                onAction = onAction,
            )
            VerticalDivider(
                modifier = Modifier.layoutId("repliedCommentsIndicator"),
                thickness = 0.5.dp,
                color = DividerColor,
            )
            // The padding comes after layoutId, so the laid-out element includes 12dp of empty
            // space below the 0.5dp line.
            HorizontalDivider(
                modifier = Modifier.layoutId("bottomDivider").padding(bottom = 12.dp),
                thickness = 0.5.dp,
                color = DividerColor,
            )
        }
}
