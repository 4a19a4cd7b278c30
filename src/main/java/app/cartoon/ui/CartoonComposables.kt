/*
 * Compose pieces for a cartoon screen: an avatar image that falls back to a padded placeholder
 * drawable, two text wrappers over HtmlBody, a captcha block that stacks a title over an input,
 * and a comment list. ActionSheet draws each comment in its state through CommentItem, which
 * places the body with a ConstraintSet. User actions leave through the onAction lambda and the
 * captcha callbacks.
 */
package app.cartoon.ui

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import app.state.CustomTextFieldState
import app.ui.states.ContentContainer
import app.ui.states.HtmlBody
import app.ui.image.RemoteImage
import app.ui.image.painterFromResource
import app.ui.theme.PlaceholderBackground
import app.common.toHexColor
import app.cartoon.state.CartoonAction
import app.cartoon.state.CartoonCommentsState
import app.cartoon.state.CommentState
import app.catalog.MathCaptcha
import app.catalog.UserProfile
import cartoon.details.Comment
import com.gartafen.dozabanesho.R

/**
 * Empty composable that is passed as the loading slot, so nothing is drawn while the remote image
 * is still loading.
 */
val defaultContent = @Composable {  }

@Composable
fun ManPlaceholderImage(
    imageUrl: String?,
    modifier: Modifier,
    shouldApplyPadding: Boolean = true,
    imageSize: Dp = 32.dp,
    imageShape: Shape = CircleShape,
    placeholderBackgroundColor: Color = PlaceholderBackground,
    placeholderImage: Painter = painterFromResource(R.drawable.ic_placeholder_man),
    placeholderPadding: PaddingValues = PaddingValues(6.dp)
) {
    // Modifier order matters: size fixes the bounds (32dp by default), clip cuts them to
    // imageShape, and the optional padding is applied last, inside the clipped area.
    RemoteImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier
            .size(imageSize)
            .clip(imageShape)
            .withOptionalPadding(shouldApplyPadding),
        loading = defaultContent,
        error = {
            Image(
                painter = placeholderImage,
                contentDescription = null,
                modifier = Modifier
                    .background(placeholderBackgroundColor)
                    .padding(placeholderPadding)
            )
        }
    )
}

/**
 * The default textColor reads the theme's onBackground colour as a hex string when the call is
 * composed.
 */
@Composable
fun HeaderText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 10,
    fontSize: Int = 16,
    fontWeight: Int = FontWeight.Medium.weight,
    textColor: String = MaterialTheme.colorScheme.onBackground.toHexColor(),
    centered: Boolean = true
) {
    // Arguments are passed by position, so their order must match HtmlBody's parameter order. The
    // caller's modifier is extended with fillMaxWidth, so the text always spans the full width.
    HtmlBody(text, maxLines, fontSize, fontWeight, textColor, modifier.fillMaxWidth(), centered)
}

@Composable
fun SecondaryText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = 10,
    fontSize: Int = 16,
    fontWeight: Int = FontWeight.Medium.weight,
    textColor: String = MaterialTheme.colorScheme.onBackground.toHexColor(),
    centered: Boolean = true
) {
    // Makes the same call as HeaderText with the same defaults, so the two render the same output
    // for the same arguments.
    HtmlBody(text, maxLines, fontSize, fontWeight, textColor, modifier.fillMaxWidth(), centered)
}

@Composable
fun AnswerFeedbackSection(
    isCaptchaValid: Boolean?,
    captcha: MathCaptcha?,
    userAnswer: CustomTextFieldState?,
    modifier: Modifier = Modifier,
    onRegenerateClick: () -> Unit,
    onUserAnswerChange: (String) -> Unit
) {
    // Leaves a 4dp gap between the title and the input, and centres the pair vertically when the
    // column is taller than they are.
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        modifier = modifier
    ) {
        CaptchaTitle()
        CaptchaInput(
            isCaptchaValid == true,
            captcha,
            userAnswer,
            onRegenerateClick = onRegenerateClick,
            onUserAnswerChange = onUserAnswerChange
        )
    }
}

@Composable
fun CommentItem(
    isLoggedIn: Boolean?,
    currentUserId: String?,
    comment: Comment,
    state: CommentState?,
    isReply: Boolean,
    modifier: Modifier = Modifier,
    onAction: (CartoonAction) -> Unit
) {
    ConstraintLayout(
        constraintSet = ConstraintSet {
            // The reference name must match the layoutId set on the Text below, or the text gets
            // no constraints from this set.
            val body = createRefFor("body")
            // Replies are indented relative to top-level comments
            constrain(body) {
                top.linkTo(parent.top)
                // For example, a reply starts 32dp from the parent's start edge, while a top-level
                // comment starts at 0dp.
                start.linkTo(parent.start, margin = if (isReply) 32.dp else 0.dp)
            }
        },
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            text = comment.body,
            modifier = Modifier.layoutId("body")
        )
    }
}

@Composable
fun ActionSheet(
    state: CartoonCommentsState,
    isLoggedIn: Boolean?,
    user: UserProfile?,
    modifier: Modifier = Modifier,
    onAction: (CartoonAction) -> Unit
) {
    // The current user id is null when user is null. Every comment is passed with a null
    // CommentState and isReply set to false, so no item in this sheet is indented.
    ContentContainer(state.title) {
        state.comments.forEach { comment ->
            CommentItem(isLoggedIn, user?.id, comment, null, false, onAction = onAction)
        }
    }
}
