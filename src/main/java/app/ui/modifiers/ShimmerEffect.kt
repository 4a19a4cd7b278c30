/*
 * Adds a light grey background whose alpha moves from 0.3 to 0.8 and back, as a placeholder while
 * content loads.
 */
package app.ui.modifiers

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color

/**
 * Loading placeholder: a grey fill whose lightness pulses while the content loads.
 */
fun Modifier.shimmerEffect(): Modifier = composed {
    // composed gives each modified element its own remembered transition.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Each leg takes 1000 ms at constant speed, and Reverse plays it backwards, so one full pulse
    // lasts 2 seconds.
    val alpha = transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing), RepeatMode.Reverse),
        label = "shimmerAlpha"
    )
    // Reading alpha.value here makes the composed block run again on each frame, which is how the
    // new alpha reaches background.
    background(Color.LightGray.copy(alpha = alpha.value))
}
