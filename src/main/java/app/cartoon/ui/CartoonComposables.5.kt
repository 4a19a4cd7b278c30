/*
 * Composables for the cartoon details screen: a button that shows an icon and a label, a card
 * holding comment entry, a row with the link, bookmark and like buttons, a low-storage dialog, and
 * an admin reply block. Each one takes its data, its loading flags and its visibility from
 * parameters and keeps no state of its own. User input leaves through callbacks: the comment and
 * summary composables pass a CartoonCardAction to onAction, and the dialog calls onDismiss. The
 * caller must feed changed state back in, for example by turning off isLoading or isVisible,
 * before the UI updates.
 */
package app.cartoon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cartoon.details.CartoonDetails
import cartoon.details.CommentAdminResponse
import app.cartoon.state.CommentState
import com.gartafen.dozabanesho.R
import components.LoadingIndicator
import theme.ButtonTextColor
import theme.ShadowColor

/**
 * Clickable icon and text; while [isLoading] the icon is replaced by a progress indicator
 * and clicks are disabled.
 */
@Composable
fun DetailsSheetContent(
    isLoading: Boolean,
    icon: Painter,
    text: String,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    contentPadding: PaddingValues = PaddingValues(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
    iconSize: Dp = 20.dp,
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = ButtonTextColor,
        fontSize = 8.sp,
        fontWeight = FontWeight.k,
        lineHeight = 12.sp
    ),
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    strokeWidth: Dp = 3.dp,
    onClick: () -> Unit
) {
    // The clip comes before clickable, so the press ripple stays inside the rounded shape. The
    // padding comes after clickable, so the padded margin also takes taps. Turning clicks off
    // while loading keeps onClick from firing again during a pending request.
    Row(
        modifier = modifier
            .clip(shape)
            .clickable(enabled = !isLoading, role = Role.Button, onClick = onClick)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The box has a fixed size, so swapping the image for the indicator never changes the
        // row's width. CenterEnd pushes an icon narrower than the box against the text.
        Box(
            modifier = Modifier.size(iconSize),
            contentAlignment = Alignment.CenterEnd
        ) {
            if (isLoading) {
                LoadingIndicator(
                    modifier = Modifier.fillMaxSize(),
                    strokeWidth = strokeWidth
                )
            } else {
                // The image fills only the height, so its width follows the painter's aspect ratio
                // inside the iconSize box. The label doubles as the content description.
                Image(
                    painter = icon,
                    contentDescription = text,
                    modifier = Modifier.fillMaxHeight()
                )
            }
        }

        // With softWrap off and the default maxLines of 1, the label stays on a single line and
        // ends in an ellipsis when the row is too narrow.
        Text(
            text = text,
            overflow = overflow,
            softWrap = false,
            maxLines = maxLines,
            style = textStyle
        )
    }
}

/**
 * Card holding the comment input field and the entry row below it.
 */
@Composable
fun AdminResponseBlock(
    text: String,
    state: CommentState,
    modifier: Modifier,
    outerPadding: PaddingValues = PaddingValues(16.dp),
    shape: Shape = RoundedCornerShape(12.dp),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    onAction: (CartoonCardAction) -> Unit
) {
    // The order of the modifiers matters. The outer padding leaves room for the shadow outside the
    // card. dropShadow runs before clip, so the shadow is not cut away. The background comes after
    // clip, so it gets the rounded corners. The inner padding comes last and indents the content
    // inside the coloured area.
    Column(
        modifier = modifier
            .padding(outerPadding)
            .fillMaxWidth()
            .dropShadow(
                shape,
                Shadow(radius = 4.dp, color = ShadowColor, alpha = 0.24f)
            )
            .clip(shape)
            .background(containerColor)
            .padding(contentPadding)
    ) {
        // The field reads its enabled flag and current input from state. Both children send their
        // events through the same onAction.
        commentInputField(text, state.isEnabled, state.input, onAction = onAction)
        cartoonEntryRow(state, onAction = onAction)
    }
}

/**
 * Row with the cartoon's link on the start side and the bookmark and like buttons
 * aligned to the end.
 */
@Composable
fun CommentSummaryRow(
    details: CartoonDetails,
    isLoggedIn: Boolean?,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    onAction: (CartoonCardAction) -> Unit
) {
    // The inner row takes weight(1f), so it absorbs all width left after the link. The link
    // therefore sits at the start and the buttons at the end, and Arrangement.Center has no spare
    // space to distribute.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        LinkButton(details.title)

        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The bookmark and like buttons each get their loading flag and current value from
            // details, plus the nullable login flag as it was passed in.
            bookmarkButton(
                details.isBookmarkLoading,
                details.isBookmarked,
                isLoggedIn,
                onAction = onAction
            )
            CartoonLikeButton(
                details.isLikeLoading,
                details.isLiked,
                details.likesCount,
                isLoggedIn,
                onAction = onAction
            )
        }
    }
}

/**
 * The dialog shows only while isVisible is true. A back press, a tap outside and a tap on the
 * dismiss text all call the same onDismiss. The dialog stays open until the caller sets isVisible
 * to false in response.
 */
@Composable
fun NotEnoughStorageDialog(
    isVisible: Boolean,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = true,
        usePlatformDefaultWidth = true,
        decorFitsSystemWindows = true
    ),
    shape: Shape = RoundedCornerShape(24.dp),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentPadding: PaddingValues = PaddingValues(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp),
    message: String = stringResource(R.string.cartoon_error_not_enough_storage_space),
    messageStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.i,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    ),
    dismissText: String = stringResource(R.string.core_content_description_back),
    dismissTextStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 14.sp,
        fontWeight = FontWeight.i,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    ),
    onDismiss: () -> Unit
) {
    // When isVisible is false nothing is composed. Closing the dialog therefore depends on
    // recomposing with the flag cleared.
    if (isVisible) {
        Dialog(
            onDismissRequest = onDismiss,
            properties = properties
        ) {
            Column(
                modifier = modifier
                    .clip(shape)
                    .background(containerColor)
                    .padding(contentPadding)
            ) {
                Text(text = message, style = messageStyle)
                // The dismiss label is plain clickable text rather than a button, and it shares
                // onDismiss with the dialog's own dismiss requests.
                Text(
                    text = dismissText,
                    style = dismissTextStyle,
                    modifier = Modifier.clickable(onClick = onDismiss)
                )
            }
        }
    }
}

/**
 * Shows the admin's reply under a comment; draws nothing when there is no reply.
 */
@Composable
fun CommentAdminSection(
    response: CommentAdminResponse?,
    modifier: Modifier = Modifier
) {
    // A null response adds no row and takes no space, so comments without a reply leave no gap.
    if (response != null) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            AppLogoImage()

            // The weight gives the column all the width left after the logo, so a long message
            // wraps instead of overflowing the row.
            Column(modifier = Modifier.weight(1f)) {
                // The label comes from a string resource and is shown together with the reply's
                // createdAt value.
                DateIntervalSectionWithLabel(
                    stringResource(R.string.cartoon_comments_admin_response_name),
                    response.createdAt
                )
                SecondaryText(response.message)
            }
        }
    }
}
