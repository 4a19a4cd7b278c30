/*
 * Renders a support-ticket conversation screen in Jetpack Compose. It has a top bar with a back
 * button and a centred title, a scrolling list of messages grouped under date separators, and a
 * bottom composer with an attachment picker, a text field and a send button. The composables keep
 * almost no state of their own. The conversation state object is passed down to the composer, and
 * composer input (text edits, picked attachments, send taps) goes back up as a
 * SupportConversationAction through one onAction callback. Message bubbles come in two mirrored
 * styles, chosen by isSentBySupportTeam, and both share the attachment, body-text and time
 * helpers.
 */
package app.support.conversation

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import colors.toHexColorString
import com.gartafen.dozabanesho.R
import components.CustomTextField
import components.MessageTextView
import files.Provider
import java.text.DecimalFormat
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import support.ticket.model.GroupedMessages
import support.ticket.model.SupportMessage
import states.SupportConversationAction
import app.parcel2.WelteRaState
import app.state.CustomTextFieldState
import theme.AttachmentFileTint
import theme.ConversationBarBackground
import theme.DateSeparatorLine
import theme.DateSeparatorText
import theme.InputBarShadow
import theme.MessageTimeText
import theme.SupportMessageBackground
import theme.SupportMessageText
import units.pxToDp
import util.rememberDecimalFormat
import util.toLocalizedDate

/**
 * Icon button whose icon has no content description and is sized apart from the button's touch
 * target. The caller's modifier goes on the button itself, which is what lets ConversationTopBar
 * measure the button's width.
 */
@Composable
fun BackButton(
    modifier: Modifier,
    icon: Painter = painterResource(id = R.drawable.ic_core_back),
    iconSize: Dp = 20.dp,
    iconTint: Color = Color.White,
    onClick: () -> Unit,
) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = iconTint,
        )
    }
}

/**
 * Lays out the back button, the weighted title and a trailing spacer in one row with 16dp gaps.
 * The spacer matches the back button so the title keeps equal widths on both sides.
 */
@Composable
fun ConversationTopBar(
    conversationTitle: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ConversationBarBackground,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
    onNavigateUp: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(contentPadding),
    ) {
        // Holds the back button's measured width in pixels and starts at 0. On the first frame the
        // spacer is zero-wide and the title sits slightly off-centre. Once onSizeChanged reports
        // the width, for example 48px, the state write recomposes the row, and the spacer then
        // takes 48px converted to dp.
        val backButtonWidth = remember { mutableIntStateOf(0) }

        BackButton(
            modifier = Modifier.onSizeChanged { backButtonWidth.intValue = it.width },
            onClick = onNavigateUp,
        )
        // weight(1f) gives the title whatever is left after the back button, the spacer and the
        // two 16dp gaps. Because the two sides are equal, text centred in that slot lands at the
        // row's centre.
        ConversationTitle(
            title = conversationTitle,
            modifier = Modifier.weight(1f),
        )
        // Mirrors the back button's width so the title stays centered
        Spacer(modifier = Modifier.width(backButtonWidth.intValue.pxToDp()))
    }
}

/**
 * Single-line, bold, centred text by default. fillMaxWidth makes TextAlign.Center centre the text
 * across the whole weighted slot rather than within the text's own measured width.
 */
@Composable
fun ConversationTitle(
    title: String,
    modifier: Modifier,
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    ),
    maxLines: Int = 1,
) {
    Text(
        text = title,
        modifier = modifier.fillMaxWidth(),
        maxLines = maxLines,
        style = style,
    )
}

/**
 * Bottom composer area that stacks the attachment preview above the input bar. It forwards only
 * the state fields each child needs, and passes onAction through unchanged.
 */
@Composable
fun ConversationContent(
    state: WelteRaState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = ConversationBarBackground,
    contentPadding: PaddingValues = PaddingValues(start = 8.dp, end = 8.dp, bottom = 8.dp),
    onAction: (SupportConversationAction) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(contentPadding),
    ) {
        // Takes no space unless state.attachmentUri is non-null. When it appears, it animates in
        // directly above the input bar.
        AttachmentPreview(attachmentUri = state.attachmentUri)
        MessageInputBar(
            replyBodyState = state.replyBodyState,
            isSendButtonEnabled = state.isSendButtonEnabled,
            isReplyToTicketLoading = state.isReplyToTicketLoading,
            onAction = onAction,
        )
    }
}

/**
 * Renders every group eagerly in a scrollable Column, so all bubbles are composed at once.
 * spacedBy with Alignment.Bottom puts 12dp between children and packs them toward the bottom when
 * the content is shorter than the viewport, so a short conversation sits next to the composer.
 */
@Composable
fun MessageList(
    groupedMessages: List<GroupedMessages>,
    fileReader: Provider,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 16.dp),
) {
    // verticalScroll comes before the padding modifiers. As a result, innerPadding, contentPadding
    // and the IME inset all pad the scrolled content, and while the keyboard is open its height is
    // added as extra space inside the content.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(innerPadding)
            .padding(contentPadding)
            .windowInsetsPadding(WindowInsets.ime),
    ) {
        // Each group is destructured into its date and its messages, and one separator comes
        // before each group's messages. The caller's group order is therefore the on-screen order,
        // and a group with no messages still shows its separator.
        groupedMessages.forEach { (date, messages) ->
            DateSeparator(date = date)
            // Support-team messages use the end-aligned FileMessageItem style; every other message
            // uses the start-aligned TextMessageItem style. Both take the same Provider for
            // opening attachments.
            messages.forEach { message ->
                if (message.isSentBySupportTeam) FileMessageItem(
                    message = message,
                    fileReader = fileReader,
                )
                else TextMessageItem(message = message, fileReader = fileReader)
            }
        }
    }
}

/**
 * Start-aligned bubble capped at 232dp wide. Its bottom-start corner is square and the other three
 * are rounded to 12dp. The bubble shows an optional attachment, then the body, then the time.
 */
@Composable
fun TextMessageItem(
    message: SupportMessage,
    fileReader: Provider,
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(horizontal = 8.dp),
    shape: Shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 12.dp, bottomStart = 0.dp),
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceContainerLowest,
    contentPadding: PaddingValues = PaddingValues(start = 6.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
) {
    // Keyed on both attachment fields, so the flag is recomputed only when one of them changes. It
    // is true when either the local uri or the remote url is set.
    val hasAttachment by remember(message.attachmentUri, message.attachmentUrl) {
        mutableStateOf(message.attachmentUri != null || message.attachmentUrl != null)
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .padding(outerPadding)
            .fillMaxWidth(),
    ) {
        // With an attachment, the bubble drops its own padding so the image spans edge to edge,
        // and the body and time then add their own 6dp padding. Without one, a uniform 6dp
        // contentPadding wraps every child instead.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .widthIn(min = 0.dp, max = 232.dp)
                .clip(shape)
                .background(backgroundColor)
                .then(if (hasAttachment) Modifier else Modifier.padding(contentPadding)),
        ) {
            if (hasAttachment) {
                AttachmentImage(
                    uri = message.attachmentUri,
                    url = message.attachmentUrl,
                    fileReader = fileReader,
                    modifier = Modifier.padding(bottom = 2.dp),
                )
            }

            TextMessageBodyText(
                messageBody = message.body,
                backgroundColor = backgroundColor,
                modifier = if (hasAttachment) Modifier.padding(horizontal = 6.dp) else Modifier,
            )

            // With an attachment, this gets side and bottom padding only, because the body above
            // already supplies the horizontal inset and the spacing between children comes from
            // spacedBy(4.dp).
            TextMessageTime(
                dateTime = message.dateTime,
                modifier = if (hasAttachment) {
                    Modifier.padding(start = 6.dp, end = 6.dp, bottom = 6.dp)
                } else Modifier,
            )
        }
    }
}

/**
 * Mirror of TextMessageItem. The bubble is pushed to the end by TopEnd alignment and has a square
 * bottom-end corner. It uses SupportMessageBackground with the SupportMessageText body colour and
 * lines its children up at the end.
 */
@Composable
fun FileMessageItem(
    message: SupportMessage,
    fileReader: Provider,
    modifier: Modifier = Modifier,
    outerPadding: PaddingValues = PaddingValues(horizontal = 8.dp),
    shape: Shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 12.dp),
    backgroundColor: Color = SupportMessageBackground,
    contentPadding: PaddingValues = PaddingValues(start = 6.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
) {
    val hasAttachment by remember(message.attachmentUri, message.attachmentUrl) {
        mutableStateOf(message.attachmentUri != null || message.attachmentUrl != null)
    }

    Box(
        contentAlignment = Alignment.TopEnd,
        modifier = modifier
            .padding(outerPadding)
            .fillMaxWidth(),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.End,
            modifier = Modifier
                .widthIn(min = 0.dp, max = 232.dp)
                .clip(shape)
                .background(backgroundColor)
                .then(if (hasAttachment) Modifier else Modifier.padding(contentPadding)),
        ) {
            if (hasAttachment) {
                AttachmentImage(
                    uri = message.attachmentUri,
                    url = message.attachmentUrl,
                    fileReader = fileReader,
                    modifier = Modifier.padding(bottom = 2.dp),
                )
            }

            FileMessageBodyText(
                messageBody = message.body,
                backgroundColor = backgroundColor,
                modifier = if (hasAttachment) Modifier.padding(horizontal = 6.dp) else Modifier,
            )

            // The column aligns children to End, but the time is pulled back to Start. align is
            // applied to the result of the padding choice, so it holds in both the attachment and
            // no-attachment branches.
            FileMessageTime(
                dateTime = message.dateTime,
                modifier = (if (hasAttachment) {
                    Modifier.padding(start = 6.dp, end = 6.dp, bottom = 6.dp)
                } else Modifier).align(Alignment.Start),
            )
        }
    }
}

/**
 * Loads the attachment image through Coil, showing a spinner while loading. If loading or decoding
 * fails, for example for a file that is not an image, it shows a clickable AttachmentRow instead,
 * which hands the file to the Provider.
 */
@Composable
fun AttachmentImage(
    uri: Uri?,
    url: String?,
    fileReader: Provider,
    modifier: Modifier,
) {
    // The context is read during composition because the error slot's click lambda runs outside
    // composition and cannot read LocalContext there.
    val context = LocalContext.current

    // The local uri wins over the remote url when both are set. The message items only compose
    // this when at least one of the two is non-null.
    SubcomposeAsyncImage(
        model = uri ?: url,
        contentDescription = stringResource(id = R.string.support_conversation_open_attachment_file),
        modifier = modifier.fillMaxWidth(),
        loading = { CircularProgressIndicator() },
        error = {
            AttachmentRow(onClick = { fileReader.openFile(context, uri, url) })
        },
    )
}

/**
 * Full-width row announced to accessibility as a button, with the icon inside a fixed-size box.
 * The default textStyle reads the iconTint parameter declared before it, so overriding iconTint
 * also recolours the label unless textStyle is passed too.
 */
@Composable
fun AttachmentRow(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 6.dp, top = 12.dp, end = 6.dp, bottom = 12.dp),
    icon: Painter = painterResource(id = R.drawable.ic_support_attachment_file),
    iconSize: Dp = 18.dp,
    iconTint: Color = AttachmentFileTint,
    text: String = stringResource(id = R.string.support_conversation_open_attachment_file),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = iconTint,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 12.sp,
    ),
    onClick: () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
        modifier = modifier
            .fillMaxWidth()
            .clickable(role = Role.Button, onClick = onClick)
            .padding(contentPadding),
    ) {
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier.size(iconSize),
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = iconTint,
            )
        }

        Text(text = text, style = textStyle)
    }
}

/**
 * Rounded input row with a soft shadow. dropShadow is applied before clip, so the shadow is drawn
 * outside the clipped shape instead of being cut away. The weighted text field sits between the
 * picker and the send button.
 */
@Composable
fun MessageInputBar(
    replyBodyState: CustomTextFieldState,
    isSendButtonEnabled: Boolean,
    isReplyToTicketLoading: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp),
    onAction: (SupportConversationAction) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .dropShadow(
                shape = shape,
                shadow = Shadow(radius = 4.dp, color = InputBarShadow, alpha = 0.12f),
            )
            .clip(shape)
            .background(backgroundColor)
            .padding(contentPadding),
    ) {
        AttachmentPicker(
            isReplyToTicketLoading = isReplyToTicketLoading,
            onAction = onAction,
        )
        // The field shows replyBodyState.value.text but never writes to it. Each edit is sent as
        // ReplyBodyChanged and appears only after the state holder updates replyBodyState and this
        // recomposes. The reply-loading flag is also passed in as the field's loading state.
        CustomTextField(
            isLoading = isReplyToTicketLoading,
            value = replyBodyState.value.text,
            placeholder = stringResource(id = R.string.support_conversation_textfield_ticket_body_placeholder),
            modifier = Modifier.weight(1f),
            onValueChange = { newValue ->
                onAction(SupportConversationAction.ReplyBodyChanged(newValue))
            },
        )
        // Appears and disappears with its own animation, so the field's weighted width grows or
        // shrinks as the send button toggles.
        SendButton(
            isSendButtonEnabled = isSendButtonEnabled,
            isReplyToTicketLoading = isReplyToTicketLoading,
            onAction = onAction,
        )
    }
}

/**
 * Registers both launchers on every composition, because rememberLauncherForActivityResult must be
 * called unconditionally. Both deliver the chosen uri as AttachmentSelected. If the user cancels,
 * the contracts return null, and that null is forwarded as is.
 */
@Composable
fun AttachmentPicker(
    isReplyToTicketLoading: Boolean,
    modifier: Modifier = Modifier,
    size: Dp = 32.dp,
    shape: Shape = CircleShape,
    icon: Painter = painterResource(id = R.drawable.ic_support_attachment_file),
    contentDescription: String = stringResource(id = R.string.support_conversation_btn_attach_file),
    iconSize: Dp = 24.dp,
    iconTint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    onAction: (SupportConversationAction) -> Unit,
) {
    val context = LocalContext.current

    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
    ) { uri ->
        onAction(SupportConversationAction.AttachmentSelected(uri))
    }

    val contentPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
    ) { uri ->
        onAction(SupportConversationAction.AttachmentSelected(uri))
    }

    IconButton(
        onClick = {
            // Falls back to the content picker where the photo picker is unavailable
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
                // The photo picker request is limited to images only.
                photoPickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                )
            } else {
                contentPickerLauncher.launch("image/*")
            }
        },
        enabled = !isReplyToTicketLoading,
        modifier = modifier
            .size(size)
            .clip(shape),
    ) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = iconTint,
        )
    }
}

/**
 * Animated strip shown while attachmentUri is non-null: it expands when a uri is set and shrinks
 * when it is cleared. It shows a fixed indicator label and icon, not the file's name or a
 * thumbnail.
 */
@Composable
fun AttachmentPreview(
    attachmentUri: Uri?,
    modifier: Modifier = Modifier,
    enterTransition: EnterTransition = expandVertically(),
    exitTransition: ExitTransition = shrinkVertically(),
    outerPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    contentPadding: PaddingValues = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
    shape: Shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
    backgroundColor: Color = MaterialTheme.colorScheme.surfaceContainerLowest,
    icon: Painter = painterResource(id = R.drawable.ic_support_attachment_file),
    iconSize: Dp = 16.dp,
    iconTint: Color = MaterialTheme.colorScheme.surfaceTint,
    text: String = stringResource(id = R.string.support_conversation_attachment_selected_indicator),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.surfaceTint,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp,
    ),
) {
    AnimatedVisibility(
        visible = attachmentUri != null,
        modifier = modifier.fillMaxWidth(),
        enter = enterTransition,
        exit = exitTransition,
    ) {
        // Only the top corners are rounded, and the 16dp horizontal padding makes the strip
        // narrower than the input bar placed under it in ConversationContent.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
                .fillMaxWidth()
                .padding(outerPadding)
                .clip(shape)
                .background(backgroundColor)
                .padding(contentPadding),
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = iconTint,
            )
            Text(text = text, style = textStyle)
        }
    }
}

/**
 * Visibility follows isSendButtonEnabled with a scale animation, while the enabled state follows
 * the loading flag. During a reply, the button stays visible but ignores taps. A tap emits
 * ReplyToTicket, which carries no payload.
 */
@Composable
fun SendButton(
    isSendButtonEnabled: Boolean,
    isReplyToTicketLoading: Boolean,
    modifier: Modifier = Modifier,
    enterTransition: EnterTransition = scaleIn(),
    exitTransition: ExitTransition = scaleOut(),
    size: Dp = 48.dp,
    shape: Shape = CircleShape,
    containerColor: Color = MaterialTheme.colorScheme.secondaryContainer,
    icon: Painter = painterResource(id = R.drawable.ic_support_btn_send),
    contentDescription: String = stringResource(id = R.string.support_conversation_btn_send),
    iconSize: Dp = 24.dp,
    iconTint: Color = MaterialTheme.colorScheme.onSecondaryContainer,
    onAction: (SupportConversationAction) -> Unit,
) {
    AnimatedVisibility(
        visible = isSendButtonEnabled,
        modifier = modifier,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        IconButton(
            onClick = { onAction(SupportConversationAction.ReplyToTicket) },
            enabled = !isReplyToTicketLoading,
            modifier = modifier
                .size(size)
                .clip(shape)
                .background(containerColor),
        ) {
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(iconSize),
                tint = iconTint,
            )
        }
    }
}

/**
 * One-line centred date flanked by two divider lines that split the remaining width equally.
 */
@Composable
fun DateSeparator(
    date: LocalDate,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current.copy(
        color = DateSeparatorText,
        fontSize = 8.sp,
        fontWeight = FontWeight.Light,
        textAlign = TextAlign.Center,
        lineHeight = 8.sp,
    ),
    maxLines: Int = 1,
) {
    // Keyed on date, so the localized conversion runs again only when a different date is passed.
    val localizedDate by remember(date) { derivedStateOf { date.toLocalizedDate() } }

    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth(),
    ) {
        VerticalSpacer(modifier = Modifier.weight(1f))
        // Three fields of the localized date fill the separator's string resource, with monthName
        // in the middle. The resource therefore controls the wording and how the parts are joined.
        Text(
            text = stringResource(
                id = R.string.support_conversation_day_separator_date,
                localizedDate.d,
                localizedDate.monthName,
                localizedDate.b,
            ),
            maxLines = maxLines,
            style = style,
        )
        VerticalSpacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Draws a HorizontalDivider clipped to a circle shape. In DateSeparator, weight(1f) gives each of
 * the two lines half of the width left over beside the text.
 */
@Composable
fun VerticalSpacer(
    modifier: Modifier,
    shape: Shape = CircleShape,
    color: Color = DateSeparatorLine,
) {
    HorizontalDivider(
        modifier = modifier.clip(shape),
        color = color,
    )
}

/**
 * Presets for the support-team bubble: 12sp text, 16sp line height, normal weight and the
 * SupportMessageText colour. Everything is forwarded to MessageBodyText.
 */
@Composable
fun FileMessageBodyText(
    messageBody: String,
    backgroundColor: Color,
    modifier: Modifier,
    fontSize: Int = 12,
    lineHeight: Int = 16,
    fontWeight: FontWeight = FontWeight.Normal,
    textColor: Color = SupportMessageText,
) {
    MessageBodyText(
        messageBody = messageBody,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontWeight = fontWeight,
        textColor = textColor,
        backgroundColor = backgroundColor,
        modifier = modifier,
    )
}

/**
 * Same presets as FileMessageBodyText, except the colour comes from the theme's
 * onPrimaryContainer. The background passed in is the bubble's own colour.
 */
@Composable
fun TextMessageBodyText(
    messageBody: String,
    backgroundColor: Color,
    modifier: Modifier,
    fontSize: Int = 12,
    lineHeight: Int = 16,
    fontWeight: FontWeight = FontWeight.Normal,
    textColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
) {
    MessageBodyText(
        messageBody = messageBody,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontWeight = fontWeight,
        textColor = textColor,
        backgroundColor = backgroundColor,
        modifier = modifier,
    )
}

/**
 * Adapter to MessageTextView that passes its arguments by position, not by name. The font weight
 * goes as its numeric value (Normal gives 400), the text colour as a hex string from
 * toHexColorString, and the background as a Color. The order must match MessageTextView's
 * parameter list exactly.
 */
@Composable
fun MessageBodyText(
    messageBody: String,
    fontSize: Int,
    lineHeight: Int,
    fontWeight: FontWeight,
    textColor: Color,
    backgroundColor: Color,
    modifier: Modifier,
    isSelectable: Boolean = true,
) {
    MessageTextView(
        messageBody,
        fontSize,
        lineHeight,
        fontWeight.weight,
        textColor.toHexColorString(),
        modifier,
        isSelectable,
        -2,
        0,
        backgroundColor,
    )
}

/**
 * The default text is built in the parameter list: hour and minute each go through the remembered
 * DecimalFormat and are inserted into the time string resource. Passing a different format changes
 * the default text too, and passing text directly bypasses the formatting altogether.
 */
@Composable
fun FileMessageTime(
    dateTime: LocalDateTime,
    modifier: Modifier,
    format: DecimalFormat = rememberDecimalFormat(),
    text: String = stringResource(
        id = R.string.support_conversation_message_time,
        format.format(dateTime.hour),
        format.format(dateTime.minute),
    ),
    style: TextStyle = LocalTextStyle.current.copy(
        color = MessageTimeText,
        fontSize = 8.sp,
        fontWeight = FontWeight.ExtraLight,
        lineHeight = 8.sp,
    ),
    maxLines: Int = 1,
) {
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        style = style,
    )
}

/**
 * Same body and defaults as FileMessageTime. It exists as a separate entry point for the
 * start-aligned bubble, so changing one does not change the other.
 */
@Composable
fun TextMessageTime(
    dateTime: LocalDateTime,
    modifier: Modifier,
    format: DecimalFormat = rememberDecimalFormat(),
    text: String = stringResource(
        id = R.string.support_conversation_message_time,
        format.format(dateTime.hour),
        format.format(dateTime.minute),
    ),
    style: TextStyle = LocalTextStyle.current.copy(
        color = MessageTimeText,
        fontSize = 8.sp,
        fontWeight = FontWeight.ExtraLight,
        lineHeight = 8.sp,
    ),
    maxLines: Int = 1,
) {
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        style = style,
    )
}
