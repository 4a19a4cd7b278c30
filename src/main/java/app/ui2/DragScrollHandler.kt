/*
 * Connects nested scrolling to a collapsing height state held by owner. Before the child scrolls,
 * drags go into heightOffset while owner.canScroll() allows it. After the child scrolls, the
 * consumed distance moves both contentOffset and heightOffset. After a fling, the state is settled
 * through settleScrollState with the owner's fling and snap specs.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class DragScrollHandler(
    private val owner: CartoonTypeOrdinalMapB,
) : NestedScrollConnection {

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val behavior = owner
        val nonScrollableAxes = behavior.state
        // On a downward fling with heightOffset at 0 or at its limit, contentOffset is reset to 0
        // before settling.
        if (available.y > 0f && (nonScrollableAxes.heightOffset == 0f || nonScrollableAxes.heightOffset == nonScrollableAxes.heightOffsetLimit)) {
            nonScrollableAxes.contentOffset = 0f
        }
        val superConsumed = super.onPostFling(consumed, available)
        val settled = settleScrollState(nonScrollableAxes, available.y, behavior.flingSpec, behavior.snapSpec)
        // The velocity returned by the default handler and the velocity used in settling are
        // summed.
        return superConsumed + settled
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val behavior = owner
        val nonScrollableAxes = behavior.state
        if (behavior.canScroll()) {
            val previousOffset = nonScrollableAxes.heightOffset
            nonScrollableAxes.heightOffset = nonScrollableAxes.heightOffset + available.y
            // If the offset moved at all, the whole vertical delta is claimed. For example,
            // available.y = -30 that changes heightOffset returns (0, -30).
            if (previousOffset != nonScrollableAxes.heightOffset) return available.copy(x = 0f)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val behavior = owner
        val nonScrollableAxes = behavior.state
        if (!behavior.canScroll()) {
            return Offset.Zero
        }
        nonScrollableAxes.contentOffset = nonScrollableAxes.contentOffset + consumed.y
        nonScrollableAxes.heightOffset = nonScrollableAxes.heightOffset + consumed.y
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return Velocity.Zero
    }
}
