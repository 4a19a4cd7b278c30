/*
 * Builds ConstraintLayout constraint blocks for a comment thread. The two public constructors take
 * the same types and differ only in whether state or comment comes first, and that order alone
 * picks kind 0 or 1. Kind 0 fills the width to the right of anchor and below topAnchor, and it
 * shows only for the comment being replied to. Kind 1 is a vertical strip 36dp from the parent's
 * start, spanning from anchor's bottom to topAnchor's top.
 */
package app.cartoon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import app.cartoon.state.CommentState
import cartoon.details.Comment

internal class CommentConstraints private constructor(private val kind: Int, private val anchor: ConstrainedLayoutReference, private val topAnchor: ConstrainedLayoutReference, private val state: CommentState?, private val comment: Comment) : (ConstrainScope) -> Unit {

    constructor(anchor: ConstrainedLayoutReference, topAnchor: ConstrainedLayoutReference, state: CommentState?, comment: Comment) : this(0, anchor, topAnchor, state, comment)

    constructor(anchor: ConstrainedLayoutReference, topAnchor: ConstrainedLayoutReference, comment: Comment, state: CommentState?) : this(1, anchor, topAnchor, state, comment)

    override fun invoke(constrainScope: ConstrainScope) { when (kind) {
                0 -> { constrainScope.apply {
                    start.linkTo(anchor.end)
                    end.linkTo(
                        anchor = parent.end,
                        margin = 20.dp,
                    )
                    // goneMargin keeps the same 12dp gap when topAnchor is Gone, so the element
                    // doesn't jump up against whatever topAnchor was linked to.
                    top.linkTo(
                        anchor = topAnchor.bottom,
                        margin = 12.dp,
                        goneMargin = 12.dp,
                    )
                    width = Dimension.fillToConstraints
                    // A null state, or one replying to a different comment id, gives Gone, so only
                    // the comment whose id matches repliedCommentId shows this element.
                    visibility =
                        if (state != null && state.repliedCommentId == comment.id) Visibility.Visible
                        else Visibility.Gone
                }
                }
                else -> { constrainScope.apply {
                    start.linkTo(
                        anchor = parent.start,
                        margin = 36.dp,
                    )
                    top.linkTo(anchor.bottom)
                    bottom.linkTo(topAnchor.top)
                    height = Dimension.fillToConstraints
                    // It is Gone only when all three hold: no admin response, an empty reply list
                    // and a null state. Any one of them keeps the strip visible.
                    visibility =
                        if (comment.adminResponse == null && comment.repliedComments.isEmpty() && state == null) Visibility.Gone
                        else Visibility.Visible
                }
                }
            }
        } }
