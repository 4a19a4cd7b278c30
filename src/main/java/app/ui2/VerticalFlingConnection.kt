/*
 * Nested-scroll connection that feeds vertical scroll and fling deltas into a SliderState's
 * draggable state. Upward user-input deltas are taken before the child scrolls, any leftover
 * user-input delta is taken after it, and flings are settled through the given fling behaviour.
 * Only the y axis is ever consumed.
 */
package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class VerticalFlingConnection(
    val state: SliderState,
    anchoredDrag: SettleFlingBehavior
) : NestedScrollConnection {

    val anchoredDrag: z.z0_2 = anchoredDrag

    override suspend fun onPreFling(available: Velocity): Velocity {
        val draggable = state.draggableState
        val velocity = available.y
        val offset = draggable.k()
        val bound = draggable.h().e()

        // The whole upward velocity is consumed only while the offset lies above the bound;
        // otherwise the child flings first.
        return if (velocity < 0f && offset > bound) {
            state.settle(anchoredDrag, velocity)
            available
        } else Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // Settles with whatever velocity the child left; the x component reports what was already
        // consumed.
        val result = state.settle(anchoredDrag, available.y)

        return Velocity(consumed.x, result)
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y

        if (delta < 0f && source == NestedScrollSource.UserInput) {
            val draggable = state.draggableState
            val newOffset = draggable.j(delta)

            // Consumption is measured against the offset before it is written, so reading after
            // the write would report zero.
            val consumed = newOffset - draggable.k()
            y5.a_2.f(draggable.k as z.l_2, newOffset)

            return toOffset(consumed)
        }
        return Offset.Zero // no consumption
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return if (source == NestedScrollSource.UserInput) {
            val draggable = state.draggableState
            // Unlike pre-scroll, any direction of leftover user-input delta is applied here.
            val newOffset = draggable.j(available.y)
            val delta = newOffset - draggable.k()
            y5.a_2.f(draggable.k as z.l_2, newOffset)

            toOffset(delta)
        } else Offset.Zero
    }

    // Vertical orientation: the value goes to the y axis only.
    fun toOffset(value: Float): Offset = Offset(0f, value)
}
