/*
 * Shows a modal bottom sheet where the user picks one app usage limit from a radio list, and also
 * holds standalone helpers for HTTP client setup, logging, text selection handles, date format
 * directives, pooling container views, closing resources, lifecycle-aware flow collection, image
 * size math, SQL execution and insets indexing. On the sheet path, AppUsageLimitButton composes a
 * title, a description, an animation and AppUsageLimitList. Item clicks are wrapped as
 * ChildrenProfileAction.AppUsageLimitChanged and sent to one onAction callback, and dismissal
 * sends DismissAppUsageLimitSheet, so the caller owns both visibility and the selected value. The
 * file-level suppression lets the code reach internal library members such as the selection
 * manager and the format structure types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package ui.usagelimit

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.detectDownAndDragGesturesWithObserver
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandle
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.room.PooledConnection
import coil3.size.Dimension
import coil3.size.Scale
import coil3.size.Size
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.gartafen.dozabanesho.R
import kotlinx.datetime.internal.format.AlternativesParsingFormatStructure
import kotlinx.datetime.internal.format.BasicFormatStructure
import kotlinx.datetime.internal.format.ConcatenatedFormatStructure
import kotlinx.datetime.internal.format.ConstantFormatStructure
import kotlinx.datetime.internal.format.FormatStructure
import kotlinx.datetime.internal.format.OptionalFormatStructure
import kotlinx.datetime.internal.format.SignedFormatStructure
import app.network.BackendOverride
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import app.catalog.AppUsageLimit
import children.ChildrenProfileAction
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import poolingcontainer.PoolingContainerListenerHolder
import state.SharedState
import theme.RadioButtonSelectedColor
import theme.SheetContainerColor
import app.event.FormattedString
import app.event.PluralString

var sharedState: SharedState? = null

const val DEFAULT_FLAGS = 0

@Composable
fun AppUsageLimitAnimation(
    modifier: Modifier = Modifier,
    iterations: Int = LottieConstants.IterateForever,
    speed: Float = 1f,
) {
    // The composition loads from the raw resource, and the delegated value is null until loading
    // finishes.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.anim_children_app_usage_limit)
    )
    // The fixed 150 dp size is applied after the caller's modifier. The default iterations value
    // loops the animation for as long as it stays composed.
    LottieAnimation(
        composition = composition,
        modifier = modifier.size(150.dp),
        speed = speed,
        iterations = iterations,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppUsageLimitButton(
    isVisible: Boolean,
    currentAppUsageLimit: AppUsageLimit,
    modifier: Modifier = Modifier,
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(securePolicy = SecureFlagPolicy.Inherit),
    windowInsets: WindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    containerColor: Color = SheetContainerColor,
    contentPadding: PaddingValues = PaddingValues(top = 8.dp),
    onAction: (ChildrenProfileAction) -> Unit,
) {
    // When isVisible turns false the sheet leaves composition and its remembered state is dropped,
    // so each reopening starts from a fresh sheet state.
    if (isVisible) {
        // skipPartiallyExpanded set to true makes the sheet open straight to its expanded state,
        // with no half-height stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // onDismissRequest only reports the dismissal, and the sheet stays shown until the caller
        // passes isVisible = false. The height is capped at 324 dp, and the default zero insets
        // add no system bar padding around the content.
        ModalBottomSheet(
            onDismissRequest = { onAction(ChildrenProfileAction.DismissAppUsageLimitSheet) },
            modifier = modifier.heightIn(max = 324.dp),
            sheetState = sheetState,
            containerColor = containerColor,
            contentWindowInsets = { windowInsets },
            properties = properties,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppUsageLimitSheetTitle()
                AppUsageLimitSheetDescription()
                AppUsageLimitAnimation()
                // The checked radio comes from currentAppUsageLimit, so after a click the
                // selection moves only when the caller feeds the new value back in.
                AppUsageLimitList(
                    appUsageLimit = currentAppUsageLimit,
                    onAction = { onAction(ChildrenProfileAction.AppUsageLimitChanged(it)) },
                )
            }
        }
    }
}

@Composable
fun AppUsageLimitItem(
    appUsageLimit: AppUsageLimit,
    isSelected: Boolean,
    isLastItem: Boolean,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    radioButtonColors: RadioButtonColors = RadioButtonDefaults.colors(
        selectedColor = RadioButtonSelectedColor,
        unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant,
    ),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp,
    ),
    dividerPadding: PaddingValues = PaddingValues(horizontal = 8.dp),
    dividerThickness: Dp = 1.dp,
    dividerColor: Color = MaterialTheme.colorScheme.outlineVariant,
    onClick: () -> Unit,
) {
    // selectable on the whole Column turns the row and its divider into one click target, which
    // accessibility services announce as a radio button.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = isSelected,
                role = Role.RadioButton,
                onClick = onClick,
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // onClick is null, so the radio button takes no touches of its own and every click
            // goes to the parent selectable, with no nested touch target.
            RadioButton(
                selected = isSelected,
                onClick = null,
                colors = radioButtonColors,
            )

            // The when is used as an expression and has no else branch, so a new AppUsageLimit
            // entry will not compile until it gets a label here. UNLIMITED uses a plain string,
            // THIRTY_MINUTES uses the minutes plural with 30, and each hour entry passes its hour
            // count (for example 2 for TWO_HOURS) to the hours plural.
            val text = when (appUsageLimit) {
                AppUsageLimit.UNLIMITED -> {
                    FormattedString(
                        R.string.core_app_usage_limit_unlimited
                    )
                }

                AppUsageLimit.THIRTY_MINUTES -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_minutes,
                        30,
                        30,
                    )
                }

                AppUsageLimit.ONE_HOUR -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        1,
                        1,
                    )
                }

                AppUsageLimit.TWO_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        2,
                        2,
                    )
                }

                AppUsageLimit.THREE_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        3,
                        3,
                    )
                }

                AppUsageLimit.FOUR_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        4,
                        4,
                    )
                }

                AppUsageLimit.FIVE_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        5,
                        5,
                    )
                }

                AppUsageLimit.SIX_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        6,
                        6,
                    )
                }

                AppUsageLimit.SEVEN_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        7,
                        7,
                    )
                }

                AppUsageLimit.EIGHT_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        8,
                        8,
                    )
                }

                AppUsageLimit.NINE_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        9,
                        9,
                    )
                }

                AppUsageLimit.TEN_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        10,
                        10,
                    )
                }

                AppUsageLimit.ELEVEN_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        11,
                        11,
                    )
                }

                AppUsageLimit.TWELVE_HOURS -> {
                    PluralString(
                        R.plurals.core_app_usage_limit_hours,
                        12,
                        12,
                    )
                }
            }

            // weight(1f) gives the text the row width that remains after the radio button and the
            // 8 dp spacing.
            Text(
                text = text.resolveCompose(),
                modifier = modifier.weight(1f),
                style = textStyle,
            )
        }

        // Dividers go only between items, so the list has no trailing line below its final entry.
        if (!isLastItem) {
            HorizontalDivider(
                modifier = Modifier.padding(dividerPadding),
                thickness = dividerThickness,
                color = dividerColor,
            )
        }
    }
}

@Composable
fun AppUsageLimitList(
    appUsageLimit: AppUsageLimit,
    modifier: Modifier = Modifier,
    onAction: (AppUsageLimit) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Items follow the declaration order of AppUsageLimit.entries. Since appUsageLimit is one
        // non-null entry, exactly one item is marked selected.
        AppUsageLimit.entries.forEachIndexed { index, appUsageLimitEntry ->
            val isSelected = appUsageLimitEntry == appUsageLimit
            // Only the final index is marked as last, which suppresses that item's divider.
            val isLast = index == AppUsageLimit.entries.lastIndex

            AppUsageLimitItem(
                appUsageLimit = appUsageLimitEntry,
                isSelected = isSelected,
                isLastItem = isLast,
            ) { onAction(appUsageLimitEntry) }
        }
    }
}

@Composable
fun AppUsageLimitSheetDescription(
    description: String = stringResource(R.string.children_profile_app_usage_limit_sheet_description),
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.primary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    ),
) {
    // wrapContentHeight lets the text take as many lines as it needs at full width.
    Text(
        text = description,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        style = style,
    )
}

fun createHttpClient(
    engineFactory: OkHttp,
    block: HttpClientConfig<OkHttpConfig>.() -> Unit,
): HttpClient {
    val config = HttpClientConfig<OkHttpConfig>()
    // The caller's block runs before the plugin install below, so settings in block are in place
    // before BackendOverride is added.
    config.block()
    // Requests for the app's own hosts go to the backend the setting names, when it is set.
    config.install(BackendOverride.plugin)
    // The engine is built only after block has run, so engine settings made inside block reach it.
    val engine = engineFactory.create(config.engineConfig)
    // The client receives the same config, so plugins installed in block and the override plugin
    // are both active on it.
    val client = HttpClient(engine, config)
    // The engine was created here, so it is closed together with the client.
    client.coroutineContext[Job]!!.invokeOnCompletion { engine.close() }
    return client
}

/**
 * Looks up the named logger through SLF4J's currently bound logger factory.
 */
fun createLogger(name: String): Logger =
    LoggerFactory.getILoggerFactory().getLogger(name)

@Composable
fun TextSelectionHandle(
    isStartHandle: Boolean,
    direction: ResolvedTextDirection,
    manager: TextFieldSelectionManager,
) {
    // The observer and the offset provider are rebuilt only when isStartHandle or manager changes.
    // Keeping them the same across recompositions keeps the pointerInput key below stable.
    val observer = remember(isStartHandle, manager) {
        manager.handleDragObserver(isStartHandle)
    }
    // The lambda reads the handle position each time it is called, so the handle follows the
    // selection without the provider being rebuilt.
    val offsetProvider = remember(isStartHandle, manager) {
        OffsetProvider { manager.getHandlePosition(isStartHandle) }
    }
    // A reversed selection means start lies after end, which SelectionHandle uses to pick which
    // way the handle points.
    val handlesCrossed = manager.value.selection.reversed
    val selection = manager.value.selection
    val offset = if (isStartHandle) selection.start else selection.end

    // lineHeight stays 0 when there is no layout, the offset is negative, or the text is empty.
    var lineHeight = 0f
    val layoutResult = manager.state?.layoutResult?.value
    if (layoutResult != null && offset >= 0) {
        val multiParagraph = layoutResult.multiParagraph
        if (layoutResult.layoutInput.text.text.length != 0) {
            // The line is clamped to the last visible line. For example, with maxLines 2 and an
            // offset on the fifth line, line becomes 1. The offset then lies past that line's end,
            // so lineHeight stays 0.
            val line = minOf(
                multiParagraph.getLineForOffset(offset),
                minOf(multiParagraph.maxLines - 1, multiParagraph.lineCount - 1),
            )
            // getLineEnd with visibleEnd set to false counts trailing whitespace, so an offset
            // sitting on that whitespace still gets the line's height.
            if (offset <= multiParagraph.getLineEnd(line, false)) {
                lineHeight = multiParagraph.getLineHeight(line)
            }
        }
    }

    SelectionHandle(
        offsetProvider = offsetProvider,
        isStartHandle = isStartHandle,
        direction = direction,
        handlesCrossed = handlesCrossed,
        lineHeight = lineHeight,
        modifier = Modifier.pointerInput(observer) {
            // Because pointerInput is keyed on observer, gesture detection restarts with the new
            // observer whenever the remembered one is replaced.
            detectDownAndDragGesturesWithObserver(observer)
        },
    )
}

@Composable
fun AppUsageLimitSheetTitle(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.children_profile_app_usage_limit_sheet_title),
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.primary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 22.sp,
    ),
) {
    Text(
        text = title,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        style = style,
    )
}

/**
 * Walks the format tree depth first and adds every leaf directive to directives. Because the
 * target is a set, a directive that appears in several branches is stored once. Constant parts add
 * nothing, and for alternatives both the main format and every alternative are visited.
 */
fun collectDirectives(directives: MutableSet<Any?>, structure: FormatStructure<*>) {
    when (structure) {
        is BasicFormatStructure -> {
            directives.add(structure.directive)
        }

        is ConcatenatedFormatStructure -> {
            for (format in structure.formats) {
                collectDirectives(directives, format)
            }
        }

        is ConstantFormatStructure -> Unit

        is SignedFormatStructure -> {
            collectDirectives(directives, structure.format)
        }

        is AlternativesParsingFormatStructure -> {
            collectDirectives(directives, structure.mainFormat)
            for (format in structure.formats) {
                collectDirectives(directives, format)
            }
        }

        is OptionalFormatStructure -> {
            collectDirectives(directives, structure.format)
        }
    }
}

/**
 * allViews covers this view itself and all its descendants, and each one gets a holder, created on
 * demand, before its listeners run.
 */
fun View.releasePoolingContainerListeners() {
    for (child in allViews) {
        val listeners = getPoolingContainerListenerHolder(child).listeners
        // Released in reverse order of registration.
        for (index in listeners.lastIndex downTo 0) {
            // The holder's list is not cleared here, so each call invokes onRelease again on every
            // listener still registered.
            listeners[index].onRelease()
        }
    }
}

/**
 * Returns normally for any non-null value, and otherwise throws NullPointerException carrying
 * message.
 */
fun throwIfNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * A null closeable is ignored. With no cause, an exception from close propagates to the caller.
 */
fun closeWithCause(closeable: AutoCloseable?, cause: Throwable?) {
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                // When a cause is already present, a failure from close is attached to it as
                // suppressed and swallowed, so the original cause is not replaced.
                cause.addSuppressed(closeException)
            }
        }
    }
}

@Composable
fun <T> collectWithLifecycle(flow: StateFlow<T>): State<T> {
    val lifecycleOwner = LocalLifecycleOwner.current
    val minActiveState = Lifecycle.State.STARTED
    // The current flow value is read at composition, so the first frame shows real data before
    // collection starts.
    val initialValue = flow.value
    val lifecycle = lifecycleOwner.lifecycle
    val context = EmptyCoroutineContext

    // Changing flow, lifecycle, state or context restarts the producer, and the previous
    // collection is cancelled.
    return produceState(initialValue, flow, lifecycle, minActiveState, context) {
        // Collection is cancelled whenever the lifecycle drops below STARTED and starts again on
        // return. A StateFlow emits its current value on each new collect, so the state catches up
        // after a pause.
        lifecycle.repeatOnLifecycle(minActiveState) {
            withContext(context) {
                // Each emitted value is written into the produced State, which recomposes any
                // reader.
                flow.collect { this@produceState.value = it }
            }
        }
    }
}

/**
 * Returns the destination width and height packed into one Long, width in the upper 32 bits.
 */
fun computeDestinationSize(
    srcWidth: Int,
    srcHeight: Int,
    targetSize: Size,
    scale: Scale,
    maxSize: Size,
): Long {
    // With Size.ORIGINAL the destination starts at the source dimensions.
    var dstWidth = srcWidth
    var dstHeight = srcHeight
    if (targetSize != Size.ORIGINAL) {
        // A Pixels target is used as is, while any other dimension becomes the sentinel chosen by
        // dimensionToPx for this scale.
        dstWidth = dimensionToPx(targetSize.width, scale)
        dstHeight = dimensionToPx(targetSize.height, scale)
    }
    val maxWidth = maxSize.width
    val maxHeight = maxSize.height
    // Sentinel values skip the clamp, so an undefined side survives for the caller, and a max side
    // that is not Pixels imposes no cap. For example, a target of 800 x 600 px with a 500 px max
    // width gives 500 x 600.
    if (maxWidth is Dimension.Pixels && dstWidth != Int.MIN_VALUE && dstWidth != Int.MAX_VALUE) {
        val px = maxWidth.px
        if (dstWidth > px) {
            dstWidth = px
        }
    }
    if (maxHeight is Dimension.Pixels && dstHeight != Int.MIN_VALUE && dstHeight != Int.MAX_VALUE) {
        val px = maxHeight.px
        if (dstHeight > px) {
            dstHeight = px
        }
    }
    // Height is masked to the low 32 bits so a negative sentinel does not sign-extend over the
    // width. For 500 x 600 the result is (500 shl 32) or 600; (packed shr 32).toInt() recovers the
    // width and packed.toInt() the height.
    return (dstHeight.toLong() and 0xffffffffL) or (dstWidth.toLong() shl 32)
}

fun computeSizeMultiplier(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    scale: Scale,
): Double {
    // The division happens in Double, so a zero source side gives Infinity, or NaN when the
    // destination side is also zero.
    val widthPercent = dstWidth.toDouble() / srcWidth
    val heightPercent = dstHeight.toDouble() / srcHeight
    return when (scale) {
        // FILL takes the larger ratio so the image covers both sides, and FIT takes the smaller so
        // it fits inside both. For a 1000 x 500 source and a 200 x 200 destination, the ratios are
        // 0.2 and 0.4, so FILL returns 0.4 (400 x 200) and FIT returns 0.2 (200 x 100).
        Scale.FILL -> maxOf(widthPercent, heightPercent)
        Scale.FIT -> minOf(widthPercent, heightPercent)
    }
}

suspend fun executeSql(connection: PooledConnection, sql: String) {
    // The statement is stepped once and the Boolean result of step is discarded, so no result row
    // is read.
    connection.usePrepared(sql) { statement -> statement.step() }
}

fun getPoolingContainerListenerHolder(view: View): PoolingContainerListenerHolder {
    // The holder lives in a view tag and is created on first request, so every later call for the
    // same view returns the same instance. A tag holding a value of another type makes the cast
    // throw ClassCastException.
    var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
    if (holder == null) {
        holder = PoolingContainerListenerHolder()
        view.setTag(R.id.pooling_container_listener_holder_tag, holder)
    }
    return holder
}

/**
 * Maps a single insets type bit to its index.
 */
fun indexOfInsetsType(type: Int): Int = when (type) {
    // The index is the bit position of type for powers of two from 1 to 512, for example 8 gives 3
    // and 512 gives 9. Any other value, such as zero or a combined mask like 3, reaches the else
    // branch and throws IllegalArgumentException.
    1 -> 0
    2 -> 1
    4 -> 2
    8 -> 3
    16 -> 4
    32 -> 5
    64 -> 6
    128 -> 7
    256 -> 8
    512 -> 9
    else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
}

/**
 * Returns the pixel count for a Pixels dimension. For any other dimension it returns a sentinel,
 * which computeDestinationSize passes through without clamping.
 */
fun dimensionToPx(dimension: Dimension, scale: Scale): Int {
    if (dimension is Dimension.Pixels) {
        return dimension.px
    }
    return when (scale) {
        // FILL maps to Int.MIN_VALUE and FIT maps to Int.MAX_VALUE, so the two scales produce
        // opposite extremes for an undefined side.
        Scale.FILL -> Int.MIN_VALUE
        Scale.FIT -> Int.MAX_VALUE
    }
}
