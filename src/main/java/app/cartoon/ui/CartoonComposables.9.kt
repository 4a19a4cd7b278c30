/*
 * Composables for a cartoon details screen: a card stacking title, tab row and tab content; a
 * scrolling comment list; a selectable episode card; and a comment entry bar that pairs a math
 * captcha answer field with an animated submit button. State comes down as plain values, many of
 * them nullable fields of CommentState, and every user interaction goes back up through one
 * onAction callback as a CartoonAction. So none of these functions hold app state of their own. A
 * null input usually renders as blank or hidden: a null captcha leaves empty number slots, a null
 * answer leaves an empty field, and a null enabled flag hides the submit button.
 */
package app.cartoon.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import cartoon.details.CartoonDetails
import app.cartoon.state.CartoonCommentsState
import app.cartoon.state.CommentState
import app.catalog.MathCaptcha
import app.state.CartoonAction
import app.state.CustomTextFieldState
import app.state.UserState
import app.ui.theme.ErrorRed
import app.ui.theme.LightGray
import app.ui.theme.NeutralGray
import com.gartafen.dozabanesho.R

@Composable
fun CartoonActionBar(
    commentState: CommentState?,
    modifier: Modifier = Modifier,
    onAction: (CartoonAction) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        // Each argument is read with ?., so a null commentState passes nulls for all three values.
        // The two lambdas only wrap the value into a CartoonAction; the view model decides what
        // regenerating or changing the answer does.
        AnswerFeedbackSection(
            commentState?.isSubmitLoading,
            commentState?.mathCaptcha,
            commentState?.userAnswerState,
            onRegenerateClick = { onAction(CartoonAction.RegenerateMathCaptcha) },
            onUserAnswerChange = { value -> onAction(CartoonAction.UserAnswerChanged(value)) }
        )

        // The button is placed after the feedback section, so it sits at the trailing end of the
        // centred row and is aligned to its bottom.
        SubmitCommentButton(
            isSubmitEnabled = commentState?.isSubmitButtonEnabled,
            isLoading = commentState?.isSubmitLoading,
            onAction = onAction
        )
    }
}

@Composable
fun ShadowedCard(
    enabled: Boolean,
    number: Int,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    color: Color = MaterialTheme.colorScheme.surfaceContainerHighest,
    onClick: () -> Unit
) {
    // Modifier order matters here. zIndex(2f) draws this card above siblings with a lower zIndex,
    // so its shadow is not covered by them. The shadow is added before clip, so it falls outside
    // the shape instead of being cut off. clip comes before background and clickable, so both the
    // fill and the press ripple keep the rounded shape.
    Row(
        modifier = modifier
            .zIndex(2f)
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            // The drop shadow is only drawn while the card is enabled
            .let {
                if (enabled) {
                    it.dropShadow(
                        shape = shape,
                        shadow = Shadow(radius = 16.dp, color = NeutralGray, alpha = 0.12f)
                    )
                } else it
            }
            .clip(shape)
            .background(color = color)
            .clickable(role = Role.Button, onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ListDivider()

        // This inner row takes all width left after the divider and the 12.dp gap. Its title takes
        // weight(1f) again, so the indicator is pushed to the far end.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            EpisodeCountTitle(number, Modifier.weight(1f))

            SelectionIndicator(enabled)
        }
    }
}

@Composable
fun ScoreEquation(captcha: MathCaptcha?, modifier: Modifier = Modifier) {
    // A captcha with firstNumber "7" and secondNumber "4" renders as 7 × 4 = with 4.dp gaps. With
    // a null captcha, both number labels are empty but still take their slots.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        LabelText(captcha?.firstNumber)

        LabelText("\u00d7")

        LabelText(captcha?.secondNumber)

        LabelText("=")
    }
}

@Composable
fun StyledText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start,
        lineHeight = 20.sp
    )
) {
    // fillMaxWidth gives the text the full width, so the default TextAlign.Start places it against
    // the start edge for either layout direction. A caller's style replaces the whole default
    // style, not single fields of it.
    Text(text = text, modifier = modifier.fillMaxWidth(), style = style)
}

@Composable
fun LabelText(
    text: String?,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current.copy(
        color = NeutralGray,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 14.sp
    )
) {
    // A null text becomes an empty Text rather than no node, so the layout around a missing value
    // does not shift.
    Text(text = text ?: "", modifier = modifier, style = style)
}

@Composable
fun CommentList(
    userState: UserState,
    isSubmitLoading: Boolean?,
    cartoonDetails: CartoonDetails,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(16.dp),
    onAction: (CartoonAction) -> Unit
) {
    // verticalScroll is applied before padding, so the padding is inside the scrolling content and
    // scrolls with it. The Column composes every comment in one pass. An empty comments list
    // yields an empty, still scrollable area.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The same userState, isSubmitLoading and onAction are passed to every item. Each
        // CommentItem differs only by its comment.
        cartoonDetails.comments.forEach { comment ->
            CommentItem(
                comment = comment,
                userState = userState,
                isSubmitLoading = isSubmitLoading,
                onAction = onAction
            )
        }
    }
}

/**
 * The default border is computed from userAnswerState at call time: ErrorRed when errorText is
 * non-null, LightGray otherwise, including when the state itself is null. Passing a border
 * explicitly replaces this error colouring.
 */
@Composable
fun CommentsPanel(
    enabled: Boolean,
    mathCaptcha: MathCaptcha?,
    userAnswerState: CustomTextFieldState?,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(8.dp),
    border: BorderStroke = BorderStroke(
        width = 1.5.dp,
        color = if (userAnswerState?.errorText != null) ErrorRed else LightGray
    ),
    padding: PaddingValues = PaddingValues(start = 4.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
    onRegenerate: () -> Unit,
    onUserAnswerChange: (String) -> Unit
) {
    // The equation always reads left to right, whatever the app's layout direction
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // clip precedes border and padding, so the border is drawn along the clipped shape and the
        // padding keeps the content inside it.
        Row(
            modifier = modifier
                .clip(shape)
                .border(border, shape)
                .padding(padding),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the equation calls onRegenerate only while enabled is true. When disabled,
            // the equation is shown but does nothing on tap.
            Box(modifier = Modifier.clickable(enabled = enabled, onClick = onRegenerate)) {
                ScoreEquation(captcha = mathCaptcha)
            }

            // The field is controlled: it shows userAnswerState's value, or "" when the state is
            // null, and reports each edit through onUserAnswerChange without storing it. The text
            // changes on screen only after the caller updates userAnswerState. weight(1f) gives it
            // the width left after the equation.
            BasicTextField(
                value = userAnswerState?.value ?: "",
                onValueChange = onUserAnswerChange,
                modifier = Modifier.weight(1f),
                enabled = enabled,
                singleLine = true
            )
        }
    }
}

@Composable
fun SubmitCommentButton(
    isSubmitEnabled: Boolean?,
    isLoading: Boolean?,
    modifier: Modifier = Modifier,
    enterTransition: EnterTransition = scaleIn(),
    exitTransition: ExitTransition = scaleOut(),
    size: Dp = 34.dp,
    shape: Shape = CircleShape,
    backgroundColor: Color = MaterialTheme.colorScheme.secondaryContainer,
    padding: PaddingValues = PaddingValues(8.dp),
    icon: Painter = painterResource(R.drawable.ic_cartoon_btn_submit_comment),
    label: String = stringResource(R.string.cartoon_comments_btn_submit_comment),
    labelColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
    onAction: (CartoonAction) -> Unit
) {
    // The button is visible only when isSubmitEnabled is exactly true. Both false and null hide it
    // with the scale-out transition.
    AnimatedVisibility(
        visible = isSubmitEnabled == true,
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // The modifier order sets the shape: size fixes a 34.dp square, clip and background make
        // it a filled circle, clickable keeps the ripple inside it, and the padding applied last
        // insets only the drawn icon by 8.dp.
        Icon(
            painter = icon,
            contentDescription = label,
            tint = labelColor,
            modifier = Modifier
                .size(size)
                .clip(shape)
                .background(backgroundColor)
                .clickable(enabled = isLoading != true) {
                    // The button can be clicked unless isLoading is exactly true, so a null
                    // loading flag still allows SubmitComment. This keeps a second submit from
                    // starting while one is loading.
                    onAction(CartoonAction.SubmitComment)
                }
                .padding(padding)
        )
    }
}

@Composable
fun CartoonDetailsCard(
    selectedTabIndex: Int,
    pagerState: PagerState,
    cartoonDetails: CartoonDetails,
    commentsState: CartoonCommentsState,
    userState: UserState,
    isLoading: Boolean?,
    modifier: Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    onAction: (CartoonAction) -> Unit
) {
    // The title and tab row take their natural heights. The tab content, given weight(1f), fills
    // whatever height remains in the card.
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        CartoonTitle(cartoonDetails.titleEnglish, containerColor)

        CartoonTabRow(selectedTabIndex, pagerState, containerColor)

        // The pagerState passed here is the same one the tab row receives, so the selected tab and
        // the page shown come from one shared state.
        CartoonTabsContent(
            pagerState,
            cartoonDetails,
            commentsState,
            userState,
            isLoading,
            modifier = Modifier.weight(1f),
            onAction = onAction
        )
    }
}
