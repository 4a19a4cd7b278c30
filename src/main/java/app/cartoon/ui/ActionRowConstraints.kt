/*
 * Supplies ConstraintLayout constraint blocks for a two-element row, choosing the block by the
 * integer kind. Kind 0 places a fixed 32dp square 20dp from the parent's start, aligned to the
 * parent's top and ending at the anchor's start. Any other kind places an element 8dp after the
 * anchor, aligned to the anchor's top and reaching 20dp short of the parent's end.
 */
package app.cartoon.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ActionRowConstraints(private val anchor: ConstrainedLayoutReference, private val kind: Int) : (ConstrainScope) -> Unit { override fun invoke(constrainScope: ConstrainScope) { when (kind) {
                0 -> { constrainScope.apply {
                    start.linkTo(
                        anchor = parent.start,
                        margin = 20.dp,
                    )
                    end.linkTo(anchor.start)
                    top.linkTo(parent.top)
                    width = Dimension.value(32.dp)
                    height = Dimension.value(32.dp)
                }
                }
                else -> { constrainScope.apply {
                    start.linkTo(
                        anchor = anchor.end,
                        margin = 8.dp,
                    )
                    end.linkTo(
                        anchor = parent.end,
                        margin = 20.dp,
                    )
                    top.linkTo(anchor.top)
                    // fillToConstraints stretches the width across the span between those two
                    // links, from the anchor's end plus 8dp to the parent's end minus 20dp.
                    width = Dimension.fillToConstraints
                }
                }
            }
        } }
