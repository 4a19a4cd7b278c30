/*
 * Ends a fling on a list of items. It predicts where exponential decay would stop and animates to
 * that point rounded to a multiple of the item height. It then reports the item that many steps
 * from the current selection and resets the animatable to zero.
 */
package ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max
import kotlin.math.min

internal class SnapToItemAnimation(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val velocity: Float,
    private val items: List<Int>,
    private val selectedItem: Int?,
    private val itemHeight: Float,
    private val onItemSelected: (Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val decay = exponentialDecay<Float>(frictionMultiplier = 2f)
        val snap = SnapOffsetFunction(1, itemHeight)
        val target = decay.calculateTargetValue(animatable.value, velocity)
        val result = animatable.animateTo(
            targetValue = snap(target) as Float,
            initialVelocity = velocity,
        )
        val endValue = result.endState.value
        // Moves the selection by the number of whole items scrolled past
        val index = max(0, min(items.indexOf(selectedItem) - (endValue / itemHeight).toInt(), items.size - 1))
        onItemSelected(items[index])
        animatable.snapTo(0f)
    }
}
