/*
 * Top-level helpers for Compose screens and data handling, plus a lazily fetched session object.
 * Handle drawing runs from showDirectionalToggle, which picks a side and reference point, through
 * showDirectionalContent's popup into showClickableRow, which draws the bitmap from
 * createShadowPainter. That bitmap, its canvas and its draw scope live in shared ComposeHelpers
 * fields that every call reuses. The rest maps comment DTOs into UI models, converts instants to
 * local time, fills "%s" templates, caps constraint sizes in two mirrored directions and picks the
 * first converter that can read a response body.
 */
package r3

import android.os.Build
import android.widget.EdgeEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account.AppStateViewModel
import com.google.android.gms.internal.measurement.f5_2
import com.gartafen.dozabanesho.R
import app.ui.states.HtmlText
import ih.BackgroundColor
import ih.ContentColor
import ih.TitleColor
import io.ktor.http.content.NullBody
import io.ktor.serialization.ContentConvertException
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.util.ArrayList
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.ceil
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeArithmeticException
import org.koin.compose.viewmodel.koinViewModel
import notifications2.NotificationsViewModel
import cartoon.remote.CommentDto
import cartoon.remote.RepliedCommentDto
import app.download.history.DownloadHistoryCartoonDto
import app.util5.pxToDp
import app.favorites.ui.FavoritesViewModel
import cartoon.details.Comment
import cartoon.details.CommentAdminResponse
import cartoon.details.RepliedComment
import download2.DownloadHistoryCartoon

/**
 * Set on the first ensureSharedSession call; reading it earlier throws
 * UninitializedPropertyAccessException, as for any lateinit property.
 */
lateinit var sharedSessionRepository: vf.f1_2

@Composable
fun showInfoRow(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
    fontSize: Int = 12,
    lineHeight: Int = 18,
    fontWeight: Int = i3.t_2.h.a,
    textColor: String = ld.b_2.v0(ContentColor)
) {
    HtmlText(
        text,
        fontSize,
        lineHeight,
        fontWeight,
        textColor,
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(contentPadding)
    )
}

@Composable
fun showProfileScreen(
    userViewModel: AppStateViewModel,
    onNavigateUp: () -> Unit,
    onNavigateToCartoonScreen: (Int) -> Unit,
    viewModel: FavoritesViewModel = koinViewModel(),
    shape: Shape = RoundedCornerShape(12.dp)
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    f5_2.e(viewModel.userEvents) { event ->
        userViewModel.loadConfig()
    }

    f5_2.e(viewModel.uiEvents) { event ->
        onNavigateUp()
    }

    // dropShadow is applied before clip, so the shadow is drawn outside the clipped rounded shape;
    // reversing the two would cut the shadow off at the shape's edge.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .dropShadow(shape, Shadow(radius = 16.dp, color = ContentColor, alpha = 0.16f))
            .clip(shape),
        topBar = {
            showLanguageScreen(
                languageTitle = uiState.languageTitle,
                onNavigateUp = viewModel::onNavigateUpClick
            )
        },
        containerColor = BackgroundColor,
        content = { innerPadding ->
            app.favorites.ui.LanguageCartoonsContent(
                uiState = uiState,
                innerPadding = innerPadding,
                onAction = viewModel::onAction,
                onCartoonClick = onNavigateToCartoonScreen
            )
        }
    )
}

@Composable
fun showDirectionalContent(
    offsetProvider: x0.l_2,
    alignment: Alignment,
    content: @Composable () -> Unit
) {
    // The position provider is keyed on both arguments, so it is rebuilt only when the alignment
    // or the offset provider changes, not on every recomposition.
    val popupPositionProvider = remember(alignment, offsetProvider) {
        x0.k_2(alignment, offsetProvider)
    }
    Popup(
        popupPositionProvider = popupPositionProvider,
        properties = v3.a0_2(false, SecureFlagPolicy.Inherit, false),
        content = content
    )
}

@Composable
fun showDirectionalToggle(
    offsetProvider: x0.l_2,
    isStartHandle: Boolean,
    direction: p3.j,
    handlesCrossed: Boolean,
    minTouchTargetSize: DpSize = DpSize.Unspecified,
    lineHeight: Float,
    modifier: Modifier
) {
    // Start and end handles get opposite sides from the same expression: a start handle with Ltr
    // and no crossing gives true, and the end handle in that case gives false; either Rtl or
    // crossed handles alone flips both, and Rtl together with crossed flips them back.
    val isLeft = if (isStartHandle) {
        (direction == p3.j.Ltr && !handlesCrossed) || (direction == p3.j.Rtl && handlesCrossed)
    } else {
        !((direction == p3.j.Ltr && !handlesCrossed) || (direction == p3.j.Rtl && handlesCrossed))
    }
    // The side chosen above also decides which reference point the popup aligns to, so the
    // mirrored image and its anchor stay matched.
    val handleReferencePoint = if (isLeft) s1.a_2.b else s1.a_2.a

    val semanticsModifier = modifier.semantics(mergeDescendants = false) { }
    // The view configuration is read at the call site and provided again inside the popup content,
    // so that content sees the caller's value.
    val viewConfiguration = LocalViewConfiguration.current

    showDirectionalContent(offsetProvider, handleReferencePoint) {
        CompositionLocalProvider(LocalViewConfiguration provides viewConfiguration) {
            showClickableRow(
                modifier = if (minTouchTargetSize.isSpecified) {
                    semanticsModifier.requiredSizeIn(
                        minWidth = minTouchTargetSize.width,
                        minHeight = minTouchTargetSize.height
                    )
                } else {
                    semanticsModifier
                },
                isVisible = { true },
                isLeft = isLeft
            )
        }
    }
}

@Composable
fun showClickableRow(
    modifier: Modifier,
    isVisible: () -> Boolean,
    isLeft: Boolean
) {
    Spacer(
        modifier.size(x0.f0_2.a, x0.f0_2.b).composed {
            Modifier.drawWithCache {
                val handleImage = createShadowPainter(this, size.width / 2f)
                onDrawWithContent {
                    drawContent()
                    // isVisible is read at draw time rather than composition time, so a change in
                    // its result affects only the next draw.
                    if (isVisible()) {
                        if (isLeft) {
                            // scale mirrors around the drawing area's center by default, so a left
                            // handle is the same image flipped horizontally in place.
                            scale(scaleX = -1f, scaleY = 1f) {
                                drawImage(handleImage)
                            }
                        } else {
                            drawImage(handleImage)
                        }
                    }
                }
            }
        }
    )
}

/**
 * Any exception is swallowed; if the lookup throws, the field stays uninitialized and the next
 * call tries again. After a successful lookup, b() runs only while the flag i is true.
 */
fun ensureSharedSession() {
    try {
        if (!::sharedSessionRepository.isInitialized) {
            sharedSessionRepository = (ld.g_2.c().b(vf.q_2::class.java) as vf.i_2).o.get()
        }
        if (sharedSessionRepository.i) {
            sharedSessionRepository.b()
        }
    } catch (e: Exception) {
    }
}

/**
 * Below API 31 no distance is available from the platform, so the effect is reported as fully
 * relaxed with 0.
 */
fun getEdgeEffectDistance(edge: EdgeEffect): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return y4.d_2.b(edge)
    }
    return 0.0f
}

/**
 * On API 31 and later the returned value comes from y4.d_2.c; on older versions the pull is still
 * applied, but the whole deltaDistance is reported as consumed.
 */
fun onPullEdgeEffect(edge: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return y4.d_2.c(edge, deltaDistance, displacement)
    }
    y4.c_2.a(edge, deltaDistance, displacement)
    return deltaDistance
}

fun hasRequestBody(method: String): Boolean {
    // The check is case-sensitive: "POST" and "PUT" give true, "GET" and "HEAD" give false, and a
    // lowercase "get" gives true.
    return method != "GET" && method != "HEAD"
}

/**
 * Null names and bodies become empty strings, and both timestamps are parsed with the "yyyy/MM/dd
 * HH:mm" pattern. Replies are mapped the same way, in their original order, each with its own
 * formatter.
 */
fun CommentDto.toPostModel(): Comment {
    val formatter = v0.m_2("yyyy/MM/dd HH:mm")
    val adminBody = adminResponseBody
    val safeUserName = userFullName ?: ""
    val safeBody = body ?: ""
    val createdAt = hx.i_2.i(formatter.v(createdAtJalali).a.toLong())
    val adminDateJalali = adminResponseAtJalali
    // An admin response is kept only when its body has non-whitespace text and its date is
    // present; a body of "  " or a null date yields null, even if the other field is filled.
    val adminResponse = if (adminBody != null && !adminBody.isBlank() && adminDateJalali != null) {
        CommentAdminResponse(adminBody, hx.i_2.i(formatter.v(adminDateJalali).a.toLong()))
    } else {
        null
    }

    return Comment(
        id = id,
        userName = safeUserName,
        userAvatarUrl = userAvatarUrl,
        body = safeBody,
        createdAt = createdAt,
        adminResponse = adminResponse,
        repliedComments = repliedCommentDtos.map { reply: RepliedCommentDto ->
            val replyFormatter = v0.m_2("yyyy/MM/dd HH:mm")
            val replyAdminBody = reply.adminResponseBody
            val replyUserName = reply.userFullName ?: ""
            val replyBody = reply.body ?: ""
            val replyCreatedAt = hx.i_2.i(replyFormatter.v(reply.createdAtJalali).a.toLong())
            val replyAdminDate = reply.adminResponseAtJalali
            val replyAdmin = if (replyAdminBody != null && !replyAdminBody.isBlank() && replyAdminDate != null) {
                CommentAdminResponse(replyAdminBody, hx.i_2.i(replyFormatter.v(replyAdminDate).a.toLong()))
            } else {
                null
            }
            RepliedComment(
                id = reply.id,
                userName = replyUserName,
                userAvatarUrl = reply.userAvatarUrl,
                body = replyBody,
                createdAt = replyCreatedAt,
                adminResponse = replyAdmin
            )
        }
    )
}

/**
 * a is used as epoch seconds and b as the nanosecond adjustment. An instant outside
 * LocalDateTime's range throws Java's DateTimeException, which is rethrown as
 * DateTimeArithmeticException so callers handle a single exception type.
 */
fun hx.e_2.toLocalDateTime(timeZone: ux.d0_2): ux.y_2 {
    try {
        val javaInstant = Instant.ofEpochSecond(a, b.toLong())
        val javaLocalDateTime = LocalDateTime.ofInstant(javaInstant, timeZone.a)
        return ux.y_2(javaLocalDateTime)
    } catch (e: DateTimeException) {
        throw DateTimeArithmeticException(e)
    }
}

// Replaces each "%s" with the next argument; arguments left over are appended in square brackets.
fun formatMessage(template: String, vararg args: Any?): String {
    // The argument array is overwritten in place with string forms, and a null argument becomes
    // the text "null".
    @Suppress("UNCHECKED_CAST")
    val maybeStringArgs = args as Array<Any?>
    for (index in maybeStringArgs.indices) {
        maybeStringArgs[index] = maybeStringArgs[index]?.let { lenientToString(it) } ?: "null"
    }

    // The capacity guesses 16 characters per argument on top of the template, so typical calls
    // avoid growing the buffer.
    val builder = StringBuilder(template.length + maybeStringArgs.size * 16)
    var templateStart = 0
    var i = 0
    // Each pass copies text up to the next "%s" and then one argument. formatMessage("a%sb%s", 1)
    // gives "a1b%s", because the arguments run out first; formatMessage("x%s", 1, 2) stops when no
    // "%s" is left and yields "x1 [2]".
    while (i < maybeStringArgs.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(maybeStringArgs[i])
        // This skips the two placeholder characters so the next search starts after them.
        templateStart = placeholderStart + 2
        i++
    }
    builder.append(template, templateStart, template.length)

    if (i < maybeStringArgs.size) {
        builder.append(" [")
        builder.append(maybeStringArgs[i++])
        while (i < maybeStringArgs.size) {
            builder.append(", ")
            builder.append(maybeStringArgs[i++])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Only Exception is caught, so an Error thrown by toString still propagates. On failure the result
 * uses the class name and identity hash, which do not call the object's own methods, and a warning
 * is logged under a fixed logger name.
 */
private fun lenientToString(o: Any): String {
    return try {
        o.toString()
    } catch (e: Exception) {
        val objectToString = (o.javaClass.name + '@'.toString() + Integer.toHexString(System.identityHashCode(o)))
        val logger = Logger.getLogger("com.google.common.base.Strings")
        val level = Level.WARNING
        logger.logp(level, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for $objectToString", e)
        "<$objectToString threw ${e.javaClass.name}>"
    }
}

// Draws a filled quarter square plus circle into a shared alpha bitmap, reused while it is large enough.
fun createShadowPainter(drawScope: CacheDrawScope, radius: Float): ImageBitmap {
    // The radius is rounded up before doubling: a radius of 10.3 gives 11, so the diameter is 22.
    val calculatedDiameter = ceil(radius).toInt() * 2

    // The bitmap only ever grows. A later, smaller request reuses the larger bitmap, so the
    // returned image can be bigger than the diameter, with the shape in its top-left corner.
    var currentCachedBitmap = ComposeHelpers.defaultTextStyle
    var currentCachedCanvas = ComposeHelpers.defaultShape
    var currentCachedDrawScope = ComposeHelpers.defaultBrush

    if (currentCachedBitmap == null ||
        currentCachedCanvas == null ||
        currentCachedBitmap.width < calculatedDiameter ||
        currentCachedBitmap.height < calculatedDiameter) {
        currentCachedBitmap = ImageBitmap(calculatedDiameter, calculatedDiameter, ImageBitmapConfig.Alpha8)
        ComposeHelpers.defaultTextStyle = currentCachedBitmap
        currentCachedCanvas = Canvas(currentCachedBitmap)
        ComposeHelpers.defaultShape = currentCachedCanvas
    }

    if (currentCachedDrawScope == null) {
        currentCachedDrawScope = CanvasDrawScope()
        ComposeHelpers.defaultBrush = currentCachedDrawScope
    }

    // The whole bitmap is cleared first, so pixels left by an earlier, larger draw do not show up
    // in a smaller shape.
    currentCachedDrawScope.draw(
        drawScope,
        drawScope.layoutDirection,
        currentCachedCanvas,
        Size(currentCachedBitmap.width.toFloat(), currentCachedBitmap.height.toFloat())
    ) {
        drawRect(color = z1.t_2.b, size = size, blendMode = BlendMode.Clear)
        // The square covers the top-left quarter of the circle's bounding box, so the result is a
        // circle whose top-left corner is square.
        drawRect(color = Color(0xFF000000), topLeft = Offset.Zero, size = Size(radius, radius))
        drawCircle(color = Color(0xFF000000), radius = radius, center = Offset(radius, radius))
    }

    return currentCachedBitmap
}

// Caps the width so that width and height together fit the packed constraint range, letting the height win.
fun computeWriteBufferLimits(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // Heights are capped at 262142, but an unbounded max height of Int.MAX_VALUE stays unbounded.
    val cappedMinHeight = minOf(minHeight, 262142)
    val cappedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else minOf(maxHeight, 262142)
    // A bounded max height picks the width bucket; when the max is unbounded, the min height is
    // used instead.
    val heightSize = if (cappedMaxHeight == Int.MAX_VALUE) cappedMinHeight else cappedMaxHeight

    // Larger heights leave less room for width: a height of 1000 allows widths up to 262142, and a
    // height of 40000 allows only 32766.
    val widthLimit = when {
        heightSize < 8191 -> 262142
        heightSize < 32767 -> 65534
        heightSize < 65535 -> 32766
        heightSize < 262143 -> 8190
        else -> d_2.l(heightSize)
    }
    // An unbounded max width stays unbounded; otherwise it is cut to the limit.
    val cappedMaxWidth = if (maxWidth != Int.MAX_VALUE) minOf(widthLimit, maxWidth) else Int.MAX_VALUE

    // The min width is capped as well, and the four values go to d_2.a in min-width, max-width,
    // min-height, max-height order.
    return d_2.a(minOf(widthLimit, minWidth), cappedMaxWidth, cappedMinHeight, cappedMaxHeight)
}

// Caps the height so that width and height together fit the packed constraint range, letting the width win.
fun computeReadBufferLimits(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
    // Mirror of computeWriteBufferLimits with the roles swapped: the width is capped at 262142,
    // and its bounded max, or its min when unbounded, picks the height limit.
    val cappedMinWidth = minOf(minWidth, 262142)
    val cappedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else minOf(maxWidth, 262142)
    val widthSize = if (cappedMaxWidth == Int.MAX_VALUE) cappedMinWidth else cappedMaxWidth

    // For example, a width of 10000 falls in the second bucket and limits the height to 65534.
    val heightLimit = when {
        widthSize < 8191 -> 262142
        widthSize < 32767 -> 65534
        widthSize < 65535 -> 32766
        widthSize < 262143 -> 8190
        else -> d_2.l(widthSize)
    }
    val cappedMaxHeight = if (maxHeight != Int.MAX_VALUE) minOf(heightLimit, maxHeight) else Int.MAX_VALUE

    return d_2.a(cappedMinWidth, cappedMaxWidth, minOf(heightLimit, minHeight), cappedMaxHeight)
}

/**
 * Converters are tried in list order, and the flow is lazy, so the search stops at the first
 * converter that returns a value or at the point where the channel is closed for reading. If
 * nothing matches and the channel is still open, the raw channel is returned unread.
 */
suspend fun convertBodyToList(
    list: ArrayList<ContentConverter>,
    byteReadChannel: ByteReadChannel,
    typeInfo: TypeInfo,
    charset: Charset
): Any {
    val result = list.asFlow()
        .map { converter -> converter.deserialize(charset, typeInfo, byteReadChannel) }
        .firstOrNull { it != null || byteReadChannel.isClosedForRead }
    if (result == null) {
        if (!byteReadChannel.isClosedForRead) {
            return byteReadChannel
        }
        val kotlinType = typeInfo.kotlinType
        // A closed channel with no result is acceptable only for a nullable target type, which
        // gets NullBody; a non-null type, or missing type information, throws instead.
        if (kotlinType == null || !kotlinType.isMarkedNullable) {
            throw ContentConvertException("No suitable converter found for $typeInfo", null)
        }
        return NullBody
    }
    return result
}
