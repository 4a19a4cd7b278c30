/*
 * Lays out a top bar row with a back button on the left, a one-line scrolling title in the middle
 * and a trailing spacer as wide as the back button. showLanguageScreen measures the button through
 * onSizeChanged into remembered state and feeds that width back to the spacer. The title's
 * weighted slot then sits between two ends of equal width and stays centred in the row. The button
 * and the title take their colours, text styles and strings from the theme and resources as
 * default arguments, so a caller can override any of them.
 */
package r3

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartafen.dozabanesho.R

// The top bar of the cartoons-of-one-language screen, moved out of ScreenComponentsKt.kt.

@Composable
fun showBackButton(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    backgroundColor: Color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.6f),
    icon: Painter = painterResource(R.drawable.ic_core_back),
    contentColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
    iconSize: Dp = 16.dp,
    contentDescription: String = stringResource(R.string.core_content_description_back),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = contentColor,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 10.sp
    ),
    maxLines: Int = 1,
    onClick: () -> Unit
) {
    // clip comes before background and clickable, so both the fill and the press ripple are cut to
    // the rounded shape; the background can use RectangleShape because the clip already rounds it.
    // Padding comes after clickable, so the 4 dp border is still tappable.
    Row(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor, RectangleShape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is tinted with the same contentColor that the default textStyle uses, so icon
        // and label match unless a caller passes its own textStyle.
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = contentColor
        )
        // The content description doubles as the visible label.
        Text(
            text = contentDescription,
            maxLines = maxLines,
            style = textStyle
        )
    }
}

/**
 * The 16 dp spacedBy gap appears on both sides of the title, between button and title and between
 * title and spacer, so it does not disturb the centring.
 */
@Composable
fun showLanguageScreen(
    languageTitle: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
    onNavigateUp: () -> Unit
) {
    // width of the back button, mirrored by a trailing spacer so the title stays centered
    var backButtonWidth by remember { mutableIntStateOf(0) }

    Row(
        modifier = modifier.padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // onSizeChanged reports pixels, and storing them in state recomposes the row whenever the
        // button's width changes. For example, at a density of 2.0 a 60 px button becomes a 30 dp
        // spacer.
        showBackButton(
            modifier = Modifier.onSizeChanged { backButtonWidth = it.width },
            onClick = onNavigateUp
        )

        // weight(1f) gives the title all the width left after the button, the spacer and the two
        // 16 dp gaps; a longer title scrolls instead of wrapping, since maxLines is 1.
        showLanguageTitle(
            languageTitle = languageTitle,
            modifier = Modifier.weight(1f)
        )

        // The width is 0 until the back button is first measured, so the title can be off-centre
        // for that first frame.
        Spacer(modifier = Modifier.width(with(LocalDensity.current) { backButtonWidth.toDp() }))
    }
}

/**
 * The text defaults to the language_cartoons_title resource formatted with languageTitle; passing
 * title replaces it, and languageTitle then feeds only the default.
 */
@Composable
fun showLanguageTitle(
    languageTitle: String,
    modifier: Modifier,
    title: String = stringResource(R.string.language_cartoons_title, languageTitle),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    ),
    maxLines: Int = 1
) {
    // basicMarquee animates the text only when it overflows its width, so a short title stays
    // still and centred.
    Text(
        text = title,
        modifier = modifier.basicMarquee(),
        maxLines = maxLines,
        style = textStyle
    )
}
