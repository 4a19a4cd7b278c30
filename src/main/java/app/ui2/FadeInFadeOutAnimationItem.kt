/*
 * Pairs a key with a composable that wraps that key's content.
 */
package app.ui2

import androidx.compose.runtime.Composable

internal data class FadeInFadeOutAnimationItem<T>(
    val key: T,
    val transition: @Composable (content: @Composable () -> Unit) -> Unit,
)
