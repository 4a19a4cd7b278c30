/*
 * Provides shared UI and data helpers: an abstract base that inserts a batch of items through one
 * prepared statement, plus a companion that holds two Compose screens, key-event dispatch routines
 * for devices below API 28, small numeric helpers, and mappers from error states and plan DTOs to
 * UI models. Subclasses supply the SQL and the per-item binding, and insertAll drives both for
 * every item. The key dispatch routines share four companion fields that cache reflection lookups,
 * so each lookup runs only once per process. The composables read state and pass user actions back
 * through callbacks or their handler.
 */
package app.common

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.dp
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.ViewCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.gartafen.dozabanesho.R
import app.account.AppStateViewModel
import app.account.PriceViewModel
import app.cartoon.CartoonItem
import search2.SearchedCartoonsState
import app.cartoon.SearchedCartoonsUiAction
import app.db.StatementConnection
import app.db.StatementHolder
import app.event.FormattedString
import app.event.VideoPlayerOverlays
import app.event.findActivity
import app.catalog.FormattedNumber
import app.http.call.DelegatedRequest
import app.http.call.DelegatedResponse
import app.http.call.HttpCall
import app.http.call.HttpCallBuilder
import app.login.VerificationAction
import app.login.VerificationContent
import app.player.VerificationViewModel
import app.settings.SettingsBottomBar
import app.settings.SettingsContent
import app.settings.SettingsTopBar
import app.events2.SubscriptionPlanDto
import subscription2.SubscriptionPlan
import app.ui.dialogs.ErrorDialog
import app.ui.dialogs.LoginRequiredDialog
import app.ui.dialogs.SubscriptionRequiredDialog
import app.ui.state.ImageState
import app.ui.theme.AppColors
import app.ui.util.ObserveAsEvents
import app.ui.util.plus
import app.util4.SharedUtils
import app.video.VideoPlayerAction
import app.video.VideoPlayerContent
import app.player2.VideoPlayerViewModel
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Subclasses say how one item becomes a row; T is non-null, so nulls are filtered out in insertAll
 * before binding ever sees them.
 */
@Suppress("UnsafeCallOnNullableType")
abstract class UiHelpers<T : Any> {

    /**
     * The statement text prepared once per insertAll call; its placeholders must match what
     * bindStatement fills.
     */
    abstract fun getSql(): String

    /**
     * Called once per non-null item before each step, on the same statement object each time, so
     * every placeholder must be rebound for each item.
     */
    abstract fun bindStatement(statement: StatementHolder, item: T)

    /**
     * Reuses one prepared statement for the whole batch. For example, items [a, null, b] run bind,
     * step and reset twice and skip the null.
     */
    fun insertAll(connection: StatementConnection, items: Iterable<T?>?) {
        // A null collection is a no-op and nothing is prepared.
        if (items == null) return
        // use closes the statement when the loop ends, including when a bind or step throws
        // partway through.
        connection.prepare(getSql()).use { statement ->
            items.forEach { item ->
                if (item != null) {
                    bindStatement(statement, item)
                    // Executes the insert for the currently bound values.
                    statement.step()
                    // Resets the statement so the next item can bind and step it again; without
                    // this the next step would not run a fresh insert.
                    statement.reset()
                }
            }
        }
    }
    /**
     * The companion's mutable fields are shared by every caller in the process.
     */
    companion object {
        /**
         * Declared here but not referenced in the code shown.
         */
        const val DEFAULT_FLAGS = 0
        /**
         * Set after the first attempt to find onMenuKeyEvent, whether or not it was found, so a
         * missing method is never looked up again.
         */
        var menuKeyLookupDone = false
        /**
         * Stays null if the action bar class has no such method, and the menu key path then skips
         * reflection.
         */
        var onMenuKeyEventMethod: Method? = null
        /**
         * Same once-only guard as above, for the dialog key listener field.
         */
        var keyListenerLookupDone = false
        /**
         * Made accessible at lookup time so later reads can read the private dialog field.
         */
        var onKeyListenerField: Field? = null

        /**
         * Shows the searched cartoons as a paged list and requests the next page when the end is
         * reached.
         */
        @Composable
        fun MainScreen(
            state: SearchedCartoonsState,
            modifier: Modifier = Modifier,
            onAction: (SearchedCartoonsUiAction) -> Unit,
            onNavigateToCartoonScreen: (cartoonId: String) -> Unit
        ) {
            // Remembered so the scroll position survives recomposition and drives the paging check
            // below.
            val listState = rememberLazyListState()
            // Bottom padding adds the navigation bar inset so the last item is not hidden behind
            // it.
            val insetsPadding = WindowInsets.navigationBars.asPaddingValues()

            // The key flips when the list stops or starts being able to scroll further, which
            // relaunches the effect. It also fires on first composition if the content is too
            // short to scroll.
            LaunchedEffect(!listState.canScrollForward) {
                if (!listState.canScrollForward) {
                    // Paging is left to the handler; this only signals that the end is visible.
                    onAction(SearchedCartoonsUiAction.LoadNextPage)
                }
            }

            // Scrolling is locked while loading, refreshing or showing an error.
            val scrollEnabled = !state.isLoading && !state.isRefreshing && state.error == null

            LazyColumn(
                modifier = modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 12.dp) + insetsPadding,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                userScrollEnabled = scrollEnabled
            ) {
                // Each row opens its cartoon by id on click.
                items(state.cartoons) { cartoon ->
                    CartoonItem(
                        cartoon = cartoon,
                        onClick = { onNavigateToCartoonScreen(cartoon.id) }
                    )
                }
            }
        }

        /**
         * Hosts the settings UI and routes the handler's events to the app state and a snackbar.
         * The handler comes from Koin unless a caller passes one in.
         */
        @Composable
        fun SettingsScreen(
            userViewModel: AppStateViewModel,
            onNavigateUp: () -> Unit,
            fetchHandler: FetchHandler = koinViewModel()
        ) {
            val androidContext = LocalContext.current
            val scope = rememberCoroutineScope()
            val snackbarHostState = remember { SnackbarHostState() }
            // Both flows are collected with lifecycle awareness, so collection pauses when the
            // screen is not at least started.
            val uiState by fetchHandler.uiState.collectAsStateWithLifecycle()
            val formState by fetchHandler.formState.collectAsStateWithLifecycle()

            // User events only update the app state view model.
            ObserveAsEvents(fetchHandler.userEvents) { event ->
                userViewModel.onEvent(event)
            }
            // UI events update the app state and also show their message.
            ObserveAsEvents(fetchHandler.uiEvents) { event ->
                userViewModel.onEvent(event)
                // showSnackbar suspends until the snackbar is dismissed, so it runs in a coroutine
                // tied to this composition.
                scope.launch {
                    snackbarHostState.showSnackbar(event.message.asString(androidContext))
                }
            }

            Scaffold(
                modifier = Modifier.fillMaxSize(),
                topBar = { SettingsTopBar(state = uiState, onNavigateUp = onNavigateUp) },
                bottomBar = { SettingsBottomBar(state = uiState, onAction = fetchHandler::onAction) },
                snackbarHost = { SnackbarHost(snackbarHostState) },
                containerColor = Color.White
            ) { innerPadding ->
                SettingsContent(
                    state = uiState,
                    formState = formState,
                    innerPadding = innerPadding,
                    onAction = fetchHandler::onAction
                )
            }
        }

        /**
         * Puts high in the upper 32 bits and low in the lower 32. The mask stops a negative low
         * from sign-extending over high. For example, packInts(1, -1) gives 0x00000001FFFFFFFF.
         */
        fun packInts(high: Int, low: Int): Long {
            return (low.toLong() and 0xFFFFFFFFL) or (high.toLong() shl 32)
        }

        /**
         * Reads each 32-bit half as an Int, converts it to Float and stores that float's raw bits
         * back in the same half. For example, 0x0000000100000002 becomes 0x3F80000040000000,
         * because 1.0f is 0x3F800000 and 2.0f is 0x40000000.
         */
        fun swapFloatHalves(value: Long): Long {
            val high = (value shr 32).toInt().toFloat().toRawBits().toLong()
            return ((value and 0xFFFFFFFFL).toInt().toFloat().toRawBits().toLong() and 0xFFFFFFFFL) or (high shl 32)
        }

        /**
         * The when is exhaustive over ImageState. All the numbered network failure variants share
         * one generic message, and the two TooManyRequests variants share another.
         */
        fun toErrorMessage(state: ImageState): FormattedString = when (state) {
            ImageState.NetworkConnectionUnavailable -> FormattedString(R.string.error_network_connection_unavailable)
            ImageState.NetworkFailure -> FormattedString(R.string.error_network_failure)
            ImageState.NetworkFailure2 -> FormattedString(R.string.error_network_failure)
            ImageState.NetworkFailure3 -> FormattedString(R.string.error_network_failure)
            ImageState.Serialization -> FormattedString(R.string.error_network_serialization)
            ImageState.JsonConversion -> FormattedString(R.string.error_network_json_conversion)
            ImageState.SslHandshake -> FormattedString(R.string.error_network_ssl_handshake)
            ImageState.CertPathValidator -> FormattedString(R.string.error_network_cert_path_validator)
            ImageState.NetworkFailure4 -> FormattedString(R.string.error_network_failure)
            ImageState.TooManyRequests -> FormattedString(R.string.error_network_too_many_requests)
            ImageState.TooManyRequests2 -> FormattedString(R.string.error_network_too_many_requests)
            ImageState.NetworkFailure5 -> FormattedString(R.string.error_network_failure)
            ImageState.NetworkFailure6 -> FormattedString(R.string.error_network_failure)
            ImageState.Unknown -> FormattedString(R.string.error_something_went_wrong)
        }

        /**
         * Below API 28, runs the unhandled-key listeners of a view that earlier captured this key
         * code. It returns true when such a capture exists, so the caller can treat the event as
         * consumed. On API 28 and above it always returns false.
         */
        fun preDispatchKeyEvent(view: View, event: KeyEvent): Boolean {
            if (Build.VERSION.SDK_INT < 28) {
                // The manager lives in a view tag and is created lazily on first use.
                var manager = view.getTag(R.id.tag_unhandled_key_event_manager) as ViewCompat.UnhandledKeyEventManager?
                var reference: WeakReference<View>? = null
                if (manager == null) {
                    manager = ViewCompat.UnhandledKeyEventManager()
                    view.setTag(R.id.tag_unhandled_key_event_manager, manager)
                }
                val lastEvent = manager.mLastDispatchedPreViewKeyEvent
                // The weak reference to the last event stops the same event from being processed
                // twice when it arrives through more than one path.
                if (lastEvent == null || lastEvent.get() !== event) {
                    manager.mLastDispatchedPreViewKeyEvent = WeakReference(event)
                    if (manager.mCapturedKeys == null) {
                        manager.mCapturedKeys = SparseArray()
                    }
                    val capturedKeys = manager.mCapturedKeys!!
                    // On an action code of 1, the captured entry is removed, so the capture ends
                    // with that event; other actions only look it up.
                    if (event.action == 1) {
                        val idx = capturedKeys.indexOfKey(event.keyCode)
                        if (idx >= 0) {
                            reference = capturedKeys.valueAt(idx)
                            capturedKeys.removeAt(idx)
                        }
                    }
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode)
                    }
                    if (reference != null) {
                        val target = reference.get()
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                // Listeners are tried newest first until one handles the event.
                                for (i in listeners.size - 1 downTo 0) {
                                    val listener = listeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat
                                    if (listener.onUnhandledKeyEvent(target, event)) break
                                }
                            }
                        }
                        // Returns true even when the target has detached or no listener handled
                        // the event, because the key was captured.
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Dispatches a key event for a window callback. With a null dispatcher it returns false.
         * On API 28 and above it delegates directly; below that it follows separate paths for an
         * Activity, a Dialog and any other callback.
         */
        fun dispatchKeyEvent(
            keyEventDispatcher: KeyEventDispatcher.Component?,
            view: View?,
            callback: Window.Callback?,
            event: KeyEvent
        ): Boolean {
            var handled = false
            if (keyEventDispatcher != null) {
                if (Build.VERSION.SDK_INT >= 28) {
                    return keyEventDispatcher.superDispatchKeyEvent(event)
                }
                if (callback is Activity) {
                    // Stays true unless the window and the unhandled-key listeners both pass on
                    // the event and the final dispatch returns false.
                    var result = true
                    callback.onUserInteraction()
                    val window = callback.window
                    if (window.hasFeature(8)) {
                        val actionBar = callback.actionBar
                        // The action bar gets the first chance at this key code, through a method
                        // found by reflection.
                        if (event.keyCode == 82 && actionBar != null) {
                            if (!menuKeyLookupDone) {
                                try {
                                    onMenuKeyEventMethod = actionBar.javaClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                                } catch (ignored: NoSuchMethodException) {
                                }
                                menuKeyLookupDone = true
                            }
                            val method = onMenuKeyEventMethod
                            if (method != null) {
                                try {
                                    val value = method.invoke(actionBar, event)
                                    if (value != null) {
                                        handled = value as Boolean
                                    }
                                } catch (ignored: IllegalAccessException) {
                                } catch (ignored: InvocationTargetException) {
                                }
                            }
                            // A true result from the action bar ends dispatch before the window
                            // sees the event.
                            if (handled) return result
                        }
                    }
                    // The order is the window hierarchy first, then unhandled-key listeners on the
                    // decor view, then the Activity itself as KeyEvent.Callback.
                    if (!window.superDispatchKeyEvent(event)) {
                        val decorView = window.decorView
                        if (!ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView, event)) {
                            result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                        }
                    }
                    return result
                }
                if (callback is Dialog) {
                    var result = true
                    if (!keyListenerLookupDone) {
                        try {
                            // Reads the dialog's private key listener so it can run before the
                            // window, as the Activity path does with the action bar.
                            val field = Dialog::class.java.getDeclaredField("mOnKeyListener")
                            onKeyListenerField = field
                            field.isAccessible = true
                        } catch (ignored: NoSuchFieldException) {
                        }
                        keyListenerLookupDone = true
                    }
                    val field = onKeyListenerField
                    val listener: DialogInterface.OnKeyListener? = if (field != null) {
                        try {
                            field.get(callback) as DialogInterface.OnKeyListener?
                        } catch (ignored: IllegalAccessException) {
                            null
                        }
                    } else {
                        null
                    }
                    // The rest of the path runs only when no listener exists or the listener
                    // declines the event. If it consumes the event, result stays true.
                    if (listener == null || !listener.onKey(callback, event.keyCode, event)) {
                        val window = callback.window!!
                        if (!window.superDispatchKeyEvent(event)) {
                            val decorView = window.decorView
                            if (!ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(decorView, event)) {
                                result = event.dispatch(callback, decorView?.keyDispatcherState, callback)
                            }
                        }
                    }
                    return result
                }
                // For other callbacks, the view's unhandled-key listeners go first and then the
                // dispatcher's default dispatch; either one returning true ends it.
                if ((view != null && ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(view, event)) ||
                    keyEventDispatcher.superDispatchKeyEvent(event)
                ) {
                    return true
                }
            }
            return false
        }

        /**
         * Each Newton step applies y - (y - x/y²)/3, which converges on y³ = x from the rough
         * estimate built from the bit pattern.
         */
        fun fastCubeRoot(x: Float): Float {
            // Bit-level initial estimate refined by two Newton steps.
            val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1FFFFFFFFL) / 3).toInt() + 709952852)
            val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
            return refined - (refined - x / (refined * refined)) * 0.33333334f
        }

        /**
         * Chooses the text direction at a cursor offset. The bidi run direction is used only when
         * the offset shares a line with the character before or after it.
         */
        fun resolveCursorOffset(text: TextLayoutResult, offset: Int): ResolvedTextDirection {
            val layoutInput = text.layoutInput
            val paragraph = text.multiParagraph
            // Empty text always falls through to the paragraph direction.
            if (layoutInput.text.text.length != 0) {
                val line = paragraph.getLineForOffset(offset)
                // Both neighbours are checked, so offsets at the start or end of the text compare
                // only with the side that exists. For example, a one-character line has no
                // neighbour on the same line and so uses the paragraph direction.
                if ((offset != 0 && line == paragraph.getLineForOffset(offset - 1)) ||
                    (offset != layoutInput.text.text.length && line == paragraph.getLineForOffset(offset + 1))
                ) {
                    return text.getBidiRunDirection(offset)
                }
            }
            return text.getParagraphDirection(offset)
        }

        /**
         * Rounds to the nearest Int. Note the argument order puts fraction first. For example,
         * lerpInt(0.5f, 10, 20) = 10 + round(5.0) = 15.
         */
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        /**
         * With fraction 0.25, start 0 and stop 8, the result is 0.75*0 + 0.25*8 = 2. Fractions
         * outside 0..1 extrapolate.
         */
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return (1 - fraction) * start + fraction * stop
        }

        /**
         * Builds a new call on the same client whose request and response wrap the original ones.
         * The response keeps the original headers and carries the given content function.
         */
        fun newCallBuilder(call: HttpCall, content: (Any?) -> Any?): HttpCallBuilder {
            val headers = call.response.headers
            val builder = HttpCallBuilder(call.client)
            builder.request = DelegatedRequest(builder, call.request, 0)
            builder.response = DelegatedResponse(builder, call.response, content, headers)
            return builder
        }

        /**
         * Maps a plan DTO to the UI model, turning each null field into an empty string, zero or
         * false.
         */
        fun toDomainModel(plan: SubscriptionPlanDto): SubscriptionPlan {
            val discount = plan.discount
            val discountedPrice = plan.discountedPrice
            val price = plan.price
            val title = plan.title
            // The numeric value falls back to 0 when the price is null or does not parse. The
            // display text is the price with its digits passed through toLatinDigits. For example,
            // "120000" gives FormattedNumber(120000, "120000").
            val priceNumber = FormattedNumber(
                price?.toLongOrNull() ?: 0L,
                price?.let { SharedUtils.toLatinDigits(it) } ?: ""
            )
            val discountedPriceNumber = FormattedNumber(
                discountedPrice?.toLongOrNull() ?: 0L,
                discountedPrice?.let { SharedUtils.toLatinDigits(it) } ?: ""
            )
            // A plan is highlighted only when it has a discount greater than zero; a null or zero
            // discount leaves it plain.
            val isHighlighted = if (discount != null) discount > 0 else false
            // The standard flag depends on the title containing a fixed word, matched without
            // regard to case. A null title gives false.
            val isStandard = title?.contains("استاندارد", ignoreCase = true) ?: false
            return SubscriptionPlan(
                id = plan.id,
                title = title ?: "",
                description = priceNumber,
                price = discountedPriceNumber,
                discount = discount ?: 0,
                cafeBazaarSkuId = plan.cafeBazaarSkuId ?: "",
                myketSkuId = plan.myketSkuId ?: "",
                cafeBazaarSubscribeUrl = plan.cafeBazaarSubscribeUrl ?: "",
                myketSubscribeUrl = plan.myketSubscribeUrl ?: "",
                isStandard = isStandard,
                isHighlighted = isHighlighted,
                badge = null,
                isTvOnly = false
            )
        }
    }
}
