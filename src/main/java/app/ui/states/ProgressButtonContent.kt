/*
 * Supplies a button's row content that shows either a text label or a circular progress indicator
 * in the space the label took up. While not loading, the Text writes its measured pixel width and
 * height into the two shared int state holders after each layout. While loading, those stored
 * values are converted to dp and fix the Box size, so the button keeps the label's size. The label
 * should therefore be laid out at least once before loading is shown; otherwise the Box takes
 * whatever values the holders started with. The class has the function shape of a composable
 * RowScope lambda and forwards each call to its stored composable.
 */
package app.ui.states

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.units.pxToDp

/**
 * buttonWidth and buttonHeight are owned by the caller and hold pixels: this class writes them in
 * the label state and reads them in the loading state, so the same holders must be passed to both
 * instances.
 */
class ProgressButtonContent(
    val isLoading: Boolean,
    val buttonWidth: MutableIntState,
    val buttonHeight: MutableIntState,
    val text: String,
    val textColor: Color,
    val fontSize: TextUnit,
    val fontWeight: FontWeight?,
    val letterSpacing: TextUnit,
    val textAlign: TextAlign,
    val lineHeight: TextUnit,
    val overflow: TextOverflow,
    val softWrap: Boolean,
    val maxLines: Int,
    val style: TextStyle,
    val indicatorColor: Color,
    val indicatorStrokeWidth: Dp,
    val trackColor: Color,
    val strokeCap: StrokeCap
) : (RowScope, Composer, Int) -> Unit {

    /**
     * isLoading is fixed at construction, so switching between label and indicator needs a new
     * instance built with the other value.
     */
    private val content: @Composable RowScope.() -> Unit = {
        if (isLoading) {
            // Keep the size the label had, so the button does not shrink while loading
            Box(
                modifier = Modifier.size(pxToDp(buttonWidth.intValue), pxToDp(buttonHeight.intValue)),
                contentAlignment = Alignment.Center
            ) {
                // The indicator takes the full box height and matches its width to it, giving a
                // centred square: a box 120 wide and 40 tall holds a 40 by 40 indicator.
                CircularProgressIndicator(
                    modifier = Modifier.fillMaxHeight().aspectRatio(1f, matchHeightConstraintsFirst = true),
                    color = indicatorColor,
                    strokeWidth = indicatorStrokeWidth,
                    trackColor = trackColor,
                    strokeCap = strokeCap
                )
            }
        } else {
            // Keyed on the holder objects, the callback is reused across recompositions and only
            // rebuilt when different holders are passed in.
            val onPositioned = remember(buttonWidth, buttonHeight) {
                { coordinates: LayoutCoordinates ->
                    buttonWidth.intValue = coordinates.size.width
                    buttonHeight.intValue = coordinates.size.height
                }
            }
            // The explicit fontStyle and other parameters take precedence over the matching fields
            // of style.
            Text(
                text = text,
                modifier = Modifier.onGloballyPositioned(onPositioned),
                color = textColor,
                fontSize = fontSize,
                fontStyle = FontStyle.Normal,
                fontWeight = fontWeight,
                letterSpacing = letterSpacing,
                textAlign = textAlign,
                lineHeight = lineHeight,
                overflow = overflow,
                softWrap = softWrap,
                maxLines = maxLines,
                style = style
            )
        }
    }

    // A composable lambda is compiled into a function taking the composer and its change flags
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (content as (RowScope, Composer, Int) -> Unit)(scope, composer, changed)
    }
}
