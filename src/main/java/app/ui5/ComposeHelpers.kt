/*
 * Provides standalone UI and I/O helpers that share no state. Two functions emit layouts through a
 * composer object: an animation above a text, and a refreshable list. The rest are a hit test on
 * packed coordinates, stream copying and reading, an HTTP status-line parser, TextView baseline
 * and line-spacing adjusters, text layout parameters and model mappers. Two last helpers wrap and
 * unwrap ActionMode callbacks depending on the API level.
 */
package app.ui5

import android.content.Context
import android.os.Build
import android.text.TextPaint
import android.text.TextDirectionHeuristics
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.account.AppStateViewModel
import app.account.PriceViewModel
import app.cartoons.language.LanguageCartoonsState
import app.children.ChildrenViewModel
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.j4_2
import com.gartafen.dozabanesho.R
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ProtocolException
import kotlin.math.abs

const val defaultIndex: Int = 0

@JvmField
var defaultTextStyle: z1.f_2? = null

@JvmField
var defaultShape: z1.c_2? = null

@JvmField
var defaultBrush: b2.b_2? = null

const val secondDefaultIndex: Int = 0

fun defaultDensity(): r3.f_2 {
    return r3.f_2(1.0f, 1.0f)
}

/**
 * Emits a column with an animation above a text. If bit 1 of changed is clear or composer.B() is
 * true, the function fills in defaults: the favorites_error_empty_favorites string, the ambient
 * style with size 16 and line height 24, Int.MAX_VALUE iterations and speed 1.0. Otherwise the
 * passed values are used as they are.
 */
fun ContentNodeText(
    modifier: s1.r?,
    iterations: Int,
    speed: Float,
    text: String?,
    style: e3.v0_2?,
    composer: e1.s_2,
    changed: Int
) {
    composer.c0(448204200)
    val dirty = changed or 0x25b6
    val resolvedText: String?
    val resolvedStyle: e3.v0_2?
    val resolvedModifier: s1.r?
    var resolvedIterations = iterations
    var resolvedSpeed = speed
    if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x2493) != 9362)) {
        composer.W()
        val defaultModifier: s1.r = s1.o_2.b
        if ((changed and 1) != 0 && !composer.B()) {
            composer.U()
            resolvedModifier = modifier
            resolvedText = text
            resolvedStyle = style
        } else {
            resolvedText = qt.m_2.k(R.string.favorites_error_empty_favorites, composer)
            val baseStyle = composer.j(b1.gc_2.a) as e3.v0_2
            val fontSize = qt.l_2.m(16)
            val lineHeight = qt.l_2.m(24)
            val fontWeight = i3.t_2.i
            resolvedStyle = e3.v0_2.a(
                baseStyle, ih.a_2.g, fontSize, fontWeight, null, 0L, null, null, 0, 0,
                lineHeight, null, null, 16646136
            )
            resolvedIterations = Int.MAX_VALUE
            resolvedModifier = defaultModifier
            resolvedSpeed = 1.0f
        }
        composer.q()
        val composition = r1.d_2.v(va.q_2(R.raw.anim_favorites_empty), composer)
        val centerHorizontally = s1.c_2.n
        val verticalArrangement = d0.j.d
        // Both branches assign resolvedModifier, but a null modifier passed with bit 1 set and
        // composer.B() false throws here.
        val columnModifier = resolvedModifier!!.h(d0.e2_2.c)
        val measurePolicy = d0.x_2.a(verticalArrangement, centerHorizontally, composer, 54)
        val compositeKeyHash = composer.T
        val hash = (compositeKeyHash xor (compositeKeyHash ushr 32)).toInt()
        val localMap = composer.l()
        val materializedModifier = s1.a_2.c(composer, columnModifier)
        val nodeFactory = t2.g_2.b
        composer.e0()
        if (composer.S) {
            composer.k(nodeFactory)
        } else {
            composer.o0()
        }
        e1.j.G(composer, measurePolicy, t2.g_2.f)
        e1.j.G(composer, localMap, t2.g_2.e)
        e1.j.x(composer, hash, t2.g_2.g)
        e1.j.C(composer, t2.g_2.h)
        e1.j.G(composer, materializedModifier, t2.g_2.d)
        // The animation's modifier is built from defaultModifier and 150f, so a caller's modifier
        // reaches only the column.
        r1.b_2.e(
            composition.value as ra.a_2,
            d0.e2_2.d(defaultModifier, 150f),
            resolvedSpeed,
            resolvedIterations,
            composer,
            1769520
        )
        b1.gc_2.b(
            resolvedText, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
            resolvedStyle, composer, 0, 0, 131070
        )
        composer.p(true)
    } else {
        composer.U()
        resolvedModifier = modifier
        resolvedText = text
        resolvedStyle = style
    }
    // When composer.t() is non-null, the resolved values and the original changed flags are stored
    // in its d field.
    val scope = composer.t()
    if (scope != null) {
        scope.d = nr.a_2(
            resolvedModifier, resolvedIterations, resolvedSpeed, resolvedText, resolvedStyle, changed, 3
        )
    }
}

/**
 * Each argument sets its own field in dirty: state adds 4 or 2, onAction 256 or 128 and
 * onNavigateToCartoonScreen 2048 or 1024, depending on composer.h. A fixed 0x30 is always added.
 */
fun ProfileContentLayout(
    state: LanguageCartoonsState,
    modifier: s1.r?,
    onAction: xw.c_2,
    onNavigateToCartoonScreen: xw.c_2,
    composer: e1.s_2,
    changed: Int
) {
    composer.c0(192563139)
    val dirty = changed or
        (if (composer.h(state)) 4 else 2) or
        0x30 or
        (if (composer.h(onAction)) 256 else 128) or
        (if (composer.h(onNavigateToCartoonScreen)) 2048 else 1024)
    var isRefreshEnabled = false
    val resolvedModifier: s1.r?
    if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x493) != 1170)) {
        val listState = f0.u_2.a(composer)
        val isNotScrolling: Boolean = !listState.i.a()
        val listOrStateChanged = composer.f(listState) or composer.h(state)
        val onActionBits = dirty and 0x380
        val effectKeysChanged = listOrStateChanged or (onActionBits == 256)
        var effectSlot = composer.O()
        val empty = e1.n_2.a
        // The effect object is rebuilt only when the list state changes, state changes, the
        // onAction field is exactly 256 or the slot still holds empty. Otherwise the stored object
        // is reused.
        if (effectKeysChanged || effectSlot === empty) {
            effectSlot = eo.d0_2(listState, state, onAction, null, 14)
            composer.l0(effectSlot)
        }
        e1.j.f(composer, isNotScrolling, effectSlot as xw.e_2)
        // Refresh is enabled only when state.h and state.f are both false and state.e is null.
        if (!state.h && !state.f && state.e == null) {
            isRefreshEnabled = true
        }
        val centerHorizontally = s1.c_2.n
        val itemSpacing = d0.j.g(8f)
        val horizontalPadding = 12f
        val contentPadding = d0.e_2.g(horizontalPadding, 0.0f, horizontalPadding, 24f, 2)
        val fillMaxSize = d0.e2_2.c
        val contentKeysChanged =
            composer.h(state) or ((dirty and 0x1c00) == 2048) or (onActionBits == 256)
        var contentSlot = composer.O()
        // This slot follows the same reuse rule, keyed on state, the onNavigateToCartoonScreen
        // field being exactly 2048, and the onAction field.
        if (contentKeysChanged || contentSlot === empty) {
            contentSlot = x0.v0_2(state, onNavigateToCartoonScreen, onAction, 1)
            composer.l0(contentSlot)
        }
        kd.a_2.e(
            fillMaxSize, listState, contentPadding, itemSpacing, centerHorizontally, null,
            isRefreshEnabled, null, contentSlot as xw.c_2, composer, 221568, 328
        )
        resolvedModifier = s1.o_2.b
    } else {
        composer.U()
        resolvedModifier = modifier
    }
    val scope = composer.t()
    if (scope != null) {
        scope.d = b1.i3_2(state, resolvedModifier, onAction, onNavigateToCartoonScreen, changed, 27)
    }
}

/**
 * Returns true only when node.a.n and k0.n both hold and the point lies inside the rectangle,
 * edges included. Position and the result of O(0L) pack Float bits, with x high and y low; node.q
 * packs Ints, with width high and height low. For example, a rectangle at (10, 20) sized 100x50
 * spans x 10..110 and y 20..70, so (60, 30) hits and (120, 30) misses.
 */
fun hitTestBounds(node: v1.f_2, position: Long): Boolean {
    if (node.a.n) {
        val layoutCoordinates = t2.l_2.v(node).G.d as t2.s_2
        if (layoutCoordinates.k0.n) {
            val bounds = layoutCoordinates.O(0L)

            val boundsLeft = Float.fromBits((bounds shr 32).toInt())
            val boundsTop = Float.fromBits((bounds and 0xffffffffL).toInt())

            val size = node.q
            val boundsBottom = (size and 0xffffffffL).toInt() + boundsTop
            val boundsRight = (size shr 32).toInt() + boundsLeft

            val x = Float.fromBits((position shr 32).toInt())
            val y = Float.fromBits((position and 0xffffffffL).toInt())

            if (x in boundsLeft..boundsRight && y in boundsTop..boundsBottom) {
                return true
            }
        }
    }

    return false
}

private const val DEFAULT_BUFFER_SIZE = 8192

/**
 * Copies until read returns a negative count, so a zero-byte read just loops again. Neither stream
 * is closed. For example, reads of 8192, 8192 and 3616 followed by -1 return 20000.
 */
@Throws(IOException::class)
fun InputStream.copyStream(
    output: OutputStream,
): Long {
    var bytesCopied: Long = 0
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var bytes: Int = read(buffer)
    while (bytes >= 0) {
        output.write(buffer, 0, bytes)
        bytesCopied += bytes.toLong()
        bytes = read(buffer)
    }
    return bytesCopied
}

/**
 * On API 28 and later the parameters come straight from the view. Earlier levels assemble them
 * from a paint copy, a direction heuristic, and the view's break strategy and hyphenation
 * frequency.
 */
fun createTextLayoutParams(textView: o.z0_2): s4.a_2 {
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= Build.VERSION_CODES.P) {
        return s4.a_2(c2.n_2.p(textView))
    }

    val paint = TextPaint(textView.paint)
    var textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR
    val breakStrategy = textView.breakStrategy
    val hyphenationFrequency = textView.hyphenationFrequency

    // Password fields always get LTR, whatever the view's text direction.
    if (textView.transformationMethod is PasswordTransformationMethod) {
        textDir = TextDirectionHeuristics.LTR
    } else if (sdk >= Build.VERSION_CODES.P &&
        (textView.inputType and EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_PHONE
    ) {
        val digitStrings = c2.n_2.g(j4_2.g(textView.textLocale))
        val emptyBasedDirection =
            Character.getDirectionality(digitStrings[0].codePointAt(0)).toInt() and 0xFF
        textDir =
            when (emptyBasedDirection) {
                1 /* Character.DIRECTIONALITY_RIGHT_TO_LEFT */,
                2 /* Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC */,
                    -> TextDirectionHeuristics.RTL
                else -> TextDirectionHeuristics.LTR
            }
    } else {
        // Each listed text direction maps to its heuristic. Any other value keeps FIRSTSTRONG_LTR
        // unless the layout direction is RTL (1), which selects FIRSTSTRONG_RTL.
        val isRtlCompat = textView.layoutDirection == 1
        when (textView.textDirection) {
            TextView.TEXT_DIRECTION_FIRST_STRONG_RTL -> textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
            TextView.TEXT_DIRECTION_RTL -> textDir = TextDirectionHeuristics.RTL
            TextView.TEXT_DIRECTION_LTR -> textDir = TextDirectionHeuristics.LTR
            TextView.TEXT_DIRECTION_ANY_RTL -> textDir = TextDirectionHeuristics.ANYRTL_LTR
            TextView.TEXT_DIRECTION_LOCALE -> textDir = TextDirectionHeuristics.LOCALE
            TextView.TEXT_DIRECTION_FIRST_STRONG_LTR -> textDir = TextDirectionHeuristics.FIRSTSTRONG_LTR
            else -> if (isRtlCompat) {
                textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
            }
        }
    }
    return s4.a_2(paint, textDir, breakStrategy, hyphenationFrequency)
}

@Throws(ProtocolException::class)
fun parseStatusLine(statusLine: String): c3.a_2 {
    // H T T P / 1 . 1   2 0 0   T e m p o r a r y   R e d i r e c t
    // 0 1 2 3 4 5 6 7 8 9 10 11 12
    // Parse protocol like "HTTP/1.1" followed by space.
    val codeStart: Int
    val protocol: ny.t_2
    // The line needs at least 9 characters with a space at index 8. Index 7 selects 1.0 or 1.1,
    // and any other minor version throws.
    if (statusLine.startsWith("HTTP/1.")) {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        when (statusLine[7]) {
            '0' -> protocol = ny.t_2.HTTP_1_0
            '1' -> protocol = ny.t_2.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 9
    } else if (statusLine.startsWith("ICY ")) {
        // Shoutcast uses ICY instead of "HTTP/1.0".
        protocol = ny.t_2.HTTP_1_0
        codeStart = 4
    } else if (statusLine.startsWith("SOURCETABLE ")) {
        // Like ICY, this prefix carries no version, so the code starts right after the prefix and
        // its space.
        protocol = ny.t_2.HTTP_1_1
        codeStart = 12
    } else {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    // For example, "HTTP/1.1 20" is 11 characters, fewer than codeStart + 3 = 12, so it throws.
    if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    // Parse response code like "200". Always 3 digits.
    val code = statusLine.substring(codeStart, codeStart + 3).toIntOrNull()
        ?: throw ProtocolException("Unexpected status line: $statusLine")

    // Parse an optional response message like "OK" or "Not Modified". If it
    // exists, it is separated from the response code by a space.
    var message = ""
    // "HTTP/1.1 200OK" throws, "HTTP/1.1 200 OK" yields "OK", and "HTTP/1.1 200" leaves the
    // message empty.
    if (statusLine.length > codeStart + 3) {
        if (statusLine[codeStart + 3] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        message = statusLine.substring(codeStart + 4)
    }

    return c3.a_2(code, 16, protocol, message)
}

@Throws(IOException::class)
fun InputStream.readBytes(): ByteArray {
    // available() only sizes the first buffer, at least 8192 bytes; the buffer grows as bytes are
    // copied, so an estimate of 0 still reads everything.
    val buffer = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, available()))
    copyStream(buffer)
    return buffer.toByteArray()
}

fun setFirstBaselineTopPadding(
    textView: TextView,
    paddingPx: Int
) {
    if (paddingPx < 0) {
        throw IllegalArgumentException()
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        c2.n_2.x(textView, paddingPx)
        return
    }

    // Below API 28 the top padding is used. Note that ascent >= top.
    val fm = textView.paint.fontMetricsInt
    // The ascent value is negative above the baseline, so paddingPx + ascent is the top padding
    // that puts the first baseline paddingPx below the top. For example, ascent -30 and paddingPx
    // 40 give a padding of 10; a paddingPx of 30 or less changes nothing.
    val ascent = if (textView.includeFontPadding) fm.top else fm.ascent
    if (paddingPx > abs(ascent)) {
        textView.setPadding(
            textView.paddingLeft,
            paddingPx + ascent,
            textView.paddingRight,
            textView.paddingBottom
        )
    }
}

fun setLastBaselineBottomPadding(
    textView: TextView,
    paddingPx: Int
) {
    if (paddingPx < 0) {
        throw IllegalArgumentException()
    }

    val fm = textView.paint.fontMetricsInt
    // This runs on every API level. Descent is positive, so paddingPx - descent is the bottom
    // padding: descent 8 and paddingPx 20 give 12, and 8 or less changes nothing.
    val descent = if (textView.includeFontPadding) fm.bottom else fm.descent
    if (paddingPx > abs(descent)) {
        textView.setPadding(
            textView.paddingLeft,
            textView.paddingTop,
            textView.paddingRight,
            paddingPx - descent
        )
    }
}

fun setFontLineSpacing(
    textView: TextView,
    lineSpacingPx: Int
) {
    if (lineSpacingPx < 0) {
        throw IllegalArgumentException()
    }

    // If lineSpacing based on fontMetricsInt equals lineSpacingPx there is nothing to do,
    // otherwise try to change it.
    val fm = textView.paint.getFontMetricsInt(null)
    // getFontMetricsInt(null) returns the font's recommended line spacing. The difference is added
    // as extra spacing: a font spacing of 28 and lineSpacingPx 32 add 4, while 24 adds -4.
    if (lineSpacingPx != fm) {
        // Default line spacing is 1.0.
        textView.setLineSpacing((lineSpacingPx - fm).toFloat(), 1.0f)
    }
}

/* Mapper */

fun xg.a1_2.mapToProfile(): xg.p_2 =
    xg.p_2(
        a,
        b,
        null,
        null,
        "",
        c,
        d,
        e,
        "",
        f,
        lh.x_2(""),
        g,
        h,
        i,
        false,
        false,
        false,
        false
    )

/**
 * A null a or b becomes an empty string.
 */
fun wq.f_2.toSafeModel(): zq.a_2 =
    zq.a_2(
        a ?: "",
        b ?: ""
    )

/**
 * A null l becomes an empty string, and the last argument is always 0L.
 */
fun xg.p_2.toSummary(): xg.a1_2 =
    xg.a1_2(
        a,
        b,
        f,
        g,
        h,
        j,
        l ?: "",
        m,
        n,
        0L
    )

/**
 * Only a y4.j receiver on API 26 or later is replaced by its a field. Any other receiver,
 * including null, is returned unchanged.
 */
fun ActionMode.Callback?.unwrapCallback(): ActionMode.Callback? {
    return if (this is y4.j && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        this.a
    } else {
        this
    }
}

/**
 * Wraps only non-null callbacks on API 26 and 27. The y4.j check keeps a callback from being
 * wrapped twice.
 */
fun ActionMode.Callback?.wrapCallback(view: TextView): ActionMode.Callback? {
    val sdk = Build.VERSION.SDK_INT
    return if (sdk >= Build.VERSION_CODES.O && sdk <= Build.VERSION_CODES.O_MR1 &&
        this !is y4.j && this != null
    ) {
        y4.j(this, view)
    } else {
        this
    }
}
