/*
 * Collects two kinds of code: a companion of standalone static helpers and an abstract base for
 * value encoders. The helpers look up SQLite result columns by name, check connectivity, draw
 * small Compose controls such as a drag-driven number picker and a horizontal pager, round and
 * divide with overflow handling, fill Bundles, read HTTP caching headers and map DTOs to app
 * models. On the encoder side, each primitive encode call goes to encodeValue, which throws unless
 * a subclass overrides it. The element-writing methods always call encodeElement before handing
 * the value on, and subclasses supply the element, inline, null and nested-serializer steps.
 */
package app.shared

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.sqlite.SQLiteStatement
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders
import io.ktor.http.cacheControl
import io.ktor.http.fromHttpToGmtDate
import app.codec.GMTDate
import io.ktor.util.date.plus
import kotlinx.coroutines.launch
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import org.koin.compose.viewmodel.koinViewModel
import java.io.IOException
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.roundToInt
import com.google.android.gms.internal.measurement.f5_2
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
import announcementcache.AnimatedContentModel
import announcements.data.remote.AnnouncementDto
import app.remote.dto.CategoryDto
import categoryentity.CategoryEntity
import ui.childlock.ChildLockViewModel
import d0.I
import dateformat.GmtDateFormat
import dropdown.DropdownTextField
import errors.LoginError
import app.catalog.Gender
import screen.ScreenContent
import screen.ScreenState
import support.ticket.SupportCategoryDto
import supportrequest.SubmitTicketRequest
import theme.CardBackground
import theme.IconTint
import theme.ShadowColor
import app.event.UiText
import app.state.UserState

/**
 * Subclasses provide encodeElement, encodeInlineFor, encodeNullValue,
 * encodeSerializableValueInternal and serializersModule. Every primitive method here ends in
 * encodeValue, so a subclass must override encodeValue or each primitive method it supports, or
 * encoding fails at run time.
 */
abstract class AbstractEncoder : k6.f_2 {
    companion object {
        const val DEFAULT_FLAGS = 0
        const val NO_FLAGS = 0

        @JvmStatic
        fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int {
            val index = statement.findColumnIndex(name)
            if (index >= 0) return index

            val availableColumns = List(statement.getColumnCount()) { statement.getColumnName(it) }
            val existingColumns = availableColumns.joinToString(prefix = "", postfix = "", separator = ", ")

            throw IllegalArgumentException("Column '$name' does not exist. Available columns: [$existingColumns]")
        }

        @JvmStatic
        fun getLightColorScheme(): pv.z_2 =
            pv.z_2.c

        @JvmStatic
        fun getSuccessColorScheme(): pv.z_2 =
            pv.z_2.l

        @JvmStatic
        fun getWarningColorScheme(): pv.z_2 =
            pv.z_2.j

        @JvmStatic
        fun getErrorColorScheme(): pv.z_2 =
            pv.z_2.k

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Having no active network and having no capability data are both treated as offline.
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

            // Both flags are required. INTERNET only says the network claims internet access,
            // while VALIDATED means the system's own connectivity check passed, so a network stuck
            // behind a captive portal still yields false.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }

        /**
         * The result is lazy: block runs only as far as needed to produce each requested element,
         * and it suspends at every yield.
         */
        @JvmStatic
        fun <T> sequenceIterator(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> =
            kotlin.sequences.iterator(block)

        @Composable
        @JvmStatic
        fun PlayPauseButton(
            isPlaying: Boolean,
            modifier: Modifier = Modifier,
            size: Dp = 76.dp,
            shape: Shape = CircleShape,
            painter: Painter = painterResource(
                if (isPlaying) R.drawable.ic_video_player_big_pause else R.drawable.ic_video_player_big_resume
            ),
            contentDescription: String = stringResource(
                if (isPlaying) R.string.video_player_btn_pause else R.string.video_player_btn_resume
            ),
            iconSize: Dp = 60.dp,
            tint: Color = IconTint,
            onClick: (Boolean) -> Unit
        ) {
            val context = LocalContext.current
            // The same requester is attached to the Box and used by the launch effect, which lets
            // the effect move focus onto this button.
            val focusRequester = remember { FocusRequester() }

            // Keyed on Unit, so the check runs once when the button first enters composition, not
            // again on each play or pause change.
            LaunchedEffect(Unit) {
                // Devices without a touchscreen reach the button by focus.
                if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)) {
                    focusRequester.requestFocus()
                }
            }

            // Because clip comes before clickable, the ripple is drawn inside the shape even
            // though it is unbounded. onClick receives the isPlaying value that was current at the
            // tap, and the default icon for true is the pause icon.
            Box(
                modifier = modifier
                    .focusRequester(focusRequester)
                    .size(size)
                    .clip(shape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false),
                        role = Role.Button,
                        onClick = { onClick(isPlaying) }
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = Modifier.size(iconSize),
                    tint = tint
                )
            }
        }

        @JvmStatic
        fun ceilLog2(discrete: Int): Int {
            val mode = RoundingMode.CEILING
            // Zero and negative inputs are rejected before any rounding branch is reached.
            if (discrete <= 0) {
                throw IllegalArgumentException("x ($discrete) must be > 0")
            }
            when (mode) {
                RoundingMode.UNNECESSARY -> be.t1_2.u(discrete > 0 && ((discrete - 1) and discrete) == 0)
                RoundingMode.DOWN, RoundingMode.FLOOR -> {}
                // Examples: for x = 8, 7 has 29 leading zeros, giving 3; for x = 9, 8 has 28,
                // giving 4; for x = 1, 0 has 32, giving 0.
                RoundingMode.UP, RoundingMode.CEILING -> return 32 - (discrete - 1).countLeadingZeroBits()
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val leadingZeros = discrete.countLeadingZeroBits()
                    // -1257966797 is 0xB504F333, sqrt(2) scaled by 2^31
                    val cmp = (-1257966797 ushr leadingZeros) - discrete
                    return 31 - leadingZeros + (cmp.inv().inv() ushr 31)
                }
                else -> throw AssertionError()
            }
            // The UNNECESSARY, DOWN and FLOOR modes fall through to here, giving 31 minus the
            // leading zeros. 8 gives 3, and 9 also gives 3.
            return 31 - discrete.countLeadingZeroBits()
        }

        @Composable
        @JvmStatic
        fun GenderSelector(
            enabled: Boolean,
            selectedGender: Gender,
            error: UiText?,
            modifier: Modifier = Modifier,
            onAction: (Any) -> Unit
        ) {
            // Resources are read here, in composition, so that the plain itemText lambda can later
            // resolve each gender's title string.
            val resources = LocalResources.current
            // Every Gender entry is offered, and the selected Gender object itself is passed to
            // onAction.
            DropdownTextField(
                items = Gender.entries,
                selectedItemText = stringResource(selectedGender.titleId),
                title = stringResource(R.string.upsert_child_textfield_gender_title),
                placeholder = stringResource(R.string.core_textfield_placeholder_select),
                leadingIcon = painterResource(R.drawable.ic_children_textfield_gender),
                modifier = Modifier.fillMaxWidth(),
                isEnabled = enabled,
                errorText = error,
                itemText = { gender: Gender -> resources.getString(gender.titleId) },
                onItemSelected = { gender: Gender -> onAction(gender) }
            )
        }

        @JvmStatic
        fun logInstallReferrerDebug(message: String) {
            // Log.isLoggable gates the call by level, so this verbose line is dropped unless the
            // level for this tag has been lowered on the device.
            if (Log.isLoggable("InstallReferrerClient", Log.VERBOSE)) {
                Log.v("InstallReferrerClient", message)
            }
        }

        @JvmStatic
        fun logInstallReferrerWarning(message: String) {
            // WARN is above the default INFO threshold, so these messages normally pass the check.
            if (Log.isLoggable("InstallReferrerClient", Log.WARN)) {
                Log.w("InstallReferrerClient", message)
            }
        }

        @Composable
        @JvmStatic
        fun SelectionLine(width: Dp, thickness: Dp, color: Color, modifier: Modifier) {
            // Draws a filled rectangle of the given size; NumberPicker places one above its values
            // and one below.
            Box(modifier = modifier.width(width).height(thickness).background(color, RectangleShape))
        }

        @JvmStatic
        fun Color.multiplyAlpha(alpha: Float): Color =
            if (!alpha.isNaN() && alpha < 1f) copy(alpha = this.alpha * alpha) else this

        @Composable
        @JvmStatic
        fun NumberPicker(
            selectedValue: Int?,
            values: List<Int>,
            dividerThickness: Dp,
            dividerColor: Color,
            textStyle: TextStyle,
            modifier: Modifier,
            label: (Int) -> String,
            onSelectedValueChange: (Int) -> Unit
        ) {
            val coroutineScope = rememberCoroutineScope()
            val verticalPadding = 8.dp
            val pickerHeight = 80.dp
            // Each row is half the picker height, 40 dp. Its pixel value is also what converts
            // drag distance into row steps.
            val itemHeight = pickerHeight / 2
            val itemHeightPx = with(LocalDensity.current) { itemHeight.toPx() }

            // The offset is the drag in pixels measured from the selected row; a positive value
            // means dragged down, toward lower indices. It is reset to 0 after each commit.
            val animatableOffset = remember { Animatable(0f) }
            val selectedIndex = values.indexOf(selectedValue)
            // These limits let both the first and the last value reach the center. With 10 values,
            // selected index 5 and 100 px rows, the range is -400 to 500 px.
            val (lowerBound, upperBound) = remember(selectedValue, values) {
                Pair(-(values.size - 1 - selectedIndex) * itemHeightPx, selectedIndex * itemHeightPx)
            }
            // This runs on every recomposition, so a new selection or a new list at once changes
            // the limits that snapTo clamps to.
            animatableOffset.updateBounds(lowerBound, upperBound)

            // This is the part of the drag smaller than one row. It shifts the text box smoothly
            // between whole-row steps.
            val offsetRemainder = animatableOffset.value % itemHeightPx
            // Whole rows dragged are subtracted from the selected index, and the result is kept
            // within the list. Dragging 250 px with 100 px rows from index 5 centers index 3 and
            // shifts the text 50 px down.
            val currentIndex = maxOf(
                0,
                minOf(values.indexOf(selectedValue) - (animatableOffset.value / itemHeightPx).toInt(), values.size - 1)
            )
            // The measure policy fills this in with the widest child's width, so both lines match
            // the content. It is 0 dp until the first measure.
            val dividerWidth = remember { mutableStateOf(0.dp) }
            // snapTo suspends, so each drag delta is applied in a launched coroutine; values
            // outside the bounds are clamped.
            val draggableState = rememberDraggableState { delta ->
                coroutineScope.launch {
                    animatableOffset.snapTo(animatableOffset.value + delta)
                }
            }

            // The three children are the top line, the text box and the bottom line, and the
            // measure policy below stacks them in that order.
            Layout(
                content = {
                    SelectionLine(dividerWidth.value, dividerThickness, dividerColor, modifier)
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = verticalPadding)
                            .offset { IntOffset(x = 0, y = offsetRemainder.roundToInt()) }
                    ) {
                        val centerModifier = Modifier.align(Alignment.Center)
                        ProvideTextStyle(textStyle) {
                            // At most three labels are drawn: the previous, current and next
                            // value, 40 dp apart around the center. Neighbours past either end of
                            // the list are skipped.
                            for (step in -1..1) {
                                val index = currentIndex + step
                                if (index in values.indices) {
                                    Text(
                                        text = label(values[index]),
                                        modifier = centerModifier.offset(y = itemHeight * step)
                                    )
                                }
                            }
                        }
                    }
                    SelectionLine(dividerWidth.value, dividerThickness, dividerColor, modifier)
                },
                modifier = modifier
                    .draggable(
                        state = draggableState,
                        orientation = Orientation.Vertical,
                        onDragStopped = {
                            coroutineScope.launch {
                                // roundToInt commits to the nearest row, so a 250 px drag with 100
                                // px rows (2.5 rows) becomes 3 steps.
                                val steps = (animatableOffset.value / itemHeightPx).roundToInt()
                                // The settle animation finishes before the callback runs. The
                                // offset goes back to 0 only after the new value is reported, so
                                // the new selection is drawn centered.
                                animatableOffset.animateTo(steps * itemHeightPx)
                                // Positive steps move to lower indices, and coerceIn keeps the
                                // result inside the list.
                                val newIndex = (values.indexOf(selectedValue) - steps).coerceIn(values.indices)
                                onSelectedValueChange(values[newIndex])
                                animatableOffset.snapTo(0f)
                            }
                        }
                    )
                    .padding(vertical = verticalPadding * 2 + pickerHeight / 3),
                measurePolicy = remember {
                    // Remembered without keys, because the only thing it captures is the
                    // dividerWidth state object, which is the same across recompositions.
                    MeasurePolicy { measurables, constraints ->
                        val placeables = measurables.map { it.measure(constraints) }
                        val width = placeables.maxOfOrNull { it.width } ?: 0
                        // Writing this state during measure triggers a recomposition, which gives
                        // the two lines the measured width.
                        dividerWidth.value = width.toDp()
                        // The total height is the sum of the children's heights, and each child is
                        // placed directly below the previous one.
                        layout(width, placeables.sumOf { it.height }) {
                            var y = 0
                            placeables.forEach { placeable ->
                                placeable.placeRelative(0, y)
                                y += placeable.height
                            }
                        }
                    }
                }
            )
        }

        @JvmStatic
        fun ensureParentVisible(ic: InputConnection?, ei: EditorInfo, editText: TextView) {
            if (ic != null && ei.hintText == null) {
                // Walks up the view hierarchy without acting on any parent.
                var t = editText.parent
                while (t is View) {
                    t = t.parent
                }
            }
        }

        @JvmStatic
        fun putNullString(bundle: Bundle, key: String) {
            // An explicit null is stored under the key, so containsKey reports true while
            // getString returns null.
            bundle.putString(key, null)
        }

        @Composable
        @JvmStatic
        fun CenteredText(text: String, modifier: Modifier) {
            Text(text = text, modifier = modifier, textAlign = TextAlign.Center)
        }

        @JvmStatic
        fun putDeepLinkIntent(bundle: Bundle, intent: Intent) {
            // The key is a fixed string; anything reading the intent back must use exactly this
            // text.
            bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
        }

        @Composable
        @JvmStatic
        fun AnimatedScreenContent(
            state: ScreenState,
            userState: UserState,
            isSubscribed: Boolean?,
            modifier: Modifier = Modifier,
            enterTransition: EnterTransition = fadeIn(),
            exitTransition: ExitTransition = fadeOut(),
            onAction: (Any) -> Unit,
            onNavigateUp: () -> Unit
        ) {
            // The content shows only once loading has finished and data is loaded. It animates out
            // as soon as either condition stops holding.
            AnimatedVisibility(
                visible = !state.isLoading && state.isDataLoaded,
                modifier = Modifier.fillMaxSize(),
                enter = enterTransition,
                exit = exitTransition
            ) {
                ScreenContent(modifier, state, onAction, onNavigateUp, userState, isSubscribed)
            }
        }

        @JvmStatic
        fun putBundleValue(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @Composable
        @JvmStatic
        fun PagerLayout(
            pageSpacing: Dp,
            beyondViewportPageCount: Int,
            flingBehavior: a0.h_2,
            snapPosition: a0.n_2,
            contentPadding: PaddingValues,
            state: i0.b_2,
            pageSize: i0.h_2,
            pageContent: m1.e_2,
            pageNestedScrollConnection: NestedScrollConnection,
            verticalAlignment: Alignment.Vertical,
            modifier: Modifier,
            overscrollEffect: x.h_2?,
            key: ((Int) -> Any)?,
            userScrollEnabled: Boolean
        ) {
            // This pager is always horizontal with centered horizontal alignment; only the
            // vertical alignment can be configured.
            val orientation = Orientation.Horizontal
            val horizontalAlignment = Alignment.CenterHorizontally
            if (beyondViewportPageCount < 0) {
                c0.a_2.a("beyondViewportPageCount should be greater than or equal to 0, you selected $beyondViewportPageCount")
            }
            val pageCount = remember(state) { i0.c_2(state, 0) }
            // rememberUpdatedState lets the item provider read the newest pageContent and key
            // without being rebuilt when those lambdas change.
            val latestContent = rememberUpdatedState(pageContent)
            val latestKey = rememberUpdatedState(key)
            // The provider is exposed as the getter of a derived state. Readers therefore see a
            // new provider only when the states it reads change, not on every recomposition.
            val itemProvider = remember(state, latestContent, latestKey, pageCount) {
                val intervalContentState = derivedStateOf(e1.g_2.e, au.n_2(latestContent, latestKey, pageCount))
                val itemProviderState = derivedStateOf(e1.g_2.e, gn.j(4, intervalContentState, state))
                itemProviderState::value
            }
            val coroutineScope = rememberCoroutineScope()
            val measurePageCount = remember(state) { i0.c_2(state, 1) }
            // Keyed on every layout input, so a change to padding, spacing, page size, snap
            // position or the beyond-viewport count builds a new measure policy.
            val measurePolicy = remember(
                state, contentPadding, false, orientation, horizontalAlignment, verticalAlignment,
                pageSpacing, pageSize, snapPosition, measurePageCount, beyondViewportPageCount, coroutineScope
            ) {
                i0.p_2(
                    state, contentPadding, pageSpacing, pageSize, itemProvider, measurePageCount,
                    verticalAlignment, beyondViewportPageCount, snapPosition, coroutineScope
                )
            }
            val semanticState = remember(state, false) { i0.f_2(state, false) }
            val pagerFlingBehavior = remember(state, flingBehavior) { i0.f0_2(flingBehavior, state) }
            val bringIntoViewSpec = z.p_2.a.current
            val pagerBringIntoViewSpec = remember(state, bringIntoViewSpec) { i0.j(state, bringIntoViewSpec) }
            // A beyond-bounds modifier for beyondViewportPageCount pages is built only when users
            // can scroll.
            val beyondBoundsModifier = if (userScrollEnabled) {
                val beyondBoundsState = remember(state, beyondViewportPageCount) {
                    i0.i_2(state, beyondViewportPageCount)
                }
                h0.l_2.m(beyondBoundsState, state.w, orientation)
            } else {
                Modifier
            }
            val semanticsModifier = h0.l_2.n(
                modifier.then(state.z).then(state.x),
                itemProvider,
                semanticState,
                orientation,
                userScrollEnabled
            )
            // The modifier order is semantics, then the extra scroll semantics when enabled, then
            // beyond-bounds, then scrolling. Pointer input and nested scroll are appended after
            // all of these.
            val scrollModifier = x.m_2.r(
                (if (userScrollEnabled) {
                    semanticsModifier.then(Modifier.semantics(false, b1.aa_2(false, state, coroutineScope, 3)))
                } else {
                    semanticsModifier.then(Modifier)
                }).then(beyondBoundsModifier),
                state, orientation, overscrollEffect, userScrollEnabled, false,
                pagerFlingBehavior, state.r, pagerBringIntoViewSpec
            )
            val pointerHandler = i0.e_2(0, state)
            LazyLayout(
                itemProvider = itemProvider,
                modifier = scrollModifier
                    .pointerInput(state, pointerHandler)
                    .nestedScroll(pageNestedScrollConnection, null),
                prefetchState = state.u,
                measurePolicy = measurePolicy
            )
        }

        @JvmStatic
        fun putStringValue(key: String, value: String, bundle: Bundle) {
            bundle.putString(key, value)
        }

        @JvmStatic
        fun putStringArrayValue(bundle: Bundle, key: String, value: Array<String>) {
            bundle.putStringArray(key, value)
        }

        @JvmStatic
        fun putStringListValue(bundle: Bundle, key: String, value: List<String>) {
            // An ArrayList is stored as it is. Any other list is first copied into a new
            // ArrayList, because putStringArrayList accepts only that type.
            @Suppress("UNCHECKED_CAST")
            val obj: ArrayList<String> = value as? ArrayList<String> ?: ArrayList(value)
            bundle.putStringArrayList(key, obj)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendValue(appendable: StringBuilder, value: Any?, valueTransform: ((Any?) -> CharSequence)?) {
            // The transform takes priority over every type check. Without one, a null appends the
            // text null, and a Char is appended as the character rather than its numeric code.
            when {
                valueTransform != null -> appendable.append(valueTransform(value))
                value == null || value is CharSequence -> appendable.append(value as CharSequence?)
                value is Char -> appendable.append(value)
                else -> appendable.append(value.toString())
            }
        }

        /** Reads the 33-bit clock value from the adaptation field of the packet at [position]. */
        @JvmStatic
        fun readTimestamp(data: b6.v_2, position: Int, pid: Int): Long {
            data.M(position)
            if (data.a() < 5) {
                return -9223372036854775807L
            }
            // The header is read as an int. The checks below reject it if bit 0x800000 is set, or
            // if the field under mask 0x1FFF00, shifted down by 8, differs from pid.
            val header = data.m()
            if ((header and 0x800000) != 0) {
                return -9223372036854775807L
            }
            if ((header and 0x1FFF00) shr 8 != pid) {
                return -9223372036854775807L
            }
            // Six bytes are read only if bit 0x20 of the header is set, and the value from z() is
            // at least 7 and has bit 0x10 set.
            if ((header and 0x20) != 0 && data.z() >= 7 && data.a() >= 7 && (data.z() and 0x10) == 0x10) {
                val bytes = ByteArray(6)
                data.k(bytes, 0, 6)
                // Masking each byte with 0xFF stops negative bytes from sign-extending. Bytes 0 to
                // 3 give 32 bits, and the top bit of byte 4 adds one more. With byte 4 at 0x80 and
                // the rest 0 the result is 1; with bytes 0 to 3 all 0xFF and byte 4 at 0 it is
                // 0x1FFFFFFFE.
                return ((bytes[0].toLong() and 0xFFL) shl 25) or
                        ((bytes[1].toLong() and 0xFFL) shl 17) or
                        ((bytes[2].toLong() and 0xFFL) shl 9) or
                        ((bytes[3].toLong() and 0xFFL) shl 1) or
                        ((bytes[4].toLong() and 0xFFL) shr 7)
            }
            // Every failure path returns this same negative sentinel, which the non-negative
            // 33-bit result can never equal.
            return -9223372036854775807L
        }

        @JvmStatic
        fun toErrorMessage(error: LoginError): UiText =
            when (error) {
                // Because this when is used as a value, it must cover every LoginError case.
                // Several cases share one message: the three invalid-number errors share one
                // string, and redirect, client, server and timeout failures share the generic
                // network-failure string. Only the two message-carrying variants show the text
                // they hold.
                LoginError.BlankPhoneNumber -> UiText.StringResource(R.string.login_error_blank_phone_number)
                LoginError.InvalidPhoneNumber -> UiText.StringResource(R.string.login_error_invalid_phone_number)
                LoginError.InvalidPhoneNumberLength -> UiText.StringResource(R.string.login_error_invalid_phone_number)
                LoginError.InvalidPhoneNumberPrefix -> UiText.StringResource(R.string.login_error_invalid_phone_number)
                LoginError.NetworkUnavailable -> UiText.StringResource(R.string.error_network_connection_unavailable)
                LoginError.Redirect -> UiText.StringResource(R.string.error_network_failure)
                LoginError.ClientRequest -> UiText.StringResource(R.string.error_network_failure)
                LoginError.ServerResponse -> UiText.StringResource(R.string.error_network_failure)
                LoginError.Serialization -> UiText.StringResource(R.string.error_network_serialization)
                LoginError.JsonConversion -> UiText.StringResource(R.string.error_network_json_conversion)
                LoginError.SslHandshake -> UiText.StringResource(R.string.error_network_ssl_handshake)
                LoginError.CertPathValidator -> UiText.StringResource(R.string.error_network_cert_path_validator)
                LoginError.SocketTimeout -> UiText.StringResource(R.string.error_network_failure)
                LoginError.TooManyRequests -> UiText.StringResource(R.string.error_network_too_many_requests)
                LoginError.ConnectTimeout -> UiText.StringResource(R.string.error_network_failure)
                is LoginError.ServerErrorMessage -> UiText.DynamicString(error.message)
                is LoginError.ClientErrorMessage -> UiText.DynamicString(error.message)
                LoginError.RequestTimeout -> UiText.StringResource(R.string.error_network_failure)
                LoginError.SomethingWentWrong -> UiText.StringResource(R.string.error_something_went_wrong)
            }

        @JvmStatic
        fun Double.roundToIntSafe(): Int {
            // NaN is rejected, and values outside the Int range saturate, so 3e9 gives
            // Int.MAX_VALUE. Within range, Math.round rounds halves upward: 2.5 gives 3 and -2.5
            // gives -2.
            require(!this.isNaN()) { "Cannot round NaN value." }
            return if (this > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (this < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                Math.round(this).toInt()
            }
        }

        @JvmStatic
        fun Float.roundToIntSafe(): Int {
            require(!this.isNaN()) { "Cannot round NaN value." }
            // Math.round on a Float returns an Int and itself saturates at the Int limits.
            return Math.round(this)
        }

        @JvmStatic
        fun Double.roundToLongSafe(): Long {
            require(!this.isNaN()) { "Cannot round NaN value." }
            // Math.round on a Double returns a Long, saturating at the Long limits.
            return Math.round(this)
        }

        @JvmStatic
        fun HttpResponse.parseExpiresDate(): GMTDate {
            // Only the first directive starting with max-age is used. The text after = must parse
            // as a Long; otherwise the code falls through to the Expires header.
            val maxAge = cacheControl()
                .firstOrNull { it.value.startsWith("max-age") }
                ?.value
                ?.split("=")
                ?.getOrNull(1)
                ?.toLongOrNull()

            // max-age takes priority over Expires. It is given in seconds and added as
            // milliseconds, so max-age=60 gives requestTime plus 60000.
            maxAge?.let { maxAgeValue ->
                return requestTime + maxAgeValue * 1000L
            }

            // An Expires value of 0, a blank value or an unparseable date all give GMTDate(null),
            // the same result as having no Expires header at all.
            headers[HttpHeaders.Expires]?.let { expiresValue ->
                return if (expiresValue == "0" || expiresValue.isBlank()) {
                    GMTDate(null)
                } else {
                    runCatching { expiresValue.fromHttpToGmtDate() }
                        .getOrDefault(GMTDate(null))
                }
            }

            return GMTDate(null)
        }

        @JvmStatic
        fun Int.checkedAdd2(other: Int): Int {
            // Adding in Long cannot overflow, so if narrowing changes the value, the Int sum
            // overflowed. For example, Int.MAX_VALUE + 1 is 2147483648 as a Long but -2147483648
            // after toInt.
            val result = this.toLong() + other.toLong()
            val newResult = result.toInt()
            if (result != newResult.toLong()) {
                throw ArithmeticException("overflow: checkedAdd($this, $other)")
            }
            return newResult
        }

        @JvmStatic
        fun AnnouncementDto.toCacheModel(): AnimatedContentModel {
            // A new formatter is built on each call. A missing title or description becomes an
            // empty string, while date goes to the formatter as it is.
            val formatter = GmtDateFormat("yyyy/MM/dd")
            return AnimatedContentModel(
                this.id,
                this.title ?: "",
                this.description ?: "",
                formatter.invoke(this.date)
            )
        }

        @JvmStatic
        fun SQLiteStatement.findColumnIndex(name: String): Int {
            // Check exact match.
            var index = getColumnIndex(name)
            if (index >= 0) return index
            // Then, check the backtick-quoted name.
            index = this.getColumnIndex("`$name`")
            if (index >= 0) return index
            // On SDK 25 and below, look for columns that end with the column name.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 || name.isEmpty()) return -1
            val columnCount = this.getColumnCount()
            val suffix = ".$name"
            val alternateSuffix = "`.$name"
            for (idx in 0 until columnCount) {
                val columnName = this.getColumnName(idx)
                // The length check requires at least one character before the dot: name id matches
                // column t.id but not .id. The backtick form matches `t`.id. The first matching
                // column wins.
                if (columnName.length >= name.length + 2 && (
                            columnName.endsWith(suffix) ||
                                    columnName[0] == '`' && columnName.endsWith(alternateSuffix))
                ) {
                    return idx
                }
            }
            return -1
        }

        @JvmStatic
        fun CategoryDto.toDomainModel(): CategoryEntity =
            CategoryEntity(
                uuid = this.uuid,
                name = this.name ?: ""
            )

        @JvmStatic
        fun SupportCategoryDto.toPlaybackModel(): SubmitTicketRequest {
            // As in the category mapping, a missing name becomes an empty string.
            return SubmitTicketRequest(
                uuid = this.uuid,
                name = this.name ?: ""
            )
        }

        @JvmStatic
        fun SQLiteStatement.getColumnIndex(name: String): Int {
            // A linear, case-sensitive scan, so when two columns share a name, the lower index is
            // returned.
            for (index in 0 until this.getColumnCount()) {
                if (name == this.getColumnName(index)) {
                    return index
                }
            }
            return -1
        }

        @JvmStatic
        fun HttpResponse.parseVaryHeaders(): Map<String, String> {
            // The values of every Vary header are split on commas and trimmed into a single list
            // of header names.
            val varyHeaders = headers.getAll(HttpHeaders.Vary)
                ?.flatMap { headerValue ->
                    headerValue.split(",").map { str -> str.trim() }
                } ?: return emptyMap() // Return an empty map if there is no Vary header

            val capturedRequestHeaders = call.request.headers

            // Keys are lowercased. Values come from the request that produced this response,
            // joined with commas, or are empty if that request lacked the header. For example,
            // Vary: Accept-Encoding, Accept-Language with only Accept-Encoding: gzip sent gives
            // accept-encoding=gzip and an empty accept-language. If two names differ only in case,
            // the later entry is kept.
            return varyHeaders.associate { headerName ->
                val normalizedName = headerName.lowercase()
                val headerValue = capturedRequestHeaders.getAll(headerName)?.joinToString(",")
                normalizedName to headerValue.orEmpty()
            }
        }

        @JvmStatic
        fun newImageLoader(context: Context): k8.a0_2 {
            val builder = k8.a0_2(context)
            val options = builder.b
            val components = options.s
            // Three registrations are added to options.s in a fixed order before the builder is
            // returned.
            components.a(l8.g_2(components))
            val registry = options.s
            registry.a(l8.i_2())
            registry.a(l8.o_2())
            return builder
        }

        @JvmStatic
        fun Int.divideCeil(divisor: Int): Int {
            val mode = RoundingMode.CEILING
            if (divisor == 0) {
                throw ArithmeticException("/ by zero")
            }
            // Kotlin division truncates toward zero, so rem carries the sign of the dividend and
            // div needs adjusting only when rem is nonzero.
            val div = this / divisor
            val rem = this - divisor * div
            if (rem == 0) return div

            // The xor has its top bit set only when the operand signs differ; the arithmetic shift
            // spreads that bit into -1, and or 1 turns 0 into 1. signum is therefore 1 for like
            // signs and -1 for unlike signs.
            val signum = 1 or (this xor divisor shr Int.SIZE_BITS - 1)
            // The mode is CEILING, so only positive quotients move up. 7 divided by 2 goes from 3
            // to 4, while -7 divided by 2 stays at -3, which is already the ceiling of -3.5.
            val increment = when (mode) {
                RoundingMode.UNNECESSARY -> {
                    be.t1_2.u(rem == 0)
                    return div
                }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = abs(rem)
                    val cmpRemToHalfDivisor = absRem - (abs(divisor) - absRem)
                    // subtracting two nonnegative ints can't overflow
                    // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(divisor) / 2).
                    if (cmpRemToHalfDivisor == 0) { // exactly half
                        mode == RoundingMode.HALF_UP ||
                                (mode == RoundingMode.HALF_EVEN && (div and 1) != 0)
                    } else {
                        cmpRemToHalfDivisor > 0 // closer to the UP value
                    }
                }
                else -> throw AssertionError()
            }
            return if (increment) div + signum else div
        }
    }

    open fun encodeDouble(value: Double) {
        encodeValue(value)
    }

    /**
     * Enum values are written as their element index, not their name, unless a subclass overrides
     * this method.
     */
    open fun encodeEnumElement(enumDescriptor: SerialDescriptor, index: Int) {
        encodeValue(index)
    }

    open fun encodeFloat(value: Float) {
        encodeValue(value)
    }

    /**
     * encodeElement for this index runs before the inline encoder is returned. The caller then
     * writes the inline value through the returned encoder, which is obtained for the element
     * descriptor from descriptor.i(index).
     */
    open fun encodeInlineElementForCurrentTag(descriptor: jy.h1_2, index: Int): AbstractEncoder {
        encodeElement(descriptor, index)
        return encodeInlineFor(descriptor.i(index))
    }

    open fun encodeInt(value: Int) {
        encodeValue(value)
    }

    /**
     * Like the other element methods, this calls encodeElement before writing the value, so the
     * element is always handled before its value.
     */
    open fun encodeIntElementForCurrentTag(index: Int, value: Int, descriptor: SerialDescriptor) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    open fun encodeLong(value: Long) {
        encodeValue(value)
    }

    open fun encodeLongElementForCurrentTag(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    open fun encodeNullableSerializableElementForCurrentTag(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<Any?>,
        value: Any?
    ) {
        encodeElement(descriptor, index)
        // A nullable serializer handles null itself, so the value goes straight to it. Otherwise a
        // null is written through encodeNullValue, and a non-null value through the serializer.
        if (serializer.descriptor.isNullable) {
            encodeSerializableValueInternal(serializer, value) // nullable type -> always force
            return
        }
        if (value == null) {
            encodeNullValue()
            return
        }
        encodeSerializableValueInternal(serializer, value)
    }

    open fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<Any?>,
        value: Any?
    ) {
        // Unlike the nullable variant, this passes the value to the serializer without any null
        // check.
        encodeElement(descriptor, index)
        encodeSerializableValueInternal(serializer, value)
    }

    open fun encodeShort(value: Short) {
        encodeValue(value)
    }

    open fun encodeString(value: String) {
        encodeValue(value)
    }

    open fun encodeStringElementForCurrentTag(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    /** Fallback for every value that a subclass does not encode itself. */
    open fun encodeValue(value: Any) {
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    /**
     * By default, nested structures reuse this same encoder and closing one does nothing, so any
     * state kept per structure is up to subclasses.
     */
    open fun endStructure(descriptor: SerialDescriptor) {}

    open fun beginStructure(descriptor: SerialDescriptor): AbstractEncoder = this

    /**
     * Returning true means that properties equal to their default values are still written.
     */
    open fun shouldEncodeElementDefault(descriptor: SerialDescriptor) = true

    open fun encodeBoolean(value: Boolean) {
        encodeValue(value)
    }

    open fun encodeByte(value: Byte) {
        encodeValue(value)
    }

    open fun encodeChar(value: Char) {
        encodeValue(value)
    }

    abstract fun encodeElement(descriptor: SerialDescriptor, index: Int)
    abstract fun encodeInlineFor(descriptor: SerialDescriptor): AbstractEncoder
    abstract fun encodeNullValue()
    abstract fun encodeSerializableValueInternal(serializer: SerializationStrategy<Any?>, value: Any?)
    abstract val serializersModule: m4.n_2
}
