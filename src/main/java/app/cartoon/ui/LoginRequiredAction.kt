/*
 * Handles a bookmark or like action: actionKind 0 means bookmark and any other value means like.
 * When isLoggedIn is not true, it sends a ShowLoginRequiredDialog with the matching message.
 * Otherwise isMember chooses between the undo action and the plain action. Every outcome goes out
 * through onEvent.
 */
package app.cartoon.ui

import app.cartoon.ShowLoginRequiredDialog
import app.cartoon.state.CartoonAction
import app.event.FormattedString
import com.gartafen.dozabanesho.R

class LoginRequiredAction(
    @JvmField val isLoggedIn: Boolean?,
    @JvmField val onEvent: (Any) -> Unit,
    @JvmField val isMember: Boolean,
    @JvmField val actionKind: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionKind) {
            0 -> {
                // A null isLoggedIn counts as not logged in here, so null opens the dialog instead
                // of bookmarking.
                if (isLoggedIn != true) {
                    onEvent(ShowLoginRequiredDialog(FormattedString(R.string.core_login_required_dialog_message_bookmark)))
                } else if (isMember) {
                    onEvent(CartoonAction.UnbookmarkCartoon)
                } else {
                    onEvent(CartoonAction.BookmarkCartoon)
                }
            }

            else -> {
                if (isLoggedIn != true) {
                    onEvent(ShowLoginRequiredDialog(FormattedString(R.string.core_login_required_dialog_message_like)))
                } else if (isMember) {
                    onEvent(CartoonAction.UnlikeCartoon)
                } else {
                    onEvent(CartoonAction.LikeCartoon)
                }
            }
        }
    }
}
