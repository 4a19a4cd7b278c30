/*
 * Holds small presentation helpers: Compose text and row widgets for the about and notifications
 * screens, mappers that turn profile, support and login errors into UiText, and mappers from
 * cartoon and download records to UI models. It also holds reflection bridges between KClass and
 * Java Class, a calendar-aware period between two instants, subtitle cue emission that turns a
 * Subtitle's event times into CuesWithTiming ranges, and index checks that build their messages
 * with lenientFormat. The functions share no state. emitCuesInRange drives emitCuesAt,
 * MarkAllAsReadRow composes NotificationsTitle and MarkAllAsReadIconButton, and checkRangeBounds
 * takes its messages from formatIndexMessage.
 */
package app.ui5

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.nearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DensityWithConverter
import androidx.compose.ui.unit.LinearFontScaleConverter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.util.fastFilter
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import cartoon.remote.CartoonDetailsDto
import app.childprofile3.ChildProfileDto
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.ChildProfile
import childprofile.LimitedAgesSliderRange
import com.google.common.base.Strings
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import cartoon.details.CartoonDetails
import cartoon.details.GroupedSeasonFiles
import downloader.Download
import download2.DownloadFile
import downloads.FileType
import download2.DownloadType
import app.remote.dto.CartoonFileDto
import app.profile.error.ProfileError
import formatting.toAgeTitle
import java.time.DateTimeException
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.DateTimePeriodImpl
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId
import login.LoginError
import mapper.toCartoonModel
import app.catalog.Age
import models.CartoonAge
import app.catalog.Gender
import notifications.NotificationsAction
import saman.zamani.persiandate.PersianDateFormat
import support.WelteRaError
import theme.NotificationsHeaderBackground
import timber.log.Timber
import app.event.UiText

/**
 * Base spacing unit for the default paddings below. Half of it gives 8 and plus or minus 4 gives
 * 20 and 12, so those paddings change along with it.
 */
private const val DEFAULT_PADDING_DP = 16

/**
 * Centered bold heading across the full width. Default padding is 16 dp on three sides and 8 dp
 * below, and the caller can replace any default.
 */
@Composable
fun AboutUsTitle(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(
        start = DEFAULT_PADDING_DP.dp,
        top = DEFAULT_PADDING_DP.dp,
        end = DEFAULT_PADDING_DP.dp,
        bottom = (DEFAULT_PADDING_DP / 2).dp
    ),
    text: String = stringResource(R.string.about_us_title),
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp
    )
) {
    // fillMaxWidth comes before padding, so the padding is inset within the full width and the
    // text is centered across that width rather than only its own.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(padding),
        text = text,
        style = style
    )
}

/**
 * Builds a density from the current configuration for use outside composition. The factory returns
 * a non-linear converter for scales it knows and null otherwise; on null, scaling falls back to a
 * plain multiplication by fontScale.
 */
fun createDensityScale(context: Context): DensityWithConverter {
    val fontScale = context.resources.configuration.fontScale
    return DensityWithConverter(
        context.resources.displayMetrics.density,
        fontScale,
        FontScaleConverterFactory.forScale(fontScale) ?: LinearFontScaleConverter(fontScale),
    )
}

/**
 * Text acting as a button that emits MarkAllAsRead. One condition, enabled and not loading, drives
 * both the click and the text color. A dimmed label (onSurfaceVariant at 0.38 alpha) is therefore
 * never clickable, and a full-color one always is.
 */
@Composable
fun MarkAllAsReadIconButton(
    isEnabled: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(4.dp),
    padding: PaddingValues = PaddingValues(8.dp, 4.dp, 8.dp, 4.dp),
    text: String = stringResource(R.string.notifications_btn_mark_all_as_read),
    style: TextStyle = LocalTextStyle.current.copy(
        color = if (isEnabled && !isLoading) MaterialTheme.colorScheme.onSurfaceVariant
        else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f),
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = 14.sp
    ),
    onAction: (NotificationsAction) -> Unit
) {
    // clip precedes clickable so the press indication stays inside the rounded shape. padding
    // follows clickable so the padded area is part of the touch target.
    Text(
        modifier = modifier
            .clip(shape)
            .clickable(enabled = isEnabled && !isLoading, role = Role.Button) {
                onAction(NotificationsAction.MarkAllAsRead)
            }
            .padding(padding),
        text = text,
        style = style
    )
}

/**
 * Header row pairing the notifications title with the mark-all button on a header background.
 * Default padding is asymmetric: 20 dp at the start, 16 dp on top, 12 dp at the end and 8 dp at
 * the bottom.
 */
@Composable
fun MarkAllAsReadRow(
    isEnabled: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    backgroundColor: Color = NotificationsHeaderBackground,
    padding: PaddingValues = PaddingValues(
        start = (DEFAULT_PADDING_DP + 4).dp,
        top = DEFAULT_PADDING_DP.dp,
        end = (DEFAULT_PADDING_DP - 4).dp,
        bottom = (DEFAULT_PADDING_DP / 2).dp
    ),
    onAction: (NotificationsAction) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(padding),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the title all the width the button leaves, which pushes the button to the
        // end edge.
        NotificationsTitle(modifier = Modifier.weight(1f))
        MarkAllAsReadIconButton(
            isEnabled = isEnabled,
            isLoading = isLoading,
            onAction = onAction,
        )
    }
}

/**
 * Bold start-aligned title. The modifier has no default, and the row passes its weight through it.
 */
@Composable
fun NotificationsTitle(
    modifier: Modifier,
    text: String = stringResource(R.string.notifications_title),
    style: TextStyle = LocalTextStyle.current.copy(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        lineHeight = 16.sp
    )
) {
    Text(
        modifier = modifier,
        text = text,
        style = style
    )
}

/**
 * Maps every profile error to displayable text. Name-validation messages get 3 and 100 as format
 * arguments. Timeouts, redirects, unresolved addresses and generic request failures share the
 * generic network-failure string, and the four HTTP-style cases pass their own message through
 * unchanged as a DynamicString. The when has no else branch, so a new error case must be mapped
 * here before the code compiles.
 */
fun ProfileError.toProfileErrorUiText(): UiText {
    return when (this) {
        ProfileError.BlankFirstName -> UiText.FormattedString(R.string.edit_profile_error_blank_first_name)
        ProfileError.InvalidFirstName -> UiText.FormattedString(R.string.edit_profile_error_invalid_first_name, 3, 100)
        ProfileError.BlankLastName -> UiText.FormattedString(R.string.edit_profile_error_blank_last_name)
        ProfileError.InvalidLastName -> UiText.FormattedString(R.string.edit_profile_error_invalid_last_name, 3, 100)
        ProfileError.BlankEmail -> UiText.FormattedString(R.string.edit_profile_error_blank_email)
        ProfileError.InvalidEmail -> UiText.FormattedString(R.string.edit_profile_error_invalid_email)
        ProfileError.ConnectionUnavailable -> UiText.FormattedString(R.string.error_network_connection_unavailable)
        ProfileError.NetworkFailure -> UiText.FormattedString(R.string.error_network_failure)
        ProfileError.RequestTimeout -> UiText.FormattedString(R.string.error_network_failure)
        ProfileError.SocketTimeout -> UiText.FormattedString(R.string.error_network_failure)
        ProfileError.Serialization -> UiText.FormattedString(R.string.error_network_serialization)
        ProfileError.JsonConversion -> UiText.FormattedString(R.string.error_network_json_conversion)
        ProfileError.SslHandshake -> UiText.FormattedString(R.string.error_network_ssl_handshake)
        ProfileError.CertPathValidator -> UiText.FormattedString(R.string.error_network_cert_path_validator)
        ProfileError.UnresolvedAddress -> UiText.FormattedString(R.string.error_network_failure)
        ProfileError.Unauthorized -> UiText.FormattedString(R.string.error_network_unauthorized)
        ProfileError.TooManyRequests -> UiText.FormattedString(R.string.error_network_too_many_requests)
        ProfileError.Redirect -> UiText.FormattedString(R.string.error_network_failure)
        is ProfileError.ClientRequest -> UiText.DynamicString(message)
        is ProfileError.ServerResponse -> UiText.DynamicString(message)
        is ProfileError.ResponseFailure -> UiText.DynamicString(message)
        is ProfileError.HttpFailure -> UiText.DynamicString(message)
        ProfileError.RequestFailed -> UiText.FormattedString(R.string.error_network_failure)
        ProfileError.SomethingWentWrong -> UiText.FormattedString(R.string.error_something_went_wrong)
    }
}

/**
 * Same scheme as the profile mapper, for support conversation errors. ShortBody passes 15 as its
 * format argument, and with no HttpFailure case only three cases carry a server message.
 */
fun WelteRaError.toSupportErrorUiText(): UiText {
    return when (this) {
        WelteRaError.BlankBody -> UiText.FormattedString(R.string.support_conversation_error_blank_body)
        WelteRaError.ShortBody -> UiText.FormattedString(R.string.support_conversation_error_short_body, 15)
        WelteRaError.ConnectionUnavailable -> UiText.FormattedString(R.string.error_network_connection_unavailable)
        WelteRaError.NetworkFailure -> UiText.FormattedString(R.string.error_network_failure)
        WelteRaError.RequestTimeout -> UiText.FormattedString(R.string.error_network_failure)
        WelteRaError.SocketTimeout -> UiText.FormattedString(R.string.error_network_failure)
        WelteRaError.Serialization -> UiText.FormattedString(R.string.error_network_serialization)
        WelteRaError.JsonConversion -> UiText.FormattedString(R.string.error_network_json_conversion)
        WelteRaError.SslHandshake -> UiText.FormattedString(R.string.error_network_ssl_handshake)
        WelteRaError.CertPathValidator -> UiText.FormattedString(R.string.error_network_cert_path_validator)
        WelteRaError.UnresolvedAddress -> UiText.FormattedString(R.string.error_network_failure)
        WelteRaError.Unauthorized -> UiText.FormattedString(R.string.error_network_unauthorized)
        WelteRaError.TooManyRequests -> UiText.FormattedString(R.string.error_network_too_many_requests)
        WelteRaError.Redirect -> UiText.FormattedString(R.string.error_network_failure)
        is WelteRaError.ClientRequest -> UiText.DynamicString(message)
        is WelteRaError.ServerResponse -> UiText.DynamicString(message)
        is WelteRaError.ResponseFailure -> UiText.DynamicString(message)
        WelteRaError.RequestFailed -> UiText.FormattedString(R.string.error_network_failure)
        WelteRaError.SomethingWentWrong -> UiText.FormattedString(R.string.error_something_went_wrong)
    }
}

/**
 * Login variant of the same scheme. The length and format sub-cases of phone-number and OTP errors
 * fall onto the single invalid message for each, and unlike the other two mappers there is no
 * Unauthorized case.
 */
fun LoginError.toLoginErrorUiText(): UiText {
    return when (this) {
        LoginError.BlankPhoneNumber -> UiText.FormattedString(R.string.login_error_blank_phone_number)
        LoginError.InvalidPhoneNumber -> UiText.FormattedString(R.string.login_error_invalid_phone_number)
        LoginError.InvalidPhoneNumberLength -> UiText.FormattedString(R.string.login_error_invalid_phone_number)
        LoginError.InvalidPhoneNumberFormat -> UiText.FormattedString(R.string.login_error_invalid_phone_number)
        LoginError.BlankOtp -> UiText.FormattedString(R.string.login_verification_error_blank_otp)
        LoginError.InvalidOtp -> UiText.FormattedString(R.string.login_verification_error_invalid_otp)
        LoginError.InvalidOtpLength -> UiText.FormattedString(R.string.login_verification_error_invalid_otp)
        LoginError.InvalidOtpFormat -> UiText.FormattedString(R.string.login_verification_error_invalid_otp)
        LoginError.ConnectionUnavailable -> UiText.FormattedString(R.string.error_network_connection_unavailable)
        LoginError.NetworkFailure -> UiText.FormattedString(R.string.error_network_failure)
        LoginError.RequestTimeout -> UiText.FormattedString(R.string.error_network_failure)
        LoginError.SocketTimeout -> UiText.FormattedString(R.string.error_network_failure)
        LoginError.Serialization -> UiText.FormattedString(R.string.error_network_serialization)
        LoginError.JsonConversion -> UiText.FormattedString(R.string.error_network_json_conversion)
        LoginError.SslHandshake -> UiText.FormattedString(R.string.error_network_ssl_handshake)
        LoginError.CertPathValidator -> UiText.FormattedString(R.string.error_network_cert_path_validator)
        LoginError.UnresolvedAddress -> UiText.FormattedString(R.string.error_network_failure)
        LoginError.TooManyRequests -> UiText.FormattedString(R.string.error_network_too_many_requests)
        LoginError.Redirect -> UiText.FormattedString(R.string.error_network_failure)
        is LoginError.ClientRequest -> UiText.DynamicString(message)
        is LoginError.ServerResponse -> UiText.DynamicString(message)
        is LoginError.ResponseFailure -> UiText.DynamicString(message)
        LoginError.RequestFailed -> UiText.FormattedString(R.string.error_network_failure)
        LoginError.SomethingWentWrong -> UiText.FormattedString(R.string.error_something_went_wrong)
    }
}

/**
 * Asks the nearest bring-into-view ancestor to scroll this node, or a part of it, into view. It
 * returns silently when the node is detached or has no such ancestor. The parent evaluates the
 * bounds lambda; when the lambda yields null, the node's whole size placed at its own origin is
 * used.
 */
suspend fun DelegatableNode.dispatchToNearestAncestor(boundsProvider: () -> Rect?) {
    if (!node.isAttached) return
    val parent = nearestAncestor(Nodes.BringIntoView) ?: return
    // Reached only once the node is known to be attached, since coordinates are required at this
    // point.
    val coordinates = requireLayoutCoordinates()
    parent.bringIntoView(coordinates) { boundsProvider() ?: coordinates.size.toSize().toRect() }
}

/**
 * Returns the backing Java class as it is, so Int::class gives the primitive int class. The cast
 * relies on the KClass being the JVM class-based implementation.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.getJavaClass(): Class<T> =
    (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * Like getJavaClass but boxes primitives. A primitive class is matched by its Java name and
 * replaced by its wrapper, so Int::class yields java.lang.Integer instead of int. Non-primitive
 * classes, and any unmatched primitive name, are returned unchanged.
 */
fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
    @Suppress("UNCHECKED_CAST")
    return (this as ClassBasedDeclarationContainer).jClass.run {
        when {
            isPrimitive -> when (name) {
                "byte" -> java.lang.Byte::class.java as Class<T>
                "short" -> java.lang.Short::class.java as Class<T>
                "int" -> java.lang.Integer::class.java as Class<T>
                "long" -> java.lang.Long::class.java as Class<T>
                "char" -> java.lang.Character::class.java as Class<T>
                "float" -> java.lang.Float::class.java as Class<T>
                "double" -> java.lang.Double::class.java as Class<T>
                "boolean" -> java.lang.Boolean::class.java as Class<T>
                "void" -> java.lang.Void::class.java as Class<T>
                else -> this as Class<T>
            }
            else -> this as Class<T>
        }
    }
}

/**
 * Reverse direction: wraps a Java class as a KClass through the Kotlin runtime reflection factory.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Class<T>.getKotlinClass(): KClass<T> =
    Reflection.getOrCreateKotlinClass(this) as KClass<T>

/**
 * Emits the cues active at the given event index as one CuesWithTiming that lasts until the next
 * event time. An index with an empty cue list emits nothing, and so does a zero or negative gap to
 * the next event.
 */
fun emitCuesAt(
    cueTimesUs: Subtitle,
    index: Int,
    output: Consumer<CuesWithTiming>
) {
    val cueTimeUs = cueTimesUs.getEventTime(index)
    val cues = cueTimesUs.getCues(cueTimeUs)
    if (cues.isEmpty()) {
        return
    }
    if (index == cueTimesUs.eventTimeCount - 1) {
        throw IllegalStateException()
    }
    // Example: events at 100 and 250 give a group that starts at 100 and lasts 150.
    val durationUs: Long = cueTimesUs.getEventTime(index + 1) - cueTimesUs.getEventTime(index)
    if (durationUs > 0) {
        output.accept(CuesWithTiming(cueTimeUs, durationUs, cues))
    }
}

/**
 * Splits the span from this instant to other into whole months, then whole days, then leftover
 * nanoseconds. All parts are measured in the given zone, so month lengths and offset changes
 * count. Example: 31 Jan 10:00 to 1 Mar 12:00 in a non-leap year gives one month (31 Jan plus one
 * month is 28 Feb 10:00), one day to 1 Mar 10:00, and two hours as 7,200,000,000,000 ns.
 */
@OptIn(ExperimentalTime::class)
fun Instant.between(
    other: Instant,
    timeZone: TimeZone
): DateTimePeriod {
    val zoneId = timeZone.toJavaZoneId()
    // Instants outside java.time's range raise DateTimeException. It is rethrown as the kotlinx
    // arithmetic exception so callers handle a single type.
    val startZdt: ZonedDateTime = try {
        java.time.Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())
            .atZone(zoneId)
    } catch (e: DateTimeException) {
        throw DateTimeArithmeticException(e)
    }
    val endZdt: ZonedDateTime = try {
        java.time.Instant.ofEpochSecond(other.epochSeconds, other.nanosecondsOfSecond.toLong())
            .atZone(zoneId)
    } catch (e: DateTimeException) {
        throw DateTimeArithmeticException(e)
    }

    // Each step starts from the point the previous step reached. Days therefore stay below a
    // month, and the nanosecond remainder is shorter than a day.
    val months = startZdt.until(endZdt, ChronoUnit.MONTHS)
    var tmp = startZdt.plusMonths(months)
    val days: Long = tmp.until(endZdt, ChronoUnit.DAYS)
    tmp = tmp.plusDays(days)
    val nanoseconds: Long = tmp.until(endZdt, ChronoUnit.NANOS)

    // Narrowing to Int loses nothing because days stays below a month's length.
    val days32 = days.toInt()
    // A zero remainder returns a DatePeriod, the date-only form; otherwise the result is a full
    // period with a time part.
    return when {
        nanoseconds != 0L -> DateTimePeriodImpl(months, days32, nanoseconds)
        else -> DatePeriod(months, days32)
    }
}

/**
 * Maps the remote cartoon DTO to the details model. A dislike or save id that is present sets the
 * matching flag, and an unknown type id falls back to MOVIE. Poster and backdrop paths get a fixed
 * upload prefix, missing descriptive fields become an em dash, and missing titles and description
 * become empty strings. Both loading flags start false.
 */
fun CartoonDetailsDto.toUi(dislikeId: Int?, saveId: Int?): CartoonDetails {
    val files = fileDtos

    val cartoonType = when (typeId) {
        CartoonType.MOVIE.id -> CartoonType.MOVIE
        CartoonType.SERIES.id -> CartoonType.SERIES
        else -> CartoonType.MOVIE
    }

    // Both file lists come from the same DTOs. For episodes, sorting by season number before
    // groupBy puts the groups in ascending season order, because groupBy keeps keys in first-seen
    // order. Episodes in each group are sorted by number, and each group starts with its flag
    // false.
    return CartoonDetails(
        id = id.toString(),
        type = cartoonType,
        title = title.orEmpty(),
        titleEn = titleEnglish.orEmpty(),
        titleFa = titleFarsi.orEmpty(),
        imageUrl = posterUrl?.let { "https://media.example/uploads$it" } ?: "",
        thumbnailUrl = backdropUrl?.let { "https://media.example/uploads$it" } ?: "",
        imdbUrl = imdbUrl,
        isDisliked = dislikeId != null,
        isSaved = saveId != null,
        age = run {
            // A missing or non-numeric age id gives 0, while the age title is still built from the
            // raw id.
            val ageValue = ageId?.toIntOrNull() ?: 0
            CartoonAge(ageValue, ageId.toAgeTitle())
        },
        description = description.orEmpty(),
        company = productionCompany ?: "—",
        ageBadge = ageDto?.ageBadge ?: "—",
        year = yearDto?.title ?: "—",
        accent = accentDto?.title ?: "—",
        categories = categoryDtos?.joinToString(separator = "، ") { it.title } ?: "—",
        language = languageDtos?.joinToString(separator = " - ") { it.title } ?: "—",
        movieFile = files?.map(CartoonFileDto::toCartoonModel) ?: emptyList(),
        episodeFiles = (files?.map(CartoonFileDto::toCartoonModel) ?: emptyList())
            .sortedBy { it.season.number }
            .groupBy { it.season }
            .map { (season, episodes) ->
                GroupedSeasonFiles(season, episodes.sortedBy { it.episode.number }, false)
            },
        isDislikeLoading = false,
        isSaveLoading = false,
    )
}

/**
 * Emits cues from the requested start onward and, with outputAllCues, also those before it. Trace
 * with events at 0, 100 and 200 and start 50: startIndex is 1, and the cues active at 50 go out as
 * a partial group from 50 lasting 50. Indices 1 and 2 follow. With outputAllCues the index steps
 * back to 0, so the earlier loop emits nothing, and the part before start is emitted from 0
 * lasting 50.
 */
fun emitCuesInRange(
    cueTimesUs: Subtitle,
    range: SubtitleParser.OutputOptions,
    output: Consumer<CuesWithTiming>
) {
    val start = range.startTimeUs
    var startIndex = when {
        // For this start value the search is skipped and emission begins at the first event.
        start == -9223372036854775807L -> 0
        else -> run {
            // Takes the first event after start. A result of -1 means none remains, so the index
            // becomes the count and the main loop emits nothing.
            var index = cueTimesUs.getNextEventTimeIndex(start)
            if (index == -1) index = cueTimesUs.eventTimeCount
            // An event exactly at start belongs to the forward pass. For example, start 100 with
            // events 0, 100 and 200 gives index 1, not 2.
            if (index > 0 && cueTimesUs.getEventTime(index - 1) == start) {
                index--
            }
            index
        }
    }

    // Set when the cues already active at the start time were emitted as a shortened group
    var emittedPartial = false
    // Cues already active at start are emitted from start up to the next event, so forward output
    // begins exactly at start. When start equals an event time the gap is zero and this step is
    // skipped, leaving that event to the loop.
    if (start != -9223372036854775807L && startIndex < cueTimesUs.eventTimeCount) {
        val cues = cueTimesUs.getCues(start)
        val nextCueTimeUs: Long = cueTimesUs.getEventTime(startIndex)
        if (!cues.isEmpty()) {
            val rangeStart = range.startTimeUs
            if (rangeStart < nextCueTimeUs) {
                output.accept(CuesWithTiming(rangeStart, nextCueTimeUs - rangeStart, cues))
                emittedPartial = true
            }
        }
    }

    for (cueIndex in startIndex until cueTimesUs.eventTimeCount) {
        emitCuesAt(cueTimesUs, cueIndex, output)
    }

    // Earlier cues are added after the forward ones. After a partial group, the decrement keeps
    // the event containing start out of the loop, so only its part before start is emitted below.
    if (range.outputAllCues) {
        if (emittedPartial) {
            startIndex--
        }
        for (cueIndex in 0 until startIndex) {
            emitCuesAt(cueTimesUs, cueIndex, output)
        }
        if (emittedPartial) {
            val cues = cueTimesUs.getCues(start)
            // Starts at the event that contains start and lasts up to start, which covers what the
            // partial group emitted earlier left out.
            val cueTimeUs: Long = cueTimesUs.getEventTime(startIndex)
            val durationUs: Long = start - cueTimesUs.getEventTime(startIndex)
            output.accept(CuesWithTiming(cueTimeUs, durationUs, cues))
        }
    }
}

/**
 * Maps a downloader record to its UI model. The file name is the last segment of the file path.
 * When parsing fails or yields no segment, a name guessed from the URL is used instead.
 */
fun Download.toUi(type: DownloadType): DownloadFile {
    val fileName = try {
        Uri.parse(filePath).lastPathSegment
    } catch (e: Exception) {
        Timber.e("Get file name from file path failed:")
        e.printStackTrace()
        null
    } ?: URLUtil.guessFileName(url, null, null)

    // Percentage on a 0 to 100 scale in floating point; for example, 512 of 2048 bytes gives 25. A
    // zero total gives NaN or infinity rather than an exception.
    val progressPercentage = downloadedBytes.toFloat() * 100f / totalBytes.toFloat()

    // The type is found by suffix. The URL's extension becomes a MIME type when one is known,
    // otherwise the extension itself is kept. The lowercased result is checked against the VIDEO
    // formats before the SUBTITLE ones, and no match gives INVALID.
    val fileType = run {
        MimeTypeMap.getFileExtensionFromUrl(url)?.takeIf { extension ->
            !extension.isBlank()
        }?.let { extension ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        } ?: MimeTypeMap.getFileExtensionFromUrl(url)
    }!!.lowercase()
            .run {
                when {
                    FileType.VIDEO.format.any { endsWith(it) } -> FileType.VIDEO
                    FileType.SUBTITLE.format.any { endsWith(it) } -> FileType.SUBTITLE

                    else -> FileType.INVALID
                }
            }

    return DownloadFile(
        id = id,
        status = status,
        filename = fileName,
        url = url,
        filePath = filePath,
        downloadedBytes = downloadedBytes,
        totalBytes = totalBytes,
        progressPercentage = progressPercentage,
        fileType = fileType
    )
}

/**
 * Throws IndexOutOfBoundsException unless 0 <= index < size, and a negative index is reported
 * first. A non-negative index with a negative size throws IllegalArgumentException instead: index
 * 0 with size -1 gives "negative size: -1". Otherwise index 5 with size 3 reads "index (5) must be
 * less than size (3)".
 */
fun checkIndex(index: Int, size: Int) {
    if (index <= -1 || index >= size) {
        val message = when {
            index < 0 -> {
                Strings.lenientFormat("%s (%s) must not be negative", "index", index)
            }
            size < 0 -> {
                // The capacity is the 15 characters of the fixed prefix plus the digits of size.
                throw IllegalArgumentException(buildString(15 + size.toString().length) {
                    append("negative size: ")
                    append(size)
                })
            }
            else -> {
                Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            }
        }
        throw IndexOutOfBoundsException(message)
    }
}

/**
 * Checks a range whose end may equal size. The message names the first bound that fails: start
 * outside 0..size, then end outside 0..size, else the bounds are reversed. For example, start 2,
 * end 1 and size 5 report that end index (1) must not be less than start index (2).
 */
fun checkRangeBounds(startIndex: Int, endIndex: Int, size: Int) {
    if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
        val message = when {
            startIndex < 0 || startIndex > size -> {
                formatIndexMessage("start index", startIndex, size)
            }
            endIndex < 0 || endIndex > size -> {
                formatIndexMessage("end index", endIndex, size)
            }
            else -> {
                Strings.lenientFormat(
                    "end index (%s) must not be less than start index (%s)",
                    endIndex,
                    startIndex
                )
            }
        }
        throw IndexOutOfBoundsException(message)
    }
}

/**
 * Formats the message for one bound. A negative size throws IllegalArgumentException instead of
 * returning a message. The general case says "not greater than size" because these bounds may
 * equal size.
 */
fun formatIndexMessage(description: String, index: Int, size: Int): String {
    return when {
        index < 0 -> {
            // Handle the negative index case
            Strings.lenientFormat("%s (%s) must not be negative", description, index)
        }
        size < 0 ->
            throw IllegalArgumentException(buildString(15 + size.toString().length) {
                append("negative size: ")
                append(size)
            })
        else -> {
            // Handle the general case when both index and size are valid
            Strings.lenientFormat("%s (%s) must not be greater than size (%s)", description, index, size)
        }
    }
}
