/*
 * Wraps Material's linear indicator in determinate mode, passing the caller's fraction and
 * modifier through unchanged.
 */
package app.ui.components

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A determinate progress bar; [progress] is a fraction from 0 to 1. */
@Composable
fun ProgressBar(progress: Float, modifier: Modifier = Modifier) {
    LinearProgressIndicator(progress = { progress }, modifier = modifier)
}
