/*
 * Keeps the content composed under a centred spinner while loading, so the content's own state
 * survives the loading period.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Shows [content], covered by a centred progress indicator while [isLoading]. */
@Composable
fun LoadingContent(isLoading: Boolean, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
        if (isLoading) CircularProgressIndicator()
    }
}
