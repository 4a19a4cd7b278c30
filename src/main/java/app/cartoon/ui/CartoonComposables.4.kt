package app.cartoon.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartafen.dozabanesho.R
import app.cartoon.state.CartoonAction
import app.cartoon.state.CommentState
import app.state.UserState
import app.catalog.CartoonFile
import app.catalog.FormattedNumber
import app.ui.theme.LikeButtonBackgroundColor
import app.ui.theme.LoginPromptTextColor
import app.ui.theme.ShadowColor
import cartoon.details.CartoonDetails

/**
 * Single label text stretched to the full available width.
 *
 * @param text     The label string to display.
 * @param modifier Layout modifiers applied to the text composable.
 * @param style    [TextStyle] applied to the label text (color, size, alignment).
 */
@Composable
private fun CartoonLabel(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Right,
        textDirection = TextDirection.Content,
        lineHeight = 18.sp,
    )
) {
    // Full width is needed so that TextAlign.Right has space to align against.
    // TextDirection.Content takes the direction from the text itself.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        style = style,
    )
}

/**
 * Like button (heart icon + count label).
 *
 * The button is disabled while [isLoading] is true; a click is forwarded to [onAction].
 *
 * @param isLoading       Whether a like request is in progress.
 * @param liked           Whether the cartoon is currently liked by the user.
 * @param count           The like count to display as the label.
 * @param isLoggedIn      Whether the current user is logged in.
 * @param modifier        Layout modifiers.
 * @param iconSize        Height of the button.
 * @param shape           Clip shape of the button.
 * @param color           Background color.
 * @param padding         Internal padding.
 * @param icon            Heart painter — outlined when not liked, filled when liked.
 * @param label           Content description of the heart icon.
 * @param textStyle       [TextStyle] applied to the count label.
 * @param maxLines        Maximum number of lines of the count label.
 * @param onAction        Action callback.
 */
@Composable
private fun CartoonLikeButton(
    isLoading: Boolean,
    liked: Boolean,
    count: FormattedNumber,
    isLoggedIn: Boolean?,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    shape: Shape = RoundedCornerShape(4.dp),
    color: Color = LikeButtonBackgroundColor,
    padding: PaddingValues = PaddingValues(horizontal = 4.dp, vertical = 2.dp),
    icon: Painter = painterResource(
        if (liked) R.drawable.ic_cartoon_liked
        else R.drawable.ic_cartoon_liked_not
    ),
    label: String = stringResource(
        if (liked) R.string.cartoon_btn_unlike
        else R.string.cartoon_btn_like
    ),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onErrorContainer,
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 8.sp,
    ),
    maxLines: Int = 1,
    onAction: (CartoonAction) -> Unit
) {
    // Modifier order matters here. The height is fixed first, so animateContentSize only animates
    // width changes when the count text grows or shrinks. Clip comes before background and
    // clickable, so the fill and the press ripple both stay inside the shape. Padding comes last,
    // so the padded area is still part of the touch target.
    Row(
        modifier = modifier
            .height(iconSize)
            .animateContentSize(tween(durationMillis = 100, easing = LinearOutSlowInEasing))
            .clip(shape)
            .background(color)
            .clickable(
                enabled = !isLoading,
                role = Role.Button,
                onClick = {
                    if (isLoggedIn == true) {
                        // The action follows the current liked state, so a tap while liked sends
                        // UnlikeCartoon and a tap while not liked sends LikeCartoon.
                        onAction(if (liked) CartoonAction.UnlikeCartoon else CartoonAction.LikeCartoon)
                    } else {
                        // Only an explicit true counts as logged in. A null isLoggedIn is treated
                        // like false, so the tap opens the login sheet instead of sending a like
                        // request.
                        onAction(CartoonAction.ShowLoginSheet)
                    }
                }
            )
            .padding(padding),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon fills the row height minus the vertical padding. With the defaults that is 24dp
        // - 2 × 2dp = 20dp, so changing iconSize or padding rescales the heart.
        Image(
            painter = icon,
            contentDescription = label,
            modifier = Modifier.fillMaxHeight(),
        )
        // Keeping the label to maxLines lines lets longer counts widen the button, which is the
        // change animateContentSize animates, rather than increase its height.
        Text(
            text = count.formattedNumber,
            maxLines = maxLines,
            style = textStyle,
        )
    }
}

/**
 * Login prompt displayed inside the comments area when the user is not logged in.
 *
 * @param modifier   Layout modifiers.
 * @param padding    Outer padding around the prompt.
 * @param shape      Shape of the shadow, clip and background.
 * @param background Background color. Defaults to theme `surface`.
 * @param padding2   Inner padding around the prompt label.
 * @param text       The prompt label.
 * @param textStyle  [TextStyle] for the prompt label.
 */
@Composable
private fun CommentsLoginPrompt(
    modifier: Modifier,
    padding: PaddingValues = PaddingValues(all = 12.dp),
    shape: Shape = RoundedCornerShape(8.dp),
    background: Color = MaterialTheme.colorScheme.surface,
    padding2: PaddingValues = PaddingValues(all = 16.dp),
    text: String = stringResource(id = R.string.cartoon_comments_error_login_required),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = LoginPromptTextColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    )
) {
    // The outer padding is applied before the shadow, so the shadow is drawn inside that margin.
    // The shadow is applied before clip, so the clip does not cut it away. The inner padding is
    // applied after background, so the surface colour extends under the text padding.
    Box(
        modifier = modifier
            .padding(padding)
            .fillMaxWidth()
            .dropShadow(shape, Shadow(radius = 4.dp, color = ShadowColor, alpha = 0.24f))
            .clip(shape)
            .background(background)
            .padding(padding2)
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            style = textStyle,
        )
    }
}

/**
 * Action bar of a cartoon: a divider followed by the cartoon's info and its action buttons
 * (like, bookmark, download, share).
 *
 * @param cartoon    The currently displayed cartoon.
 * @param modifier   Layout modifiers.
 * @param shape      Clip shape of the bar.
 * @param color      Background color of the content column.
 * @param padding    Padding of the content column.
 * @param onLike     Called when the like button is tapped.
 * @param onBookmark Called when the bookmark button is tapped.
 * @param onDownload Called when the download button is tapped.
 * @param onShare    Called when the share button is tapped.
 */
@Composable
private fun CartoonActionBar(
    cartoon: CartoonFile,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    color: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
    padding: PaddingValues = PaddingValues(top = 14.dp, bottom = 10.dp),
    onLike: () -> Unit,
    onBookmark: () -> Unit,
    onDownload: () -> Unit,
    onShare: () -> Unit,
) {
    // IntrinsicSize.Min bounds the row height by its children's minimum intrinsic height. This
    // lets a child that fills height match the content column instead of measuring unbounded. The
    // clip rounds the divider and the column background together.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clip(shape),
    ) {
        SectionDivider()
        // Weight 1f gives the column all the width left after the divider.
        Column(
            modifier = Modifier
                .weight(1f)
                .background(color)
                .padding(padding),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            CartoonFileInfo(cartoon)
            // The 6dp end padding only shifts the centred buttons to one side. Start is explicitly
            // zero.
            CartoonActionButtons(
                cartoon,
                PaddingValues(start = 0.dp, end = 6.dp),
                Arrangement.Center,
                onLike = onLike,
                onBookmark = onBookmark,
                onDownload = onDownload,
                onShare = onShare,
            )
        }
    }
}

/**
 * Lazy list showing the details of the current cartoon.
 *
 * @param userState      Current user state.
 * @param isLoggedIn     Whether the current user is logged in.
 * @param cartoonDetails Details to display.
 * @param modifier       Layout modifiers.
 * @param onAction       Action callback.
 */
@Composable
fun CartoonDetailsCard(
    userState: UserState,
    isLoggedIn: Boolean?,
    cartoonDetails: CartoonDetails,
    modifier: Modifier = Modifier,
    onAction: (CartoonAction) -> Unit
) {
    // The content padding is applied inside the scrolling area, so the first and last items scroll
    // into view instead of being clipped at the edge.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(all = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        cartoonDetailsItems(
            userState = userState,
            isLoggedIn = isLoggedIn,
            cartoonDetails = cartoonDetails,
            onAction = onAction,
        )
    }
}

/**
 * Comments area: the comments panel for logged-in users, otherwise a login prompt.
 *
 * @param isLoggedIn Whether the current user is authenticated.
 * @param cartoonId  Id of the currently displayed cartoon.
 * @param state      Current comments state.
 * @param modifier   Layout modifiers.
 * @param onAction   Action callback.
 */
@Composable
fun CommentsSection(
    isLoggedIn: Boolean?,
    cartoonId: String?,
    state: CommentState?,
    modifier: Modifier = Modifier,
    onAction: (CartoonAction) -> Unit
) {
    // isLoggedIn is nullable, and only true shows the panel. Both null and false fall through to
    // the login prompt. cartoonId and state are passed on even when null.
    if (isLoggedIn == true) CommentsPanel(cartoonId, state, modifier, onAction = onAction)
    else CommentsLoginPrompt(modifier)
}
