/*
 * Keeps the shape, colour, padding, text and click callback as fields and draws them when invoked
 * with an AnimatedVisibilityScope, so one instance can be passed wherever scoped visibility
 * content is expected.
 */
package app.lifecycle

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// Content of an AnimatedVisibility: a clipped, clickable box showing a single text
class AnimatedVisibilityContent(
    val shape: Shape,
    val backgroundColor: Color,
    val onClick: () -> Unit,
    val contentPadding: PaddingValues,
    val text: String,
    val textStyle: TextStyle
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Modifier order matters here: the 32dp bottom padding sits outside the clip, so that gap
        // is neither filled nor clickable. Clipping before background and clickable makes both the
        // fill and the ripple follow the shape. contentPadding comes last, so it stays inside the
        // tappable area.
        Box(
            modifier = Modifier
                .padding(bottom = 32.dp)
                .clip(shape = shape)
                .background(
                    color = backgroundColor
                )
                .clickable(
                    role = Role.Button,
                    onClick = onClick
                )
                .padding(paddingValues = contentPadding),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = false
        ) {
            Text(
                text = text,
                style = textStyle
            )
        }
    }
}
