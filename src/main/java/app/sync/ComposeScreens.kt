/*
 * Provides the Compose building blocks for a favorites screen, a side search panel and an OTP
 * resend control, plus pointer-input routines for text selection, accessibility collection
 * metadata, error-message mapping and DTO conversion. The favorites tab strip passes from
 * FavoritesChildrenSection through FavoritesChildrenContent into AdaptiveTabRow, which picks
 * ScrollableTabs or FixedTabRow. SearchDialog stacks a scrim and a sliding panel built from
 * SearchDialogTitle, caller content and SearchTopBar. The three selection routines read one
 * pointer's events and report progress to an observer, which they always close with a stop, cancel
 * or done call. setCollectionInfo and setCollectionItemInfo both use isLaidOutHorizontally to
 * choose between one row and one column.
 */
package app.sync

import android.view.accessibility.AccessibilityNodeInfo
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.pointerSlop
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.ClicksCounter
import androidx.compose.foundation.text.selection.DownResolution
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.isShiftPressed
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastFirstOrNull
import androidx.compose.ui.util.fastForEach
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.event.ErrorMessage
import app.event.UiText
import app.failure.FailureKind
import app.catalog.Child
import com.gartafen.dozabanesho.R
import components.AppButton
import app.events2.DiscountCodeDto
import login.VerificationAction
import selection.DragSelectionObserver
import selection.FieldSelectionObserver
import subscription2.DiscountCode
import theme.AccentColor
import theme.DisabledColor
import theme.HeaderBackgroundColor
import theme.HeaderContentColor
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

const val DEFAULT_STYLE = 0
const val DEFAULT_SIZE = 0
const val DEFAULT_COUNT = 0

/**
 * Shows a tab for every child behind a leading "all" tab, so a child's tab index is its list
 * position plus one. selectedChild.first is read as an index into that combined list, and a null
 * selection picks index 0, the "all" tab. That index must be smaller than the tab count, because
 * the indicator looks it up directly in tabPositions. With three children there are four tabs, so
 * the row stays fixed. With four children there are five tabs, and the row becomes scrollable.
 */
@Composable
fun FavoritesChildrenContent(
    children: List<Child>,
    selectedChild: Pair<Int, Child>?,
    modifier: Modifier = Modifier,
    allChildrenTab: Child = Child("", stringResource(R.string.favorites_children_tab_item_all)),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = AccentColor,
    selectedContentColor: Color = AccentColor,
    unselectedContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    indicatorColor: Color = AccentColor,
    dividerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
    textStyle: TextStyle = LocalTextStyle.current.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp
    ),
    maxLines: Int = 1,
    onChildClick: (Child) -> Unit,
) {
    // The list is rebuilt only when children changes, so a different allChildrenTab passed on its
    // own does not replace the stored first tab.
    val tabs = remember(children) { mutableStateOf(listOf(allChildrenTab) + children) }
    // Reset from selectedChild whenever the caller passes a new pair, while a tab click updates it
    // locally before onChildClick runs, so the indicator moves without waiting for the caller.
    val selectedTabIndex = remember(selectedChild) { mutableIntStateOf(selectedChild?.first ?: 0) }

    // Many tabs do not fit side by side, so they become scrollable
    AdaptiveTabRow(
        isScrollable = tabs.value.size >= 5,
        selectedTabIndex = selectedTabIndex.intValue,
        containerColor = containerColor,
        contentColor = contentColor,
        modifier = modifier.fillMaxWidth(),
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.intValue]),
                color = indicatorColor
            )
        },
        divider = {
            HorizontalDivider(color = dividerColor)
        },
        tabs = {
            tabs.value.forEachIndexed { index, child ->
                Tab(
                    selected = selectedTabIndex.intValue == index,
                    onClick = {
                        selectedTabIndex.intValue = index
                        onChildClick(child)
                    },
                    selectedContentColor = selectedContentColor,
                    unselectedContentColor = unselectedContentColor,
                    text = {
                        Text(
                            text = child.name,
                            maxLines = maxLines,
                            style = textStyle
                        )
                    }
                )
            }
        }
    )
}

/**
 * Wraps one hint in a single-element set; contentHintsOf performs the reverse and returns the
 * hints as an array.
 */
fun contentTypeOf(contentHint: String): AndroidContentType = AndroidContentType(setOf(contentHint))

/**
 * Only children, selectedChild, modifier and onAction are forwarded, so the tab row keeps all its
 * default colors and text style. The animated wrapper always fills the width, and the caller's
 * modifier goes to the tab row inside it.
 */
@Composable
fun FavoritesChildrenSection(
    hidden: Boolean,
    children: List<Child>,
    selectedChild: Pair<Int, Child>?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandVertically(),
    exit: ExitTransition = shrinkVertically() + fadeOut(),
    onAction: (Child) -> Unit,
) {
    // When hidden becomes true, the content shrinks and fades out instead of being removed at
    // once.
    AnimatedVisibility(
        visible = !hidden,
        modifier = Modifier.fillMaxWidth(),
        enter = enter,
        exit = exit
    ) {
        FavoritesChildrenContent(
            children = children,
            selectedChild = selectedChild,
            modifier = modifier,
            onChildClick = onAction
        )
    }
}

/**
 * Passes every slot to the Material TabRow unchanged, which sizes all tabs to equal widths, and
 * adds fillMaxWidth after the caller's modifier.
 */
@Composable
fun FixedTabRow(
    selectedTabIndex: Int,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier,
    indicator: @Composable (List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.fillMaxWidth(),
        containerColor = containerColor,
        contentColor = contentColor,
        indicator = indicator,
        divider = divider,
        tabs = tabs
    )
}

/**
 * Draws two layers in a full-screen Box: a scrim that fades over 200 ms and a panel that slides in
 * from the end edge over the same 200 ms. A tap on the scrim, the close icon or the back button
 * calls onDismissRequest. Inside the panel, the title sits at the top and the SearchTopBar row at
 * the bottom, and content fills whatever height is left between them.
 */
@Composable
fun SearchDialog(
    visible: Boolean,
    title: String,
    modifier: Modifier = Modifier,
    width: Dp = 340.dp,
    shape: Shape = RoundedCornerShape(topStart = 28.dp, bottomStart = 28.dp),
    containerColor: Color = MaterialTheme.colorScheme.surfaceDim,
    tonalElevation: Dp = AlertDialogDefaults.TonalElevation,
    scrimColor: Color = MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f),
    onDismissRequest: () -> Unit,
    onSearchBtnClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // Bottom navigation-bar inset, read in pixels and converted to dp, used below for the panel's
    // padding.
    val navigationBarHeight = with(density) { WindowInsets.navigationBars.getBottom(density).toDp() }

    Box(modifier = Modifier.fillMaxSize()) {
        // Scrim layer; it is listed first, so it is drawn beneath the panel.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)),
            exit = fadeOut(animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing))
        ) {
            // Clicks are enabled only while visible, so taps during the fade-out do not call
            // onDismissRequest again.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(scrimColor)
                    .clickable(enabled = visible, onClick = onDismissRequest)
            )
        }

        // The dialog slides in from the end edge of the screen
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    top = 24.dp,
                    end = with(density) { (navigationBarHeight.value + 12).toDp() }
                ),
            enter = slideInHorizontally(
                animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)
            ) { fullWidth -> if (layoutDirection == LayoutDirection.Rtl) -fullWidth else fullWidth },
            exit = slideOutHorizontally(
                animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)
            ) { fullWidth -> if (layoutDirection == LayoutDirection.Rtl) -fullWidth else fullWidth }
        ) {
            // The caller's modifier is applied here, to the panel surface, before the fixed width
            // and full height.
            Surface(
                modifier = modifier
                    .width(width)
                    .fillMaxHeight(),
                shape = shape,
                color = containerColor,
                tonalElevation = tonalElevation
            ) {
                // Bottom padding equal to the navigation-bar inset keeps the bottom action row
                // above the system bar.
                Column(modifier = Modifier.padding(bottom = navigationBarHeight)) {
                    SearchDialogTitle(
                        title = title,
                        modifier = Modifier,
                        onCloseClick = onDismissRequest
                    )

                    // weight(1f) gives the content all the height the title and the action row
                    // leave free, so the action row stays pinned to the bottom.
                    Box(modifier = Modifier.weight(1f)) {
                        content()
                    }

                    SearchTopBar(
                        modifier = Modifier,
                        onBackClick = onDismissRequest,
                        onSearchClick = onSearchBtnClick
                    )
                }
            }
        }
    }
}

/**
 * Cross-fades between the countdown text while the timer runs and a resend button once it stops.
 * The default text style picks its color from isResendEnabled when it is evaluated, so a disabled
 * button still shows DisabledColor. That color is set explicitly in the style, so it is not the
 * button's own disabled tint.
 */
@Composable
fun ResendOtpButton(
    isTimerRunning: Boolean,
    isResendEnabled: Boolean,
    timerText: UiText,
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.login_verification_btn_resend_otp),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = if (isResendEnabled) AccentColor else DisabledColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 18.sp
    ),
    onAction: (VerificationAction) -> Unit,
) {
    AnimatedContent(
        targetState = isTimerRunning,
        modifier = modifier,
        transitionSpec = { fadeIn() togetherWith fadeOut() }
    ) { showTimer ->
        if (showTimer) {
            Text(
                text = timerText.asString(),
                style = textStyle
            )
        } else {
            // Sends VerificationAction.ResendOtp, and only while isResendEnabled is true.
            TextButton(
                onClick = { onAction(VerificationAction.ResendOtp) },
                enabled = isResendEnabled
            ) {
                Text(
                    text = text,
                    style = textStyle
                )
            }
        }
    }
}

/**
 * Wraps the Material ScrollableTabRow; an edgePadding of 0 dp puts the first tab flush with the
 * start edge.
 */
@Composable
fun ScrollableTabs(
    selectedTabIndex: Int,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier,
    edgePadding: Dp = 0.dp,
    minTabWidth: Dp = TabRowDefaults.ScrollableTabRowMinTabWidth,
    indicator: @Composable (List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
) {
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.fillMaxWidth(),
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        minTabWidth = minTabWidth,
        indicator = indicator,
        divider = divider,
        tabs = tabs
    )
}

/**
 * Lays out a search button at the start and a back button at the end. Inside SearchDialog,
 * onBackClick is the dismiss callback, so starting a search also closes the panel.
 */
@Composable
fun SearchTopBar(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
    searchText: String = stringResource(R.string.search_btn_search),
    fontSize: TextUnit = 12.sp,
    lineHeight: TextUnit = 18.sp,
    fontWeight: FontWeight = FontWeight.SemiBold,
    shape: Shape = RoundedCornerShape(8.dp),
    buttonPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
    backText: String = stringResource(R.string.core_content_description_back),
    backTextStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        fontWeight = fontWeight,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    ),
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppButton(
            text = searchText,
            shape = shape,
            contentPadding = buttonPadding,
            fontSize = fontSize,
            lineHeight = lineHeight,
            fontWeight = fontWeight,
            onClick = {
                onSearchClick()
                onBackClick()
            }
        )

        // Back only calls onBackClick; no search is triggered.
        TextButton(onClick = onBackClick) {
            Text(
                text = backText,
                style = backTextStyle
            )
        }
    }
}

/**
 * Draws a one-line title and a circular close button.
 */
@Composable
fun SearchDialogTitle(
    title: String,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 24.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
    titleStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        lineHeight = 28.sp
    ),
    maxLines: Int = 1,
    closeIcon: Painter = painterResource(R.drawable.ic_search_close),
    closeContentDescription: String = stringResource(R.string.core_content_description_menu_collapse),
    closeButtonSize: Dp = 48.dp,
    closeButtonShape: Shape = CircleShape,
    iconSize: Dp = 24.dp,
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take all the width the close button does not need, keeping the
        // button at the end edge.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            maxLines = maxLines,
            style = titleStyle
        )

        // The clip comes before clickable, so the touch feedback is cut to the circle. Role.Button
        // tells accessibility services that this is a button.
        Box(
            modifier = Modifier
                .size(closeButtonSize)
                .clip(closeButtonShape)
                .clickable(role = Role.Button, onClick = onCloseClick),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = closeIcon,
                contentDescription = closeContentDescription,
                modifier = Modifier.size(iconSize)
            )
        }
    }
}

/**
 * Both branches receive the same selection index, colors and slots. The scrollable branch keeps
 * the default edge padding and minimum tab width of ScrollableTabs.
 */
@Composable
fun AdaptiveTabRow(
    isScrollable: Boolean,
    selectedTabIndex: Int,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier,
    indicator: @Composable (List<TabPosition>) -> Unit,
    divider: @Composable () -> Unit,
    tabs: @Composable () -> Unit,
) {
    if (isScrollable) {
        ScrollableTabs(
            selectedTabIndex = selectedTabIndex,
            containerColor = containerColor,
            contentColor = contentColor,
            modifier = modifier,
            indicator = indicator,
            divider = divider,
            tabs = tabs
        )
    } else {
        FixedTabRow(
            selectedTabIndex = selectedTabIndex,
            containerColor = containerColor,
            contentColor = contentColor,
            modifier = modifier,
            indicator = indicator,
            divider = divider,
            tabs = tabs
        )
    }
}

/**
 * Draws a full-width single-line title on a surface-colored strip.
 */
@Composable
fun FavoritesTitle(
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colorScheme.surface,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 14.dp),
    title: String = stringResource(R.string.favorites_title),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    ),
    maxLines: Int = 1,
) {
    // background comes before padding, so the padded area is filled as well. basicMarquee scrolls
    // the text sideways when it is wider than the strip.
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(contentPadding)
            .basicMarquee(),
        maxLines = maxLines,
        style = textStyle
    )
}

/**
 * Same layout as FavoritesTitle, but with header colors, a 16 sp font and 16 dp of vertical
 * padding.
 */
@Composable
fun FavoritesHeaderTitle(
    modifier: Modifier = Modifier,
    backgroundColor: Color = HeaderBackgroundColor,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 16.dp),
    title: String = stringResource(R.string.favorites_title),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = HeaderContentColor,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    ),
    maxLines: Int = 1,
) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(contentPadding)
            .basicMarquee(),
        maxLines = maxLines,
        style = textStyle
    )
}

/**
 * Reads events in the Main pass until one arrives in which every change is a fresh press, whether
 * or not it was already consumed, and returns that event. An event with no changes also ends the
 * loop, because fastAll is true for an empty list.
 */
suspend fun AwaitPointerEventScope.awaitAllPointersDown(): PointerEvent {
    var event: PointerEvent
    do {
        event = awaitPointerEvent(PointerEventPass.Main)
    } while (!event.changes.fastAll { it.changedToDownIgnoreConsumed() })
    return event
}

/**
 * Starts a selection at the first pointer of downEvent, then waits up to the long-press timeout
 * for that pointer's first decisive change. Lifting the pointer stops the selection, and losing or
 * consumption of the pointer cancels it. Movement, or no change before the timeout, leads into
 * drag tracking. CancellationException is reported as a cancel and then rethrown, so coroutine
 * cancellation still propagates.
 */
suspend fun AwaitPointerEventScope.selectByMouseDrag(
    observer: DragSelectionObserver,
    downEvent: PointerEvent,
    clickCount: Int,
) {
    try {
        val firstDown = downEvent.changes.first()
        val pointerId = firstDown.id
        // A clickCount of 3 or more selects by paragraph; 1 or 2 selects by word.
        observer.onStart(
            firstDown.position,
            if (clickCount > 2) SelectionAdjustment.Paragraph else SelectionAdjustment.Word
        )

        // Keeps the first movement seen while waiting, so it can be replayed to the observer once
        // the wait ends in a drag.
        var dragDelta = Offset.Unspecified
        val resolution = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
            var result: DownResolution? = null
            while (result == null) {
                val change = awaitPointerEvent().changes.fastFirstOrNull { it.id == pointerId }
                result = when {
                    // A missing pointer, or one already consumed by another handler, counts as a
                    // cancel. An unmoved, still-pressed pointer yields null and keeps the loop
                    // waiting.
                    change == null || change.isConsumed -> DownResolution.Cancel
                    change.changedToUpIgnoreConsumed() -> DownResolution.Up
                    change.positionChange() != Offset.Zero -> {
                        dragDelta = change.positionChange()
                        DownResolution.Drag
                    }
                    else -> null
                }
            }
            result
        } ?: DownResolution.Timeout

        if (resolution == DownResolution.Cancel) {
            observer.onCancel()
            return
        }
        if (resolution == DownResolution.Up) {
            observer.onStop()
            return
        }
        // Reports the movement recorded during the wait before tracking further moves, so the
        // first step of the drag is not lost.
        if (resolution == DownResolution.Drag) {
            observer.onDrag(dragDelta)
        }

        // drag returns true when the pointer lifts normally and false otherwise; each move is
        // passed on as a delta and consumed.
        val dragCompleted = drag(pointerId) {
            observer.onDrag(it.positionChange())
            it.consume()
        }
        // The release is consumed so handlers that see the event later do not treat it as a click.
        if (dragCompleted) {
            currentEvent.changes.fastForEach {
                if (it.changedToUp()) {
                    it.consume()
                }
            }
            observer.onStop()
        } else {
            observer.onCancel()
        }
    } catch (e: CancellationException) {
        observer.onCancel()
        throw e
    }
}

/**
 * The when has no else branch, so a new FailureKind value fails compilation until it is mapped
 * here. ConnectTimeout, Redirect, ServerResponse, SocketTimeout, ClientRequest and
 * UnresolvedAddress all share the generic network-failure text.
 */
fun FailureKind.toErrorMessage(): ErrorMessage = when (this) {
    FailureKind.ConnectionUnavailable -> ErrorMessage(R.string.error_network_connection_unavailable)
    FailureKind.ConnectTimeout -> ErrorMessage(R.string.error_network_failure)
    FailureKind.Redirect -> ErrorMessage(R.string.error_network_failure)
    FailureKind.ServerResponse -> ErrorMessage(R.string.error_network_failure)
    FailureKind.Serialization -> ErrorMessage(R.string.error_network_serialization)
    FailureKind.JsonConversion -> ErrorMessage(R.string.error_network_json_conversion)
    FailureKind.SslHandshake -> ErrorMessage(R.string.error_network_ssl_handshake)
    FailureKind.CertPathValidator -> ErrorMessage(R.string.error_network_cert_path_validator)
    FailureKind.SocketTimeout -> ErrorMessage(R.string.error_network_failure)
    FailureKind.TooManyRequests -> ErrorMessage(R.string.error_network_too_many_requests)
    FailureKind.ClientRequest -> ErrorMessage(R.string.error_network_failure)
    FailureKind.UnresolvedAddress -> ErrorMessage(R.string.error_network_failure)
    FailureKind.SomethingWentWrong -> ErrorMessage(R.string.error_something_went_wrong)
}

// True when the nodes are spread more horizontally than vertically
fun isLaidOutHorizontally(nodes: ArrayList<SemanticsNode>): Boolean {
    // Fewer than two nodes count as horizontal.
    if (nodes.size < 2) return true

    // Measures center-to-center distances between neighbors in list order, one axis at a time. For
    // centers (0,0), (100,10) and (200,0), the deltas are (100,10) and (100,10).
    val deltas = nodes.zipWithNext { previous, current ->
        Offset(
            abs(previous.boundsInRoot.center.x - current.boundsInRoot.center.x),
            abs(previous.boundsInRoot.center.y - current.boundsInRoot.center.y)
        )
    }
    val total = deltas.reduce { sum, delta -> sum + delta }
    // In the example above the totals are (200,20), so the nodes count as horizontal. Equal totals
    // count as vertical, because the comparison is strict.
    return total.y < total.x
}

/**
 * Returns normally for any non-null value and throws NullPointerException with a fixed message for
 * null.
 */
fun requireProvided(value: Any?) {
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

/**
 * The cast throws ClassCastException for any ContentType that is not an AndroidContentType.
 */
fun contentHintsOf(contentType: ContentType): Array<String> =
    (contentType as AndroidContentType).contentHints.toTypedArray()

/**
 * Only the first change of downEvent is used. With Shift held, the existing selection is extended
 * to the press and then to each dragged position. Without Shift, a new selection starts with a
 * granularity that depends on the click count. Both branches report absolute positions rather than
 * deltas and call onDragDone in finally, so it runs on completion, cancellation or exception. If
 * the observer declines to extend or start, the routine returns before any drag is tracked.
 */
suspend fun AwaitPointerEventScope.selectByMouseInField(
    observer: FieldSelectionObserver,
    clicksCounter: ClicksCounter,
    downEvent: PointerEvent,
) {
    val downChange = downEvent.changes[0]
    if (downEvent.keyboardModifiers.isShiftPressed) {
        if (!observer.onExtend(downChange.position)) return
        try {
            // The press is consumed only after the observer accepts the extension.
            downChange.consume()
            val dragCompleted = drag(downChange.id) {
                observer.onExtendDrag(it.position)
                it.consume()
            }
            if (dragCompleted) {
                currentEvent.changes.fastForEach {
                    if (it.changedToUp()) {
                        it.consume()
                    }
                }
            }
        } finally {
            observer.onDragDone()
        }
    } else {
        // One click gives no snapping and two give word snapping; any other count, including 0,
        // gives paragraph snapping.
        val clicks = clicksCounter.clicks
        val adjustment = when (clicks) {
            1 -> SelectionAdjustment.None
            2 -> SelectionAdjustment.Word
            else -> SelectionAdjustment.Paragraph
        }
        if (!observer.onStart(downChange.position, adjustment, clicks)) return
        try {
            // Word and paragraph selections always consume the release. A single click consumes it
            // only after the observer accepts a drag step, so a plain click's release is left
            // unconsumed.
            var consumeUp = adjustment != SelectionAdjustment.None
            val dragCompleted = drag(downChange.id) {
                if (observer.onDrag(it.position, adjustment)) {
                    it.consume()
                    consumeUp = true
                }
            }
            if (dragCompleted && consumeUp) {
                currentEvent.changes.fastForEach {
                    if (it.changedToUp()) {
                        it.consume()
                    }
                }
            }
        } finally {
            observer.onDragDone()
        }
    }
}

/**
 * Adds each integer component to the matching float component; for example, (1.5, 2.0) plus (3,
 * -1) gives (4.5, 1.0).
 */
fun plusIntOffset(offset: Offset, intOffset: IntOffset): Offset =
    Offset(offset.x + intOffset.x, offset.y + intOffset.y)

/**
 * Math.round rounds halves toward positive infinity, so 1.5 becomes 2 and -1.5 becomes -1.
 */
fun roundToIntOffset(offset: Offset): IntOffset = IntOffset(Math.round(offset.x), Math.round(offset.y))

/**
 * Fills in the accessibility collection shape for a node. If the node declares CollectionInfo, its
 * row and column counts are copied as they are. Otherwise, a selectable group is described by its
 * children that carry the Selected property, whether true or false. Three such tabs laid out side
 * by side give 1 row and 3 columns; stacked vertically, they give 3 rows and 1 column. With no
 * such children, nothing is set.
 */
fun setCollectionInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    val nodeInfo = info.unwrap()
    val collectionInfo = node.config.getOrNull(SemanticsProperties.CollectionInfo)
    if (collectionInfo != null) {
        // The shape is reported as non-hierarchical with selection mode 0.
        nodeInfo.setCollectionInfo(
            AccessibilityNodeInfo.CollectionInfo.obtain(collectionInfo.rowCount, collectionInfo.columnCount, false, 0)
        )
        return
    }

    val selectableChildren = ArrayList<SemanticsNode>()
    // Children are gathered only when the node is a selectable group, so any other node without
    // CollectionInfo gets no collection info.
    if (node.config.getOrNull(SemanticsProperties.SelectableGroup) != null) {
        node.children.fastForEach { child ->
            if (child.config.contains(SemanticsProperties.Selected)) {
                selectableChildren.add(child)
            }
        }
    }

    if (selectableChildren.isNotEmpty()) {
        val horizontal = isLaidOutHorizontally(selectableChildren)
        nodeInfo.setCollectionInfo(
            AccessibilityNodeInfo.CollectionInfo.obtain(
                if (horizontal) 1 else selectableChildren.size,
                if (horizontal) selectableChildren.size else 1,
                false,
                0
            )
        )
    }
}

/**
 * Fills in a node's position within its collection for accessibility. A node's own
 * CollectionItemInfo is copied as it is, and its selected state defaults to false. Otherwise, the
 * node must carry Selected and have a selectable-group parent, and its index is derived from its
 * selectable siblings. That index matches the shape setCollectionInfo reports for the same parent.
 */
fun setCollectionItemInfo(node: SemanticsNode, info: AccessibilityNodeInfoCompat) {
    // Nodes that carry their own collection item info use it directly
    val ownItemInfo = node.config.getOrNull(SemanticsProperties.CollectionItemInfo)
    if (ownItemInfo != null) {
        info.unwrap().setCollectionItemInfo(
            AccessibilityNodeInfo.CollectionItemInfo.obtain(
                ownItemInfo.rowIndex,
                ownItemInfo.rowSpan,
                ownItemInfo.columnIndex,
                ownItemInfo.columnSpan,
                false,
                node.config.getOrElse(SemanticsProperties.Selected) { false }
            )
        )
        return
    }

    // A root node has no parent, so it gets no item info.
    val parent = node.parent ?: return
    if (parent.config.getOrNull(SemanticsProperties.SelectableGroup) == null) return

    val parentCollectionInfo = parent.config.getOrNull(SemanticsProperties.CollectionInfo)
    // A parent that declares CollectionInfo with a negative row or column count gets no item info
    // for its children. Non-negative counts fall through to the sibling-based index below.
    if (parentCollectionInfo != null &&
        !(parentCollectionInfo.rowCount >= 0 && parentCollectionInfo.columnCount >= 0)
    ) return

    if (!node.config.contains(SemanticsProperties.Selected)) return

    val selectableSiblings = ArrayList<SemanticsNode>()
    // The index counts selectable siblings that are placed before this node, so it follows place
    // order, not the order of the children list.
    var index = 0
    parent.children.fastForEach { sibling ->
        if (sibling.config.contains(SemanticsProperties.Selected)) {
            selectableSiblings.add(sibling)
            // Example: with siblings at place orders 0, 1 and 2 and this node at 2, the index is
            // 2.
            if (sibling.layoutNode.placeOrder < node.layoutNode.placeOrder) {
                index++
            }
        }
    }

    if (selectableSiblings.isNotEmpty()) {
        // Laid out horizontally, the index becomes the column and the row is 0. Laid out
        // vertically, the index becomes the row and the column is 0. Both spans are 1.
        val horizontal = isLaidOutHorizontally(selectableSiblings)
        val rowIndex = if (horizontal) 0 else index
        val columnIndex = if (horizontal) index else 0
        val itemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(
            rowIndex,
            1,
            columnIndex,
            1,
            false,
            node.config.getOrElse(SemanticsProperties.Selected) { false }
        )
        info.unwrap().setCollectionItemInfo(itemInfo)
    }
}

/**
 * Converts the DTO, replacing a null title or description with an empty string. A percent that is
 * null or not an integer becomes 0, so "12.5" gives 0. A null products string stays null.
 * Otherwise it is split on commas, blank entries are dropped and the rest are kept untrimmed, so
 * "a,,b, " gives [a, b] and "a, b" gives [a, " b"].
 */
fun toDiscountCode(dto: DiscountCodeDto): DiscountCode = DiscountCode(
    dto.code,
    dto.title ?: "",
    dto.description ?: "",
    dto.percent?.toIntOrNull() ?: 0,
    dto.products?.split(",")?.filter { !it.isBlank() }
)

/**
 * Begins a word selection only after a long press and then reports drag deltas. If the press ends
 * before the long press or has moved beyond the slop, it returns without calling the observer. On
 * cancellation, onCancel runs and the exception is rethrown, even if onStart was never called.
 */
suspend fun AwaitPointerEventScope.selectByLongPressDrag(
    observer: DragSelectionObserver,
    downEvent: PointerEvent,
) {
    try {
        val firstDown = downEvent.changes.first()
        // awaitLongPressOrCancellation yields null when the pointer lifts or is cancelled before
        // the timeout.
        val longPress = awaitLongPressOrCancellation(firstDown.id) ?: return

        // Only a long press that stayed within the touch slop starts a selection
        val distance = (firstDown.position - longPress.position).getDistance()
        if (!(distance < viewConfiguration.pointerSlop(firstDown.type))) return

        // The selection starts at the long-press position rather than at the original press.
        observer.onStart(longPress.position, SelectionAdjustment.Word)
        // Tracks the long-press pointer by id, passing each move to the observer as a delta and
        // consuming it.
        val dragCompleted = drag(longPress.id) {
            observer.onDrag(it.positionChange())
            it.consume()
        }
        // Consumes the release after a normal lift so it is not also handled as a click; a
        // cancelled drag reports onCancel instead.
        if (dragCompleted) {
            currentEvent.changes.fastForEach {
                if (it.changedToUp()) {
                    it.consume()
                }
            }
            observer.onStop()
        } else {
            observer.onCancel()
        }
    } catch (e: CancellationException) {
        observer.onCancel()
        throw e
    }
}
