/*
 * Compose building blocks for a cartoon comments screen, plus a back button and a battery
 * optimization dialog. renderItemList draws an admin section followed by one renderListItem row
 * per RepliedComment. Each row hands its own comment back through onAction when its action button
 * is tapped. BatteryOptimizationDialog and replyCommentButton compose nothing unless their flags
 * allow it. The caller owns those flags and must change them, for example in onDismiss, to hide or
 * show the content again.
 */
package app.cartoon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import cartoon.details.CommentAdminResponse
import cartoon.details.RepliedComment
import app.common.AppUtils
import app.ui.theme.ButtonBackground
import app.ui.theme.ButtonContent
import app.ui.theme.ReplyButtonContent
import com.gartafen.dozabanesho.R
import java.util.ArrayList

@Composable
fun renderListItem(
    isReplied: Boolean?,
    comment: RepliedComment,
    modifier: Modifier = Modifier,
    onAction: (RepliedComment) -> Unit,
) {
    // The row fills the width with 4dp gaps. The action button therefore sits after the text
    // column, not under it.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The extra 4dp end padding adds to the row's 4dp spacing, so 8dp separate the image from
        // the text.
        ManPlaceholderImage(
            comment.imageUrl,
            Modifier.padding(
                end = 4.dp
            )
        )
        // weight(1f) gives the column all width left after the image and button are measured. Long
        // names or bodies wrap there instead of pushing the button off screen.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            DateIntervalSectionWithLabel(
                comment.userName,
                comment.createdAt,
            )
            SecondaryText(
                comment.body,
            )
        }

        // isReplied is forwarded unchanged. The lambda closes over this row's comment, so onAction
        // receives the exact comment whose button was tapped.
        CommentActionButton(isReplied) {
            onAction.invoke(comment)
        }
    }
}

@Composable
fun renderItemList(
    isReplied: Boolean?,
    commentAdmin: CommentAdminResponse,
    commentList: ArrayList<RepliedComment>,
    modifier: Modifier = Modifier,
    onAction: (RepliedComment) -> Unit,
) {
    // The caller's modifier applies only to this outer column. Each row gets the default Modifier,
    // and consecutive children are spaced 8dp apart.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        CommentAdminSection(
            commentAdmin,
        )
        // The list is read by index at composition time. An empty list leaves only the admin
        // section on screen.
        commentList.indices.forEach { index ->
            val comment = commentList[index]
            renderListItem(
                isReplied = isReplied,
                comment = comment,
                onAction = onAction
            )
        }
    }
}

@Composable
fun BackButton(
    modifier: Modifier,
    margin: PaddingValues = PaddingValues(start = 12.dp, top = 12.dp),
    shape: Shape = RoundedCornerShape(4.dp),
    backgroundColor: Color = ButtonBackground.copy(alpha = 0.9f),
    padding: PaddingValues = PaddingValues(4.dp),
    icon: Painter = painterResource(id = R.drawable.ic_core_back),
    iconContainerSize: Dp = 16.dp,
    iconSize: Dp = 12.dp,
    contentColor: Color = ButtonContent,
    text: String = stringResource(id = R.string.core_content_description_back),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = contentColor,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 10.sp,
    ),
    onClick: () -> Unit,
) {
    // Modifier order sets the geometry. Margin comes first, so with the defaults the 12dp start
    // and top margin lie outside the shadow, the clip and the tap area. Clipping before background
    // and clickable keeps the fill and the ripple inside the rounded shape. The final 4dp padding
    // is inside the clickable area, so it enlarges the touch target.
    Row(
        modifier = Modifier
            .then(modifier)
            .padding(margin)
            .dropShadow(
                shape,
                Shadow(radius = 4.dp, color = ButtonContent, alpha = 0.4f)
            )
            .clip(shape)
            .background(backgroundColor)
            .clickable(
                role = Role.Button,
                onClick = onClick
            )
            .padding(padding),
    ) {
        // A 16dp box centres a 12dp icon, leaving 2dp on each side. requiredSize keeps the icon at
        // 12dp even if the box's constraints differ.
        Box(
            modifier = Modifier.size(iconContainerSize),
            contentAlignment = Alignment.Center,
        ) {
            // The icon has no content description because the text beside it already labels the
            // button.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.requiredSize(iconSize),
                tint = contentColor,
            )
        }

        Text(
            text = text,
            style = textStyle,
        )
    }
}

/**
 * Defaults are evaluated in parameter order, so the message and button labels come from string
 * resources unless the caller overrides them.
 */
@Composable
fun BatteryOptimizationDialog(
    canShowDialog: Boolean,
    modifier: Modifier = Modifier,
    properties: DialogProperties = DialogProperties(
        dismissOnBackPress = true, dismissOnClickOutside = true,
    ),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    iconContentColor: Color = MaterialTheme.colorScheme.secondary,
    titleContentColor: Color = MaterialTheme.colorScheme.onSurface,
    textContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    titleTextStyle: TextStyle = LocalTextStyle.current.copy(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 32.sp,
    ),
    message: String = stringResource(R.string.permissions_battery_optimization_message),
    messageTextStyle: TextStyle = LocalTextStyle.current.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
    ),
    confirmText: String = stringResource(R.string.permissions_error_btn_confirm),
    confirmTextStyle: TextStyle = LocalTextStyle.current.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
    ),
    dismissText: String = stringResource(R.string.permissions_error_btn_dismiss),
    dismissTextStyle: TextStyle = LocalTextStyle.current.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
    ),
    onDismiss: () -> Unit,
) {
    // When the flag is false nothing is composed. Back press, an outside tap and both buttons all
    // route to onDismiss, which is where the caller should clear the flag.
    if (canShowDialog) {
        // LocalContext can only be read during composition. It is captured here so the confirm
        // click lambda can use it later.
        val context = LocalContext.current

        // The confirm button first calls onDismiss and then asks AppUtils to prompt the user about
        // battery optimization. The dialog is therefore asked to close before that prompt is
        // requested. Tonal elevation is 0dp, so the container shows containerColor without a tonal
        // tint.
        AlertDialog(
            modifier = Modifier
                .then(modifier),
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = {
                    onDismiss()
                    AppUtils.promptUserToIgnoreBatteryOptimization(
                        context = context
                    )
                }) {
                    Text(
                        text = confirmText,
                        style = confirmTextStyle
                    )
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    // Declining only calls onDismiss and does not prompt.
                    Text(
                        text = dismissText,
                        style = dismissTextStyle
                    )
                }
            },
            // The message is shown in the title slot; the text slot stays empty
            title = {
                Text(
                    text = message,
                    style = messageTextStyle
                )
            },
            containerColor = containerColor,
            iconContentColor = iconContentColor,
            titleContentColor = titleContentColor,
            textContentColor = textContentColor,
            tonalElevation = 0.dp,
            properties = properties
        )
    }
}

/**
 * textStyles takes its colour from contentColor by default. Overriding contentColor alone
 * recolours both the icon and the text. A custom textStyles must set its own colour.
 */
@Composable
fun replyCommentButton(
    isReplied: Boolean?,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    padding: PaddingValues = PaddingValues(4.dp),
    icon: Painter = painterResource(R.drawable.ic_cartoon_comments_reply),
    iconSize: Dp = 12.dp,
    contentColor: Color = ReplyButtonContent,
    text: String = stringResource(R.string.cartoon_comments_btn_reply_comment),
    textStyles: TextStyle = LocalTextStyle.current.copy(
        color = contentColor,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
    ),
    onClick: () -> Unit,
) {
    // A null or false value composes nothing, so the button takes no space in the row. Only an
    // explicit true shows it.
    if (isReplied == true) {
        // The clip is applied before clickable so the ripple follows the 4dp rounded corners. The
        // 4dp padding after clickable is part of the tappable area.
        Row(
            Modifier
                .then(modifier)
                .clip(shape)
                .clickable(
                    role = Role.Button,
                    onClick = onClick
                )
                .padding(padding),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // size is used here, unlike requiredSize in BackButton, so tighter parent constraints
            // can shrink the 12dp icon.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = contentColor,
            )

            // Icon and text are vertically centred and separated by 4dp.
            Text(
                text = text,
                style = textStyles,
            )
        }
    }
}
