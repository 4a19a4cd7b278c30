/*
 * Stateless Compose building blocks for a cartoon screen: a comment row with a reply action, a
 * right-aligned download-all button, a play header, two comment input rows and a circular
 * captcha-regenerate button. Each composable only draws the data it is given and reports taps or
 * text edits through its callback parameters. The caller owns every piece of state, such as the
 * text field contents and the error and paid flags, and recomposes these functions with new
 * values. No state is shared between them.
 */
package app.cartoon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import cartoon.details.Comment
import app.state.CustomTextFieldState
import app.state.UserState
import app.theme.PlayIconColor
import app.ui.states.Divider
import app.ui.states.OutlinedButton
import app.ui.states.TextInput
import kotlinx.coroutines.launch

/**
 * Lays out one comment with its author and time above the body, and a reply button beside them.
 * The whole Comment goes back through onAction, so the caller knows which comment the reply is
 * for.
 */
@Composable
fun CommentItem(
    canReply: Boolean?,
    comment: Comment,
    modifier: Modifier,
    onAction: (Comment) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // weight(1f) gives the text column all the width the reply button does not use. This keeps
        // the button at the row's end however long the body is.
        Column(modifier = Modifier.weight(1f)) {
            DateIntervalSection(comment.userFullName, comment.createdAt)
            HeaderText(comment.body)
        }
        // canReply is passed through unchanged, null included. The lambda captures this row's
        // comment.
        ReplyButton(canReply) {
            onAction(comment)
        }
    }
}

/**
 * By default the disabled container and content colors equal the enabled ones. contentPadding pads
 * the outer row, while padding is the inner padding passed to the button itself.
 */
@Composable
fun DownloadAllButton(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 8.dp, end = 8.dp, bottom = 2.dp),
    shape: Shape = RoundedCornerShape(4),
    padding: PaddingValues = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        disabledContainerColor = MaterialTheme.colorScheme.primaryContainer,
        disabledContentColor = MaterialTheme.colorScheme.onPrimaryContainer
    ),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp
    ),
    borderWidth: Dp = 2.dp,
    label: String = stringResource(R.string.cartoon_files_btn_download_all_episodes),
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The min width of 64dp keeps a short label from shrinking the button. The text style is
        // split into separate size, height and weight arguments. contentColor is taken from the
        // enabled contentColor.
        OutlinedButton(
            text = label,
            enabled = enabled,
            modifier = Modifier.widthIn(min = 64.dp),
            shape = shape,
            contentPadding = padding,
            colors = colors,
            fontSize = textStyle.fontSize,
            lineHeight = textStyle.lineHeight,
            fontWeight = textStyle.fontWeight,
            contentColor = colors.contentColor,
            borderWidth = borderWidth,
            onClick = onClick,
        )
    }
}

/**
 * Shows Divider when alreadyPaid is true. Otherwise it shows a tappable play icon that reports
 * cartoonType through onAction.
 */
@Composable
fun PlayHeader(
    contentState: i0.b_2,
    cartoonType: CartoonType,
    alreadyPaid: Boolean,
    state: UserState,
    isLoggedIn: Boolean?,
    modifier: Modifier,
    size: Dp = 76.dp,
    icon: Painter = painterResource(R.drawable.ic_cartoon_header_play),
    iconSize: Dp = 60.dp,
    tint: Color = PlayIconColor,
    onAction: (CartoonType) -> Unit
) {
    if (alreadyPaid) {
        // Only the indicator is shown here; the clickable icon is skipped
        Divider(
            modifier = modifier,
            size = iconSize,
            color = tint
        )
        return
    }
    // The scope belongs to this composition. Coroutines launched from the click are cancelled when
    // PlayHeader leaves the composition.
    val scope = rememberCoroutineScope()
    // With the defaults, a 76dp touch box centers a 60dp icon. The unbounded ripple with a 1000dp
    // radius is not clipped to the box. The interaction source is remembered so it survives
    // recomposition.
    Box(
        modifier = modifier
            .size(size)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 1000.dp),
                role = Role.Button,
                onClick = {
                    scope.launch {
                        onAction(cartoonType)
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = tint
        )
    }
}

/**
 * Accepts nullable inputs. showError == true treats null as no error. A null textFieldState or a
 * null value inside it yields an empty string, so the field renders blank instead of failing.
 */
@Composable
fun CommentBodyField(
    profileImageUrl: String,
    showError: Boolean?,
    textFieldState: CustomTextFieldState?,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit
) {
    Row(modifier = modifier.fillMaxWidth()) {
        // The 12dp top padding offsets the avatar from the top of the row. The false argument is
        // passed through as is.
        ManPlaceholderImage(profileImageUrl, Modifier.padding(top = 12.dp), false)
        TextInput(
            isError = showError == true,
            text = textFieldState?.value?.text.orEmpty(),
            placeholder = stringResource(R.string.cartoon_comments_comment_body_placeholder),
            modifier = Modifier.weight(1f),
            onValueChange = { onValueChange(it) }
        )
    }
}

/**
 * Modifier order matters here. clip comes before clickable, so the ripple and touch target follow
 * the circle. padding comes after clickable, so the full 40dp is tappable while the image fills
 * only the inner 24dp (40 - 2 × 8). label doubles as the image's accessibility description.
 */
@Composable
fun RegenerateCaptchaButton(
    size: Dp = 40.dp,
    padding: PaddingValues = PaddingValues(8.dp),
    icon: Painter = painterResource(R.drawable.ic_cartoon_comments_regenerate_captcha),
    label: String = stringResource(R.string.cartoon_comments_btn_regenerate_captcha),
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: Shape = CircleShape
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(shape)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(padding),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = icon,
            contentDescription = label,
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * Same layout as CommentBodyField but with non-null parameters. The error flag and text are read
 * directly, with no null fallback.
 */
@Composable
fun CommentInputField(
    profileImageUrl: String,
    showError: Boolean,
    commentInputState: CustomTextFieldState,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit
) {
    Row(modifier = modifier.fillMaxWidth()) {
        ManPlaceholderImage(profileImageUrl, Modifier.padding(top = 12.dp), false)
        TextInput(
            isError = showError,
            text = commentInputState.value.text,
            placeholder = stringResource(R.string.cartoon_comments_comment_body_placeholder),
            modifier = Modifier.weight(1f),
            onValueChange = { onValueChange(it) }
        )
    }
}
