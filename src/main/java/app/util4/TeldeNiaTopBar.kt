/*
 * Draws the top bar of one age group's cartoons screen: a back button on the left, the age title
 * in the middle and an empty spacer on the right. The bar measures the back button and gives the
 * spacer the same width, so the weighted title sits centred across the whole row. BackButton and
 * TeldeNiaTitle take all their styling as defaulted parameters drawn from the Material theme and
 * string resources.
 */
package app.util4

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

// The top bar of the cartoons-of-one-age screen, moved out of SharedUtils.kt.

@Composable
fun TeldeNiaTopBar(
    ageTitle: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(8.dp, 16.dp, 8.dp, 16.dp),
    onNavigateUp: () -> Unit,
) {
    // spacedBy puts 16dp between each pair of the three children, so the gaps on both sides of the
    // title match.
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.padding(contentPadding),
    ) {
        // The width starts at 0, so the title is off-centre until the back button has been
        // measured once.
        var backButtonWidth by remember { mutableIntStateOf(0) }

        // onSizeChanged reports pixels, and storing the new width recomposes the spacer. For
        // example, a back button 120 px wide at density 3 gives a 40 dp spacer.
        BackButton(
            modifier = Modifier.onSizeChanged { backButtonWidth = it.width },
            onClick = onNavigateUp,
        )

        // weight(1f) gives the title whatever width is left after the button, the spacer and the
        // two gaps.
        TeldeNiaTitle(
            ageTitle = ageTitle,
            modifier = Modifier.weight(1f),
        )

        // Mirrors the back button width so the title stays centered.
        Spacer(modifier = Modifier.width(with(LocalDensity.current) { backButtonWidth.toDp() }))
    }
}

/**
 * Shows a label and an icon in one rounded, clickable row; its default background is the secondary
 * container colour at 60% alpha.
 */
@Composable
fun BackButton(
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    backgroundColor: Color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.6f),
    icon: Painter = painterResource(R.drawable.ic_core_back),
    contentColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
    iconSize: Dp = 16.dp,
    text: String = stringResource(R.string.core_content_description_back),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = contentColor,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 10.sp,
    ),
    maxLines: Int = 1,
    onClick: () -> Unit,
) {
    // Modifier order matters here. clip comes before background, so the colour follows the rounded
    // shape. clickable comes before padding, so the 4dp padding is part of the tap area and the
    // ripple.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(4.dp),
    ) {
        // The icon's content description is the same text as the visible label.
        Icon(
            painter = icon,
            contentDescription = text,
            tint = contentColor,
            modifier = Modifier.size(iconSize),
        )

        Text(
            text = text,
            maxLines = maxLines,
            style = textStyle,
        )
    }
}

/**
 * The default title formats the age_cartoons_title string with ageTitle as its argument. Passing
 * title replaces it, and ageTitle then goes unused.
 */
@Composable
fun TeldeNiaTitle(
    ageTitle: String,
    modifier: Modifier,
    title: String = stringResource(R.string.age_cartoons_title, ageTitle),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
    ),
    maxLines: Int = 1,
) {
    // The title is limited to one line, so a title wider than the space scrolls as a marquee
    // instead of wrapping.
    Text(
        text = title,
        maxLines = maxLines,
        style = textStyle,
        modifier = modifier.basicMarquee(),
    )
}
