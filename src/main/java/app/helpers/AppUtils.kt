/*
 * Collects helpers used across the app: turning exceptions and messages into error codes and UI
 * strings, parsing and drawing vector path data, reading a JSON-like constraint layout
 * description, storing a cached HTTP response as lines of text, turning drawables into bitmaps,
 * and several Compose screens and controls. The path helpers form one pipeline: parsePathData
 * splits a string into command segments with nextStart and getFloats, and applyPathData walks
 * those segments onto an android.graphics.Path, carrying the current point, the last control point
 * and the subpath start from one segment to the next. The layout helpers form another: parseWidget
 * sends each attribute to applyAttribute, which falls back to parseConstraint and uses
 * parseDimension for sizes. All of these look up target ids through the LayoutState and convert dp
 * values with its converter. readCachedResponse expects exactly the line layout that
 * writeCachedResponse produces, and most other members are independent of each other.
 */
package app.helpers

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.core.parser.CLParsingException
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account.AccountSettingsViewModel
import app.api.ApiError
import app.browser.CustomTabsBuilder
import app.browser.tabs.ValuePair
import app.collections.MapUtils
import app.common.CommonUtils
import app.components.ComponentBuilder
import app.components.ComponentDependency
import app.constraints.core.ChainStyle
import app.constraints.core.ConstraintRef
import app.constraints.core.LayoutDimension
import app.constraints.helpers.ChainRef
import app.constraints.helpers.GuidelineRef
import app.constraints.helpers.HorizontalChainRef
import app.constraints.helpers.VerticalChainRef
import app.constraints.motion.MotionBundle
import app.constraints.parser.LayoutArray
import app.constraints.parser.LayoutNumber
import app.constraints.parser.LayoutObject
import app.constraints.parser.LayoutString
import app.constraints.state.LayoutState
import app.constraints.units.DpConverter
import app.constraints.variables.LayoutVariables
import app.coroutines.Resumable
import app.details.UserDetailsViewModel
import app.event.ErrorCode
import app.factory.ValueFactory
import app.format.ColorFormat
import app.graphics.PathSegment
import app.http.HttpRequestBuilder
import app.image.ImageScale
import app.image.ImageSize
import app.image.bitmap.BitmapConfigs
import app.image.drawable.DrawableSizes
import app.io.ByteSink
import app.io.ByteSource
import app.libraries.LibraryVersion
import app.logging.AppLogger
import app.media.CachedResponse
import app.media.PlayerButtons
import app.media.ResponseHeaders
import app.navigation.NavigatorName
import app.navigation.NavigatorNames
import subscription2.SubscriptionPlan
import app.player.PlayerAction
import app.player.PlayerState
import app.player.ui.EpisodeClickHandler
import app.player.ui.PlayPauseClickHandler
import app.player.ui.ScreenEventHandler
import app.player.ui.SeekClickHandler
import app.remote.RemoteError
import app.requests.HttpRequestScope
import app.subscription.SubscriptionAction
import app.subscription.SubscriptionError
import app.theme.AppColors
import app.ui.common.ErrorMessage
import app.ui.common.dashedBorder
import app.ui.details.UserDetailsContent
import app.ui.effects.UserStateEffect
import app.ui.events.ObserveAsEvents
import app.ui.layout.AccountEventHandler
import app.ui.lazy.GridSlotCache
import app.ui.lazy.GridStateInitializer
import app.ui.lazy.LazyLayouts
import app.ui.material.AccountSettingsContent
import app.ui.material.GridSlotCalculator
import app.ui.material.SubscriptionPlanItems
import app.ui.snackbar.SnackbarHostSlot
import app.event.DynamicString as DynamicText
import app.uitext.ErrorMessageValue
import app.event.StringResourceText
import app.event.UiText
import app.user.UserViewModel
import app.versions.ContextValueFactory
import app.versions.extract.VersionExtractor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.gartafen.dozabanesho.R
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.DispatchException
import org.koin.androidx.compose.koinViewModel

@Suppress("unused", "NOTHING_TO_INLINE", "MANY_CUSTOM_LAYOUTS")
object AppUtils {

    @JvmField
    var sharedState: SharedState? = null

    @JvmField
    var isInitialized: Boolean = false

    /**
     * Compile-time constants are inlined into callers, so changing one needs those callers
     * recompiled to take effect.
     */
    const val DEFAULT_MODE = 0
    const val DEFAULT_FLAG = 0

    @JvmField
    var workerThread: Thread? = null

    // 3 = weight and style, 1 = weight only, 2 = style only, 0 = none
    @JvmStatic
    fun resolveFlags(fontStyle: Int, fontWeight: FontWeight): Int {
        // Any weight from W600 upward counts, so W600, W700 and W900 set the weight part while
        // W500 does not, and fontStyle must be exactly 1 to set the style part. Example: style 1
        // with W700 gives 3, while style 0 with W700 gives 1.
        val x = fontWeight.compareTo(FontWeight.W600) >= 0
        val y = fontStyle == 1

        return when {
            x && y -> 3
            x -> 1
            y -> 2
            else -> 0
        }
    }

    @JvmStatic
    fun toErrorCode(exception: Exception): ErrorCode {
        // A timeout exception with a null or empty message is given a text containing timeout,
        // which mapErrorMessage turns into CONNECTION_TIMED_OUT. Other exceptions without a
        // message map to UNKNOWN.
        val isTimeout = exception is SocketTimeoutException
        var code = mapErrorMessage(exception.message.orEmpty().ifEmpty { if (isTimeout) "timeout" else "" })

        // The exception type decides only when the message matched nothing. SocketTimeoutException
        // is itself an IOException, so the timeout test must come before the IOException test, or
        // timeouts would be reported as UNKNOWN_IO_ERROR.
        if (code == ErrorCode.UNKNOWN) {
            code = when {
                isTimeout -> ErrorCode.CONNECTION_TIMED_OUT
                exception is IOException -> ErrorCode.UNKNOWN_IO_ERROR
                else -> code
            }
        }

        // The returned code carries the exception that produced it in its cause property.
        code.cause = exception
        return code
    }

    @JvmStatic
    fun mapErrorMessage(message: String?): ErrorCode = when {
        // Branches are tested from top to bottom and the first match wins, so a message that fits
        // several patterns gets the earliest code, and reordering branches changes results. Checks
        // written with `in` are case-sensitive, while the equals and contains calls with the
        // ignore-case flag are not. Null or empty input gives UNKNOWN.
        message.isNullOrEmpty() -> ErrorCode.UNKNOWN

        "request_with_file_path_already_exist".equals(message, ignoreCase = true) ||
        message.contains("UNIQUE constraint failed: requests._file (code 2067)", ignoreCase = true)
            -> ErrorCode.REQUEST_WITH_FILE_PATH_ALREADY_EXIST

        "UNIQUE constraint failed: requests._id" in message
            -> ErrorCode.REQUEST_WITH_ID_ALREADY_EXIST

        // contains matches the token anywhere inside a longer message, so extra text around it
        // does not prevent the match.
        message.contains("empty_response_body", ignoreCase = true)
            -> ErrorCode.EMPTY_RESPONSE_FROM_SERVER

        "FNC".equals(message, ignoreCase = true) ||
        "open failed: ENOENT (No such file or directory)".equals(message, ignoreCase = true)
            -> ErrorCode.FILE_NOT_CREATED

        // Any message containing timeout in any letter case lands here, and this is how the text
        // that toErrorCode fills in gets resolved.
        message.contains("recvfrom failed: ETIMEDOUT (Connection timed out)", true) ||
        message.contains("timeout", true) ||
        message.contains("Software caused connection abort", true) ||
        message.contains("Read timed out at", true)
            -> ErrorCode.CONNECTION_TIMED_OUT

        // Both the exact 404 IOException text and a host lookup that returns no address map to the
        // not-found code.
        message.equals("java.io.IOException: 404", ignoreCase = true) ||
        "No address associated with hostname" in message
            -> ErrorCode.HTTP_NOT_FOUND

        "Unable to resolve host" in message
            -> ErrorCode.UNKNOWN_HOST

        message.equals("open failed: EACCES (Permission denied)", ignoreCase = true)
            -> ErrorCode.WRITE_PERMISSION_DENIED

        "write failed: ENOSPC (No space left on device)".equals(message, ignoreCase = true) ||
        "database or disk is full (code 13)".equals(message, ignoreCase = true)
            -> ErrorCode.NO_STORAGE_SPACE

        message.equals("UNIQUE constraint failed: requests._id (code 1555)", ignoreCase = true)
            -> ErrorCode.REQUEST_ALREADY_EXIST

        message.equals("fetch download not found", ignoreCase = true)
            -> ErrorCode.DOWNLOAD_NOT_FOUND

        message.equals("Fetch data base error", ignoreCase = true)
            -> ErrorCode.FETCH_DATABASE_ERROR

        message.contains("request_not_successful", true) ||
        message.contains("Failed to connect", true)
            -> ErrorCode.REQUEST_NOT_SUCCESSFUL

        message.contains("invalid content hash", true)
            -> ErrorCode.INVALID_CONTENT_HASH

        // An incomplete download is reported as the general IO error code, not as a code of its
        // own.
        message.contains("download_incomplete", true)
            -> ErrorCode.UNKNOWN_IO_ERROR

        message.contains("failed_to_update_request", true)
            -> ErrorCode.FAILED_TO_UPDATE_REQUEST

        message.contains("failed_to_add_completed_download", true)
            -> ErrorCode.FAILED_TO_ADD_COMPLETED_DOWNLOAD

        message.contains("fetch_file_server_invalid_response_type", true)
            -> ErrorCode.FETCH_FILE_SERVER_INVALID_RESPONSE

        message.contains("request_does_not_exist", true)
            -> ErrorCode.REQUEST_DOES_NOT_EXIST

        message.contains("no_network_connection", true)
            -> ErrorCode.NO_NETWORK_CONNECTION

        message.contains("file_not_found", true)
            -> ErrorCode.FILE_NOT_FOUND

        message.contains("fetch_file_server_url_invalid", true)
            -> ErrorCode.FETCH_FILE_SERVER_URL_INVALID

        message.contains("request_list_not_distinct", true)
            -> ErrorCode.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT

        message.contains("enqueue_not_successful", true)
            -> ErrorCode.ENQUEUE_NOT_SUCCESSFUL

        message.contains("cannot rename file associated with incomplete download", true)
            -> ErrorCode.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE

        message.contains("file_cannot_be_renamed", true)
            -> ErrorCode.FAILED_TO_RENAME_FILE

        message.contains("file_allocation_error", true)
            -> ErrorCode.FILE_ALLOCATION_FAILED

        // A message saying cleartext HTTP traffic to a host was refused maps to its own code.
        message.contains("Cleartext HTTP traffic to", true)
            -> ErrorCode.HTTP_CONNECTION_NOT_ALLOWED

        else -> ErrorCode.UNKNOWN
    }

    @JvmStatic
    fun loadEmojiSet(): Set<*> = runCatching {
        // Reads the platform emoji consistency set through reflection, so it also runs on devices
        // where the class or method is missing. Any lookup or invocation failure is caught by
        // runCatching and gives the empty set, and so does a null result.
        val emojis = Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return@runCatching Collections.EMPTY_SET

        // The cast throws if the result is not a Set, and runCatching also turns that into the
        // empty set.
        val emojiSet = emojis as Set<*>

        // every entry has to be a code point sequence
        if (emojiSet.any { it !is IntArray }) {
            return@runCatching Collections.EMPTY_SET
        }

        return@runCatching emojiSet
    }.getOrDefault(Collections.EMPTY_SET)

    @JvmStatic
    fun getNavigatorName(clazz: Class<*>): String {
        // Names are found once per class and cached in NavigatorNames.nameCache. A class without
        // the annotation, or with an empty value, throws IllegalArgumentException. Because the
        // throw happens inside getOrPut, nothing is stored for that class, so every later call
        // throws again.
        return NavigatorNames.nameCache.getOrPut(clazz) {
            val name = clazz.getAnnotation(NavigatorName::class.java)?.value
            if (name.isNullOrEmpty()) {
                throw IllegalArgumentException("No @Navigator.Name annotation found for " + clazz.simpleName)
            }
            name
        }
    }

    @JvmStatic
    fun buildConsoleUrl(projectNumber: String, packageName: String): String{
        // Builds the console address by plain string joining: neither argument is encoded or
        // checked, so the values passed in must already be safe to use in a URL path.
        return "https://console.firebase.google.com/project/" + projectNumber + "/performance/app/android:" + packageName
    }

    /**
     * Uses the selection's min and max rather than its start and end, so a backwards selection
     * made by dragging from right to left gives the same text. A collapsed cursor gives an empty
     * string.
     */
    @JvmStatic
    fun getSelectedText(value: TextFieldValue): AnnotatedString =
        value.annotatedString.subSequence(value.selection.min, value.selection.max)

    @JvmStatic
    fun getTextAfter(value: TextFieldValue, count: Int): AnnotatedString {
        // Takes up to count characters after the selection end. Example: with a text of length 10,
        // a selection ending at 4 and a count of 3, indices 4 to 7 are taken; a count of 20 is cut
        // off at 10.
        val end = value.selection.max
        // The sign test is the usual add-overflow check: the sum overflowed only if it differs in
        // sign from both operands. Example: end 5 with count Int.MAX_VALUE wraps to a negative
        // sum, so the limit falls back to the text length instead of becoming a negative end
        // index.
        val sum = end + count
        // on overflow fall back to the text length
        val limit = if (((count xor sum) and (end xor sum)) < 0) value.annotatedString.text.length else sum
        return value.annotatedString.subSequence(
            startIndex = value.selection.max,
            endIndex = minOf(limit, value.annotatedString.text.length)
        )
    }

    @JvmStatic
    fun getTextBefore(value: TextFieldValue, count: Int): AnnotatedString {
        // Mirrors getTextAfter: takes up to count characters before the selection start and stops
        // at 0. Example: a selection starting at 4 with count 10 gives 4 - 10 = -6, which becomes
        // 0, so the whole prefix is returned.
        val start = value.selection.min
        // This subtraction can overflow only when start and count differ in sign and the result's
        // sign differs from start's. Example: start 3 with count Int.MIN_VALUE wraps to a negative
        // value, and the limit becomes 0.
        val difference = start - count
        // on overflow fall back to the text start
        val limit = if (((start xor difference) and (count xor start)) < 0) 0 else difference
        return value.annotatedString.subSequence(
            startIndex = maxOf(0, limit),
            endIndex = value.selection.min
        )
    }

    @JvmStatic
    fun HttpRequestBuilder.addHeaderIfNotNull(key: String, value: String?) {
        // A null value skips the header entirely, so it is never sent with an empty value or the
        // literal text null.
        if (value != null) {
            headers.set(key, value.toString())
        }
    }

    /**
     * Draws parsed SVG-style path segments onto an android.graphics.Path. Upper-case commands use
     * absolute coordinates and lower-case ones are relative to the current point. Both forms
     * update the tracked current point, so the next segment continues from the right place.
     */
    @JvmStatic
    fun applyPathData(path: Array<PathSegment>, p: Path) {
        // This state carries over between segments: the current pen position, the last control
        // point used to mirror smooth curves, and the start of the current subpath that a close
        // returns to. All of it starts at the origin.
        var currentX = 0.0f
        var currentY = 0.0f
        var ctrlPointX = 0.0f
        var ctrlPointY = 0.0f
        var currentSegmentStartX = 0.0f
        var currentSegmentStartY = 0.0f
        // Starts as a move command, so a leading S or T has no curve to mirror and uses the
        // current point as its first control point.
        var previousCommand = 'm'

        for (seg: PathSegment in path) {
            // incr is the number of parameters one use of the command takes. A segment may hold
            // several uses back to back, and the inner loop steps through them incr values at a
            // time. Example: L with params 10,20,30,40 draws two lines. M, L, T and their
            // lower-case forms keep the default of 2.
            var incr = 2
            val command: Char = seg.type
            var k = 0

            val params: FloatArray = seg.params

            when (command) {
                'A', 'a' -> incr = 7
                'C', 'c' -> incr = 6
                'H', 'h', 'V', 'v' -> incr = 1
                'Q', 'q', 'S', 's' -> incr = 4
                'Z', 'z' -> {
                    // Close returns the pen to the subpath start and also resets the control point
                    // there, so a following smooth curve does not mirror an old control point. The
                    // moveTo makes the next drawing start from that point.
                    p.close()
                    currentX = currentSegmentStartX
                    currentY = currentSegmentStartY
                    ctrlPointX = currentSegmentStartX
                    ctrlPointY = currentSegmentStartY
                    incr = 2
                    p.moveTo(currentX, currentY)
                }
            }

            // For a segment with no parameters, such as close, this loop never runs.
            while (k < params.size) {
                when (command) {
                    'A' -> {
                        // Arc parameters follow the SVG order: x radius, y radius, x-axis
                        // rotation, large-arc flag, sweep flag, then the end point. Any non-zero
                        // flag value counts as true.
                        PathSegment.arcTo(
                            p, currentX, currentY, params.get(k + 5), params.get(k + 6),
                            params.get(k), params.get(k + 1), params.get(k + 2),
                            params.get(k + 3) != 0f, params.get(k + 4) != 0f
                        )

                        currentX = params.get(k + 5)
                        currentY = params.get(k + 6)
                        // After an arc the control point is set to the end point, so no curve
                        // control point from before the arc remains.
                        ctrlPointX = currentX
                        ctrlPointY = currentY
                    }

                    'C' -> {
                        p.cubicTo(
                            params.get(k), params.get(k + 1), params.get(k + 2),
                            params.get(k + 3), params.get(k + 4), params.get(k + 5)
                        )

                        // The second control point is kept so that a following S can mirror it.
                        currentX = params.get(k + 4)
                        currentY = params.get(k + 5)
                        ctrlPointX = params.get(k + 2)
                        ctrlPointY = params.get(k + 3)
                    }

                    'H' -> {
                        p.lineTo(params.get(k), currentY)
                        currentX = params.get(k)
                    }

                    'L' -> {
                        p.lineTo(params.get(k), params.get(k + 1))
                        currentX = params.get(k)
                        currentY = params.get(k + 1)
                    }

                    'M' -> {
                        // Only the first pair of a move starts a new contour and becomes the point
                        // that a later close returns to.
                        currentX = params.get(k)
                        currentY = params.get(k + 1)
                        if (k > 0) {
                            // later coordinate pairs of a move are implicit line-tos
                            p.lineTo(currentX, currentY)
                        } else {
                            p.moveTo(currentX, currentY)
                            currentSegmentStartX = currentX
                            currentSegmentStartY = currentY
                        }
                    }

                    'Q' -> {
                        p.quadTo(
                            params.get(k), params.get(k + 1),
                            params.get(k + 2), params.get(k + 3)
                        )

                        ctrlPointX = params.get(k)
                        ctrlPointY = params.get(k + 1)
                        currentX = params.get(k + 2)
                        currentY = params.get(k + 3)
                    }

                    'S' -> {
                        // Smooth cubic: if the previous command was a cubic, the first control
                        // point is the last control point mirrored through the current point, 2 *
                        // current - control; otherwise it is the current point itself. Example:
                        // current 10,10 and previous control 6,8 give 14,12. currentX and currentY
                        // hold that point only briefly and are overwritten just below.
                        if (previousCommand == 'c' || previousCommand == 's' ||
                            previousCommand == 'C' || previousCommand == 'S'
                        ) {
                            currentX = currentX * 2.0f - ctrlPointX
                            currentY = currentY * 2.0f - ctrlPointY
                        }

                        p.cubicTo(
                            currentX, currentY, params.get(k), params.get(k + 1),
                            params.get(k + 2), params.get(k + 3)
                        )

                        ctrlPointX = params.get(k)
                        ctrlPointY = params.get(k + 1)
                        currentX = params.get(k + 2)
                        currentY = params.get(k + 3)
                    }

                    'T' -> {
                        // Smooth quadratic mirroring works the same way but only after Q, q, T or
                        // t. The mirrored point is also stored as the new control point, so a
                        // chain of T commands keeps mirroring.
                        if (previousCommand == 'q' || previousCommand == 't' ||
                            previousCommand == 'Q' || previousCommand == 'T'
                        ) {
                            currentX = currentX * 2.0f - ctrlPointX
                            currentY = currentY * 2.0f - ctrlPointY
                        }

                        p.quadTo(currentX, currentY, params.get(k), params.get(k + 1))

                        ctrlPointX = currentX
                        ctrlPointY = currentY
                        currentX = params.get(k)
                        currentY = params.get(k + 1)
                    }

                    'V' -> {
                        p.lineTo(currentX, params.get(k))
                        currentY = params.get(k)
                    }

                    'Z', 'z' -> {}

                    'a' -> {
                        // Relative arc: the end point is offset from the current point before the
                        // call, because arcTo here is given absolute coordinates, as in the A
                        // branch.
                        PathSegment.arcTo(
                            p, currentX, currentY,
                            params.get(k + 5) + currentX, params.get(k + 6) + currentY,
                            params.get(k), params.get(k + 1), params.get(k + 2),
                            params.get(k + 3) != 0f, params.get(k + 4) != 0f
                        )

                        currentX += params.get(k + 5)
                        currentY += params.get(k + 6)
                        ctrlPointX = currentX
                        ctrlPointY = currentY
                    }

                    'c' -> {
                        // rCubicTo takes all three points relative to the start, so they are
                        // converted to absolute values only for the tracked state.
                        p.rCubicTo(
                            params.get(k), params.get(k + 1), params.get(k + 2),
                            params.get(k + 3), params.get(k + 4), params.get(k + 5)
                        )

                        ctrlPointX = currentX + params.get(k + 2)
                        ctrlPointY = currentY + params.get(k + 3)
                        currentX += params.get(k + 4)
                        currentY += params.get(k + 5)
                    }

                    'h' -> {
                        p.rLineTo(params.get(k), 0.0f)
                        currentX += params.get(k)
                    }

                    'l' -> {
                        p.rLineTo(params.get(k), params.get(k + 1))
                        currentX += params.get(k)
                        currentY += params.get(k + 1)
                    }

                    'm' -> {
                        // Relative move: the first pair goes through rMoveTo relative to wherever
                        // the pen is, which after a close is the subpath start.
                        currentX += params.get(k)
                        currentY += params.get(k + 1)
                        if (k > 0) {
                            // later coordinate pairs of a move are implicit line-tos
                            p.rLineTo(params.get(k), params.get(k + 1))
                        } else {
                            p.rMoveTo(params.get(k), params.get(k + 1))
                            currentSegmentStartX = currentX
                            currentSegmentStartY = currentY
                        }
                    }

                    'q' -> {
                        p.rQuadTo(
                            params.get(k), params.get(k + 1),
                            params.get(k + 2), params.get(k + 3)
                        )

                        ctrlPointX = currentX + params.get(k)
                        ctrlPointY = currentY + params.get(k + 1)
                        currentX += params.get(k + 2)
                        currentY += params.get(k + 3)
                    }

                    'v' -> {
                        p.rLineTo(0.0f, params.get(k))
                        currentY += params.get(k)
                    }

                    's' -> {
                        // Relative smooth cubic: the mirrored first control point is given as an
                        // offset from the current point, current - control, or 0,0 when the
                        // previous command was not a cubic. Example: current 10,10 and control 6,8
                        // give an offset of 4,2, passed as f2 for x and f for y.
                        val f = if (
                            previousCommand == 'c' || previousCommand == 's' ||
                            previousCommand == 'C' || previousCommand == 'S'
                        ) {
                            currentY - ctrlPointY
                        } else {
                            0.0f
                        }

                        val f2 = if (
                            previousCommand == 'c' || previousCommand == 's' ||
                            previousCommand == 'C' || previousCommand == 'S'
                        ) {
                            currentX - ctrlPointX
                        } else {
                            0.0f
                        }

                        p.rCubicTo(
                            f2, f, params.get(k), params.get(k + 1),
                            params.get(k + 2), params.get(k + 3)
                        )

                        ctrlPointX = currentX + params.get(k)
                        ctrlPointY = currentY + params.get(k + 1)
                        currentX += params.get(k + 2)
                        currentY += params.get(k + 3)
                    }

                    't' -> {
                        // Same offset rule for the relative smooth quadratic. The offset is added
                        // back to the current point and stored as the absolute control point, so a
                        // following t can mirror it again.
                        val reflectedX: Float
                        val reflectedY: Float
                        if (previousCommand == 'q' || previousCommand == 't' ||
                            previousCommand == 'Q' || previousCommand == 'T'
                        ) {
                            reflectedX = currentX - ctrlPointX
                            reflectedY = currentY - ctrlPointY
                        } else {
                            reflectedX = 0.0f
                            reflectedY = 0.0f
                        }

                        p.rQuadTo(reflectedX, reflectedY, params.get(k), params.get(k + 1))

                        ctrlPointX = currentX + reflectedX
                        ctrlPointY = currentY + reflectedY
                        currentX += params.get(k)
                        currentY += params.get(k + 1)
                    }
                }

                // Set after each use, so the second use inside a multi-use S segment mirrors the
                // control point of the first.
                previousCommand = command
                k += incr
            }

            // Also set after the loop, so a segment without parameters, such as close, still
            // counts as the previous command and stops a following S or T from mirroring.
            previousCommand = seg.type
        }
    }

    @JvmStatic
    fun openExternalLink(context: Context, link: String?) {
        // Null, empty or whitespace-only links do nothing. Otherwise a plain view intent is sent
        // to whatever app handles the URI scheme.
        if (link.isNullOrBlank()) return
        try {
            val appLinkIntent = Intent()
            appLinkIntent.action = Intent.ACTION_VIEW
            appLinkIntent.data = Uri.parse(link)
            context.startActivity(appLinkIntent)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // no app can open the given link
            AppLogger.logger.error("Open link in external browser Exception:")
            activityNotFoundException.printStackTrace()
            // The user is shown a toast saying no app can open it, and the exception is not
            // rethrown.
            ErrorMessage.showAppNotFoundToast(context)
        }
    }

    @JvmStatic
    fun openInAppBrowser(context: Context, link: String?) {
        if (link.isNullOrBlank()) return
        try {
            // The builder returns a pair: the first item is the custom tab intent and the second
            // is the options bundle for starting it, which may be null.
            val customTabs: ValuePair = CustomTabsBuilder(4).build()
            val customTabsIntent = customTabs.first as Intent
            // This assignment replaces any flags the builder set with just FLAG_ACTIVITY_NEW_TASK,
            // which allows starting from a context that is not an activity.
            customTabsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            customTabsIntent.data = Uri.parse(link)
            context.startActivity(customTabsIntent, customTabs.second as Bundle?)
        } catch (activityNotFoundException: ActivityNotFoundException) {
            // fall back to an external browser
            AppLogger.logger.error("Open link in in-app browser Exception:")
            activityNotFoundException.printStackTrace()
            // Falls back to the external viewer with the same link. That path has its own
            // not-found handling, so a device with no matching app ends with a toast rather than a
            // crash.
            openExternalLink(context,link)
        }
    }

    @JvmStatic
    fun HttpRequestScope.setAttributeIfNotNull(key: String, value: Any?) {
        // Unlike addHeaderIfNotNull, this accepts any value, writes its toString form, and goes
        // through the scope's builder.
        value?.let {
            builder.headers.set(key, it.toString())
        }
    }

    @JvmStatic
    @Throws(CLParsingException::class)
    fun parseChain(orientation: Int, state: LayoutState, variables: LayoutVariables, element: LayoutArray) {
        // Orientation 0 picks a horizontal chain and any other value picks a vertical one. Each
        // orientation always passes the same chain kind to state.chain.
        val chain: ChainRef = if (orientation == 0) {
            state.chain(1) as HorizontalChainRef
        } else {
            state.chain(2) as VerticalChainRef
        }
        // Item 1 of the element is the array of chained widget ids, and the optional item 2 is an
        // object of parameters. A missing or empty id list ends parsing before any parameters are
        // read.
        val refs = element.get(1)
        if (refs !is LayoutArray || refs.elements.size < 1) return
        for (i in 0 until refs.elements.size) {
            // Ids are added in array order, and that order becomes the chain order.
            chain.add(refs.getString(i))
        }
        if (element.elements.size > 2) {
            val params = element.get(2)
            if (params !is LayoutObject) return
            for (key in params.names()) {
                // Every key except style is treated as a constraint on the chain itself, so a
                // chain can be attached with the same side keys that a widget uses.
                if (key != "style") {
                    parseConstraint(params, chain, variables, key, state)
                    continue
                }
                val styleValue = params.get(key)
                val style: String
                // style is either a plain name or a two-item array of name and bias. For example,
                // ['packed', 0.3] sets packed with bias 0.3. Any name not listed falls back to
                // SPREAD.
                if (styleValue is LayoutArray && styleValue.elements.size > 1) {
                    style = styleValue.getString(0)
                    chain.bias = styleValue.getFloat(1)
                } else {
                    style = styleValue.content()
                }
                chain.style = when (style) {
                    "packed" -> ChainStyle.PACKED
                    "spread_inside" -> ChainStyle.SPREAD_INSIDE
                    else -> ChainStyle.SPREAD
                }
            }
        }
    }

    @JvmStatic
    @Throws(CLParsingException::class)
    fun parseConstraint(
        obj: LayoutObject,
        reference: ConstraintRef,
        variables: LayoutVariables,
        constraintName: String,
        state: LayoutState
    ) {
        // A constraint has two forms: an array of target id, target side, optional margin and
        // optional gone margin, or a bare target id that links to the same side. The target
        // 'parent' uses reference 0 in the state, and any other string uses the reference with
        // that id.
        val isLtr = state.isLtr
        val constraintArray = obj.getOrNull(constraintName) as? LayoutArray
        if (constraintArray != null && constraintArray.elements.size > 1) {
            val target = constraintArray.getString(0)
            val anchorElement = constraintArray.getOrNull(1)
            val anchor: String? = if (anchorElement is LayoutString) anchorElement.content() else null
            // Margins are looked up through the variables, so each can be a number or a variable
            // name, and they are then converted from dp to pixels. A missing margin is 0.
            val margin = if (constraintArray.elements.size > 2) {
                state.dpToPixel.toPixels(variables.get(constraintArray.getOrNull(2)))
            } else {
                0.0f
            }
            val marginGone = if (constraintArray.elements.size > 3) {
                state.dpToPixel.toPixels(variables.get(constraintArray.getOrNull(3)))
            } else {
                0.0f
            }
            val targetReference = if (target == "parent") state.constraints(0) else state.constraints(target)

            // The when below does not set horizontal links. It only records whether the source
            // side is the left one, and the block after it picks the link. start and end map to
            // left or right by layout direction: in right-to-left layouts, start is the right
            // side.
            var isHorizontal = false
            var isLeft = true
            when (constraintName) {
                "baseline" -> when (anchor) {
                    "baseline" -> {
                        // Each reference whose baseline takes part in a link is marked with
                        // baselineNeeded, whether that is the source, the target or both.
                        state.baselineNeeded(reference.key)
                        state.baselineNeeded(targetReference.key)
                        reference.lastConstraint = 15
                        reference.baselineToBaseline = targetReference
                    }
                    "bottom" -> {
                        state.baselineNeeded(reference.key)
                        reference.lastConstraint = 17
                        reference.baselineToBottom = targetReference
                    }
                    "top" -> {
                        state.baselineNeeded(reference.key)
                        reference.lastConstraint = 16
                        reference.baselineToTop = targetReference
                    }
                }
                "circular" -> {
                    // For circular, item 1 is used as the angle without dp conversion, and item 2
                    // is the distance, converted to pixels.
                    val angle = variables.get(constraintArray.get(1))
                    var distance = 0.0f
                    if (constraintArray.elements.size > 2) {
                        distance = state.dpToPixel.toPixels(variables.get(constraintArray.getOrNull(2)))
                    }
                    reference.circularTarget = reference.resolve(targetReference)
                    reference.circularAngle = angle
                    reference.circularDistance = distance
                    reference.lastConstraint = 20
                }
                "bottom" -> when (anchor) {
                    "baseline" -> {
                        state.baselineNeeded(targetReference.key)
                        reference.lastConstraint = 14
                        reference.bottomToBaseline = targetReference
                    }
                    "bottom" -> reference.bottomToBottom(targetReference)
                    "top" -> {
                        reference.lastConstraint = 12
                        reference.bottomToTop = targetReference
                    }
                }
                "end" -> {
                    isHorizontal = true
                    isLeft = !isLtr
                }
                "top" -> when (anchor) {
                    "baseline" -> {
                        state.baselineNeeded(targetReference.key)
                        reference.lastConstraint = 11
                        reference.topToBaseline = targetReference
                    }
                    "bottom" -> {
                        reference.lastConstraint = 10
                        reference.topToBottom = targetReference
                    }
                    "top" -> reference.topToTop(targetReference)
                }
                "left" -> {
                    isHorizontal = true
                    isLeft = true
                }
                "right" -> {
                    isHorizontal = true
                    isLeft = false
                }
                "start" -> {
                    isHorizontal = true
                    isLeft = isLtr
                }
            }
            if (isHorizontal) {
                // The target side uses the same direction mapping, and a null or unrecognised
                // side, including left, counts as a left side. Example: in a right-to-left layout,
                // start linked to end gives isLeft false and targetIsLeft true, so rightToLeft is
                // set.
                val targetIsLeft = when (anchor) {
                    "end" -> !isLtr
                    "right" -> false
                    "start" -> isLtr
                    else -> true
                }
                if (isLeft) {
                    if (targetIsLeft) {
                        reference.lastConstraint = 1
                        reference.leftToLeft = targetReference
                    } else {
                        reference.lastConstraint = 2
                        reference.leftToRight = targetReference
                    }
                } else if (targetIsLeft) {
                    reference.lastConstraint = 3
                    reference.rightToLeft = targetReference
                } else {
                    reference.lastConstraint = 4
                    reference.rightToRight = targetReference
                }
            }
            // Margins are applied after the link, even when the constraint name or side matched
            // nothing.
            reference.margin(margin).marginGone(marginGone)
            return
        }
        // Bare-string form: a missing key or a value that is not a string ends here. Only
        // baseline, bottom, end, top and start are handled, each linking to the same side of the
        // target, with start and end mapped by layout direction; other names are ignored.
        val target = obj.getStringOrNull(constraintName) ?: return
        val targetReference = if (target == "parent") state.constraints(0) else state.constraints(target)
        when (constraintName) {
            "baseline" -> {
                state.baselineNeeded(reference.key)
                state.baselineNeeded(targetReference.key)
                reference.lastConstraint = 15
                reference.baselineToBaseline = targetReference
            }
            "bottom" -> reference.bottomToBottom(targetReference)
            "end" -> if (isLtr) {
                reference.lastConstraint = 4
                reference.rightToRight = targetReference
            } else {
                reference.lastConstraint = 1
                reference.leftToLeft = targetReference
            }
            "top" -> reference.topToTop(targetReference)
            "start" -> if (isLtr) {
                reference.lastConstraint = 1
                reference.leftToLeft = targetReference
            } else {
                reference.lastConstraint = 4
                reference.rightToRight = targetReference
            }
        }
    }

    @JvmStatic
    @Throws(CLParsingException::class)
    fun parseDimension(
        obj: LayoutObject,
        dimensionName: String,
        state: LayoutState,
        dpToPixel: DpConverter
    ): LayoutDimension {
        // A dimension can be a keyword or percentage string, a plain dp number, or an object with
        // value, min and max keys. Example: 48 becomes a fixed size of 48 dp converted to pixels,
        // then passed through state.convertDimension.
        val dimensionElement = obj.get(dimensionName)
        // An object without a value key builds on this fixed size of 0, and any other element type
        // returns it unchanged.
        var dimension = LayoutDimension.fixed(0)
        if (dimensionElement is LayoutString) {
            return parseDimensionMode(dimensionElement.content())
        }
        if (dimensionElement is LayoutNumber) {
            return LayoutDimension.fixed(state.convertDimension(dpToPixel.toPixels(obj.getFloat(dimensionName))))
        }
        if (dimensionElement is LayoutObject) {
            val mode = dimensionElement.getStringOrNull("value")
            if (mode != null) {
                dimension = parseDimensionMode(mode)
            }
            // A numeric min that is below 0 after conversion is ignored. A string min sets min to
            // -2, whatever its text.
            val minValue = dimensionElement.getOrNull("min")
            if (minValue != null) {
                if (minValue is LayoutNumber) {
                    val min = state.convertDimension(dpToPixel.toPixels(minValue.floatValue()))
                    if (min >= 0) {
                        dimension.min = min
                    }
                } else if (minValue is LayoutString) {
                    dimension.min = -2
                }
            }
            val maxValue = dimensionElement.getOrNull("max")
            if (maxValue != null) {
                if (maxValue is LayoutNumber) {
                    val max = state.convertDimension(dpToPixel.toPixels(maxValue.floatValue()))
                    if (dimension.max >= 0) {
                        dimension.max = max
                        return dimension
                    }
                } else if (maxValue is LayoutString && dimension.isSuggested) {
                    dimension.type = LayoutDimension.WRAP
                    dimension.max = Int.MAX_VALUE
                }
            }
        }
        return dimension
    }

    @JvmStatic
    fun parseDimensionMode(dimensionString: String): LayoutDimension {
        // preferWrap and spread give suggested dimensions, while parent and wrap give plain ones.
        val fixedDimension = LayoutDimension.fixed(0)
        when (dimensionString) {
            "preferWrap" -> return LayoutDimension.suggested(LayoutDimension.WRAP)
            "parent" -> return LayoutDimension(LayoutDimension.PARENT)
            "spread" -> return LayoutDimension.suggested(LayoutDimension.SPREAD)
            "wrap" -> return LayoutDimension(LayoutDimension.WRAP)
            else -> {
                // A percent string keeps the text before the first percent sign and divides it by
                // 100. Example: '25%' gives 0.25. A prefix that is not a number throws
                // NumberFormatException from toFloat.
                if (dimensionString.endsWith("%")) {
                    val percent = dimensionString.substring(0, dimensionString.indexOf('%')).toFloat() / 100.0f
                    val percentDimension = LayoutDimension(LayoutDimension.PERCENT)
                    percentDimension.percent = percent
                    percentDimension.isSuggested = true
                    percentDimension.max = 0
                    return percentDimension
                }
                // Any other string containing a colon is a ratio, and the raw text such as '16:9'
                // is stored without parsing. The percent test runs first, so a string ending in %
                // counts as a percentage even if it contains a colon.
                if (dimensionString.contains(":")) {
                    val ratioDimension = LayoutDimension(LayoutDimension.RATIO)
                    ratioDimension.ratio = dimensionString
                    ratioDimension.type = LayoutDimension.SPREAD
                    ratioDimension.isSuggested = true
                    return ratioDimension
                }
                // Unrecognised keywords fall back to a fixed size of 0.
                return fixedDimension
            }
        }
    }

    @JvmStatic
    @Throws(CLParsingException::class)
    fun parseGuidelineParams(orientation: Int, state: LayoutState, guidelineId: String, params: LayoutObject) {
        val names = params.names()
        // Registers the guideline under its id with the given orientation, then sets it up through
        // the facade of its reference.
        val reference = state.constraints(guidelineId)
        if (orientation == 0) {
            state.guideline(0, guidelineId)
        } else {
            state.guideline(1, guidelineId)
        }
        // For orientation 0 the direction is forced to left-to-right, so start and end always mean
        // left and right there; otherwise they follow the layout direction.
        val isLtr = state.isLtr || orientation == 0
        val guidelineReference = reference.facade as GuidelineRef
        var isPercent = false
        var fromStart = true
        var value = 0.0f
        // Keys are applied in order, and later ones overwrite value and fromStart. Once a percent
        // key is seen, isPercent stays set.
        for (name in names) {
            when (name) {
                "percent" -> {
                    // percent is either a bare fraction measured from the start or a [side,
                    // fraction] array. An array with fewer than two items keeps the previous value
                    // but still switches to percent mode.
                    val percentArray = params.getOrNull(name) as? LayoutArray
                    if (percentArray == null) {
                        value = params.getFloat(name)
                        isPercent = true
                        fromStart = true
                    } else {
                        if (percentArray.elements.size > 1) {
                            val side = percentArray.getString(0)
                            value = percentArray.getFloat(1)
                            when (side) {
                                "end" -> fromStart = !isLtr
                                "left" -> fromStart = true
                                "right" -> fromStart = false
                                "start" -> fromStart = isLtr
                            }
                        }
                        isPercent = true
                    }
                }
                "end" -> {
                    value = state.dpToPixel.toPixels(params.getFloat(name))
                    fromStart = !isLtr
                }
                "left" -> {
                    value = state.dpToPixel.toPixels(params.getFloat(name))
                    fromStart = true
                }
                "right" -> {
                    value = state.dpToPixel.toPixels(params.getFloat(name))
                    fromStart = false
                }
                "start" -> {
                    value = state.dpToPixel.toPixels(params.getFloat(name))
                    fromStart = isLtr
                }
            }
        }
        // Only one of begin, end or percent is used, and the others are reset to -1 or 0. A
        // percent measured from the end is stored as its complement: ['end', 0.3] in left-to-right
        // gives 0.7.
        if (isPercent) {
            guidelineReference.begin = -1
            guidelineReference.end = -1
            guidelineReference.percent = if (fromStart) value else 1.0f - value
            return
        }
        // Offsets are converted from dp to pixels when read, then passed through the guideline
        // state's convertDimension before being stored.
        if (fromStart) {
            guidelineReference.begin = guidelineReference.state.convertDimension(value)
            guidelineReference.end = -1
            guidelineReference.percent = 0.0f
            return
        }
        guidelineReference.begin = -1
        guidelineReference.end = guidelineReference.state.convertDimension(value)
        guidelineReference.percent = 0.0f
    }

    @JvmStatic
    @Throws(CLParsingException::class)
    fun parseWidget(state: LayoutState, variables: LayoutVariables, elementName: String, element: LayoutObject) {
        // Each axis defaults to wrap content only if the reference has no dimension yet. A width
        // or height key then replaces that default, and a dimension already set is left as it was.
        val reference = state.constraints(elementName)
        if (reference.horizontalDimension == null) {
            reference.horizontalDimension = LayoutDimension(LayoutDimension.WRAP)
        }
        if (reference.verticalDimension == null) {
            reference.verticalDimension = LayoutDimension(LayoutDimension.WRAP)
        }
        // Attributes are applied in the element's key order, so a later key that sets the same
        // property wins.
        for (constraintName in element.names()) {
            applyAttribute(element, reference, variables, constraintName, state)
        }
    }

    @JvmStatic
    @Throws(CLParsingException::class)
    fun applyAttribute(
        element: LayoutObject,
        reference: ConstraintRef,
        variables: LayoutVariables,
        attributeName: String,
        state: LayoutState
    ) {
        // Translation values are converted from dp to pixels, while rotations, scales, pivots,
        // biases, weights and alpha are used as they are looked up. Any name not matched here,
        // including left, right, top, bottom, start, end, baseline and circular, falls through to
        // parseConstraint.
        when (attributeName) {
            "centerVertically" -> {
                // Centering links both opposite sides to the same target. center does this on both
                // axes, and its start and end links follow layout direction.
                val target = element.getString(attributeName)
                val targetReference = if (target == "parent") state.constraints(0) else state.constraints(target)
                reference.topToTop(targetReference)
                reference.bottomToBottom(targetReference)
            }
            "center" -> {
                val target = element.getString(attributeName)
                val targetReference = if (target == "parent") state.constraints(0) else state.constraints(target)
                reference.startToStart(targetReference)
                reference.endToEnd(targetReference)
                reference.topToTop(targetReference)
                reference.bottomToBottom(targetReference)
            }
            "custom" -> {
                // A custom value that is not an object is ignored. Numbers go into customFloats,
                // which is created on first use. Strings are read as colors only when they start
                // with #, and any other text is skipped.
                val custom = element.getOrNull(attributeName) as? LayoutObject ?: return
                for (key in custom.names()) {
                    val value = custom.get(key)
                    if (value is LayoutNumber) {
                        val number = value.floatValue()
                        if (reference.customFloats == null) {
                            reference.customFloats = HashMap()
                        }
                        reference.customFloats!![key] = number
                        continue
                    }
                    if (value is LayoutString) {
                        val text = value.content()
                        val color: Long
                        if (text.startsWith("#")) {
                            // Colors are read as hex, so '#336699' becomes 'FF336699' and then
                            // 0xFF336699. toInt keeps the low 32 bits, which gives a signed ARGB
                            // int. Invalid hex throws NumberFormatException.
                            var hex = text.substring(1)
                            // six digits carry no alpha, so make it opaque
                            if (hex.length == 6) {
                                hex = "FF$hex"
                            }
                            color = hex.toLong(16)
                        } else {
                            color = -1L
                        }
                        if (color != -1L) {
                            reference.customColors[key] = color.toInt()
                        }
                    }
                }
            }
            "rotationX" -> reference.rotationX = variables.get(element.get(attributeName))
            "rotationY" -> reference.rotationY = variables.get(element.get(attributeName))
            "rotationZ" -> reference.rotationZ = variables.get(element.get(attributeName))
            "translationX" -> reference.translationX =
                state.dpToPixel.toPixels(variables.get(element.get(attributeName)))
            "translationY" -> reference.translationY =
                state.dpToPixel.toPixels(variables.get(element.get(attributeName)))
            "translationZ" -> reference.translationZ =
                state.dpToPixel.toPixels(variables.get(element.get(attributeName)))
            "height" -> reference.verticalDimension = parseDimension(element, attributeName, state, state.dpToPixel)
            "motion" -> {
                // The motion object is copied into a new bundle with fixed starting sizes. Each
                // recognised key is added under its own numeric type, and unrecognised keys are
                // ignored.
                val motionObject = element.get(attributeName) as? LayoutObject ?: return
                val bundle = MotionBundle()
                bundle.intTypes = IntArray(10)
                bundle.intValues = IntArray(10)
                bundle.intCount = 0
                bundle.floatTypes = IntArray(10)
                bundle.floatValues = FloatArray(10)
                bundle.floatCount = 0
                bundle.stringTypes = IntArray(5)
                bundle.stringValues = arrayOfNulls(5)
                bundle.stringCount = 0
                for (key in motionObject.names()) {
                    when (key) {
                        "stagger" -> bundle.add(600, motionObject.getFloat(key))
                        "easing" -> bundle.add(603, motionObject.getString(key))
                        "quantize" -> {
                            // An array for quantize adds up to three values in position order, an
                            // int, a string and a float, and an empty array adds nothing.
                            val quantize = motionObject.get(key)
                            if (quantize is LayoutArray) {
                                val count = quantize.elements.size
                                if (count > 0) {
                                    bundle.add(610, quantize.getInt(0))
                                    if (count > 1) {
                                        bundle.add(611, quantize.getString(1))
                                        if (count > 2) {
                                            bundle.add(602, quantize.getFloat(2))
                                        }
                                    }
                                }
                                continue
                            }
                            val intElement = motionObject.get(key)
                            if (intElement == null) {
                                throw CLParsingException(
                                    "no int found for key <" + key + ">, found [" + intElement!!.typeName() +
                                        "] : " + intElement,
                                    motionObject
                                )
                            }
                            bundle.add(610, intElement.intValue())
                        }
                        "pathArc" -> {
                            // A pathArc name is stored as its index in this list. An unrecognised
                            // name is printed to standard error and skipped.
                            val arcMode = motionObject.getString(key)
                            val arcModes = arrayOf("none", "startVertical", "startHorizontal", "flip", "below", "above")
                            val index = arcModes.indexOf(arcMode)
                            if (index == -1) {
                                System.err.println("0 pathArc = '$arcMode'")
                                continue
                            }
                            bundle.add(607, index)
                        }
                        "relativeTo" -> bundle.add(605, motionObject.getString(key))
                    }
                }
            }
            "pivotX" -> reference.pivotX = variables.get(element.get(attributeName))
            "pivotY" -> reference.pivotY = variables.get(element.get(attributeName))
            "scaleX" -> reference.scaleX = variables.get(element.get(attributeName))
            "scaleY" -> reference.scaleY = variables.get(element.get(attributeName))
            "hRtlBias" -> {
                // In right-to-left layouts the bias is mirrored, so 0.2 becomes 0.8.
                val bias = variables.get(element.get(attributeName))
                reference.horizontalBias = if (!state.isLtr) 1.0f - bias else bias
            }
            "vWeight" -> reference.verticalWeight = variables.get(element.get(attributeName))
            "alpha" -> reference.alpha = variables.get(element.get(attributeName))
            "hBias" -> reference.horizontalBias = variables.get(element.get(attributeName))
            "vBias" -> reference.verticalBias = variables.get(element.get(attributeName))
            "width" -> reference.horizontalDimension = parseDimension(element, attributeName, state, state.dpToPixel)
            "hWeight" -> reference.horizontalWeight = variables.get(element.get(attributeName))
            "centerHorizontally" -> {
                val target = element.getString(attributeName)
                val targetReference = if (target == "parent") state.constraints(0) else state.constraints(target)
                reference.startToStart(targetReference)
                reference.endToEnd(targetReference)
            }
            "visibility" -> when (element.getString(attributeName)) {
                "invisible" -> {
                    // invisible also sets alpha to 0, so an alpha key that comes later in the same
                    // element overrides it.
                    reference.visibility = 4
                    reference.alpha = 0.0f
                }
                "gone" -> reference.visibility = 8
                "visible" -> reference.visibility = 0
            }
            else -> parseConstraint(element, reference, variables, attributeName, state)
        }
    }

    @JvmStatic
    fun readCachedResponse(source: ByteSource): CachedResponse {
        // Reads the line-based record written by writeCachedResponse: status code, sent time,
        // received time, the number of header values, then one name:value line per value. Each
        // field is read as a full line, and a number that does not parse throws
        // NumberFormatException.
        val code = source.readLineStrict(Long.MAX_VALUE).toInt()
        val sentMillis = source.readLineStrict(Long.MAX_VALUE).toLong()
        val receivedMillis = source.readLineStrict(Long.MAX_VALUE).toLong()
        val headers = LinkedHashMap<String, MutableList<String>>()
        val headerCount = source.readLineStrict(Long.MAX_VALUE).toInt()
        for (i in 0 until headerCount) {
            val line = source.readLineStrict(Long.MAX_VALUE)
            val colon = line.indexOf(':')
            if (colon == -1) {
                throw IllegalArgumentException("Unexpected header: $line")
            }
            // Names are trimmed and lower-cased, so lookups ignore case, but a value keeps
            // everything after the first colon. Repeated names collect their values in order.
            // Example: 'Content-Type:text/html' gives the key content-type with the value
            // text/html.
            val name = line.substring(0, colon).trim().lowercase(Locale.ROOT)
            val value = line.substring(colon + 1)
            headers.getOrPut(name) { ArrayList() }.add(value)
        }
        return CachedResponse(code, sentMillis, receivedMillis, ResponseHeaders(MapUtils.toImmutableMap(headers)), null, null)
    }

    @JvmStatic
    fun writeCachedResponse(response: CachedResponse, sink: ByteSink) {
        // Every field ends with a newline so readCachedResponse can read it back one line at a
        // time. Example record, one item per line: 200, 1000, 1050, 2, content-type:text/html,
        // etag:x.
        sink.writeDecimal(response.code.toLong())
        sink.writeByte('\n'.code)
        sink.writeDecimal(response.sentMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimal(response.receivedMillis)
        sink.writeByte('\n'.code)
        val entries = response.headers.map.entries
        // The count written is the total number of values, not of names, because each value gets
        // its own line: a name with two values writes two lines and adds 2.
        var valueCount = 0
        for (entry in entries) {
            valueCount += entry.value.size
        }
        sink.writeDecimal(valueCount.toLong())
        sink.writeByte('\n'.code)
        for (entry in entries) {
            for (value in entry.value) {
                // No space is written after the colon, so values read back match the stored ones
                // exactly.
                sink.writeText(entry.key)
                sink.writeText(":")
                sink.writeText(value)
                sink.writeByte('\n'.code)
            }
        }
    }

    @Composable
    @JvmStatic
    fun ScrollableText(
        text: String,
        modifier: Modifier = Modifier,
        contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 16.dp),
        fontSize: Int = 12,
        lineHeight: Int = 18,
        fontWeight: Int = FontWeight.Normal.weight,
        textColor: String = ColorFormat.toHex(AppColors.onBackground),
    ) {
        // Modifier order matters: the text fills the available space and scrolls, and the padding
        // added after verticalScroll sits inside the scrolling content, so it moves with the text
        // instead of staying fixed.
        ErrorMessage.StyledText(
            text,
            fontSize,
            lineHeight,
            fontWeight,
            textColor,
            modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(contentPadding),
        )
    }

    @Composable
    @JvmStatic
    fun HeaderImageWithBackButton(
        headerImage: Painter,
        modifier: Modifier,
        shape: Shape = RoundedCornerShape(16.dp),
        onBackClick: () -> Unit,
    ) {
        // The clip on the box rounds the image corners. The back button is the later child, so it
        // draws on top of the image, 16 dp in from the top-start corner.
        Box(modifier = modifier.clip(shape), contentAlignment = Alignment.TopStart) {
            HeaderImage(headerImage)
            BackButton(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                onClick = onBackClick,
            )
        }
    }

    /**
     * The default text style takes its color from iconTint, so passing a different tint also
     * recolors the label unless textStyle is given too.
     */
    @Composable
    @JvmStatic
    fun BackButton(
        modifier: Modifier,
        shape: Shape = RoundedCornerShape(4.dp),
        backgroundColor: Color = AppColors.primary.copy(alpha = 0.6f),
        contentPadding: PaddingValues = PaddingValues(4.dp, 4.dp, 4.dp, 4.dp),
        icon: Painter = painterResource(R.drawable.ic_core_back),
        iconSize: Dp = 16.dp,
        iconTint: Color = AppColors.onPrimary,
        text: String = stringResource(R.string.core_content_description_back),
        textStyle: TextStyle = LocalTextStyle.current.copy(
            color = iconTint,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 10.sp,
        ),
        onClick: () -> Unit,
    ) {
        // The drop shadow comes before the clip, so the clip does not cut it off. clickable comes
        // after background and before padding, so the whole padded shape responds to taps.
        Row(
            modifier = modifier
                .dropShadow(shape, Shadow(radius = 16.dp, color = AppColors.onBackground, alpha = 0.16f))
                .clip(shape)
                .background(backgroundColor)
                .clickable(role = Role.Button, onClick = onClick)
                .padding(contentPadding),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(modifier = Modifier.size(iconSize), contentAlignment = Alignment.Center) {
                // The icon has no content description because the visible text next to it labels
                // the button.
                Icon(painter = icon, contentDescription = null, modifier = Modifier.fillMaxSize(), tint = iconTint)
            }
            Text(text = text, style = textStyle)
        }
    }

    @Composable
    @JvmStatic
    fun HeaderImage(
        painter: Painter,
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Crop,
    ) {
        // Fills its box and crops by default, so the image covers the whole header without empty
        // bands.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier.fillMaxSize(),
            contentScale = contentScale,
        )
    }

    @Composable
    @JvmStatic
    fun VerticalGrid(
        columns: GridCells,
        modifier: Modifier,
        state: LazyGridState = rememberLazyGridState(),
        contentPadding: PaddingValues,
        verticalArrangement: Arrangement.Vertical,
        horizontalArrangement: Arrangement.Horizontal,
        flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
        userScrollEnabled: Boolean = true,
        overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
        content: LazyGridScope.() -> Unit,
    ) {
        // slot sizes only depend on the columns definition
        val slots = remember(columns) { GridSlotCache(GridSlotCalculator(24, columns, horizontalArrangement)) }
        // Passes everything to the shared lazy grid along with the cached slot calculator. The
        // arguments are positional, so their order must match LazyLayouts.LazyGrid.
        LazyLayouts.LazyGrid(
            modifier,
            state,
            slots,
            contentPadding,
            flingBehavior,
            userScrollEnabled,
            overscrollEffect,
            verticalArrangement,
            horizontalArrangement,
            content,
        )
    }

    @Composable
    @JvmStatic
    fun PlayerControls(
        state: PlayerState,
        userState: app.state.UserState,
        isFullscreen: Boolean?,
        modifier: Modifier,
        onAction: (PlayerAction) -> Unit,
    ) {
        val isPlaying = state.isPlaying
        val isSeries = state.isSeries
        // Buttons are laid out as previous, rewind, play or pause, forward, next. The two episode
        // buttons appear only for series and carry their own loading and enabled flags.
        Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
            if (isSeries) {
                PlayerButtons.PlayerControlButton(
                    icon = painterResource(R.drawable.ic_video_player_previous_episode),
                    contentDescription = stringResource(R.string.video_player_btn_previous_episode),
                    isLoading = state.isPreviousEpisodeLoading,
                    isEnabled = state.isPreviousEpisodeEnabled,
                    onClick = EpisodeClickHandler(onAction, isFullscreen, userState, 0),
                )
            }
            PlayerButtons.PlayerControlButton(
                icon = painterResource(R.drawable.ic_video_player_rewind),
                contentDescription = stringResource(R.string.video_player_btn_rewind_video),
                onClick = SeekClickHandler(1, onAction),
            )
            // Both the icon and the label follow isPlaying, so a playing video shows pause and a
            // paused one shows resume.
            PlayerButtons.PlayerControlButton(
                icon = painterResource(if (isPlaying) R.drawable.ic_video_player_pause else R.drawable.ic_video_player_resume),
                contentDescription = stringResource(if (isPlaying) R.string.video_player_btn_pause else R.string.video_player_btn_resume),
                onClick = PlayPauseClickHandler(onAction, state, 0),
            )
            PlayerButtons.PlayerControlButton(
                icon = painterResource(R.drawable.ic_video_player_forward),
                contentDescription = stringResource(R.string.video_player_btn_forward_video),
                onClick = SeekClickHandler(2, onAction),
            )
            if (isSeries) {
                PlayerButtons.PlayerControlButton(
                    icon = painterResource(R.drawable.ic_video_player_next_episode),
                    contentDescription = stringResource(R.string.video_player_btn_next_episode),
                    isLoading = state.isNextEpisodeLoading,
                    isEnabled = state.isNextEpisodeEnabled,
                    onClick = EpisodeClickHandler(onAction, isFullscreen, userState, 1),
                )
            }
        }
    }

    @Composable
    @JvmStatic
    fun AccountSettingsScreen(
        userViewModel: UserViewModel,
        onNavigateUp: () -> Unit,
        onPopUpToGraphStartDestination: () -> Unit,
        viewModel: AccountSettingsViewModel = koinViewModel(),
        shape: Shape = RoundedCornerShape(12.dp),
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // remember keeps the same snackbar host state across recompositions, so the event handler
        // and the scaffold slot share one instance.
        val snackbarHostState = remember { SnackbarHostState() }
        val focusManager = LocalFocusManager.current
        // collectAsStateWithLifecycle pauses collection while the screen's lifecycle is below the
        // started state.
        val screenState = viewModel.state.collectAsStateWithLifecycle()

        // One-off events from the view model go to the event handler, which receives the user view
        // model, the pop-up callback, the context, the scope, the snackbar state and this screen's
        // view model.
        ObserveAsEvents(
            viewModel.events,
            AccountEventHandler(userViewModel, onPopUpToGraphStartDestination, context, scope, snackbarHostState, viewModel, 2),
        )

        // The shadow is applied before the clip, so the clip does not cut it off around the
        // rounded scaffold.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .dropShadow(shape, Shadow(radius = 16.dp, color = AppColors.onBackground, alpha = 0.16f))
                .clip(shape),
            snackbarHost = SnackbarHostSlot(snackbarHostState, 3),
            containerColor = AppColors.background,
            content = AccountSettingsContent(onNavigateUp, viewModel, focusManager, screenState, 4),
        )
    }

    @JvmStatic
    fun RemoteError.asUiText(): StringResourceText = when (this) {
        // Each remote error maps to a string resource. Client, timeout, redirect, server, response
        // and network failures all share the general network failure message.
        RemoteError.ConnectionUnavailable -> StringResourceText(R.string.error_network_connection_unavailable)
        RemoteError.ClientRequest -> StringResourceText(R.string.error_network_failure)
        RemoteError.ConnectTimeout -> StringResourceText(R.string.error_network_failure)
        RemoteError.Redirect -> StringResourceText(R.string.error_network_failure)
        RemoteError.Serialization -> StringResourceText(R.string.error_network_serialization)
        RemoteError.JsonConversion -> StringResourceText(R.string.error_network_json_conversion)
        RemoteError.SslHandshake -> StringResourceText(R.string.error_network_ssl_handshake)
        RemoteError.CertPathValidator -> StringResourceText(R.string.error_network_cert_path_validator)
        RemoteError.Server -> StringResourceText(R.string.error_network_failure)
        RemoteError.Unauthorized -> StringResourceText(R.string.error_network_unauthorized)
        RemoteError.TooManyRequests -> StringResourceText(R.string.error_network_too_many_requests)
        RemoteError.Response -> StringResourceText(R.string.error_network_failure)
        RemoteError.Network -> StringResourceText(R.string.error_network_failure)
        RemoteError.Unknown -> StringResourceText(R.string.error_something_went_wrong)
    }

    @JvmStatic
    fun ApiError.asUiText(): StringResourceText = when (this) {
        ApiError.ConnectionUnavailable -> StringResourceText(R.string.error_network_connection_unavailable)
        ApiError.ClientRequest -> StringResourceText(R.string.error_network_failure)
        ApiError.ConnectTimeout -> StringResourceText(R.string.error_network_failure)
        ApiError.Redirect -> StringResourceText(R.string.error_network_failure)
        ApiError.Serialization -> StringResourceText(R.string.error_network_serialization)
        ApiError.JsonConversion -> StringResourceText(R.string.error_network_json_conversion)
        ApiError.SslHandshake -> StringResourceText(R.string.error_network_ssl_handshake)
        ApiError.CertPathValidator -> StringResourceText(R.string.error_network_cert_path_validator)
        ApiError.Server -> StringResourceText(R.string.error_network_failure)
        ApiError.Unauthorized -> StringResourceText(R.string.error_network_unauthorized)
        ApiError.TooManyRequests -> StringResourceText(R.string.error_network_too_many_requests)
        ApiError.Response -> StringResourceText(R.string.error_network_failure)
        ApiError.Network -> StringResourceText(R.string.error_network_failure)
        ApiError.Unknown -> StringResourceText(R.string.error_something_went_wrong)
    }

    @JvmStatic
    fun SubscriptionError.asUiText(): UiText = when (this) {
        SubscriptionError.BlankSelectedPlan -> StringResourceText(R.string.subscription_error_blank_selected_plan)
        SubscriptionError.ConnectionUnavailable -> StringResourceText(R.string.error_network_connection_unavailable)
        SubscriptionError.ClientRequest -> StringResourceText(R.string.error_network_failure)
        SubscriptionError.ConnectTimeout -> StringResourceText(R.string.error_network_failure)
        SubscriptionError.Redirect -> StringResourceText(R.string.error_network_failure)
        SubscriptionError.Serialization -> StringResourceText(R.string.error_network_serialization)
        SubscriptionError.JsonConversion -> StringResourceText(R.string.error_network_json_conversion)
        SubscriptionError.SslHandshake -> StringResourceText(R.string.error_network_ssl_handshake)
        SubscriptionError.CertPathValidator -> StringResourceText(R.string.error_network_cert_path_validator)
        SubscriptionError.Server -> StringResourceText(R.string.error_network_failure)
        SubscriptionError.Unauthorized -> StringResourceText(R.string.error_network_unauthorized)
        SubscriptionError.TooManyRequests -> StringResourceText(R.string.error_network_too_many_requests)
        SubscriptionError.Response -> StringResourceText(R.string.error_network_failure)
        SubscriptionError.InvalidSelectedPlan -> StringResourceText(R.string.subscription_error_invalid_selected_plan)
        is SubscriptionError.ServerMessage -> DynamicText(message)
        SubscriptionError.Network -> StringResourceText(R.string.error_network_failure)
        SubscriptionError.Unknown -> StringResourceText(R.string.error_something_went_wrong)
    }

    @JvmStatic
    fun HttpRequestBuilder.addAuthorizationHeader(token: String) {
        // The value built here is never null, so the header is always added, in the form Bearer
        // followed by a space and the token.
        addHeaderIfNotNull(
            key = "Authorization",
            value = "Bearer $token",
        )
    }

    @JvmStatic
    fun isSamePathShape(nodes1: Array<PathSegment>?, nodes2: Array<PathSegment>?): Boolean {
        // Two paths count as alike when they have the same number of segments and each pair has
        // the same command letter and parameter count; the numbers themselves are not compared,
        // and letter case matters. Null on either side gives false. Example: M[0,0] L[1,1] matches
        // M[5,5] L[9,9].
        if (nodes1 == null || nodes2 == null) {
            return false
        }

        if (nodes1.size != nodes2.size) {
            return false
        }

        for (i in nodes1.indices) {
            if (nodes1[i].type != nodes2[i].type || nodes1[i].params.size != nodes2[i].params.size) {
                return false
            }
        }

        return true
    }

    @JvmStatic
    fun drawableToBitmap(
        drawable: Drawable,
        preferredConfig: Bitmap.Config?,
        size: ImageSize,
        scale: ImageScale,
        allowInexactSize: Boolean
    ): Bitmap {
        val originalDrawable = drawable

        // Fast path: a bitmap drawable whose bitmap already has the target config is returned as
        // is when inexact sizes are allowed or the computed scale is exactly 1. The target config
        // is preferredConfig, unless it is null or a hardware config, in which case ARGB_8888 is
        // used.
        if (originalDrawable is BitmapDrawable) {
            val bitmap = originalDrawable.bitmap
            if (bitmap.config ==
                (if (preferredConfig != null && !BitmapConfigs.isHardware(preferredConfig)) { preferredConfig } else { Bitmap.Config.ARGB_8888 })
            ) {
                if (allowInexactSize) {
                    return bitmap
                }
                // the target size comes packed: width in the high 32 bits, height in the low 32 bits
                val dstSize = CommonUtils.computeDstSize(bitmap.width, bitmap.height, size, scale, ImageSize.ORIGINAL)
                if (CommonUtils.computeSizeMultiplier(
                        bitmap.width, bitmap.height,
                        (dstSize shr 32).toInt(), (dstSize and 0xffffffffL).toInt(), scale
                    ) == 1.0
                ) {
                    return bitmap
                }
            }
        }

        // mutate gives a drawable whose state is not shared with others loaded from the same
        // resource before it is resized and drawn.
        val newDrawable = originalDrawable.mutate()
        // A drawable with no intrinsic size reports 0 or a negative value, and 512 is used for
        // that side instead.
        val srcWidth = DrawableSizes.width(newDrawable).let { if (it <= 0) 512 else it }
        val srcHeight = DrawableSizes.height(newDrawable).let { if (it <= 0) 512 else it }
        val dstSize = CommonUtils.computeDstSize(srcWidth, srcHeight, size, scale, ImageSize.ORIGINAL)
        val multiplier = CommonUtils.computeSizeMultiplier(
            srcWidth, srcHeight,
            (dstSize shr 32).toInt(), (dstSize and 0xffffffffL).toInt(), scale
        )
        // Both sides use the same multiplier, so the aspect ratio is kept apart from rounding.
        // Example: a 100 by 50 source with multiplier 2.0 gives a 200 by 100 bitmap.
        val w = (srcWidth * multiplier).roundToInt()
        val h = (multiplier * srcHeight).roundToInt()

        val bitmap = Bitmap.createBitmap(
            /* width = */
            w,
            /* height = */
            h,
            /* config = */
            if (preferredConfig == null || BitmapConfigs.isHardware(preferredConfig)) { Bitmap.Config.ARGB_8888 } else { preferredConfig }
        )

        // The bounds are saved, set to fill the new bitmap while drawing, then restored, so the
        // caller's drawable keeps the bounds it had.
        val l = newDrawable.bounds.left
        val t = newDrawable.bounds.top
        val r = newDrawable.bounds.right
        val b = newDrawable.bounds.bottom
        newDrawable.setBounds(0, 0, w, h)
        newDrawable.draw(Canvas(bitmap))
        newDrawable.setBounds(l, t, r, b)
        return bitmap
    }

    @JvmStatic
    fun copyOfFloats(original: FloatArray, newLength: Int): FloatArray {
        // Works like Arrays.copyOf: the result has exactly newLength items, with shorter input
        // padded with zeros and longer input cut off. Example: [1, 2, 3] copied to length 5 gives
        // [1, 2, 3, 0, 0], and to length 2 gives [1, 2]. A negative length throws
        // IllegalArgumentException.
        if (newLength < 0) throw java.lang.IllegalArgumentException()
        val originalLength: Int = original.size
        if (originalLength < 0) throw java.lang.ArrayIndexOutOfBoundsException()
        val length = minOf(newLength, originalLength)
        val copy = FloatArray(newLength)
        java.lang.System.arraycopy(
            original, 0, copy, 0,
            length
        )
        return copy
    }

    @JvmStatic
    fun createStringComponent(name: String, version: String): ComponentBuilder {
        // Registers a component that provides one fixed LibraryVersion built from the given name
        // and version. The value is created here and handed to the factory.
        val libraryVersion = LibraryVersion(name, version)
        val builder = ComponentBuilder.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.factory = ValueFactory(26, libraryVersion)
        return builder.build()
    }

    @JvmStatic
    fun parsePathData(str: String): Array<PathSegment> {
        // Splits the string at every command letter and turns each piece into a segment whose type
        // is the letter and whose params are the numbers after it. Example: 'M10,20L30,40z' gives
        // M[10,20], L[30,40] and z[].
        val result = java.util.ArrayList<PathSegment>()
        var start = 0
        var end = 1
        val n = str.length
        while (end < n) {
            end = nextStart(str, end)
            // The trim drops spaces and every control character, and pieces left empty are
            // skipped.
            val s = str.substring(start, end).trim { it <= ' ' }
            if (s.isNotEmpty()) {
                val `val`: FloatArray = getFloats(s)
                result.add(PathSegment(s.get(0), `val`))
            }
            start = end
            end++
        }
        // A single command letter at the very end, such as a final z, is never reached by the
        // loop, because the loop stops once end reaches the length. This step adds it with no
        // parameters. Trace for 'M1 2z': the loop yields 'M1 2', leaving start at 4 and end at 5,
        // so z is added here.
        if ((end - start) == 1 && start < n) {
            val `val` = FloatArray(0)
            result.add(PathSegment(str.get(start),`val`))
        }
        return result.toTypedArray()
    }

    @JvmStatic
    fun deepCopyPathData(source: Array<PathSegment>):Array<PathSegment?>{

        // Each slot gets a new PathSegment built from the source segment at the same index, so
        // every slot is filled even though the array type allows nulls.
        return arrayOfNulls<PathSegment>(source.size).let { copy ->
            source.forEachIndexed { i, v ->
                copy[i] = PathSegment(v)
            }
            copy
        }
    }

    @JvmStatic
    fun completeWithError(continuation: Resumable, exception: Throwable) {
        // A DispatchException is replaced by its cause, so both the continuation and the rethrow
        // see the underlying failure instead of the wrapper. The continuation is resumed first,
        // and then the same exception is thrown to the caller.
        val unwrappedException = if (exception is DispatchException) exception.cause else exception
        continuation.resumeWith(ErrorMessageValue.fromThrowable(unwrappedException))
        throw unwrappedException
    }

    @JvmStatic
    fun createContextComponent(name: String, extractor: VersionExtractor): ComponentBuilder {
        // Unlike createStringComponent, this component declares Context as a required dependency,
        // and its factory receives the name and extractor instead of a ready-made value.
        val builder = ComponentBuilder.builder(LibraryVersion::class.java)
        builder.type = 1
        builder.add(ComponentDependency.required(Context::class.java))
        builder.factory = ContextValueFactory(10, name, extractor)
        return builder.build()
    }

    private fun nextStart(strData: String, end: Int): Int {
        var end = end
        // Returns the index of the next ASCII letter at or after end, skipping e and E, or the
        // string length when there is none.
        while (end < strData.length) {
            // Each product is at most 0 only when c lies between A and Z, or between a and z,
            // inclusive, which makes a range test without branches. Example: for 'C', 2 * -23 is
            // negative, so it counts as a letter.
            val c = strData[end]
            // Note that 'e' or 'E' are not valid path commands, but could be
            // used for floating point numbers' scientific notation.
            // Therefore, when searching for next command, we should ignore 'e'
            // and 'E'.
            if ((((c.code - 'A'.code) * (c.code - 'Z'.code) <= 0) || ((c.code - 'a'.code) * (c.code - 'z'.code) <= 0)) && c != 'e' && c != 'E') {
                return end
            }
            end++
        }
        return end
    }

    private fun getFloats(s: String): FloatArray {
        // Close carries no numbers. Other pieces are scanned from index 1, skipping the command
        // letter.
        if (s[0] == 'z' || s[0] == 'Z') return FloatArray(0)
        try {
            // A piece of length n can hold at most n numbers, so the buffer is always large
            // enough, and copyOfFloats trims it to the count found.
            val results = FloatArray(s.length)
            var count = 0
            var startPosition = 1
            val totalLength = s.length

            while (startPosition < totalLength) {
                // find where the current number ends
                var isPrevExponential = false
                // These flags are reset for each number, so every number may contain one dot of
                // its own.
                var secondDot = false
                var foundSeparator = false
                var endWithNegOrDot = false
                var endPosition = startPosition
                // A space or comma ends a number and is skipped. A minus sign or a second dot also
                // ends it, but stays as the first character of the next number. Example: '10-5'
                // gives 10 and -5, '0.5.5' gives 0.5 and .5, and '1e-5' stays one number because
                // its minus follows an exponent.
                while (endPosition < s.length) {
                    when (s[endPosition]) {
                        ' ', ',' -> {
                            isPrevExponential = false
                            foundSeparator = true
                        }
                        'E', 'e' -> isPrevExponential = true
                        '-' -> {
                            // a minus sign starts a new number unless it follows an exponent
                            if (endPosition != startPosition && !isPrevExponential) {
                                foundSeparator = true
                                endWithNegOrDot = true
                            }
                            isPrevExponential = false
                        }
                        '.' -> {
                            // a second dot starts a new number
                            if (!secondDot) {
                                secondDot = true
                            } else {
                                foundSeparator = true
                                endWithNegOrDot = true
                            }
                            isPrevExponential = false
                        }
                        else -> isPrevExponential = false
                    }
                    if (foundSeparator) {
                        break
                    }
                    endPosition++
                }

                // Back-to-back separators such as a comma followed by a space leave an empty span,
                // which is skipped instead of parsed.
                if (startPosition < endPosition) {
                    results[count++] = s.substring(startPosition, endPosition).toFloat()
                }

                startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
            }

            return copyOfFloats(results, count)
        } catch (e: java.lang.NumberFormatException) {
            // A number that does not parse is rethrown as a RuntimeException that quotes the whole
            // piece, with the parse error as its cause.
            throw java.lang.RuntimeException("error in parsing \"$s\"", e)
        }
    }
}
