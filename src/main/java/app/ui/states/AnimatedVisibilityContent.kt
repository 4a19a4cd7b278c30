/*
 * Stretches the given modifier to fill all available space and centres a 50 dp LoadingAnimation
 * inside a Box. The animation receives the held state's current value, the stored elevation and
 * Int.MAX_VALUE.
 */
package app.ui.states

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadingAnimation

class AnimatedVisibilityContent(
    private val modifier: Modifier,
    private val elevation: Float,
    private val state: va.p_2
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val adjustedModifier = modifier.fillMaxSize()
        Box(
            modifier = adjustedModifier,
            contentAlignment = Alignment.Center
        ) {
            // The value is cast to ra.a_2 on every invoke, so a state holding any other type
            // throws a ClassCastException here.
            LoadingAnimation(state.value as ra.a_2, Modifier.size(50.dp), elevation, Int.MAX_VALUE)
        }
    }

}
