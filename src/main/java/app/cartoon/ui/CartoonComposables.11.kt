/*
 * Compose UI pieces for a cartoon's detail screen, compiled into a JVM class named
 * CartoonComposables. The screen layers a poster label, a centred play header, a back button and a
 * bottom summary row in one clipped Box, and a two-column scrolling list shows the cartoon's facts
 * as icon, divider and text rows. A season section stacks the season name above its expandable
 * list. A bordered numeric text field measures its own height and then sets its width from it, so
 * it lays out once unconstrained and again at the derived width. User actions leave only through
 * the onAction, onNavigateUp and onValueChange callbacks; the only state kept here is the field's
 * measured height and its error flag.
 */
@file:JvmName("CartoonComposables")

package app.cartoon.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cartoon.details.CartoonDetails
import cartoon.details.GroupedSeasonFiles
import com.gartafen.dozabanesho.R
import app.state.CustomTextFieldState
import app.state.UserState
import theme.AppColors
import util.pxToDp

@Composable
fun showCartoonDetails(
    scaffoldPaddingValues: i0.b_2,
    cartoon: CartoonDetails,
    isUserLoggedIn: Boolean,
    userState: UserState,
    isDetailEnabled: Boolean?,
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(bottomEnd = 12.dp),
    onAction: (CartoonAction) -> Unit,
    onNavigateUp: () -> Unit
) {
    // Box children are drawn in declaration order, so the poster label is underneath and the play
    // header, back button and summary row are layered on top, each placed by its own align
    // modifier.
    Box(
        modifier = modifier.fillMaxSize().clip(shape)
    ) {
        // Drawn first, so it forms the background layer; it gets no modifier and therefore no
        // alignment inside the Box.
        CommentSummaryRowLabel(
            cartoon.posterUrl,
            cartoon.title,
            cartoon.type
        )
        // scaffoldPaddingValues is forwarded only to this header, unchanged.
        playHeader(
            scaffoldPaddingValues,
            cartoon.type,
            isUserLoggedIn,
            userState,
            isDetailEnabled,
            Modifier.align(Alignment.Center),
            onAction = onAction
        )
        BackButton(
            Modifier.align(Alignment.TopStart),
            onNavigateUp = onNavigateUp
        )
        // Receives the whole CartoonDetails plus userState.isEnabled rather than the userState
        // object.
        CommentSummaryRow(
            cartoon,
            userState.isEnabled,
            Modifier.align(Alignment.BottomCenter),
            onAction = onAction,
        )
    }
}


@Composable
fun CartoonTitleSection(
    userState: UserState,
    isDetailEnabled: Boolean?,
    seasonFiles: GroupedSeasonFiles,
    modifier: Modifier = Modifier,
    onAction: (CartoonAction) -> Unit
) {
    // Season name and expandable list are stacked 8dp apart and use the same seasonFiles.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A null season yields an empty string, so the text slot still exists but shows nothing.
        StyledText(
            text = seasonFiles.season?.name.orEmpty()
        )
        expandableSeasonList(
            userState = userState,
            isDetailEnabled = isDetailEnabled,
            seasonFiles = seasonFiles,
            onAction = onAction,
        )
    }
}


@Composable
fun CartoonInfoRow(
    icon: Painter,
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    dividerThickness: Dp = 2.dp,
    dividerColor: Color = AppColors.infoDivider
) {
    // IntrinsicSize.Min makes the row only as tall as its children's minimum intrinsic height,
    // which gives the VerticalDivider a finite height to fill, so it spans the text block instead
    // of all available height.
    Row(
        modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Overrides the row's centre alignment so the icon stays near the top, 14dp down, beside
        // the title even when the text column grows taller.
        showPainterIcon(
            painter = icon,
            modifier = Modifier.align(Alignment.Top).padding(top = 14.dp)
        )
        VerticalDivider(
            thickness = dividerThickness,
            color = dividerColor
        )
        // weight(1f) gives the text column all the width left after the icon and divider.
        Column(
            modifier = Modifier.weight(1f).padding(vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            CartoonLabel(text = title)
            showTitleText(text = value)
        }
    }
}


@Composable
fun CartoonSelectField(
    isEndEnabled: Boolean,
    endCartoon: CustomTextFieldState?,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    shape: Shape = RoundedCornerShape(4.dp),
    border: BorderStroke = BorderStroke(1.dp, AppColors.textFieldBorder),
    background: Color = AppColors.textFieldBackground,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = AppColors.textFieldContent,
        fontSize = 14.sp,
        fontWeight = i3.t_2.l,
        textAlign = TextAlign.Center,
        textDirection = TextDirection.Ltr,
        lineHeight = 14.sp
    ),
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    ),
    onValueChange: (String) -> Unit
) {
    // Content comes from endCartoon rather than local state: typed text goes to onValueChange and
    // appears only once the caller updates endCartoon.
    val focusManager = LocalFocusManager.current
    val isError = remember { mutableStateOf(false) }

    // Holds the field's last measured height in pixels, written by onSizeChanged below; null until
    // the first layout.
    val errorMessage = remember { mutableStateOf<Int?>(null) }
    // With no endCartoon or no text value, a single space is shown.
    val labelTitle = endCartoon?.value?.text ?: " "
    // The field is editable only while isEndEnabled is false.
    val isEnabled = !isEndEnabled

    // onAny runs for every IME action; with the default ImeAction.Done, pressing Done clears
    // focus.
    val keyboardActions = KeyboardActions(
        onAny = { focusManager.clearFocus() },
    )

    // Once the field's height is known, it is made 1.6 times as wide as it is tall.
    val modifierInt = if (!isError.value) {
        // Integer arithmetic: a measured height of 45px gives 45 * 16 / 10 = 72px, then pxToDp
        // converts it; before any measurement no width is forced.
        errorMessage.value?.let { height ->
            Modifier.width(pxToDp(height * 16 / 10))
        } ?: Modifier
    } else {
        Modifier
    }


    // Modifier order matters: onSizeChanged is outermost, so the recorded height includes border
    // and content padding; clip precedes border and background so the fill follows the rounded
    // shape, and padding comes last so only the text is inset. Storing the height triggers a
    // recomposition that applies the width modifier.
    BasicTextField(
        value = labelTitle,
        onValueChange = onValueChange,
        modifier = modifier
            .onSizeChanged { size -> errorMessage.value = size.height }
            .then(modifierInt)
            .clip(shape)
            .border(border, shape)
            .background(background)
            .padding(contentPadding),
        enabled = isEnabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
    )
}


@Composable
fun CartoonInfoList(
    cartoonDetails: CartoonDetails,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp)
) {
    val resources = LocalResources.current
    // Keyed on cartoonDetails, so formatDuration runs again only when a different details object
    // arrives, not on every recomposition.
    val duration by remember(cartoonDetails) {
        derivedStateOf {
            formatDuration(cartoonDetails, resources)
        }
    }

    // padding follows verticalScroll, so the inset belongs to the scrolled content and moves with
    // it.
    Row(
        modifier = modifier.fillMaxSize()
            .verticalScroll(state = rememberScrollState()).padding(contentPadding)
    ) {
        // Both columns take weight 1f and split the width equally: four facts on the left, three
        // on the right.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            CartoonInfoRow(
                painterResource(R.drawable.ic_core_cartoon_age),
                title = stringResource(R.string.cartoon_info_age_limit_title),
                value = cartoonDetails.ageLimit)
            CartoonInfoRow(
                painterResource(R.drawable.ic_core_cartoon_language),
                title = stringResource(R.string.cartoon_info_languages_title),
                value = cartoonDetails.languages)
            CartoonInfoRow(
                painterResource(R.drawable.ic_core_cartoon_accent),
                title = stringResource(R.string.cartoon_info_accent_title),
                value = cartoonDetails.accent)
            CartoonInfoRow(
                painterResource(R.drawable.ic_core_cartoon_category),
                title = stringResource(R.string.cartoon_info_categories_title),
                value = cartoonDetails.categories)
        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Uses the derived duration string, while every other row reads a cartoonDetails field
            // directly.
            CartoonInfoRow(
                painterResource(R.drawable.ic_cartoon_info_duration),
                title = stringResource(R.string.cartoon_info_duration_title),
                value = duration)
            CartoonInfoRow(
                painterResource(R.drawable.ic_core_cartoon_date),
                title = stringResource(R.string.cartoon_info_year_title),
                value = cartoonDetails.year)
            CartoonInfoRow(
                painterResource(R.drawable.ic_cartoon_info_company),
                title = stringResource(R.string.cartoon_info_company_title),
                value = cartoonDetails.company)
        }
    }
}
