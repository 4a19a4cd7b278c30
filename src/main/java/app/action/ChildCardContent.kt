/*
 * Lays out a full-width, padded column for an animated-visibility slot that turns a float slider
 * range into a pair of Age items. The held float range is rounded to two indices clamped into
 * items, and the Age values at those indices form a LimitedAgesSliderRange. That pair, the raw
 * float range, the allowed bounds, expanded, onSelect and a change callback bound to the held
 * state are passed to the a4_2 calls, and insets goes to the last one.
 */
package app.action

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui2.v0_2
import childprofile.LimitedAgesSliderRange
import com.google.android.gms.internal.measurement.a4_2
import common.TrailingContent
import kotlin.math.roundToInt
import app.catalog.Age

/**
 * offset and maxOffset may be null; each falls back to a default range inside invoke.
 */
class ChildCardContent(
    private val modifier: Modifier,
    private val colors: PaddingValues,
    private val offset: ClosedFloatingPointRange<Float>?,
    private val items: List<Age>,
    private val expanded: Boolean,
    private val maxOffset: ClosedFloatingPointRange<Float>?,
    private val onSelect: (Any?) -> Any?,
    private val insets: TrailingContent
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        Column(modifier = modifier.fillMaxWidth().padding(colors)) {
            // Keyed on offset, so a new offset from the caller replaces the held range; a null
            // offset starts at 0f..0f, which maps to the first item.
            val updatedOffset = remember(offset) { mutableStateOf(offset ?: 0f..0f) }
            // Slider positions are rounded and clamped to valid indices of items
            val startState = remember(updatedOffset.value.start) {
                // With five items and a held range of 2.6f..7.4f, start rounds to 3 and stays 3,
                // while end rounds to 7 and is clamped to 4. items must not be empty, because a
                // lastIndex of -1 makes coerceIn(0, -1) throw.
                mutableStateOf(updatedOffset.value.start.roundToInt().coerceIn(0, items.lastIndex))
            }
            val endState = remember(updatedOffset.value.endInclusive) {
                mutableStateOf(updatedOffset.value.endInclusive.roundToInt().coerceIn(0, items.lastIndex))
            }
            // Rebuilt on each composition from the clamped indices, so both ends are always
            // elements of items.
            val limitedRange = LimitedAgesSliderRange(
                items[startState.value],
                items[endState.value]
            )
            a4_2.l(limitedRange, null, null, null, null, currentComposer, 0)
            // Without maxOffset the slider spans every index, for five items 0f..4f.
            val range = maxOffset ?: 0f..items.lastIndex.toFloat()
            val value = updatedOffset.value
            // Remembered against the state holder, so the same callback is kept across
            // recompositions until a new offset creates a new holder.
            val onValueChange = remember(updatedOffset) { v0_2(updatedOffset, 9) }
            a4_2.b(
                expanded, items, range, value, limitedRange, null, 0, null, null, null, null,
                onSelect, onValueChange, currentComposer, 0
            )
            a4_2.g(insets, null, null, currentComposer, 0)
        }
    }
}
