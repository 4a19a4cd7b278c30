/*
 * Builds small Compose pieces for cartoon screens: a label-dot-relative-time row, a poster with a
 * fallback image and a bottom shade, a tab header that drives a pager, a storage permission
 * rationale dialog and a round logo. Both date rows take the same path: the period from a given
 * Instant to now is reduced to one count of days, hours or minutes, which selects a plurals
 * resource and fills its format argument. The tab header only reads the selected index and asks
 * the PagerState to scroll, so the caller must pass the pager's page back as selectedTabIndex for
 * the highlight to move. The logo gets its optional outline from the Modifier extension at the
 * end.
 */
package app.cartoon.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.activity.compose.LocalActivity
import androidx.annotation.PluralsRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import coil3.compose.SubcomposeAsyncImage
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil

/**
 * Shows a caption, a dot and how long ago instant was, as a count of days, hours or minutes taken
 * from the largest non-zero unit. The caption keeps its own line limit, while the interval text
 * takes the remaining width.
 */
@Composable
internal fun DateIntervalSection(
    text: String,
    instant: Instant,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = ComposeColorsProvider.labelSecondary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
    ),
    textMaxLines: Int = 1,
    dotSize: Dp = 4.dp,
    dotShape: Shape = CircleShape,
    dotColor: Color = ComposeColorsProvider.separatorDot,
    textDescStyle: TextStyle = LocalTextStyle.current.copy(
        color = ComposeColorsProvider.dateIntervalText,
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 8.sp,
    ),
    textDescMaxLines: Int = 1,
    textDescOverflow: TextOverflow = TextOverflow.Ellipsis,
) {
    val resources: Resources = LocalResources.current
    // Keyed only on instant, so the text is worked out once per instant and the current time is
    // read at that moment. It does not advance while the row stays on screen.
    val formattedText: String by remember(instant) {
        // The device zone decides where calendar days and months fall when the period is split
        // into units.
        val timeZone: TimeZone = TimeZone.currentSystemDefault()
        val dateDifference: DateTimePeriod = instant.periodUntil(Clock.System.now(), timeZone)

        // Any positive year, month or day puts the row in days mode even when hours and minutes
        // are also set, so 2 days and 23 hours shows as 2 days.
        val isDaysOnly = dateDifference.years > 0 || dateDifference.months > 0 || dateDifference.days > 0
        // Hours are shown only when the period has no day-level part. When hours are also zero,
        // the minutes branch runs. An instant a few seconds old gives 0 minutes, and an instant
        // later than now leaves every unit non-positive, which also lands in the minutes branch.
        val isHoursOnly = !isDaysOnly && dateDifference.hours > 0

        // Declared without a value and assigned exactly once in each when branch, which the
        // compiler checks as definite assignment.
        @PluralsRes val intervalStringRes: Int
        val interval: Int = when {
            isDaysOnly -> {
                // Years and months are approximated as 365 and 30 days
                val daysFormatted = dateDifference.years * 365 + dateDifference.months * 30 + dateDifference.days
                // For a period of 1 year, 2 months and 3 days this gives 365 + 60 + 3 = 428 days.
                intervalStringRes = R.plurals.core_date_interval_days
                daysFormatted
            }

            isHoursOnly -> {
                intervalStringRes = R.plurals.core_date_interval_hours
                dateDifference.hours
            }

            else -> {
                intervalStringRes = R.plurals.core_date_interval_minutes
                dateDifference.minutes
            }
        }

        // The count is passed twice: once so the plurals resource picks its quantity form, and
        // once as the format argument placed into that form. It is wrapped in mutableStateOf only
        // so the remembered value can be read through the by delegate.
        mutableStateOf(
            resources.getQuantityString(
                /* id = */ intervalStringRes,
                /* quantity = */ interval,
                /* ...formatArgs = */ interval
            )
        )
    }

    // fillMaxWidth is added after the caller's modifier, so the row always spans the available
    // width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            maxLines = textMaxLines,
            style = textStyle,
        )
        // Sizing, clipping and then filling paints the background only inside dotShape, which is a
        // 4dp circle by default.
        Spacer(
            modifier = Modifier
                .size(dotSize)
                .clip(dotShape)
                .background(dotColor)
        )
        // weight(1f) gives this text all the width left after the caption, the dot and the two 4dp
        // gaps. Longer text is cut according to textDescOverflow, which is an ellipsis by default.
        Text(
            modifier = Modifier.weight(1f),
            text = formattedText,
            overflow = textDescOverflow,
            maxLines = textDescMaxLines,
            style = textDescStyle,
        )
    }
}

/**
 * Loads posterUrl into a full-size image and lays a vertical shade over it. While loading, an
 * empty box holds the space. After a failed load, the placeholder painter is drawn instead, and by
 * default that painter depends on cartoonType.
 */
@Composable
fun PosterPlaceholderCard(
    posterUrl: String,
    contentDescription: String,
    cartoonType: CartoonType,
    modifier: Modifier = Modifier,
    placeholder: Painter = painterResource(
        id = when (cartoonType) {
            // The when must cover every CartoonType, so adding a new type fails compilation here
            // until it is given a drawable.
            CartoonType.MOVIE -> R.drawable.ic_core_placeholder_poster_movie
            CartoonType.SERIES -> R.drawable.ic_core_placeholder_poster_series
        }
    ),
) {
    // The Box stacks its children in order. The four gradient colors are spread evenly at 0, 1/3,
    // 2/3 and 1 of the height, so the top third stays clear, the shade reaches 30% alpha at two
    // thirds and full strength at the bottom.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Drawn first, so the gradient spacer is painted over both the loaded image and the
        // placeholder.
        SubcomposeAsyncImage(
            model = posterUrl,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            loading = {
                Box(modifier = Modifier.fillMaxSize())
            },
            error = {
                Image(
                    painter = placeholder,
                    contentDescription = contentDescription,
                    modifier = Modifier.fillMaxSize(),
                )
            },
        )

        // Darkens the bottom of the poster
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Transparent,
                            ComposeColorsProvider.posterShade.copy(alpha = 0.3f),
                            ComposeColorsProvider.posterShade,
                        )
                    )
                )
        )
    }
}

/**
 * Same row as DateIntervalSection, but it accepts a null caption. The relative-time text is
 * computed the same way and uses the same key.
 */
@Composable
internal fun DateIntervalSectionWithLabel(
    text: String?,
    instant: Instant,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = ComposeColorsProvider.labelSecondary,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
    ),
    textMaxLines: Int = 1,
    dotSize: Dp = 4.dp,
    dotShape: Shape = CircleShape,
    dotColor: Color = ComposeColorsProvider.separatorDot,
    textDescStyle: TextStyle = LocalTextStyle.current.copy(
        color = ComposeColorsProvider.dateIntervalText,
        fontSize = 8.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 8.sp,
    ),
    textDescMaxLines: Int = 1,
    textDescOverflow: TextOverflow = TextOverflow.Ellipsis,
) {
    val resources: Resources = LocalResources.current
    val formattedText: String by remember(instant) {
        val timeZone: TimeZone = TimeZone.currentSystemDefault()
        val dateDifference: DateTimePeriod = instant.periodUntil(Clock.System.now(), timeZone)

        val isDaysOnly = dateDifference.years > 0 || dateDifference.months > 0 || dateDifference.days > 0
        val isHoursOnly = !isDaysOnly && dateDifference.hours > 0

        @PluralsRes val intervalStringRes: Int
        val interval: Int = when {
            isDaysOnly -> {
                // Years and months are approximated as 365 and 30 days
                val daysFormatted = dateDifference.years * 365 + dateDifference.months * 30 + dateDifference.days
                intervalStringRes = R.plurals.core_date_interval_days
                daysFormatted
            }

            // A period of 3 hours and 20 minutes has no day part, so it lands here and shows 3
            // hours, dropping the minutes.
            isHoursOnly -> {
                intervalStringRes = R.plurals.core_date_interval_hours
                dateDifference.hours
            }

            else -> {
                intervalStringRes = R.plurals.core_date_interval_minutes
                dateDifference.minutes
            }
        }

        mutableStateOf(
            resources.getQuantityString(
                /* id = */ intervalStringRes,
                /* quantity = */ interval,
                /* ...formatArgs = */ interval
            )
        )
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null caption becomes an empty Text that still counts as a row child, so spacedBy still
        // puts a 4dp gap before the dot.
        Text(
            text = text ?: "",
            maxLines = textMaxLines,
            style = textStyle,
        )
        Spacer(
            modifier = Modifier
                .size(dotSize)
                .clip(dotShape)
                .background(dotColor)
        )
        Text(
            modifier = Modifier.weight(1f),
            text = formattedText,
            overflow = textDescOverflow,
            maxLines = textDescMaxLines,
            style = textDescStyle,
        )
    }
}

/**
 * Tab strip with one tab per CartoonType, in declaration order, each titled with the enum
 * constant's name exactly as written. Each tab's index is the page index the pager is asked to
 * scroll to.
 */
@Composable
internal fun ContentWithHeader(
    selectedTabIndex: Int,
    pagerState: PagerState,
    containerColor: Color,
    modifier: Modifier = Modifier,
    contentColor: Color = ComposeColorsProvider.primaryAccent,
    selectedContentColor: Color = contentColor,
    unselectedContentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    indicatorColor: Color = contentColor,
    dividerColor: Color = MaterialTheme.colorScheme.surfaceContainerLow,
    textStyle: TextStyle = LocalTextStyle.current.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    ),
    maxLines: Int = 1,
) {
    // This scope is tied to the composition, so a scroll animation launched on click is cancelled
    // if the header leaves composition.
    val scope = rememberCoroutineScope()

    // selectedTabIndex must lie between 0 and the number of CartoonType entries minus one, because
    // the indicator indexes tabPositions with it directly and an out-of-range value throws.
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier.fillMaxWidth(),
        containerColor = containerColor,
        contentColor = contentColor,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                color = indicatorColor,
            )
        },
        divider = {
            HorizontalDivider(color = dividerColor)
        },
    ) {
        CartoonType.entries.forEachIndexed { index, cartoonType ->
            Tab(
                selected = selectedTabIndex == index,
                onClick = {
                    scope.launch {
                        // Suspends while the animation runs. A click only starts the scroll and
                        // does not change selectedTabIndex itself.
                        pagerState.animateScrollToPage(index)
                    }
                },
                selectedContentColor = selectedContentColor,
                unselectedContentColor = unselectedContentColor,
                text = {
                    Text(
                        text = cartoonType.name,
                        maxLines = maxLines,
                        style = textStyle,
                    )
                },
            )
        }
    }
}

/**
 * When showDialog is true, walks permissionQueue from last to first and shows a rationale dialog
 * for each entry that is WRITE_EXTERNAL_STORAGE. Any other permission in the queue produces
 * nothing, and the list is only read here.
 */
@Composable
internal fun PermissionRationaleDialog(
    showDialog: Boolean,
    permissionQueue: MutableList<String>,
    modifier: Modifier = Modifier,
    onConfirmClick: () -> Unit,
    onDismiss: (String) -> Unit
) {
    // While showDialog is false, nothing is composed and no Activity lookup happens.
    if (showDialog) {
        val context: Context = LocalContext.current
        // The composition's Activity is preferred, and findActivity on the context is used when
        // none is provided.
        val activity: Activity = LocalActivity.current ?: context.findActivity()
        permissionQueue.reversed().forEach { permission ->
            when (permission) {
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                    // shouldShowRequestPermissionRationale returns false both before the first
                    // request and after the user chose not to be asked again, so in both cases
                    // isPermanentlyDeclined is true. Dismiss passes the permission string back so
                    // the caller can tell which entry was dismissed.
                    PermissionDialog(
                        permissionTextProvider = WriteStoragePermissionTextProvider(),
                        isPermanentlyDeclined = !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            permission
                        ),
                        onConfirmClick = onConfirmClick,
                        onOpenAppSettingsClick = activity::openAppSettings,
                        onDismiss = { onDismiss(permission) },
                    )
                }
            }
        }
    }
}

/**
 * Draws the logo painter as a decorative image with no content description, so accessibility
 * services skip it.
 */
@Composable
internal fun AppLogoImage(
    modifier: Modifier = Modifier,
    centralized: Boolean = true,
    textHeight: Float = 32f,
    contentShape: Shape = CircleShape,
    tint: Color = ComposeColorsProvider.logoBackground,
    contentPadding: PaddingValues = PaddingValues(all = 4.dp),
    logoPainter: Painter = painterResource(id = R.drawable.ic_core_dozabanehsho_bear_logo),
) {
    // Modifier order matters here. size makes a textHeight dp square (32dp by default), clip and
    // background fill the shape with tint, and the optional outline is drawn on that edge. Padding
    // comes last, so the logo sits inset inside the filled shape: with the defaults the logo gets
    // 32 - 2×4 = 24dp.
    val imageModifier: Modifier = modifier.size(textHeight.dp)
        .clip(shape = contentShape)
        .background(color = tint)
        .withOptionalPadding(enabled = centralized)
        .padding(paddingValues = contentPadding)

    Image(
        painter = logoPainter,
        contentDescription = null,
        modifier = imageModifier,
    )
}

// Adds a thin circular border when enabled
fun Modifier.withOptionalPadding(enabled: Boolean): Modifier = this then if (enabled) {
    // The outline is always a 1dp circle in primaryAccent, independent of any shape or tint passed
    // in by the caller.
    Modifier.border(
        width = 1.dp,
        color = ComposeColorsProvider.primaryAccent,
        shape = CircleShape,
    )
} else {
    // When disabled, the empty Modifier is joined with then, which leaves the chain unchanged.
    Modifier
}
