/*
 * Holds Compose screen pieces for a children profile list and a new support-ticket form, plus
 * unrelated helpers: error-to-message mapping, byte-channel duplication, text width constraints,
 * duration and float formatting, a backtracking parse loop, image source construction and
 * view-model lookup. The list nests downward: ChildrenList builds a ChildCard per child, each card
 * shows a ChildAvatar with its DefaultChildIcon badge, a SectionTitle and a ProfileActionsSection,
 * and that section's buttons all delegate to CustomOutlinedButton. User input travels back up only
 * through the onAction and onEdit callbacks, so none of these composables hold state of their own.
 * The helpers below the form share no state with each other or with the UI.
 */
package app.ui.components2

import android.os.Build
import android.view.View
import android.view.autofill.AutofillId
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import attachment.TicketAttachments
import children.ChildrenProfileAction
import com.gartafen.dozabanesho.R
import components.CustomFilledButton
import components.CustomOutlinedButton
import components.CustomOutlinedTextField
import domain.TextPair
import dto.TextPairDto
import errors.ErrorState
import errors.ErrorStateBlankAvatarUrl
import errors.ErrorStateBlankFirstName
import errors.ErrorStateBlankLastName
import errors.ErrorStateCertPathValidator
import errors.ErrorStateClientRequest
import errors.ErrorStateConnectTimeout
import errors.ErrorStateConnectionUnavailable
import errors.ErrorStateFirstNameRejected
import errors.ErrorStateInvalidFirstName
import errors.ErrorStateInvalidLastName
import errors.ErrorStateJsonConversion
import errors.ErrorStateLastNameRejected
import errors.ErrorStateNetworkFailure
import errors.ErrorStateRedirectResponse
import errors.ErrorStateSerialization
import errors.ErrorStateServerResponse
import errors.ErrorStateSocketTimeout
import errors.ErrorStateSomethingWentWrong
import errors.ErrorStateSslHandshake
import errors.ErrorStateTooManyRequests
import errors.ErrorStateUnauthorized
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.writeFully
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.datetime.internal.format.parser.ParseException
import kotlinx.io.readByteArray
import app.catalog.Child
import app.catalog.Gender
import newticket.NewTicketState
import newticket.NewTicketUiAction
import theme.ChildAvatarBackground
import theme.ChildButtonContainer
import theme.ChildButtonContent
import theme.ChildCardShadow
import theme.DeleteButtonContent
import ticket.TicketCategorySelector
import uitext.FormattedErrorMessage
import utils.mergePaddingValues
import java.util.logging.Logger
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.reflect.KClass

@Composable
fun ProfileActionsSection(
    child: Child,
    modifier: Modifier = Modifier,
    onAction: (ChildrenProfileAction) -> Unit,
    onEdit: () -> Unit,
) {
    // Every child slot has weight 1, so a non-default child gets three equal buttons;
    // spacedBy(8.dp) also puts a gap before the trailing Spacer.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A child that is already the default has no set-default button, since that action would
        // do nothing for it.
        if (!child.isDefault) {
            SetDefaultChildButton(
                isLoading = child.isSetDefaultLoading,
                modifier = Modifier.weight(1f),
                onClick = { onAction(ChildrenProfileAction.SetDefaultChild(child)) },
            )
        }
        EditChildButton(
            modifier = Modifier.weight(1f),
            onClick = onEdit,
        )
        DeleteChildButton(
            isLoading = child.isDeleteLoading,
            modifier = Modifier.weight(1f),
            onClick = { onAction(ChildrenProfileAction.DeleteChild(child)) },
        )
        // The Spacer takes the freed weight slot, so for a default child the edit and delete
        // buttons keep a third of the width each instead of stretching to halves.
        if (child.isDefault) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
fun AnnouncementsTitle(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(
        start = 16.dp,
        top = 16.dp,
        end = 16.dp,
        bottom = 8.dp,
    ),
    title: String = stringResource(R.string.announcements_title),
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    ),
) {
    // fillMaxWidth gives the Text the full row, so the Center alignment in the default style
    // centers the title across the screen.
    Text(
        text = title,
        modifier = modifier.fillMaxWidth().padding(paddingValues),
        style = style,
    )
}

@Composable
fun ChildAvatar(
    isSelected: Boolean,
    label: String,
    gender: Gender,
    modifier: Modifier = Modifier,
    size: Dp = 52.dp,
    shape: Shape = CircleShape,
    backgroundColor: Color = ChildAvatarBackground,
    painter: Painter = painterResource(
        id = when (gender) {
            // Only FEMALE selects the girl placeholder; any other Gender value, including ones
            // added later, falls to the boy placeholder.
            Gender.FEMALE -> R.drawable.ic_core_placeholder_girl
            else -> R.drawable.ic_core_placeholder_boy
        },
    ),
    imageSize: Dp = 36.dp,
) {
    // The outer Box sizes to the clipped circle, and because the badge is composed after it, the
    // badge is drawn on top at the bottom-left corner.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(size)
                .clip(shape)
                .background(backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // label doubles as the accessibility description, so screen readers announce the
            // child's name.
            Image(
                painter = painter,
                contentDescription = label,
                modifier = Modifier.size(imageSize),
            )
        }
        // The badge appears only when isSelected is true; ChildCard passes child.isDefault, so it
        // marks the default child.
        DefaultChildIcon(
            isSelected = isSelected,
            modifier = Modifier.align(Alignment.BottomStart),
        )
    }
}

@Composable
fun ChildCard(
    child: Child,
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(12.dp),
    backgroundColor: Color = Color.White,
    contentPadding: PaddingValues = PaddingValues(8.dp),
    onAction: (ChildrenProfileAction) -> Unit,
    onEdit: () -> Unit,
) {
    // Modifier order matters: the shadow is added before clip so it is not cut off by the rounded
    // shape, background comes after clip to take the rounded corners, and padding comes last so
    // the content sits inside the white area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .dropShadow(
                shape = shape,
                shadow = Shadow(radius = 12.dp, color = ChildCardShadow, alpha = 0.16f),
            )
            .clip(shape)
            .background(backgroundColor)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isSelected is fed from isDefault, which is what shows the default badge on the avatar.
        ChildAvatar(
            isSelected = child.isDefault,
            label = child.fullName,
            gender = child.gender,
        )
        // weight(1f) gives the column all width left after the avatar and the 12.dp gap, which the
        // buttons then split.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            SectionTitle(text = child.fullName)
            ProfileActionsSection(
                child = child,
                onAction = onAction,
                onEdit = onEdit,
            )
        }
    }
}

@Composable
fun SectionTitle(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp,
    ),
    maxLines: Int = 1,
) {
    // basicMarquee with a single line scrolls long names sideways instead of wrapping them;
    // fillMaxWidth gives the marquee a bounded width to scroll within.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth().basicMarquee(),
        maxLines = maxLines,
        style = style,
    )
}

@Composable
fun ChildrenList(
    children: List<Child>?,
    innerPadding: PaddingValues,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(
        start = 16.dp,
        top = 8.dp,
        end = 16.dp,
        bottom = 16.dp,
    ),
    onAction: (ChildrenProfileAction) -> Unit,
    onNavigateToEditChildScreen: (Child) -> Unit,
) {
    // mergePaddingValues combines the scaffold's innerPadding with the list's own padding, so the
    // first and last cards clear the bars and still get the 16.dp side margins.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = mergePaddingValues(innerPadding, paddingValues),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null list renders as an empty column rather than failing; the edit lambda captures
        // each child so navigation receives the tapped one.
        items(children.orEmpty()) { child ->
            ChildCard(
                child = child,
                onAction = onAction,
                onEdit = { onNavigateToEditChildScreen(child) },
            )
        }
    }
}

/**
 * modifier has no default because the caller places the badge, as ChildAvatar does with
 * align(BottomStart).
 */
@Composable
fun DefaultChildIcon(
    isSelected: Boolean,
    modifier: Modifier,
    paddingValues: PaddingValues = PaddingValues(2.dp),
    size: Dp = 12.dp,
    painter: Painter = painterResource(R.drawable.ic_children_default),
) {
    // Nothing is composed when isSelected is false; the image is decorative, so contentDescription
    // is null.
    if (isSelected) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier.padding(paddingValues).size(size),
        )
    }
}

/**
 * Disabled colors repeat the enabled ones, so if CustomOutlinedButton disables the button the
 * delete button keeps the same error-container look.
 */
@Composable
fun DeleteChildButton(
    isLoading: Boolean,
    modifier: Modifier,
    text: String = stringResource(R.string.children_profile_btn_delete_child),
    fontSize: TextUnit = 10.sp,
    lineHeight: TextUnit = 10.sp,
    fontWeight: FontWeight = FontWeight.Medium,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors().copy(
        containerColor = MaterialTheme.colorScheme.errorContainer,
        contentColor = DeleteButtonContent,
        disabledContainerColor = MaterialTheme.colorScheme.errorContainer,
        disabledContentColor = DeleteButtonContent,
    ),
    contentPadding: PaddingValues = PaddingValues(4.dp),
    loadingIndicatorColor: Color = DeleteButtonContent,
    loadingIndicatorStrokeWidth: Dp = 2.dp,
    onClick: () -> Unit,
) {
    CustomOutlinedButton(
        text = text,
        isLoading = isLoading,
        modifier = modifier,
        shape = shape,
        contentPadding = contentPadding,
        colors = colors,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontWeight = fontWeight,
        loadingIndicatorColor = loadingIndicatorColor,
        loadingIndicatorStrokeWidth = loadingIndicatorStrokeWidth,
        onClick = onClick,
    )
}

/**
 * Editing only triggers navigation, so loading is fixed to false below and the loading indicator
 * parameters only pass through.
 */
@Composable
fun EditChildButton(
    modifier: Modifier,
    text: String = stringResource(R.string.children_profile_btn_edit_child),
    fontSize: TextUnit = 10.sp,
    lineHeight: TextUnit = 10.sp,
    fontWeight: FontWeight = FontWeight.Medium,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors().copy(
        containerColor = ChildButtonContainer,
        contentColor = ChildButtonContent,
        disabledContainerColor = ChildButtonContainer,
        disabledContentColor = ChildButtonContent,
    ),
    contentPadding: PaddingValues = PaddingValues(4.dp),
    loadingIndicatorColor: Color = ChildButtonContent,
    loadingIndicatorStrokeWidth: Dp = 2.dp,
    onClick: () -> Unit,
) {
    // isLoading is always false for this button, whatever state the child is in.
    CustomOutlinedButton(
        text = text,
        isLoading = false,
        modifier = modifier,
        shape = shape,
        contentPadding = contentPadding,
        colors = colors,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontWeight = fontWeight,
        loadingIndicatorColor = loadingIndicatorColor,
        loadingIndicatorStrokeWidth = loadingIndicatorStrokeWidth,
        onClick = onClick,
    )
}

/**
 * Uses the same container and content colors as the edit button; only the text and the loading
 * flag differ.
 */
@Composable
fun SetDefaultChildButton(
    isLoading: Boolean,
    modifier: Modifier,
    text: String = stringResource(R.string.children_profile_btn_set_child_as_default),
    fontSize: TextUnit = 10.sp,
    lineHeight: TextUnit = 10.sp,
    fontWeight: FontWeight = FontWeight.Medium,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors().copy(
        containerColor = ChildButtonContainer,
        contentColor = ChildButtonContent,
        disabledContainerColor = ChildButtonContainer,
        disabledContentColor = ChildButtonContent,
    ),
    contentPadding: PaddingValues = PaddingValues(4.dp),
    loadingIndicatorColor: Color = ChildButtonContent,
    loadingIndicatorStrokeWidth: Dp = 2.dp,
    onClick: () -> Unit,
) {
    CustomOutlinedButton(
        text = text,
        isLoading = isLoading,
        modifier = modifier,
        shape = shape,
        contentPadding = contentPadding,
        colors = colors,
        fontSize = fontSize,
        lineHeight = lineHeight,
        fontWeight = fontWeight,
        loadingIndicatorColor = loadingIndicatorColor,
        loadingIndicatorStrokeWidth = loadingIndicatorStrokeWidth,
        onClick = onClick,
    )
}

@Composable
fun NewTicketForm(
    state: NewTicketState,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(
        start = 16.dp,
        top = 8.dp,
        end = 16.dp,
        bottom = 16.dp,
    ),
    onAction: (NewTicketUiAction) -> Unit,
) {
    // Read during composition so the send click can drop focus later; the focus manager is only
    // valid inside composition.
    val focusManager = LocalFocusManager.current

    // Every control gets state.isLoading, so the whole form follows one loading flag during a
    // send.
    Column(
        modifier = modifier.fillMaxWidth().padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null category list is shown as empty, so the selector never receives null.
        TicketCategorySelector(
            isLoading = state.isLoading,
            categories = state.categories ?: emptyList(),
            selectedCategory = state.selectedCategory,
            categoryError = state.categoryError,
            onAction = onAction,
        )

        // errorText is null when the title has no error; ImeAction.Next moves focus on to the body
        // field.
        CustomOutlinedTextField(
            isLoading = state.isLoading,
            value = state.title.value.text,
            title = stringResource(R.string.new_ticket_textfield_title_title),
            placeholder = stringResource(R.string.new_ticket_textfield_title_placeholder),
            errorText = state.title.errorText?.asString(),
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next,
            modifier = Modifier.fillMaxWidth(),
            leadingIcon = painterResource(R.drawable.ic_support_textfield_title),
            keyboardCapitalization = KeyboardCapitalization.Words,
            onValueChange = { onAction(NewTicketUiAction.TitleChanged(it)) },
        )

        // ImeAction.Default leaves the keyboard's usual action for the multi-line ticket body.
        CustomOutlinedTextField(
            isLoading = state.isLoading,
            value = state.body.value.text,
            title = stringResource(R.string.new_ticket_textfield_ticket_body_title),
            placeholder = stringResource(R.string.new_ticket_textfield_ticket_body_placeholder),
            errorText = state.body.errorText?.asString(),
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Default,
            modifier = Modifier.fillMaxWidth(),
            leadingIcon = painterResource(R.drawable.ic_support_textfield_text),
            keyboardCapitalization = KeyboardCapitalization.Sentences,
            onValueChange = { onAction(NewTicketUiAction.BodyChanged(it)) },
        )

        TicketAttachments(
            isLoading = state.isLoading,
            attachments = state.attachments,
            attachmentError = state.attachmentError,
            onAction = onAction,
        )

        // Focus is cleared before SendTicket is dispatched, so no text field keeps focus once the
        // send starts.
        CustomFilledButton(
            text = stringResource(R.string.new_ticket_btn_send),
            isLoading = state.isLoading,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            onClick = {
                focusManager.clearFocus()
                onAction(NewTicketUiAction.SendTicket)
            },
        )
    }
}

/**
 * Writes at FINE level, so the line only appears when that logger has FINE enabled.
 */
fun logMessage(logger: Logger, task: qy.a_2, queue: qy.d_2, message: String) {
    // padEnd(22) pads shorter messages to a fixed width so the colon after them lines up from one
    // log line to the next.
    logger.fine("${queue.b} ${message.padEnd(22)}: ${task.a}")
}

/**
 * The when has no else branch, so ErrorState must be a sealed or enum type whose cases are all
 * listed here; adding a new case stops this from compiling until a branch is added.
 */
fun ErrorState.toErrorMessage(): FormattedErrorMessage = when (this) {
    ErrorStateBlankFirstName -> FormattedErrorMessage(R.string.dashboard_update_avatar_error_blank_first_name)
    ErrorStateInvalidFirstName -> FormattedErrorMessage(R.string.dashboard_update_avatar_error_invalid_first_name)
    ErrorStateBlankLastName -> FormattedErrorMessage(R.string.dashboard_update_avatar_error_blank_last_name)
    ErrorStateInvalidLastName -> FormattedErrorMessage(R.string.dashboard_update_avatar_error_invalid_last_name)
    ErrorStateBlankAvatarUrl -> FormattedErrorMessage(R.string.dashboard_update_avatar_error_blank_avatar_url)
    ErrorStateConnectionUnavailable -> FormattedErrorMessage(R.string.error_network_connection_unavailable)
    ErrorStateNetworkFailure -> FormattedErrorMessage(R.string.error_network_failure)
    // Client request, server response, redirect, connect timeout and socket timeout errors all
    // show the generic network-failure text, so the user cannot tell them apart.
    ErrorStateClientRequest -> FormattedErrorMessage(R.string.error_network_failure)
    ErrorStateServerResponse -> FormattedErrorMessage(R.string.error_network_failure)
    ErrorStateSerialization -> FormattedErrorMessage(R.string.error_network_serialization)
    ErrorStateJsonConversion -> FormattedErrorMessage(R.string.error_network_json_conversion)
    ErrorStateSslHandshake -> FormattedErrorMessage(R.string.error_network_ssl_handshake)
    ErrorStateCertPathValidator -> FormattedErrorMessage(R.string.error_network_cert_path_validator)
    ErrorStateRedirectResponse -> FormattedErrorMessage(R.string.error_network_failure)
    ErrorStateUnauthorized -> FormattedErrorMessage(R.string.error_network_unauthorized)
    ErrorStateTooManyRequests -> FormattedErrorMessage(R.string.error_network_too_many_requests)
    ErrorStateConnectTimeout -> FormattedErrorMessage(R.string.error_network_failure)
    // A rejected name shows the same text as a locally invalid name, so the user gets the same
    // message either way.
    ErrorStateFirstNameRejected -> FormattedErrorMessage(R.string.dashboard_update_avatar_error_invalid_first_name)
    ErrorStateLastNameRejected -> FormattedErrorMessage(R.string.dashboard_update_avatar_error_invalid_last_name)
    ErrorStateSocketTimeout -> FormattedErrorMessage(R.string.error_network_failure)
    ErrorStateSomethingWentWrong -> FormattedErrorMessage(R.string.error_something_went_wrong)
}

/**
 * Reads the whole source into memory before writing, so neither target gets any bytes until the
 * source has ended.
 */
fun ByteReadChannel.pipeChannel(first: ByteWriteChannel, second: ByteChannel) {
    // The job runs in GlobalScope, so it is tied to no screen or caller lifecycle and keeps
    // running until the source ends or fails.
    GlobalScope.launch(Dispatchers.Default) {
        val bytes = readRemaining().readByteArray()
        // The targets are filled in turn: second receives nothing until the write to first has
        // returned.
        first.writeFully(bytes)
        second.writeFully(bytes)
        first.flushAndClose()
        second.flushAndClose()
    }.invokeOnCompletion { cause ->
        if (cause != null) {
            // On failure or cancellation both targets are cancelled with the same cause, so their
            // readers see the error instead of waiting forever.
            first.cancel(cause)
            second.cancel(cause)
        }
    }
}

/**
 * Computes the width constraints for laid-out text: width is the measured text width, and the
 * maximum is finite only when wrapping or an ellipsis needs it and the incoming width is bounded.
 */
fun constrainedSize(width: Float, overflow: TextOverflow, constraints: Constraints, softWrap: Boolean): Constraints {
    // With softWrap off and overflow Clip or Visible, max is Int.MAX_VALUE, so text may lay out
    // wider than the parent allows.
    val max = if ((softWrap || overflow == TextOverflow.Ellipsis || overflow == TextOverflow.StartEllipsis || overflow == TextOverflow.MiddleEllipsis) && constraints.hasBoundedWidth) constraints.maxWidth else Int.MAX_VALUE
    // Example: width 120.3, minWidth 0 and bounded maxWidth 200 with softWrap give ceil 121, kept
    // within 0..200; when minWidth equals max the width is fixed at max, and the result always has
    // minWidth and minHeight 0.
    return Constraints(0, if (constraints.minWidth != max) ceil(width).roundToInt().coerceIn(constraints.minWidth, max) else max, 0, constraints.maxHeight)
}

/**
 * Formats this duration in nanoseconds as a right-aligned string in seconds, milliseconds or microseconds.
 */
fun Long.formatDuration(): String {
    // Each branch adds or subtracts half a unit before integer division, rounding half away from
    // zero: 1_500_000 ns gives (1_500_000 + 500_000) / 1_000_000 = 2 ms, and -1_500 ns gives
    // (-1_500 - 500) / 1_000 = -2 µs.
    val num = when {
        this <= -999_500_000 -> "${(this - 500_000_000) / 1_000_000_000} s "
        this <= -999_500 -> "${(this - 500_000) / 1_000_000} ms"
        this <= 0 -> "${(this - 500) / 1_000} µs"
        // The limit is 999_500 rather than 1_000_000 because anything from 999_500 up would round
        // to 1000 µs; there it switches to ms instead, e.g. 999_500 ns gives 1 ms.
        this < 999_500 -> "${(this + 500) / 1_000} µs"
        this < 999_500_000 -> "${(this + 500_000) / 1_000_000} ms"
        else -> "${(this + 500_000_000) / 1_000_000_000} s "
    }
    // The "s " unit carries a trailing space so every unit is two characters wide, and %6s then
    // right-aligns the text in six columns.
    return "%6s".format(num)
}

fun getAutofillNode(view: View): nc.b_2? {
    // AutofillId only exists from API 26, so older devices get null.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val id: AutofillId = nc.a_2.b(view)
        nc.b_2(id)
    } else null
}

fun createPathImageSource(
    path: dz.x_2,
    fileSystem: dz.m_2,
    key: String? = null,
    metadata: w9.e_2? = null,
): v9.p_2 = v9.p_2(path, fileSystem, key, metadata)

/**
 * The third constructor argument is always null here, unlike createPathImageSource, which lets
 * callers pass it.
 */
fun createSourceImageSource(source: dz.i_2, fileSystem: dz.m_2): v9.s_2 = v9.s_2(source, fileSystem, null)

/**
 * Runs this parser on [input], trying the alternative branches depth-first.
 * @throws ParseException with the collected errors if no branch consumes the whole input.
 */
fun zx.l_2.parseInput(input: String, initialContainer: zx.b_2): zx.b_2 {
    // Keeps the failure from every abandoned branch so the final exception can report all of them.
    val errors = ArrayList<zx.g_2>()
    val parserStack = arrayListOf(zx.h_2(initialContainer, this, 0))
    // Each loop pass pops one pending branch; when the stack runs out, every branch has failed and
    // control falls through to the error report.
    outer@ while (true) {
        val parserState = parserStack.removeLastOrNull() ?: break
        // The output is copied for each branch because one output object is pushed for all the
        // alternatives below; without the copy, sibling branches would see each other's writes.
        val output = (parserState.a as zx.b_2).copy() as zx.b_2
        var offset = parserState.c
        val parser = parserState.b
        for (operation in parser.a) {
            // Each operation returns either an Int, the offset where the next operation starts, or
            // an error that abandons only this branch.
            when (val result = (operation as zx.k_2).a(output, input, offset)) {
                is Int -> offset = result
                is zx.g_2 -> {
                    errors.add(result)
                    // Skips straight to the next pending branch, so the rest of this branch's
                    // operations never run.
                    continue@outer
                }
                else -> throw IllegalStateException("Unexpected parse result: $result")
            }
        }
        // A branch with no alternatives succeeds only if it consumed the whole input; stopping
        // early is recorded as an error at the offset reached.
        if (parser.b.isEmpty()) {
            if (offset == input.length) return output
            errors.add(zx.g_2(offset, zx.j.a))
        } else {
            // Pushed in reverse so that the first alternative is tried first
            for (i in parser.b.indices.reversed()) {
                // Each alternative starts where this branch stopped, from this branch's output.
                parserStack.add(zx.h_2(output, parser.b[i] as zx.l_2, offset))
            }
        }
    }
    // Errors are ordered by the comparator only when there are several to order.
    if (errors.size > 1) {
        errors.sortWith(zx.i_2())
    }
    // Error texts are built through b.invoke() only here, after every branch has failed; one error
    // gives "Position 3: ..." style text, several are joined with ", ".
    val msg = if (errors.size == 1) {
        "Position ${errors[0].a}: ${errors[0].b.invoke()}"
    } else {
        val builder = StringBuilder(errors.size * 33)
        errors.joinTo(builder, ", ") { "position ${it.a}: '${it.b.invoke()}'" }
        builder.toString()
    }
    throw ParseException(msg)
}

/** Wraps the source when it starts with one of the two known headers. */
fun resolveSymlinkFileSystem(source: v9.q_2, enabled: Boolean): v9.q_2 {
    var result = source
    if (enabled) {
        val buffered = result.u0()
        if (!buffered.S(0L, y9.f_2.b) && !buffered.S(0L, y9.f_2.a)) {
            return result
        }
        // The new source keeps the original fileSystem, so later file access behaves as before.
        result = createSourceImageSource(dz.b_2.c(z9.a_2(result.u0())), result.fileSystem)
    }
    return result
}

/**
 * Unlike pipeChannel, the copy runs in the caller's scope, so cancelling that scope stops it and
 * cancels both returned channels.
 */
fun ByteReadChannel.createByteChannelPair(coroutineScope: CoroutineScope): Pair<ByteReadChannel, ByteReadChannel> {
    // The true argument turns on auto-flush, so written bytes reach readers without a separate
    // flush.
    val first = ByteChannel(true)
    val second = ByteChannel(true)
    // The channels are returned before this job runs; readers suspend until the whole source has
    // been read and written into them.
    coroutineScope.launch {
        val bytes = readRemaining().readByteArray()
        first.writeFully(bytes)
        second.writeFully(bytes)
        first.flushAndClose()
        second.flushAndClose()
    }.invokeOnCompletion { cause ->
        if (cause != null) {
            first.cancel(cause)
            second.cancel(cause)
        }
    }
    return Pair(first, second)
}

/**
 * Null parts become empty strings, so TextPair never holds null.
 */
fun TextPairDto.toSafeStrings(): TextPair = TextPair(first ?: "", second ?: "")

fun Float.formatFloat(): String {
    // NaN and the infinities are returned as text early, since the rounding below would give wrong
    // results for them.
    if (this.isNaN()) return "NaN"
    if (this.isInfinite()) {
        return if (this < 0) "-Infinity" else "Infinity"
    }

    // max(1, 0) is always 1, so the multiplier is 10 and the result keeps one decimal place.
    val exactPrecision = max(1, 0)
    val multiplier = 10.0.pow(exactPrecision.toDouble())
    val product = this * multiplier.toFloat()
    val truncatedResult = product.toInt()
    val frac = product - truncatedResult
    // Example: 2.46f gives product 24.6, truncated 24 and frac 0.6, so it rounds up to 25 and
    // returns "2.5"; for negative values toInt cuts toward zero and frac is negative, so -2.46f
    // gives "-2.4".
    val rounded = if (frac >= 0.5f) truncatedResult + 1 else truncatedResult
    val result = rounded / multiplier.toFloat()

    return if (exactPrecision > 0) {
        result.toString()
    } else {
        result.toInt().toString()
    }
}

@Composable
fun <VM : ViewModel> getViewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    // An explicit factory wins, then the owner's default factory, and only then the plain
    // provider; extras are passed on only in the first two cases.
    val provider = when {
        factory != null -> ViewModelProvider(viewModelStoreOwner.viewModelStore, factory, extras)
        viewModelStoreOwner is HasDefaultViewModelProviderFactory -> ViewModelProvider(
            viewModelStoreOwner.viewModelStore,
            viewModelStoreOwner.defaultViewModelProviderFactory,
            extras,
        )
        else -> ViewModelProvider.create(viewModelStoreOwner)
    }
    // Returns the instance already in the owner's store for this class if there is one, and
    // creates and stores it otherwise, so every call with the same owner and class gets the same
    // view model.
    return provider[modelClass]
}
