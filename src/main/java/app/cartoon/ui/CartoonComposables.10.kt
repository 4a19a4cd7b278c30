/*
 * Compose building blocks for a cartoon screen: an animated comment-submit button, an HTML
 * description pane, a horizontal pager over the details, comments and files states, a row of
 * per-file actions, and small text styles for captcha, title/value and a scrolling title. Click
 * handlers either forward a CartoonAction to the caller's onAction or call plain lambdas the
 * caller supplies. CartoonFileActions is the only composable here with internal state: it measures
 * the play button so it can pad the row when no subtitle buttons appear.
 */
package app.cartoon.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cartoon.state.CartoonCommentsState
import app.cartoon.details.CartoonDetailsState
import app.cartoon.files.CartoonFilesState
import app.catalog.CartoonFile
import app.common.toHexColor
import app.ui.components.HtmlText
import app.ui.theme.CaptchaTitleColor
import app.ui.theme.SecondaryTextColor
import app.ui.util.pxToDp
import com.gartafen.dozabanesho.R

/**
 * Shows or hides an icon button with a scale animation; a click always sends
 * CartoonAction.SubmitComment. isVisible controls whether it appears, and isEnabled only controls
 * whether a visible button responds. The same modifier is passed to both AnimatedVisibility and
 * IconButton.
 */
@Composable
fun SubmitCommentButton(
    isVisible: Boolean,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    enterTransition: EnterTransition = scaleIn(),
    exitTransition: ExitTransition = scaleOut(),
    size: Dp = 34.dp,
    shape: Shape = CircleShape,
    containerColor: Color = MaterialTheme.colorScheme.secondaryContainer,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    icon: Painter = painterResource(id = R.drawable.ic_cartoon_btn_submit_comment),
    contentDescription: String = stringResource(id = R.string.cartoon_comments_btn_submit_comment),
    iconTint: Color = MaterialTheme.colorScheme.onSecondaryContainer,
    onAction: (CartoonAction) -> Unit,
) {
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        IconButton(
            onClick = { onAction(CartoonAction.SubmitComment) },
            enabled = isEnabled,
            modifier = modifier
                .size(size)
                .background(color = containerColor, shape = shape),
        ) {
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier.padding(contentPadding),
                tint = iconTint,
            )
        }
    }
}

/**
 * Passes the text through HtmlText with numeric size, line height and weight, and the colour as a
 * hex string made from SecondaryTextColor. Padding comes after verticalScroll, so it belongs to
 * the scrolled content and scrolls away with the text.
 */
@Composable
fun CartoonDescription(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    fontSize: Int = 12,
    lineHeight: Int = 16,
    fontWeight: Int = FontWeight.Normal.weight,
    textColor: String = SecondaryTextColor.toHexColor(),
) {
    HtmlText(
        text,
        fontSize,
        lineHeight,
        fontWeight,
        textColor,
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(contentPadding),
    )
}

/**
 * Every page is drawn by CartoonPagerPage, which gets all three states and the nullable sign-in
 * flag unchanged. beyondViewportPageCount = 2 keeps two extra pages on each side composed, which
 * keeps their state when the user swipes. Each page index is its own key.
 */
@Composable
fun CartoonPager(
    pagerState: PagerState,
    detailsState: CartoonDetailsState,
    commentsState: CartoonCommentsState,
    filesState: CartoonFilesState,
    isUserSignedIn: Boolean?,
    modifier: Modifier,
    onAction: (CartoonAction) -> Unit,
) {
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        beyondViewportPageCount = 2,
        verticalAlignment = Alignment.Top,
        key = { page -> page },
    ) { page ->
        CartoonPagerPage(
            page = page,
            detailsState = detailsState,
            commentsState = commentsState,
            filesState = filesState,
            onAction = onAction,
            isUserSignedIn = isUserSignedIn,
        )
    }
}

/**
 * Draws play and download buttons and, only when the file has the matching URL, a subtitle button
 * for each subtitle. The click lambdas get no arguments, so the caller must know which file and
 * URL each one refers to.
 */
@Composable
fun CartoonFileActions(
    cartoonFile: CartoonFile,
    contentPadding: PaddingValues,
    horizontalArrangement: Arrangement.Horizontal,
    modifier: Modifier = Modifier,
    onPlayClick: () -> Unit,
    onDownloadClick: () -> Unit,
    onDownloadOriginalSubtitleClick: () -> Unit,
    onDownloadFarsiSubtitleClick: () -> Unit,
) {
    val originalSubtitleUrl = cartoonFile.originalSubtitleUrl
    val farsiSubtitleUrl = cartoonFile.farsiSubtitleUrl

    // Width in pixels, written by onSizeChanged after layout. It is 0 on the first frame, so the
    // balancing spacer has zero width until the play button has been measured and the row
    // recomposes.
    var playButtonWidth by remember { mutableIntStateOf(0) }
    // Keyed on cartoonFile, so a new file recomputes the flag. True when either subtitle URL is
    // non-null. For example, only farsiSubtitleUrl set still gives true.
    val hasSubtitles by remember(cartoonFile) {
        mutableStateOf(originalSubtitleUrl != null || farsiSubtitleUrl != null)
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        horizontalArrangement = if (hasSubtitles) Arrangement.SpaceBetween else horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only this item reports its size. The download button is assumed to sit between it and
        // the spacer.
        CartoonCommentItem(
            isEnabled = cartoonFile.isPlayEnabled,
            icon = painterResource(id = R.drawable.ic_cartoon_play_video),
            text = stringResource(id = R.string.cartoon_files_btn_play),
            modifier = Modifier.onSizeChanged { playButtonWidth = it.width },
            onClick = onPlayClick
        )
        CartoonCommentItem(
            isEnabled = cartoonFile.isDownloadEnabled,
            icon = painterResource(id = R.drawable.ic_cartoon_download_video),
            text = stringResource(id = R.string.cartoon_files_btn_download),
            onClick = onDownloadClick
        )
        // Each subtitle button is present only when its URL exists. Its enabled flag is a separate
        // field, so it can appear greyed out.
        originalSubtitleUrl?.let {
            CartoonCommentItem(
                isEnabled = cartoonFile.isOriginalSubtitleDownloadEnabled,
                icon = painterResource(id = R.drawable.ic_cartoon_download_subtitle),
                text = stringResource(id = R.string.cartoon_files_btn_download_original_subtitle),
                onClick = onDownloadOriginalSubtitleClick
            )
        }
        farsiSubtitleUrl?.let {
            CartoonCommentItem(
                isEnabled = cartoonFile.isFarsiSubtitleDownloadEnabled,
                icon = painterResource(id = R.drawable.ic_cartoon_download_subtitle),
                text = stringResource(id = R.string.cartoon_files_btn_download_farsi_subtitle),
                onClick = onDownloadFarsiSubtitleClick
            )
        }
        // playButtonWidth is in pixels and pxToDp converts it before Modifier.width. Passing the
        // raw int would be read as dp.
        if (!hasSubtitles) {
            // Balances the row with the play button's width when no subtitle buttons are shown
            Spacer(modifier = Modifier.width(playButtonWidth.pxToDp()))
        }
    }
}

/**
 * Centred captcha heading built on the current LocalTextStyle. TextDirection.Content chooses
 * left-to-right or right-to-left from the text itself, so mixed-language strings lay out the right
 * way.
 */
@Composable
fun CaptchaTitle(
    modifier: Modifier = Modifier,
    text: String = stringResource(id = R.string.cartoon_comments_captcha_title),
    style: TextStyle = LocalTextStyle.current.copy(
        color = CaptchaTitleColor,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        textDirection = TextDirection.Content,
        lineHeight = 14.sp,
    ),
) {
    Text(
        modifier = modifier,
        text = text,
        style = style,
    )
}

/**
 * Label and value on one row, 4.dp apart and centred vertically. Only the value has a line limit,
 * one line by default with an ellipsis, so a long value is cut short while the title keeps its
 * full width.
 */
@Composable
fun TitleValueRow(
    title: String,
    value: String,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = LocalTextStyle.current.copy(
        color = SecondaryTextColor,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 14.sp,
    ),
    valueStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 16.sp,
    ),
    valueMaxLines: Int = 1,
    valueOverflow: TextOverflow = TextOverflow.Ellipsis,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = titleStyle,
        )
        Text(
            text = value,
            overflow = valueOverflow,
            maxLines = valueMaxLines,
            style = valueStyle,
        )
    }
}

/**
 * The default text puts title into the cartoon_title string resource. If a caller passes text,
 * title is only read for that default.
 */
@Composable
fun CartoonTitle(
    title: String,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(14.dp),
    text: String = stringResource(R.string.cartoon_title, title),
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp,
    ),
    maxLines: Int = 1,
) {
    // The background is applied before padding, so the padded area is filled too. basicMarquee
    // comes last, so when the single line is too wide it scrolls inside the padded bounds instead
    // of being cut off.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .background(color = backgroundColor, shape = RectangleShape)
            .padding(contentPadding)
            .basicMarquee(),
        text = text,
        maxLines = maxLines,
        style = style
    )
}
