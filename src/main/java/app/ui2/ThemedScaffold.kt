/*
 * Stacks an optional top bar, an optional bottom bar and the main content in one padded column.
 * ProvideContentStyle renders each part with its own color and typography token.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.ProvideContentStyle
import app.tokens.TypographyKeyTokens

@Composable
fun ThemedScaffold(
    topBar: (@Composable () -> Unit)?,
    bottomBar: (@Composable () -> Unit)?,
    color: Color,
    topBarColor: Color,
    bottomBarColor: Color,
    background: Color,
    content: @Composable () -> Unit,
) {
    Column(modifier = Modifier.padding(ContentPadding)) {
        // A null bar is left out entirely; each bar present goes through DialogSlot with its own
        // index.
        if (topBar != null) {
            ProvideContentStyle(topBarColor, typographyStyle(TypographyKeyTokens.TopBarText)) {
                DialogSlot(topBar, 0)
            }
        }
        if (bottomBar != null) {
            ProvideContentStyle(bottomBarColor, typographyStyle(TypographyKeyTokens.BottomBarText)) {
                DialogSlot(bottomBar, 1)
            }
        }
        // The bottom bar comes before the content in the column, and the content box is aligned to
        // the column's end edge.
        Box(modifier = Modifier.align(Alignment.End)) {
            ProvideContentStyle(color, typographyStyle(TypographyKeyTokens.ContentText), content)
        }
    }
}
