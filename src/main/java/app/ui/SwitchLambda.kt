package app.ui

import android.Manifest
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Xml
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.account.AppStateViewModel
import app.account.ReloadAction
import app.cartoon.NoEvent
import app.cartoon.ui.CommentListItemContent
import app.cartoon.ui.IndexedListGetter
import app.catalog.BackgroundColor
import app.catalog.ColorCategory
import app.catalog.FontSize
import app.catalog.UserProfile
import app.common.WelteRaCallback
import app.common.WelteRaViewModel
import app.dashboard.DashboardState
import app.dialog.LoginViewModel
import editprofile.EditProfileViewModel
import app.event.AppEvent
import app.event.ClearImageCache
import app.event.ClientAuthError
import app.event.ConfirmEvent
import app.event.Loading
import app.event.NavigateHome
import app.event.NavigateToScreen
import app.event.ShowActionSnackbar
import app.event.ShowLongSnackbar
import app.event.ShowLongToast
import app.event.UiEmptyState
import app.event.UiEvent
import app.navigation.screens.HomeScreen
import app.ui.states.ComposeComponents
import app.util.showActionSnackbar
import app.util.showBlockingProgressIndicator
import app.util.showSnackbar
import app.util.showToast
import com.gartafen.dozabanesho.R
import kotlin.jvm.internal.Ref

/**
 * Runs one of twelve unrelated handlers, chosen by `branch`, behind a single `(Any?) -> Any?`
 * type. Each branch casts the five untyped captured slots and the input to the types it expects,
 * so a caller that fills the slots in a different order or with other types gets a
 * ClassCastException only when `invoke` runs, not at construction. Branches 0, 1 and the final
 * `else` return a value that callers use; every other branch returns Unit.
 */
class SwitchLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val branch: Int,
) : (Any?) -> Any? {
    /**
     * Any `branch` value not in 0 to 11, including negative ones, falls through to the
     * scroll-merging `else` branch at the bottom.
     */
    override fun invoke(input: Any?): Any? = when (branch) {
        0 -> {
            // Builds a media3 PlayerView for the given Context from XML attributes, publishes it
            // through the ref in `captured5`, and returns it.
            val player = captured1 as ExoPlayer
            val settings = captured2 as FontSize
            val backgroundColorCategory = captured3 as ColorCategory
            val backgroundColor = captured4 as BackgroundColor
            val playerViewRef = captured5 as e1.z0_2
            val context = input as Context
            // View attributes come from the exoplayer_view XML resource
            val xmlParser = context.resources.getXml(R.xml.exoplayer_view)
            // `next()` and then `nextTag()` move the parser onto the first start tag, so
            // `asAttributeSet` reads that element's attributes. If either call throws, the error
            // is logged and the view is still built from wherever the parser stopped.
            try {
                xmlParser.next()
                xmlParser.nextTag()
            } catch (e: Exception) {
                app.logging.AppLogger.error("Render player view Exception:")
                e.printStackTrace()
            }
            val attrs = Xml.asAttributeSet(xmlParser)
            // The controller UI is turned off and the screen is kept on while this view is shown.
            // `setKeepContentOnPlayerReset(true)` keeps the last displayed content visible when
            // the player is reset instead of blanking it.
            val playerView = PlayerView(context, attrs).apply {
                this.player = player
                keepScreenOn = true
                useController = false
                setKeepContentOnPlayerReset(true)
                setShutterBackgroundColor(z1.a0_2.y(z1.t_2.f))
                setShowBuffering(1)
                // The style step comes last, after the individual settings above, and takes the
                // font size and both background choices that were captured.
                ComposeComponents.applyPlayerStyle(
                    this,
                    settings,
                    backgroundColorCategory,
                    backgroundColor,
                )
            }
            // The view is written into the shared ref before it is returned, so code holding
            // `playerViewRef` sees the same instance that is placed on screen.
            playerViewRef.value = playerView
            playerView
        }
        1 -> {
            // The value returned by `registry.c(key, contract, ...)` is stored in
            // `launcherHolder.a`. `onResult` is wrapped in `b.w_2` before it is passed, and the
            // branch returns the `b1.d2_2` object built over the holder.
            val launcherHolder = captured1 as c.a_2
            val registry = captured2 as b.j
            val key = captured3 as String
            val contract = captured4 as ea.g_2
            val onResult = captured5 as e1.z0_2
            launcherHolder.a = registry.c(key, contract, b.w_2(1, onResult))
            b1.d2_2(2, launcherHolder)
        }
        2 -> {
            // Reacts to a UiEvent. Singleton events are matched with `==` and events that carry a
            // message with `is`; the first matching case wins, and any other event is ignored.
            val permissionLauncher = captured1 as c.l_2
            val viewModel = captured2 as AppStateViewModel
            val context = captured3 as Context
            val coroutineScope = captured4 as jx.a0_2
            val snackbarHostState = captured5 as b1.ha_2
            val event = input as UiEvent
            when {
                // Permissions
                event == NoEvent -> permissionLauncher.W(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // UI
                event == UiEmptyState -> viewModel.onAction(ReloadAction)
                // Shows the blocking progress indicator through the same snackbar host state used
                // for messages, launched in the captured coroutine scope.
                event == Loading -> context.showBlockingProgressIndicator(coroutineScope, snackbarHostState)
                event is ShowLongSnackbar -> context.showSnackbar(event.message, coroutineScope, snackbarHostState)
                event is ShowLongToast -> context.showToast(event.message)
            }
            Unit
        }
        3 -> {
            // The conditions are checked in order: an auth error calls the captured callback, and
            // ConfirmEvent calls `s8.a_2.D` with `true` and the view model. Events matching no
            // case do nothing.
            val onClientAuthError = captured1 as () -> Any?
            val viewModel = captured2 as AppStateViewModel
            val context = captured3 as Context
            val coroutineScope = captured4 as jx.a0_2
            val snackbarHostState = captured5 as b1.ha_2
            val event = input as AppEvent
            when {
                event == ClientAuthError -> onClientAuthError()
                // UI
                event == ConfirmEvent -> s8.a_2.D(true, viewModel)
                event == Loading -> context.showBlockingProgressIndicator(coroutineScope, snackbarHostState)
                event is ShowLongSnackbar -> context.showSnackbar(event.message, coroutineScope, snackbarHostState)
            }
            Unit
        }
        4 -> {
            // A navigation event passes only its `route` to `onNavigate`. The action snackbar gets
            // its action from `k8.j(3, loginViewModel)`.
            val onNavigate = captured1 as (Any?) -> Any?
            val context = captured2 as Context
            val coroutineScope = captured3 as jx.a0_2
            val snackbarHostState = captured4 as b1.ha_2
            val loginViewModel = captured5 as LoginViewModel
            val event = input as AppEvent
            when {
                event is NavigateToScreen -> onNavigate(event.route)
                event == ShowActionSnackbar -> context.showActionSnackbar(
                    coroutineScope,
                    snackbarHostState,
                    k8.j(3, loginViewModel),
                )
                event is ShowLongSnackbar -> context.showSnackbar(event.message, coroutineScope, snackbarHostState)
            }
            Unit
        }
        5 -> {
            // Draws the text cursor when the blink alpha is not zero. The first offset comes from
            // the high 32 bits of the packed selection value and is mapped through `offsetMapping`
            // before the layout is queried.
            val cursorState = captured1 as v0.k_2
            val offsetMapping = captured2 as j3.s_2
            val textFieldValue = captured3 as j3.z_2
            val textFieldState = captured4 as m0.u0_2
            val cursorBrush = captured5 as z1.p_2?
            val scope = input as t2.i0_2
            scope.a()
            val drawContext = scope.a
            // Cursor blink alpha; nothing is drawn while it is fully transparent
            val cursorAlpha = cursorState.c.h()
            if (cursorAlpha != 0f) {
                val selection = textFieldValue.b
                val transformedOffset = offsetMapping.o((selection shr 32).toInt())
                val layoutResult = textFieldState.d()
                // When there is no layout result yet, a zero rectangle is used. The caret then
                // ends up at x = halfCaretWidth, with top and bottom both 0.
                val bounds = if (layoutResult != null) {
                    layoutResult.a.c(transformedOffset)
                } else {
                    y1.b_2(0f, 0f, 0f, 0f)
                }

                // The width is floored and has a minimum of 1. For example, 2.6 becomes 2 with a
                // half width of 1, and 0.4 is raised to 1 with a half width of 0.5.
                var caretWidth = Math.floor(scope.U(m0.d1_2.a).toDouble()).toFloat()
                if (caretWidth < 1f) caretWidth = 1f
                val halfCaretWidth = caretWidth / 2
                var cursorX = bounds.a + halfCaretWidth

                // clamp to the size of the canvas
                val width = java.lang.Float.intBitsToFloat((drawContext.b.M() shr 32).toInt()) - halfCaretWidth
                if (cursorX > width) cursorX = width
                if (cursorX < halfCaretWidth) cursorX = halfCaretWidth

                // If caretWidth is an odd number, the x position is rounded at 0.5f to prevent anti-aliasing
                val adjustedX = if (caretWidth.toInt() % 2 == 1) {
                    Math.floor(cursorX.toDouble()).toFloat() + 0.5f
                } else {
                    Math.rint(cursorX.toDouble()).toFloat()
                }

                val top = bounds.b
                // Each point packs the raw float bits of x into the high 32 bits and y into the
                // low 32 bits, the same layout used to read the canvas size above. The masking
                // stops a negative y's sign bits from overwriting x.
                val startOffset = (adjustedX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                val bottom = bounds.d
                val endOffset = (adjustedX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)

                val canvas = drawContext.a.c
                // The paint is created the first time it is needed and cached on the draw context,
                // so later frames reuse it and only update the properties that differ.
                var strokePaint = drawContext.d
                if (strokePaint == null) {
                    strokePaint = z1.a0_2.g()
                    strokePaint.x(1)
                    drawContext.d = strokePaint
                }
                // The framework Paint is read directly so that each setter runs only when its
                // value actually changes. With a brush, the brush applies the alpha itself.
                // Without one, the alpha is compared as a fraction of 255 with `cursorAlpha`,
                // which lies in 0 to 1.
                val frameworkPaint = strokePaint.b as Paint
                if (cursorBrush != null) {
                    cursorBrush.a(cursorAlpha, drawContext.b.M(), strokePaint)
                } else if (frameworkPaint.alpha / 255f != cursorAlpha) {
                    strokePaint.n(cursorAlpha)
                }
                if (strokePaint.d != null) {
                    strokePaint.q(null)
                }
                if (strokePaint.a != 3) {
                    strokePaint.o(3)
                }
                if (frameworkPaint.strokeWidth != caretWidth) {
                    strokePaint.w(caretWidth)
                }
                if (frameworkPaint.strokeMiter != 4f) {
                    frameworkPaint.strokeMiter = 4f
                }
                if (strokePaint.j() != 0) {
                    strokePaint.u(0)
                }
                if (strokePaint.k() != 0) {
                    strokePaint.v(0)
                }
                if (strokePaint.e != null) {
                    strokePaint.s(null)
                }
                if (!frameworkPaint.isFilterBitmap) {
                    strokePaint.r(1)
                }
                // A single line is stroked from the top point to the bottom point, both at the
                // adjusted x.
                canvas.s(startOffset, endOffset, strokePaint)
            }
            Unit
        }
        6 -> {
            // Hands the next page of entries to `onNextPageAcquired`. `isLoadingMore` is set to
            // true here and is not reset in this branch.
            val isLoadingMore = captured1 as Ref.BooleanRef
            @Suppress("UNCHECKED_CAST")
            val loadedEntries = captured2 as ArrayList<Any?>
            val lastPaginatedEntryIndex = captured3 as Ref.IntRef
            val onNextPageAcquired = captured4 as n8.e_2
            val screenArguments = captured5 as Bundle
            val entry = input as k8.k_2
            isLoadingMore.element = true

            // The slice runs from the last paginated index up to and including the entry. For
            // example, with last = 3 and the entry at index 7, `subList(3, 8)` covers indices 3 to
            // 7, and last becomes 8. The slice is a view onto `loadedEntries`, not a copy. If the
            // entry is missing, an empty list is sent and the index is left unchanged; if the
            // entry lies before `start`, `subList` throws.
            val entryIndex = loadedEntries.indexOf(entry)
            val updatedEntries = if (entryIndex != -1) {
                val start = lastPaginatedEntryIndex.element
                val end = entryIndex + 1
                val slicedEntries = loadedEntries.subList(start, end)

                lastPaginatedEntryIndex.element = end

                slicedEntries
            } else emptyList()
            onNextPageAcquired.a(entry.b, screenArguments, entry, updatedEntries)
            Unit
        }
        7 -> {
            // Same dispatch pattern as the other event branches. The action snackbar's action is
            // built by `k8.j(11, editProfileViewModel)`.
            val viewModel = captured1 as AppStateViewModel
            val context = captured2 as Context
            val coroutineScope = captured3 as jx.a0_2
            val snackbarHostState = captured4 as b1.ha_2
            val editProfileViewModel = captured5 as EditProfileViewModel
            val event = input as AppEvent
            when {
                // UI
                event == UiEmptyState -> viewModel.onAction(ReloadAction)
                event == ConfirmEvent -> s8.a_2.D(true, viewModel)
                event == ShowActionSnackbar -> context.showActionSnackbar(
                    coroutineScope,
                    snackbarHostState,
                    k8.j(11, editProfileViewModel),
                )
                event is ShowLongSnackbar -> context.showSnackbar(event.message, coroutineScope, snackbarHostState)
                event is ShowLongToast -> context.showToast(event.message)
            }
            Unit
        }
        8 -> {
            // Handles navigation, image cache clearing and messages. NavigateHome navigates only
            // while `showEnterLabel` holds `true`; otherwise the event is dropped.
            val navController = captured1 as k8.a0_2
            val context = captured2 as Context
            val coroutineScope = captured3 as jx.a0_2
            val snackbarHostState = captured4 as b1.ha_2
            val showEnterLabel = captured5 as e1.z0_2
            val event = input as AppEvent
            when {
                // Navigation
                event == NavigateHome -> {
                    if (showEnterLabel.value as Boolean) k8.a0_2.e(navController, HomeScreen)
                }
                event == ClearImageCache -> {
                    // Clear the image loader's memory cache, then its disk cache
                    val memoryCache = (s9.t_2.a(context) as s9.q_2).a.e.value as w9.f_2?
                    if (memoryCache != null) {
                        val cache = memoryCache.b
                        // The calls on the memory cache run while holding the lock on `cache.h`.
                        // The loop walks a snapshot array of the values rather than the live map,
                        // and `cache.o` is set to `false` before the lock is released.
                        synchronized(cache.h) {
                            cache.l()
                            val cachedEntries: Array<w9.a_2> = cache.f.values.toTypedArray()
                            for (cachedEntry in cachedEntries) {
                                cache.N(cachedEntry)
                            }
                            cache.o = false
                        }
                    }
                    // If there is no disk cache, the safe call skips clearing it.
                    val diskCache = (s9.t_2.a(context) as s9.q_2).c()
                    diskCache?.a()
                }
                // UI
                event is ShowLongSnackbar -> context.showSnackbar(event.message, coroutineScope, snackbarHostState)
                event is ShowLongToast -> context.showToast(event.message)
            }
            Unit
        }
        9 -> {
            // Same event dispatch pattern; here the action snackbar's action is a WelteRaCallback
            // over the conversation view model.
            val viewModel = captured1 as AppStateViewModel
            val context = captured2 as Context
            val coroutineScope = captured3 as jx.a0_2
            val snackbarHostState = captured4 as b1.ha_2
            val conversationViewModel = captured5 as WelteRaViewModel
            val event = input as AppEvent
            when {
                event == ConfirmEvent -> s8.a_2.D(true, viewModel)
                event == ShowActionSnackbar -> context.showActionSnackbar(
                    coroutineScope,
                    snackbarHostState,
                    WelteRaCallback(conversationViewModel, 1),
                )
                event is ShowLongSnackbar -> context.showSnackbar(event.message, coroutineScope, snackbarHostState)
            }
            Unit
        }
        10 -> {
            // Adds one grid entry per dashboard item. The content-type lookup and the item content
            // both read the same `items` list, so the count passed here must match that list's
            // size.
            val data = captured1 as DashboardState
            val coroutineScope = captured2 as jx.a0_2
            val drawerState = captured3 as b1.o8_2
            val onNavigate = captured4 as (Any?) -> Any?
            val profile = captured5 as UserProfile
            val gridScope = input as g0.f_2
            val items = data.items
            val itemCount = items.size

            // Item list
            val contentType = IndexedListGetter(5, items)
            val itemContent = CommentListItemContent(items, coroutineScope, drawerState, onNavigate, profile)
            // The item content is wrapped into the form that `g0.e_2` expects before it is
            // registered.
            val composableContent = m1.e_2(-1942245546, true, itemContent)
            gridScope.c.b(itemCount, g0.e_2(g0.f_2.d, contentType, composableContent))
            Unit
        }
        11 -> {
            // Copies the current text value, IME options, input controller and change callback
            // onto the node. The last three node fields come from the layout state and are all
            // null when there is no layout yet.
            val textFieldValue = captured1 as j3.z_2
            val layoutHolder = captured2 as v0.c_2
            val imeOptions = captured3 as j3.k_2
            val inputController = captured4 as TextInputController
            val onValueChange = captured5 as (Any?) -> Any?
            val node = input as v0.t_2
            val layoutState = layoutHolder.a
            node.h = textFieldValue
            node.i = imeOptions
            node.c = inputController
            node.d = onValueChange
            node.e = layoutState?.p
            node.f = layoutState?.q
            node.g = if (layoutState != null) t2.l_2.h(layoutState, u2.l1_2.s) as u2.q2_2 else null
            Unit
        }
        else -> {
            // Merges the next pending scroll delta, if there is one, and returns whether one was
            // found, so a caller can keep invoking until it gets `false`.
            val scrollable = captured1 as v8.b_2
            @Suppress("UNCHECKED_CAST")
            val accumulatedDelta = captured2 as Ref.ObjectRef<Any?>
            val consumedDelta = captured3 as Ref.FloatRef
            val scrollingLogic = captured4 as z.s2_2
            val keepScrolling = captured5 as Ref.BooleanRef
            val delta = input as Float
            // Take the next pending scroll delta, if there is one, and merge it into the accumulated one
            val pending = v8.b_2.g(scrollable.f as lx.e_2)
            if (pending != null) {
                scrollable.h(pending)
                val merged = (accumulatedDelta.element as z.n1_2).a(pending)
                accumulatedDelta.element = merged
                // `consumedDelta` is the result of passing the merged value's `a` through
                // `scrollingLogic.e` and then `scrollingLogic.i`. `keepScrolling` is set from
                // `z.m1_2.a` applied to that amount minus the input delta, negated.
                consumedDelta.element = scrollingLogic.i(scrollingLogic.e(merged.a))
                keepScrolling.element = !z.m1_2.a(consumedDelta.element - delta)
            }
            pending != null
        }
    }
}
