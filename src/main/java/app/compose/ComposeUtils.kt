/*
 * Turns network DTOs and error objects into app models and UI text, builds and clamps ranges,
 * copies collections into read-only forms, decodes UTF-8 with replacement characters, draws a
 * layer onto a canvas, and renders the title bars, answer rows and icon buttons of several
 * screens. The abstract ComposeUtils class only declares hooks for subclasses, and every working
 * function sits in its companion as a JVM static. The UI functions share one shape: they merge the
 * caller's changed mask with bits of their own into dirty, test it, keep the caller's values or
 * apply defaults, draw, and then store the resolved arguments in the d field of composer.t()'s
 * result when that result is non-null. Parents such as TopBar, AnswerRow and UserAnswerRow call
 * smaller functions and pass shifted parts of their own mask, so each child sees bits in its own
 * argument positions.
 */
package app.compose

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.inputmethod.ExtractedText
import app.ui2.a3_2
import app.ui2.gc_2
import app.ui2.i6_2
import app.ui2.o0_2
import app.ui2.p0_2
import app.ui2.q3
import app.ui2.r1_2
import app.ui2.s6_2
import app.ui2.v6_2
import app.ui2.z9_2
import be.t1_2
import com.gartafen.dozabanesho.R
import d0.a2_2
import d0.e2_2
import d0.k1_2
import d0.s1_2
import d0.u1_2
import d0.x_2
import d0.y1_2
import d0.y_2
import app.profile.f1_2
import app.profile.n1_2
import app.profile.w2
import app.profile.z0_2
import e3.u0_2
import e3.v0_2
import app.cartoon.ui.a0_2
import app.util2.t_2
import j3.z_2
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import app.navigation3.c0_2
import app.navigation3.d0_2
import app.navigation3.e0_2
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import r2.q0_2
import s.j0_2
import x.v_2
import z1.g0_2
import z1.h0_2
import z1.i0_2

/**
 * Subclasses must supply createIntent, parseResult, onSuccess and onFailure. The three open
 * members return null by default, so a subclass overrides only the ones it needs. Every other
 * function lives in the companion, so none of them needs an instance of this class.
 */
abstract class ComposeUtils {

    /**
     * Both labels default to null, and a subclass may override either one on its own.
     */
    open fun primaryLabel(): String? = null

    open fun secondaryLabel(): String? = null

    /**
     * Returns null unless overridden; context and input are both nullable, so an override has to
     * cope with either being null.
     */
    open fun getSynchronousResult(context: Context?, input: Any?): bc.i_2? = null

    /**
     * Abstract, so each subclass decides what happens with the Throwable it is given.
     */
    abstract fun onFailure(error: Throwable)

    /**
     * Receives a ze.p_2 result; it is the success counterpart of onFailure.
     */
    abstract fun onSuccess(result: ze.p_2)

    /**
     * The Intent may be null, and the returned value may be of any type, null included.
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): Any?

    abstract fun createIntent(context: Context, input: Any?): Intent

    companion object {

        /**
         * Hands the array to pw.b_2 as it is, with no checks; an empty array is passed through in
         * the same way.
         */
        @JvmStatic
        fun enumEntriesOf(entries: Array<out Enum<*>>): pw.b_2 {
            return pw.b_2(entries)
        }

        /**
         * Finds the Application behind a Context and asks kd.a_2.C for the entry point of the
         * given class. If applicationContext is itself an Application, it is used directly.
         * Otherwise the loop unwraps ContextWrapper.baseContext layers until it reaches one.
         */
        @JvmStatic
        fun entryPointFromContext(context: Context, entryPoint: Class<*>?): Any? {
            val applicationContext = context.applicationContext
            val application: Application
            if (applicationContext is Application) {
                application = applicationContext
            } else {
                // The first pass checks applicationContext itself, so a non-wrapper application
                // context fails at once.
                var current: Context? = applicationContext
                do {
                    // A null baseContext also lands here, because null is not a ContextWrapper, so
                    // a chain that ends without an Application throws instead of looping.
                    if (current !is ContextWrapper) {
                        throw IllegalStateException(
                            "Could not find an Application in the given context: $applicationContext",
                        )
                    }
                    current = current.baseContext
                } while (current !is Application)
                // The cast always succeeds, because the loop exits only once current is an
                // Application.
                application = current as Application
            }
            // entryPoint may be null and is handed on unchanged.
            return kd.a_2.C(application, entryPoint)
        }

        /**
         * Extracts the five bits starting at shift. For value 100 and shift 2, 100 shr 2 is 25 and
         * 25 and 0x1f stays 25. For value -1 and shift 3, the arithmetic shift keeps all ones and
         * the mask gives 31. The result is always in 0..31, and as with any Int shift only the low
         * five bits of shift count.
         */
        @JvmStatic
        fun fiveBitsAt(value: Int, shift: Int): Int {
            return value shr shift and 0x1f
        }

        /**
         * Wraps a supplier at most once. A supplier that is already fd.s_2 or fd.r comes back
         * unchanged, so calling memoize on its own result adds no further layer.
         */
        @JvmStatic
        fun memoize(supplier: fd.q_2): fd.q_2 {
            if (supplier !is fd.s_2) {
                if (supplier is fd.r) {
                    return supplier
                }
                // Serializable is tested before the fallback, so a serializable supplier always
                // ends up in fd.r and any other one in fd.s_2.
                if (supplier is Serializable) {
                    return fd.r(supplier)
                }
                return fd.s_2(supplier)
            }
            return supplier
        }

        /**
         * Runs block against a fresh e0_2 builder, copies its pop-up-to settings into the nested
         * c0_2 builder, then builds d0_2 from them. A route, when present, wins over a numeric
         * destination id: the route branch stores -1 as the id, and the final step checks the
         * route first.
         */
        @JvmStatic
        fun buildNavOptions(block: xw.c_2): d0_2 {
            val builder = e0_2()
            // block must finish before any field is read, because every value below is copied from
            // the builder after it returns.
            block.invoke(builder)
            val launchSingleTop = builder.b
            val restoreState = builder.c
            val popUpToRoute = builder.g
            val navBuilder: c0_2 = builder.a
            // With popUpToRoute set, the id is forced to -1 so that only the route identifies the
            // destination; inclusive and saveState are copied in both branches.
            if (popUpToRoute != null) {
                val inclusive = builder.e
                val saveState = builder.f
                navBuilder.b = popUpToRoute
                navBuilder.a = -1
                navBuilder.c = inclusive
                navBuilder.d = saveState
            } else {
                // Without a route, the numeric id held by the builder is copied instead.
                val popUpToId = builder.d
                val inclusive = builder.e
                val saveState = builder.f
                navBuilder.a = popUpToId
                navBuilder.c = inclusive
                navBuilder.d = saveState
            }
            val popUpToRouteClass = navBuilder.b
            // With a route, the id passed to d0_2 is computed from the route through t1_2.T and
            // o8.h_2.b, and the route itself is also stored in field h of the result.
            if (popUpToRouteClass != null) {
                val inclusive = navBuilder.c
                val saveState = navBuilder.d
                val enterAnim = navBuilder.e
                val exitAnim = navBuilder.f
                val routeId = o8.h_2.b(t1_2.T(popUpToRouteClass))
                val navOptions = d0_2(launchSingleTop, restoreState, routeId, inclusive, saveState, enterAnim, exitAnim)
                navOptions.h = popUpToRouteClass
                return navOptions
            }
            // Without a route, the numeric id goes straight into d0_2 and h is left as the
            // constructor sets it.
            val popUpToId = navBuilder.a
            val inclusive = navBuilder.c
            val saveState = navBuilder.d
            val enterAnim = navBuilder.e
            val exitAnim = navBuilder.f
            return d0_2(launchSingleTop, restoreState, popUpToId, inclusive, saveState, enterAnim, exitAnim)
        }

        /**
         * Returns a progression with the same first and last values and the new step size, keeping
         * the direction of the original. For first 10, last 1, c = -1 and step 3, the result is
         * dx.e_2(10, 1, -3). For first 1, last 10, c = 1 and step 3, it is dx.e_2(1, 10, 3).
         */
        @JvmStatic
        fun withStep(progression: dx.g_2, step: Int): dx.e_2 {
            // Zero and negative steps are rejected before the sign is applied, so a caller cannot
            // flip the direction by passing a negative step.
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val first = progression.a
            val last = progression.b
            // Any c of zero or below counts as descending here, so the step is negated.
            val newStep = if (progression.c <= 0) -step else step
            return dx.e_2(first, last, newStep)
        }

        /**
         * Maps a remote DTO to RemoteEntry with fallbacks: a null name becomes the empty string,
         * and a null number, or a null from t_2.K0, becomes 1. details is passed through as it is,
         * null included.
         */
        @JvmStatic
        fun toRemoteEntry(dto: app.update.remote.RemoteEntryDto): app.update.RemoteEntry {
            val name = dto.name ?: ""
            val number = dto.number?.let { t_2.K0(it) } ?: 1
            return app.update.RemoteEntry(name, number, dto.details)
        }

        /**
         * A null title becomes the empty string, while id and description are passed through
         * unchanged.
         */
        @JvmStatic
        fun toUpload(dto: app.articles.remote.UploadDto): app.article.Upload {
            val title = dto.title ?: ""
            val imagePath = dto.imagePath
            // The path is appended to a fixed base with no separator added, so a path such as
            // "/a.png" must bring its own leading slash. A null path gives a null imageUrl, not
            // the bare base.
            val imageUrl = if (imagePath != null) "https://media.example/uploads".plus(imagePath) else null
            return app.article.Upload(dto.id, title, dto.description, imageUrl)
        }

        /**
         * Builds an ExtractedText that carries the whole text of value.a.b rather than a partial
         * change.
         */
        @JvmStatic
        fun toExtractedText(value: z_2): ExtractedText {
            val extractedText = ExtractedText()
            val text = value.a.b
            extractedText.text = text
            extractedText.startOffset = 0
            extractedText.partialEndOffset = text.length
            // startOffset 0 together with partialStartOffset -1 reports the full text, and
            // partialEndOffset is set to the text's length to match.
            extractedText.partialStartOffset = -1
            val selection = value.b
            // The selection start and end are read from value.b through u0_2.f and u0_2.e
            // respectively.
            extractedText.selectionStart = u0_2.f(selection)
            extractedText.selectionEnd = u0_2.e(selection)
            // flags is 1, the value of ExtractedText.FLAG_SINGLE_LINE, when gx.m_2.N0 returns
            // false for the text and a newline, and 0 otherwise.
            extractedText.flags = if (!gx.m_2.N0(value.a.b, '\n')) 1 else 0
            return extractedText
        }

        /**
         * Returns a read-only list chosen by size. Empty input gives the shared jw.r.a, and one
         * element gives Collections.singletonList of the element taken through jw.m_2.P0. Larger
         * lists are copied into a new ArrayList and wrapped by Collections.unmodifiableList, so
         * later changes to the input do not show through.
         */
        @JvmStatic
        fun toImmutableList(list: List<*>): List<*> {
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    return Collections.unmodifiableList(ArrayList(list))
                }
                return Collections.singletonList(jw.m_2.P0(list))
            }
            return jw.r.a
        }

        /**
         * Uses the same scheme for maps. An empty map gives jw.s_2.a and one entry becomes
         * Collections.singletonMap. Larger maps are copied into a LinkedHashMap, which keeps the
         * input's iteration order, and then wrapped read-only.
         */
        @JvmStatic
        fun toImmutableMap(map: Map<*, *>): Map<*, *> {
            val size = map.size
            if (size != 0) {
                if (size != 1) {
                    return Collections.unmodifiableMap(LinkedHashMap(map))
                }
                // The single entry is read once, so its key and value are captured at call time.
                val entry = jw.m_2.O0(map.entries) as Map.Entry<*, *>
                return Collections.singletonMap(entry.key, entry.value)
            }
            return jw.s_2.a
        }

        /**
         * Reads the transformation list from request and returns result untouched in two cases:
         * when the list is empty, or when the image is not an s9.a_2 and the flag read with
         * ia.h_2.d is false. Otherwise it obtains a Bitmap, either from the bitmap image or by
         * rendering the image through hz.i_2.t with the options' config and sizes, and then walks
         * the list.
         */
        @JvmStatic
        suspend fun applyTransformations(
            result: aa.a_2,
            request: ia.g_2,
            options: ia.m_2,
            eventListener: s9.f_2,
        ): aa.a_2 {
            val transformations = s9.m_2.d(request, ia.h_2.a) as List<*>
            if (transformations.isEmpty()) {
                return result
            }
            val image = result.a
            val isBitmapImage = image is s9.a_2
            // Both conditions are needed: a bitmap image always proceeds, while any other image
            // proceeds only when that flag is true.
            if (!isBitmapImage && !(s9.m_2.d(request, ia.h_2.d) as Boolean)) {
                return result
            }
            var bitmap: Bitmap
            if (isBitmapImage) {
                bitmap = (image as s9.a_2).a
                // A Bitmap with no config is treated as ARGB_8888 for the membership test against
                // oa.m_2.a.
                val config = bitmap.config ?: Bitmap.Config.ARGB_8888
                // Only a bitmap whose config fails the jw.l_2.T test is rendered again; otherwise
                // the existing Bitmap is used as it is.
                if (!jw.l_2.T(oa.m_2.a, config)) {
                    bitmap = hz.i_2.t(
                        s9.m_2.b(image, options.a.resources),
                        s9.m_2.e(options, ia.i_2.b) as Bitmap.Config,
                        options.b,
                        options.c,
                        options.d == ja.d_2.INEXACT,
                    )
                }
            } else {
                // Non-bitmap images are always rendered, and the last argument is true only when
                // options.d is ja.d_2.INEXACT.
                bitmap = hz.i_2.t(
                    s9.m_2.b(image, options.a.resources),
                    s9.m_2.e(options, ia.i_2.b) as Bitmap.Config,
                    options.b,
                    options.c,
                    options.d == ja.d_2.INEXACT,
                )
            }
            // No transformation type is available here: a non-null entry fails the cast, a null one fails the call.
            for (transformation in transformations) {
                if (transformation != null) {
                    throw ClassCastException()
                }
                throw NullPointerException()
            }
            return aa.a_2(s9.a_2(bitmap), result.b, result.c, result.d)
        }

        /**
         * Builds the half-open range from start until endExclusive as a closed range that ends at
         * endExclusive - 1 with step 1, so rangeUntil(0, 5) gives dx.g_2(0, 4, 1).
         */
        @JvmStatic
        fun rangeUntil(start: Int, endExclusive: Int): dx.g_2 {
            // Int.MIN_VALUE - 1 would wrap around to Int.MAX_VALUE, so that end returns dx.g_2.d
            // instead. Equal start and end, such as (3, 3), pass this check and give a last value
            // of 2, below first.
            if (endExclusive <= Int.MIN_VALUE) {
                return dx.g_2.d
            }
            return dx.g_2(start, endExclusive - 1, 1)
        }

        /**
         * Shows the changelog title by passing resolved text, modifier and style to gc_2.b. Its
         * defaults are the app_changelog_title string, padding of 16 on three sides and 8 on the
         * bottom, and a style built from the base style with size and line height 16. The
         * parameter order, with changed first and modifier last, differs from the other UI
         * functions here, so calls must follow this declaration.
         */
        @JvmStatic
        fun ChangelogHeader(
            changed: Int,
            contentPadding: s1_2?,
            composer: e1.s_2,
            style: v0_2?,
            title: String?,
            modifier: s1.r?,
        ) {
            composer.c0(-1999752429)
            // 0x496 always sets bits 1, 4, 7 and 10, plus bit 2. Masking with 0x493 therefore
            // yields 1170 (0x492) exactly when bit 0 of changed is clear, so both arguments to the
            // check below depend only on that bit.
            val dirty = changed or 0x496
            val resolvedModifier: s1.r?
            val resolvedPadding: s1_2?
            val resolvedTitle: String?
            val resolvedStyle: v0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.W()
                // The caller's values are kept only when bit 0 of changed is set and composer.B()
                // is false. Any other case takes the default branch, which replaces all four
                // caller values, not only the null ones.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resolvedPadding = contentPadding
                    resolvedStyle = style
                    resolvedTitle = title
                    resolvedModifier = modifier
                } else {
                    val horizontalPadding = 16f
                    resolvedPadding = u1_2(horizontalPadding, horizontalPadding, horizontalPadding, 8f)
                    resolvedTitle = qt.m_2.k(R.string.app_changelog_title, composer)
                    // The base style is read from gc_2.a, and the text color is the q of the o0_2
                    // read from p0_2.a. Both are read before the copy that changes size, weight
                    // and line height.
                    val baseStyle = composer.j(gc_2.a) as v0_2
                    val fontSize = qt.l_2.m(16)
                    val lineHeight = qt.l_2.m(16)
                    val fontWeight = i3.t_2.k
                    resolvedStyle = v0_2.a(
                        baseStyle, (composer.j(p0_2.a) as o0_2).q, fontSize, fontWeight, null, 0L, null, null, 3, 0,
                        lineHeight, null, null, 16613368,
                    )
                    resolvedModifier = s1.o_2.b
                }
                composer.q()
                // resolvedModifier!! throws when the caller's modifier was kept and is null. In
                // the default branch the modifier is s1.o_2.b and is never null.
                gc_2.b(
                    resolvedTitle, d0.e_2.y(resolvedModifier!!.h(e2_2.a), resolvedPadding), 0L, null, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, resolvedStyle, composer, 0, 0, 131068,
                )
            } else {
                // When the check fails, nothing is passed to gc_2.b and the caller's values go on
                // unchanged.
                composer.U()
                resolvedPadding = contentPadding
                resolvedStyle = style
                resolvedTitle = title
                resolvedModifier = modifier
            }
            // Whichever branch ran, a non-null result from composer.t() gets a cj.a_2 in its d
            // field, built from the resolved values and the original changed, not from dirty.
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = cj.a_2(resolvedModifier, resolvedPadding, resolvedTitle, resolvedStyle, changed, 0)
            }
        }

        /**
         * Renders the back button by passing onClick and modifier to b1.s_2.f, with content built
         * by gn.o_2. The defaults are the ic_core_back drawable, size 20 and tint z1.t_2.b.
         */
        @JvmStatic
        fun BackIconButton(
            modifier: s1.r?,
            painter: e2.b_2?,
            size: Float,
            tint: Long,
            onClick: xw.a_2?,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(-15769471)
            // Argument bits sit in three-bit slots above bit 0: mask 6 for modifier, 0x30 for
            // painter, 0x180 for size, 0xc00 for tint and 0x6000 for onClick. When the caller left
            // modifier's slot empty, it is filled with 4 or 2 according to composer.f(modifier).
            val dirtyModifier = if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            // An empty painter slot gets 0x10, and 0xd80 fills both the size and the tint slots,
            // so among the values only modifier and onClick can change the bits.
            var dirty = (if ((changed and 0x30) == 0) dirtyModifier or 0x10 else dirtyModifier) or 0xd80
            if ((changed and 0x6000) == 0) {
                // onClick's slot gets 16384 (0x4000) or 8192 (0x2000) according to
                // composer.h(onClick).
                dirty = dirty or (if (composer.h(onClick)) 16384 else 8192)
            }
            var sizeValue = size
            var tintValue = tint
            val resolvedPainter: e2.b_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.W()
                val dirtyResolved: Int
                // The caller's values are kept only when bit 0 of changed is set and composer.B()
                // is false. Otherwise painter, tint and size are all replaced by the defaults,
                // even if the caller passed them.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    // Clearing 0x70 drops painter's slot bits before the mask is passed on.
                    dirtyResolved = dirty and 0x70.inv()
                    resolvedPainter = painter
                } else {
                    resolvedPainter = qt.l_2.o(R.drawable.ic_core_back, composer)
                    dirtyResolved = dirty and 0x70.inv()
                    tintValue = z1.t_2.b
                    sizeValue = 20f
                }
                composer.q()
                // For the mask of b1.s_2.f, shr 12 and 0xe moves onClick's slot into the first
                // slot, and shl 3 and 0x70 moves modifier's slot into the second. This matches
                // onClick and modifier being that call's first two arguments. For onClick bits
                // 0x4000 and modifier bits 4, the result is 4 or 0x20 or 0x180000.
                b1.s_2.f(
                    onClick, modifier, false, null, null,
                    m1.j.c(122806819, gn.o_2(sizeValue, resolvedPainter, tintValue, 0), composer), composer,
                    (dirtyResolved shr 12 and 0xe) or 0x180000 or (dirtyResolved shl 3 and 0x70), 60,
                )
            } else {
                // When the check fails, nothing is passed to b1.s_2.f, and the incoming painter,
                // size and tint are kept for the stored value.
                composer.U()
                resolvedPainter = painter
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                // The stored gn.p_2 carries the resolved painter, size and tint together with the
                // original changed.
                scope.d = gn.p_2(modifier, resolvedPainter, sizeValue, tintValue, onClick, changed, 0)
            }
        }

        /**
         * Has the same masks, defaults and call as BackIconButton. Only the group key and the 1
         * passed to gn.o_2 and gn.p_2 differ, so keeping the two functions alike means editing
         * both.
         */
        @JvmStatic
        fun BackIconButtonAlt(
            modifier: s1.r?,
            painter: e2.b_2?,
            size: Float,
            tint: Long,
            onClick: xw.a_2?,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(1931421997)
            val dirtyModifier = if ((changed and 6) == 0) {
                (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            var dirty = (if ((changed and 0x30) == 0) dirtyModifier or 0x10 else dirtyModifier) or 0xd80
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(onClick)) 16384 else 8192)
            }
            var sizeValue = size
            var tintValue = tint
            val resolvedPainter: e2.b_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.W()
                val dirtyResolved: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    dirtyResolved = dirty and 0x70.inv()
                    resolvedPainter = painter
                } else {
                    resolvedPainter = qt.l_2.o(R.drawable.ic_core_back, composer)
                    dirtyResolved = dirty and 0x70.inv()
                    tintValue = z1.t_2.b
                    sizeValue = 20f
                }
                composer.q()
                b1.s_2.f(
                    onClick, modifier, false, null, null,
                    m1.j.c(1908071115, gn.o_2(sizeValue, resolvedPainter, tintValue, 1), composer), composer,
                    (dirtyResolved shr 12 and 0xe) or 0x180000 or (dirtyResolved shl 3 and 0x70), 60,
                )
            } else {
                composer.U()
                resolvedPainter = painter
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = gn.p_2(modifier, resolvedPainter, sizeValue, tintValue, onClick, changed, 1)
            }
        }

        /**
         * Lays out a row with spacing 4 and passes four texts to Label: the first operand, a
         * multiplication sign, the second operand and an equals sign. A null multiplicationTaskUi
         * leaves both operand labels empty, because Label turns a null text into the empty string.
         * The modifier argument is not used while drawing; the row uses s1.o_2.b.
         */
        @JvmStatic
        fun MultiplicationRow(
            multiplicationTaskUi: app.catalog.MultiplicationTaskUi?,
            modifier: s1.r?,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(980223302)
            // The task slot (mask 6) is filled from composer.f when the caller left it empty, and
            // 0x30 fills the modifier slot. The 0x13 test against 18 therefore depends only on bit
            // 0 and bit 1.
            val dirty = (
                if ((changed and 6) == 0) {
                    (if (composer.f(multiplicationTaskUi)) 4 else 2) or changed
                } else {
                    changed
                }
                ) or 0x30
            var resolvedModifier = modifier
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x13) != 18)) {
                val measurePolicy: a2_2 = y1_2.a(d0.j.g(4f), s1.c_2.k, composer, 54)
                val compoundKey = composer.T
                // Folds the 64-bit key into an Int by xoring its two halves; a key of
                // 0x0000000100000002 gives 2 xor 1 = 3.
                val compoundKeyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                val localMap: n1_2 = composer.l()
                val companion = s1.o_2.b
                val materialized = s1.a_2.c(composer, companion)
                val nodeFactory = t2.g_2.b
                // The Label calls must stay between e0 and the closing p(true). In between, S
                // chooses k(nodeFactory) or o0(), and the five e1.j calls receive the measure
                // policy, local map, key hash and materialized modifier before the first Label.
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compoundKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                // The operand labels pass changed 0, so Label computes their slot through
                // composer.f. The two literals pass 6, which fills Label's text slot and skips
                // that call.
                Label(multiplicationTaskUi?.firstOperand, null, null, composer, 0)
                Label("\u00d7", null, null, composer, 6)
                Label(multiplicationTaskUi?.secondOperand, null, null, composer, 0)
                Label("=", null, null, composer, 6)
                composer.p(true)
                // Set after drawing, so the stored z9_2 receives s1.o_2.b instead of the caller's
                // modifier.
                resolvedModifier = companion
            } else {
                composer.U()
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = z9_2(multiplicationTaskUi, resolvedModifier, changed, 13)
            }
        }

        /**
         * Passes one text, with null shown as the empty string, to gc_2.b. The defaults are
         * s1.o_2.b and a style copied from the gc_2.a base with AppColors.TextPrimary, size and
         * line height 16, and weight i3.t_2.j.
         */
        @JvmStatic
        fun Label(
            text: String?,
            modifier: s1.r?,
            style: v0_2?,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(71628544)
            // 0xb0 fills the modifier slot with 0x30 and sets 0x80 in the style slot. The 0x93
            // test against 146 (0x92) therefore depends only on bit 0 and on bit 1 of the text
            // slot.
            val dirty = (
                if ((changed and 6) == 0) {
                    changed or (if (composer.f(text)) 4 else 2)
                } else {
                    changed
                }
                ) or 0xb0
            val resolvedModifier: s1.r?
            val resolvedStyle: v0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
                composer.W()
                // The caller's modifier and style survive only when bit 0 of changed is set and
                // composer.B() is false; otherwise both take their defaults.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resolvedModifier = modifier
                    resolvedStyle = style
                } else {
                    val baseStyle = composer.j(gc_2.a) as v0_2
                    val fontSize = qt.l_2.m(16)
                    val lineHeight = qt.l_2.m(16)
                    val fontWeight = i3.t_2.j
                    resolvedStyle = v0_2.a(
                        baseStyle, ih.AppColors.TextPrimary, fontSize, fontWeight, null, 0L, null, null, 3, 0,
                        lineHeight, null, null, 16613368,
                    )
                    resolvedModifier = s1.o_2.b
                }
                composer.q()
                // 48 is 0x30, the modifier slot with both bits set.
                gc_2.b(
                    text ?: "", resolvedModifier, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    resolvedStyle, composer, 48, 0, 131068,
                )
            } else {
                composer.U()
                resolvedModifier = modifier
                resolvedStyle = style
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = eh.g_2(text, resolvedModifier, resolvedStyle, changed, 6)
            }
        }

        /**
         * Builds a row with spacing 8 that holds MultiplicationRow for the task and ValueBadgeRow
         * for the answer. The defaults are l0.f_2.a(8f), a 1.5-wide AppColors.Border border,
         * padding of 12 horizontal and 8 vertical, and s1.o_2.b. The row modifier chains, in this
         * order, the resolved modifier, w1.f_2.b with the shape, x.m_2.h with the border and
         * shape, and the padding.
         */
        @JvmStatic
        fun AnswerRow(
            multiplicationTaskUi: app.catalog.MultiplicationTaskUi?,
            answer: String?,
            modifier: s1.r?,
            shape: z1.o0_2?,
            border: v_2?,
            contentPadding: s1_2?,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(-1790644008)
            // The slots are task 6, answer 0x30, modifier 0x180, shape 0xc00, border 0x6000 and
            // padding 0x30000. The first two come from composer.f when the caller left them empty.
            var dirtyArguments = if ((changed and 6) == 0) {
                (if (composer.f(multiplicationTaskUi)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirtyArguments = dirtyArguments or (if (composer.f(answer)) 32 else 16)
            }
            // When the caller gave no shape bits, 0x580 sets modifier's slot to 0x180 and shape's
            // to 0x400; otherwise 0x180 sets only modifier's. 0x36000 fills the border and padding
            // slots.
            val dirty = 0x36000 or (
                if ((changed and 0xc00) == 0) {
                    dirtyArguments or 0x580
                } else {
                    dirtyArguments or 0x180
                }
                )
            val resolvedModifier: s1.r?
            val resolvedShape: z1.o0_2?
            val resolvedBorder: v_2?
            val resolvedPadding: s1_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.W()
                val dirtyResolved: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resolvedModifier = modifier
                    resolvedShape = shape
                    resolvedBorder = border
                    // In both branches, 0x1c00 clears the shape slot.
                    dirtyResolved = dirty and 0x1c00.inv()
                    resolvedPadding = contentPadding
                } else {
                    val roundedShape = l0.f_2.a(8f)
                    resolvedBorder = x.m_2.a(ih.AppColors.Border, 1.5f)
                    val horizontalPadding = 12f
                    val verticalPadding = 8f
                    val padding = u1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    resolvedShape = roundedShape
                    resolvedModifier = s1.o_2.b
                    dirtyResolved = dirty and 0x1c00.inv()
                    resolvedPadding = padding
                }
                composer.q()
                val arrangement = d0.j.h(8f, s1.c_2.n)
                val verticalAlignment = s1.c_2.k
                val rowModifier = d0.e_2.y(
                    x.m_2.h(w1.f_2.b(resolvedModifier, resolvedShape), resolvedBorder, resolvedShape),
                    resolvedPadding,
                )
                val measurePolicy: a2_2 = y1_2.a(arrangement, verticalAlignment, composer, 54)
                val compoundKey = composer.T
                val compoundKeyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                val localMap: n1_2 = composer.l()
                val materialized = s1.a_2.c(composer, rowModifier)
                val nodeFactory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compoundKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                // dirtyResolved and 0xe passes the task slot on unchanged as MultiplicationRow's
                // first slot.
                MultiplicationRow(multiplicationTaskUi, null, composer, dirtyResolved and 0xe)
                // Shifting right by 3 moves the answer slot into the first slot, so answer bits
                // 0x20 become 4 for ValueBadgeRow's text.
                ValueBadgeRow(answer, null, null, null, 0L, null, null, composer, dirtyResolved shr 3 and 0xe)
                composer.p(true)
            } else {
                composer.U()
                resolvedModifier = modifier
                resolvedShape = shape
                resolvedBorder = border
                resolvedPadding = contentPadding
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = v6_2(
                    multiplicationTaskUi, answer, resolvedModifier, resolvedShape, resolvedBorder, resolvedPadding,
                    changed, 6,
                )
            }
        }

        /**
         * Stacks CaptchaDescription above an AnswerRow for the task and the user's answer, in a
         * column with spacing 4 and horizontal alignment s1.c_2.n. The modifier argument gives way
         * to s1.o_2.b whenever the column is built.
         */
        @JvmStatic
        fun UserAnswerRow(
            multiplicationTaskUi: app.catalog.MultiplicationTaskUi?,
            userAnswer: String,
            modifier: s1.r?,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(-2061126000)
            // Unlike in the other functions, the task and answer bits come from composer.f even
            // when the caller already set those slots, and 0x180 fills the modifier slot.
            val dirty = (if (composer.f(multiplicationTaskUi)) 4 else 2) or changed or
                (if (composer.f(userAnswer)) 32 else 16) or 0x180
            val resolvedModifier: s1.r?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
                val horizontalAlignment = s1.c_2.n
                val measurePolicy: y_2 = x_2.a(d0.j.i(4f, s1.c_2.k), horizontalAlignment, composer, 54)
                val compoundKey = composer.T
                // The key is folded as elsewhere; the operands of xor are swapped, which gives the
                // same value.
                val compoundKeyHash = ((compoundKey ushr 32) xor compoundKey).toInt()
                val localMap: n1_2 = composer.l()
                resolvedModifier = s1.o_2.b
                val materialized = s1.a_2.c(composer, resolvedModifier)
                val nodeFactory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compoundKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                CaptchaDescription(null, null, null, composer, 0)
                // dirty and 0x7e passes the task and answer slots on in the positions AnswerRow
                // reads, and drops bit 0.
                AnswerRow(multiplicationTaskUi, userAnswer, null, null, null, null, composer, dirty and 0x7e)
                composer.p(true)
            } else {
                composer.U()
                resolvedModifier = modifier
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = q3(multiplicationTaskUi, userAnswer, resolvedModifier, changed)
            }
        }

        /**
         * Builds a box of size 44 that is clickable only when enabled is true and isLoading is
         * false. It shows i6_2.a at icon size while loading, and a3_2.a with the icon and its
         * description otherwise. In defaults, bit 8 selects isLoading false, bit 0x10 selects
         * enabled true and bit 0x80 selects the default tint. Size 44, icon size 24, l0.f_2.a and
         * s1.o_2.b apply whenever the default branch runs, whatever values were passed.
         */
        @JvmStatic
        fun IconWithDescription(
            icon: e2.b_2,
            contentDescription: String,
            modifier: s1.r?,
            isLoading: Boolean,
            enabled: Boolean,
            size: Float,
            shape: z1.o0_2?,
            tint: Long,
            iconSize: Float,
            onClick: xw.a_2,
            composer: e1.s_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.c0(1528560868)
            // The slots follow argument position: icon 0 (mask 6), contentDescription 1 (0x30),
            // modifier 2, isLoading 3 (0xc00), enabled 4 (0x6000), size 5, shape 6, tint 7
            // (0x1c00000), iconSize 8 and onClick 9 (0x70000000). icon's bits come from composer.h
            // and contentDescription's from composer.f, both without checking the caller's bits.
            val dirtyArguments = changed or (if (composer.h(icon)) 4 else 2) or
                (if (composer.f(contentDescription)) 32 else 16)
            val dirtyWithModifier = dirtyArguments or 0x180
            val loadingDefault = defaults and 8
            // A defaulted isLoading has its slot filled with 0xc00 through 0xd80; otherwise
            // composer.g(isLoading) picks 2048 or 1024.
            val dirtyLoading = if (loadingDefault != 0) {
                dirtyArguments or 0xd80
            } else {
                dirtyWithModifier or (if (composer.g(isLoading)) 2048 else 1024)
            }
            val enabledDefault = defaults and 0x10
            // A defaulted enabled fills its slot with 0x6000; otherwise composer.g(enabled) picks
            // 16384 or 8192.
            val dirtyEnabled = if (enabledDefault != 0) {
                dirtyLoading or 0x6000
            } else {
                dirtyLoading or (if (composer.g(enabled)) 16384 else 8192)
            }
            // 0xb0000 covers the size and shape slots and 0x6000000 covers iconSize. tint takes
            // 8388608 (0x800000) only when it is not defaulted and composer.e(tint) is true, and
            // 4194304 otherwise. onClick takes 536870912 or 268435456 from composer.h.
            val dirty = dirtyEnabled or 0xb0000 or
                (if ((defaults and 0x80) == 0 && composer.e(tint)) 8388608 else 4194304) or 0x6000000 or
                (if (composer.h(onClick)) 536870912 else 268435456)
            var isLoadingValue = isLoading
            var enabledValue = enabled
            var sizeValue = size
            var tintValue = tint
            var iconSizeValue = iconSize
            val resolvedModifier: s1.r?
            val resolvedShape: z1.o0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                composer.W()
                val companion = s1.o_2.b
                var dirtyResolved: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resolvedShape = shape
                    resolvedModifier = modifier
                    // When tint is defaulted, 0xfe07ffff clears both the shape and the tint slots
                    // (bits 19 to 24); otherwise 0x380000.inv() clears only the shape slot.
                    dirtyResolved = if ((defaults and 0x80) != 0) {
                        dirty and 0xfe07ffff.toInt()
                    } else {
                        dirty and 0x380000.inv()
                    }
                } else {
                    if (loadingDefault != 0) {
                        isLoadingValue = false
                    }
                    if (enabledDefault != 0) {
                        enabledValue = true
                    }
                    sizeValue = 44f
                    val circleShape = l0.f_2.a
                    dirtyResolved = dirty and 0x380000.inv()
                    if ((defaults and 0x80) != 0) {
                        // The default tint depends on the resolved enabledValue. A disabled button
                        // gets AppColors.IconTint passed through z1.t_2.b with 0.38f.
                        tintValue = if (enabledValue) {
                            ih.AppColors.IconTint
                        } else {
                            z1.t_2.b(ih.AppColors.IconTint, 0.38f)
                        }
                        dirtyResolved = dirty and 0xfe07ffff.toInt()
                    }
                    iconSizeValue = 24f
                    resolvedShape = circleShape
                    resolvedModifier = companion
                }
                composer.q()
                val contentAlignment = s1.c_2.e
                val clippedModifier = w1.f_2.b(e2_2.m(resolvedModifier, sizeValue), resolvedShape)
                // A loading button is not clickable even when enabled is true.
                val clickEnabled = enabledValue && !isLoadingValue
                // A stored value equal to e1.n_2.a counts as absent, and v8.d_2.n(composer) then
                // supplies the value. Either result is cast to b0.k_2.
                val rememberedInteractionSource = composer.O()
                val clickableModifier = x.m_2.j(
                    clippedModifier,
                    (
                        if (rememberedInteractionSource == e1.n_2.a) {
                            v8.d_2.n(composer)
                        } else {
                            rememberedInteractionSource
                        }
                        ) as b0.k_2,
                    s6_2.a(0.0f, 2, ih.AppColors.Ripple, true),
                    clickEnabled,
                    b3.k_2(0),
                    onClick,
                    8,
                )
                val measurePolicy: q0_2 = d0.q_2.d(contentAlignment, false)
                val compoundKey = composer.T
                val compoundKeyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                val localMap: n1_2 = composer.l()
                val materialized = s1.a_2.c(composer, clickableModifier)
                val nodeFactory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compoundKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                // Each branch opens its own group with a distinct a0 key, and each a0 must be
                // closed by its own p(false) before the outer p(true).
                if (isLoadingValue) {
                    composer.a0(-577988302)
                    // shr 18 and 0x70 moves the tint slot from bits 22 to 24 down to bits 4 to 6,
                    // and 0x180 is added.
                    i6_2.a(
                        3, 0.0f, 0, (dirtyResolved shr 18 and 0x70) or 0x180, 56, tintValue, 0L, composer,
                        e2_2.m(companion, iconSizeValue),
                    )
                    composer.p(false)
                } else {
                    composer.a0(-577758065)
                    // shr 12 and 0x1c00 moves the tint slot to the fourth slot, which matches
                    // tint's fourth position in the a3_2.a call. The icon and description slots
                    // stay in positions 0 and 1, and 8 is added.
                    a3_2.a(
                        icon, contentDescription, e2_2.m(companion, iconSizeValue), tintValue, composer,
                        (dirtyResolved shr 12 and 0x1c00) or
                            ((dirtyResolved and 0xe) or 8 or (dirtyResolved and 0x70)),
                        0,
                    )
                    composer.p(false)
                }
                composer.p(true)
            } else {
                composer.U()
                resolvedShape = shape
                resolvedModifier = modifier
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                // The stored au.t_2 gets the resolved values along with the original changed and
                // defaults, so a defaulted isLoading or enabled is passed on as its resolved
                // value.
                scope.d = au.t_2(
                    icon, contentDescription, resolvedModifier, isLoadingValue, enabledValue, sizeValue,
                    resolvedShape, tintValue, iconSizeValue, onClick, changed, defaults,
                )
            }
        }

        /**
         * Builds a row with padding of 8 horizontal and 16 vertical and spacing 16. It holds
         * BackIconButtonAlt, a SubscriptionTitle whose modifier is k1_2(1.0f, true), and a
         * trailing spacer. The modifier and contentPadding arguments are not used while drawing;
         * the row uses s1.o_2.b and its own padding, and those two values go to hs.d_2.
         */
        @JvmStatic
        fun TopBar(
            modifier: s1.r?,
            contentPadding: s1_2?,
            onNavigateUp: xw.a_2,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(819214155)
            // 0x36 fills the modifier and contentPadding slots, and onNavigateUp's slot gets 256
            // or 128 from composer.h. The 0x93 test against 146 therefore depends on bit 0 and on
            // bit 7, which only the 128 outcome sets.
            val dirty = changed or 0x36 or (if (composer.h(onNavigateUp)) 256 else 128)
            val resolvedPadding: s1_2?
            val resolvedModifier: s1.r?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
                val horizontalPadding = 8f
                val verticalPadding = 16f
                val padding = u1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                val arrangement = d0.j.g(16f)
                val verticalAlignment = s1.c_2.k
                val companion = s1.o_2.b
                val paddedModifier = d0.e_2.y(companion, padding)
                val measurePolicy: a2_2 = y1_2.a(arrangement, verticalAlignment, composer, 54)
                val compoundKey = composer.T
                val compoundKeyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                val localMap: n1_2 = composer.l()
                val materialized = s1.a_2.c(composer, paddedModifier)
                val nodeFactory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compoundKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                // A stored value equal to e1.n_2.a means none exists yet, and s8.a_2.q(0,
                // composer) then creates the width holder; either way it is cast to f1_2.
                val rememberedWidth = composer.O()
                val empty = e1.n_2.a
                // Width of the back button, mirrored by the trailing spacer so the title stays centered.
                val backButtonWidth = (if (rememberedWidth == empty) s8.a_2.q(0, composer) else rememberedWidth) as f1_2
                // The callback eh.a_2(backButtonWidth, 5) is built only when O() returns the
                // e1.n_2.a marker, and is then passed to l0.
                var onSizeChanged = composer.O()
                if (onSizeChanged == empty) {
                    onSizeChanged = eh.a_2(backButtonWidth, 5)
                    composer.l0(onSizeChanged)
                }
                // dirty shl 6 and 0xe000 moves onNavigateUp's slot from bits 7 to 9 to bits 13 to
                // 15, BackIconButtonAlt's onClick slot, so 128 becomes 0x2000. The 6 fills its
                // modifier slot. Bit 0 stays clear, so inside its drawing branch BackIconButtonAlt
                // takes the defaults in place of the null painter, size 0 and tint 0.
                BackIconButtonAlt(
                    r2.z_2.p(companion, onSizeChanged as xw.c_2), null, 0.0f, 0L, onNavigateUp, composer,
                    (dirty shl 6 and 0xe000) or 6,
                )
                if (!(1.0f > 0.0)) {
                    e0.a_2.a("invalid weight; must be greater than zero")
                }
                // changed 0 leaves bit 0 clear, so SubscriptionTitle takes its default title,
                // style and maxLines rather than the nulls and 0 passed here.
                SubscriptionTitle(0, 0, composer, null, null, k1_2(1.0f, true))
                // The spacer's size comes from backButtonWidth.h(), converted by y8.t_2.b0 and
                // then given to e2_2.q.
                d0.e_2.h(composer, e2_2.q(companion, y8.t_2.b0(backButtonWidth.h(), composer)))
                composer.p(true)
                resolvedPadding = padding
                resolvedModifier = companion
            } else {
                composer.U()
                resolvedModifier = modifier
                resolvedPadding = contentPadding
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = hs.d_2(resolvedModifier, resolvedPadding, onNavigateUp, changed, 0)
            }
        }

        /**
         * Passes the subscription title to gc_2.b. The defaults are the subscription_title string,
         * a style from gc_2.a with p0_2.a's color, size 16 and line height 18, and one line. The
         * parameters run maxLines, changed, composer, style, title, modifier, unlike the rest, so
         * calls must follow this order.
         */
        @JvmStatic
        fun SubscriptionTitle(
            maxLines: Int,
            changed: Int,
            composer: e1.s_2,
            style: v0_2?,
            title: String?,
            modifier: s1.r?,
        ) {
            composer.c0(1888681006)
            // Mask 6 always comes from composer.f(modifier), and 0xc90 sets bits 4, 7, 10 and 11.
            // The 0x493 test against 1170 therefore depends only on bit 0 and on bit 1 of
            // modifier's slot.
            val dirty = changed or (if (composer.f(modifier)) 4 else 2) or 0xc90
            var maxLinesValue = maxLines
            val resolvedTitle: String?
            val resolvedStyle: v0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.W()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resolvedStyle = style
                    resolvedTitle = title
                } else {
                    resolvedTitle = qt.m_2.k(R.string.subscription_title, composer)
                    val baseStyle = composer.j(gc_2.a) as v0_2
                    val fontSize = qt.l_2.m(16)
                    val lineHeight = qt.l_2.m(18)
                    val fontWeight = i3.t_2.k
                    resolvedStyle = v0_2.a(
                        baseStyle, (composer.j(p0_2.a) as o0_2).q, fontSize, fontWeight, null, 0L, null, null, 3, 0,
                        lineHeight, null, null, 16613368,
                    )
                    // The default branch sets maxLines to 1 even when a value was passed.
                    maxLinesValue = 1
                }
                composer.q()
                // modifier has no default and goes through x.m_2.g as it was given, null included.
                gc_2.b(
                    resolvedTitle, x.m_2.g(modifier), 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                    maxLinesValue, 0, resolvedStyle, composer, 0, 24576, 114684,
                )
            } else {
                composer.U()
                resolvedStyle = style
                resolvedTitle = title
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = eh.g_2(modifier, resolvedTitle, resolvedStyle, maxLinesValue, changed, 5)
            }
        }

        /**
         * Passes the child-lock captcha description to gc_2.b. The defaults are the
         * child_lock_captcha_description string, AppColors.TextSecondary, size 10, line height 14
         * and weight i3.t_2.i.
         */
        @JvmStatic
        fun CaptchaDescription(
            modifier: s1.r?,
            description: String?,
            style: v0_2?,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(-902405761)
            // 0x96 sets bits 1, 2, 4 and 7, so the 0x93 test against 146 depends only on bit 0 of
            // changed. UserAnswerRow passes 0, so whenever the drawing branch runs there, the
            // defaults apply.
            val dirty = changed or 0x96
            val resolvedModifier: s1.r?
            val resolvedDescription: String?
            val resolvedStyle: v0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
                composer.W()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resolvedModifier = modifier
                    resolvedDescription = description
                    resolvedStyle = style
                } else {
                    resolvedDescription = qt.m_2.k(R.string.child_lock_captcha_description, composer)
                    val baseStyle = composer.j(gc_2.a) as v0_2
                    val fontSize = qt.l_2.m(10)
                    val lineHeight = qt.l_2.m(14)
                    val fontWeight = i3.t_2.i
                    resolvedStyle = v0_2.a(
                        baseStyle, ih.AppColors.TextSecondary, fontSize, fontWeight, null, 0L, null, null, 3, 3,
                        lineHeight, null, null, 16547832,
                    )
                    resolvedModifier = s1.o_2.b
                }
                composer.q()
                gc_2.b(
                    resolvedDescription, resolvedModifier, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    resolvedStyle, composer, 48, 0, 131068,
                )
            } else {
                composer.U()
                resolvedModifier = modifier
                resolvedDescription = description
                resolvedStyle = style
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = a0_2(resolvedModifier, resolvedDescription, resolvedStyle, changed, 11)
            }
        }

        /**
         * Passes the title to gc_2.b, choosing upsert_child_title_edit_child when isEditing is
         * true and upsert_child_title_add_child otherwise. The default style matches
         * SubscriptionTitle's except for a line height of 16, and maxLines defaults to 1.
         */
        @JvmStatic
        fun UpsertChildTitle(
            isEditing: Boolean,
            modifier: s1.r?,
            title: String?,
            style: v0_2?,
            maxLines: Int,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(1430355260)
            // The slots are isEditing 6 from composer.g and modifier 0x30 from composer.f. Empty
            // title and style slots (0x180 and 0xc00) get 0x80 and 0x400, and the maxLines slot
            // 0x6000 is filled.
            var dirtyArguments = if ((changed and 6) == 0) {
                (if (composer.g(isEditing)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirtyArguments = dirtyArguments or (if (composer.f(modifier)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirtyArguments = dirtyArguments or 0x80
            }
            val dirty = (if ((changed and 0xc00) == 0) dirtyArguments or 0x400 else dirtyArguments) or 0x6000
            var maxLinesValue = maxLines
            val resolvedTitle: String?
            val resolvedStyle: v0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.W()
                val dirtyResolved: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    // 0x1f80 clears the title and style slots.
                    dirtyResolved = dirty and 0x1f80.inv()
                    resolvedTitle = title
                    resolvedStyle = style
                } else {
                    resolvedTitle = qt.m_2.k(
                        if (isEditing) R.string.upsert_child_title_edit_child else R.string.upsert_child_title_add_child,
                        composer,
                    )
                    val baseStyle = composer.j(gc_2.a) as v0_2
                    val fontSize = qt.l_2.m(16)
                    val lineHeight = qt.l_2.m(16)
                    val fontWeight = i3.t_2.k
                    resolvedStyle = v0_2.a(
                        baseStyle, (composer.j(p0_2.a) as o0_2).q, fontSize, fontWeight, null, 0L, null, null, 3, 0,
                        lineHeight, null, null, 16613368,
                    )
                    dirtyResolved = dirty and 0x1f80.inv()
                    maxLinesValue = 1
                }
                composer.q()
                // modifier has no default in either branch, so a null modifier throws at the !!.
                // UpsertChildTopBar always passes k1_2(1.0f, true). dirtyResolved and 0xe000
                // passes on only the maxLines slot.
                gc_2.b(
                    resolvedTitle, modifier!!.h(e2_2.a), 0L, null, 0L, null, null, 0L, null, 0L, 0, false,
                    maxLinesValue, 0, resolvedStyle, composer, 0, dirtyResolved and 0xe000, 114684,
                )
            } else {
                composer.U()
                resolvedTitle = title
                resolvedStyle = style
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = ft.b_2(isEditing, modifier, resolvedTitle, resolvedStyle, maxLinesValue, changed)
            }
        }

        /**
         * Builds a row like TopBar's, but with BackIconButton and UpsertChildTitle, padding from
         * d0.e_2.g(16, 8, 16, 0, 8), and a width callback built with 3 instead of 5. Unlike
         * TopBar, it does apply the caller's modifier, through resolvedModifier!!.h(e2_2.a).
         */
        @JvmStatic
        fun UpsertChildTopBar(
            isEditing: Boolean,
            modifier: s1.r?,
            contentPadding: s1_2?,
            onNavigateUp: xw.a_2,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(-1114515609)
            // isEditing's slot (6) comes from composer.g, and 0xb0 fills modifier's slot and marks
            // contentPadding's. onNavigateUp's slot (0xc00) gets 2048 or 1024 from composer.h.
            val dirty = changed or (if (composer.g(isEditing)) 4 else 2) or 0xb0 or
                (if (composer.h(onNavigateUp)) 2048 else 1024)
            val resolvedModifier: s1.r?
            val resolvedPadding: s1_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.W()
                val companion: s1.r = s1.o_2.b
                val dirtyResolved: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    // 0x380 clears the contentPadding slot.
                    dirtyResolved = dirty and 0x380.inv()
                    resolvedModifier = modifier
                    resolvedPadding = contentPadding
                } else {
                    val horizontalPadding = 16f
                    val padding = d0.e_2.g(horizontalPadding, 8f, horizontalPadding, 0.0f, 8)
                    dirtyResolved = dirty and 0x380.inv()
                    resolvedPadding = padding
                    resolvedModifier = companion
                }
                composer.q()
                val arrangement = d0.j.g(16f)
                val verticalAlignment = s1.c_2.k
                // This throws when the caller's values are kept and the modifier is null; the
                // default branch supplies s1.o_2.b.
                val rowModifier = d0.e_2.y(resolvedModifier!!.h(e2_2.a), resolvedPadding)
                val measurePolicy: a2_2 = y1_2.a(arrangement, verticalAlignment, composer, 54)
                val compoundKey = composer.T
                val compoundKeyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                val localMap: n1_2 = composer.l()
                val materialized = s1.a_2.c(composer, rowModifier)
                val nodeFactory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compoundKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                val rememberedWidth = composer.O()
                val empty = e1.n_2.a
                // Width of the back button, mirrored by the trailing spacer so the title stays centered.
                val backButtonWidth = (if (rememberedWidth == empty) s8.a_2.q(0, composer) else rememberedWidth) as f1_2
                var onSizeChanged = composer.O()
                if (onSizeChanged == empty) {
                    onSizeChanged = eh.a_2(backButtonWidth, 3)
                    composer.l0(onSizeChanged)
                }
                // shl 3 and 0xe000 moves onNavigateUp's slot from bits 10 to 12 to bits 13 to 15,
                // BackIconButton's onClick slot, so 2048 becomes 0x4000.
                BackIconButton(
                    r2.z_2.p(companion, onSizeChanged as xw.c_2), null, 0.0f, 0L, onNavigateUp, composer,
                    (dirtyResolved shl 3 and 0xe000) or 6,
                )
                if (!(1.0f > 0.0)) {
                    e0.a_2.a("invalid weight; must be greater than zero")
                }
                // dirtyResolved and 0xe hands isEditing's slot to UpsertChildTitle's first slot.
                // Bit 0 is clear, so that function's defaults apply.
                UpsertChildTitle(isEditing, k1_2(1.0f, true), null, null, 0, composer, dirtyResolved and 0xe)
                d0.e_2.h(composer, e2_2.q(companion, y8.t_2.b0(backButtonWidth.h(), composer)))
                composer.p(true)
            } else {
                composer.U()
                resolvedModifier = modifier
                resolvedPadding = contentPadding
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = r1_2(isEditing, resolvedModifier, resolvedPadding, onNavigateUp, changed)
            }
        }

        /**
         * Passes text to gc_2.b inside a box whose size modifier can follow a stored width. It
         * keeps a flag from e1.j.A(false), a width from e1.j.A(null), and a b1.v0_2 callback built
         * on that width, which is attached to the modifier. While the flag is false and a width is
         * stored, the size modifier is built from 16/10 of that width; otherwise it stays
         * s1.o_2.b. The defaults are l0.f_2.a(4f), a 1-wide AppColors.Border border,
         * AppColors.AnswerBackground, padding of 16 by 8 and weight i3.t_2.l.
         */
        @JvmStatic
        fun ValueBadgeRow(
            text: String?,
            modifier: s1.r?,
            shape: z1.o0_2?,
            border: v_2?,
            backgroundColor: Long,
            contentPadding: s1_2?,
            style: v0_2?,
            composer: e1.s_2,
            changed: Int,
        ) {
            composer.c0(-1110393032)
            // The slots are text 6, modifier 0x30, shape 0x180, border 0xc00, backgroundColor
            // 0x6000, contentPadding 0x30000 and style 0x180000. Only text's bits are read through
            // composer.f.
            val dirtyText = if ((changed and 6) == 0) {
                (if (composer.f(text)) 4 else 2) or changed
            } else {
                changed
            }
            var dirtyModifier = dirtyText or 0x30
            if ((changed and 0x180) == 0) {
                // An empty shape slot gets 0x80. 0x36c00 fills the border, backgroundColor and
                // contentPadding slots, and 0xb6c00 also adds 0x80000 for an empty style slot.
                dirtyModifier = dirtyText or 0xb0
            }
            var dirty = 0x36c00 or dirtyModifier
            if ((0x180000 and changed) == 0) {
                dirty = 0xb6c00 or dirtyModifier
            }
            var backgroundColorValue = backgroundColor
            val resolvedStyle: v0_2?
            val resolvedBorder: v_2?
            val resolvedPadding: s1_2?
            val resolvedModifier: s1.r?
            val resolvedShape: z1.o0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x92493 and dirty) != 599186)) {
                composer.W()
                var sizeModifier: s1.r = s1.o_2.b
                val dirtyResolved: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resolvedShape = shape
                    resolvedBorder = border
                    resolvedPadding = contentPadding
                    resolvedStyle = style
                    // 0x380380 clears the shape and style slots.
                    dirtyResolved = dirty and 0x380380.inv()
                    resolvedModifier = modifier
                } else {
                    val roundedShape = l0.f_2.a(4f)
                    resolvedBorder = x.m_2.a(ih.AppColors.Border, 1f)
                    backgroundColorValue = ih.AppColors.AnswerBackground
                    val horizontalPadding = 16f
                    val verticalPadding = 8f
                    val padding = u1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    val baseStyle = composer.j(gc_2.a) as v0_2
                    val fontSize = qt.l_2.m(16)
                    val lineHeight = qt.l_2.m(16)
                    val fontWeight = i3.t_2.l
                    resolvedStyle = v0_2.a(
                        baseStyle, ih.AppColors.TextPrimary, fontSize, fontWeight, null, 0L, null, null, 3, 0,
                        lineHeight, null, null, 16613368,
                    )
                    resolvedPadding = padding
                    dirtyResolved = dirty and 0x380380.inv()
                    resolvedShape = roundedShape
                    resolvedModifier = sizeModifier
                }
                composer.q()
                var rememberedFlag = composer.O()
                val empty = e1.n_2.a
                // The flag holder is created only when O() returns the e1.n_2.a marker and is then
                // passed to l0; the width holder and the callback below follow the same pattern.
                if (rememberedFlag == empty) {
                    rememberedFlag = e1.j.A(false)
                    composer.l0(rememberedFlag)
                }
                val hasFixedWidth: w2 = rememberedFlag as z0_2
                var rememberedWidth = composer.O()
                var widthModifier: s1.r? = null
                if (rememberedWidth == empty) {
                    rememberedWidth = e1.j.A(null)
                    composer.l0(rememberedWidth)
                }
                val measuredWidth = rememberedWidth as z0_2
                val contentAlignment = s1.c_2.e
                var onSizeChanged = composer.O()
                if (onSizeChanged == empty) {
                    onSizeChanged = b1.v0_2(measuredWidth, 14)
                    composer.l0(onSizeChanged)
                }
                val measuredModifier = r2.z_2.p(resolvedModifier, onSizeChanged as xw.c_2)
                // The a0 keys 120244687 and -1935778048 separate the flag-false path from the
                // flag-true path. Inside the first, 120253924 and 120253925 separate a missing
                // width from a present one. Each a0 is closed by its own p(false).
                if (!(hasFixedWidth.value as Boolean)) {
                    composer.a0(120244687)
                    val width = measuredWidth.value as Int?
                    if (width == null) {
                        composer.a0(120253924)
                    } else {
                        composer.a0(120253925)
                        // This is integer arithmetic. A stored width of 50 gives 50 * 16 / 10 =
                        // 80, and 33 gives 528 / 10 = 52 with the remainder dropped. y8.t_2.b0
                        // converts the result before e2_2.q.
                        widthModifier = e2_2.q(s1.o_2.b, y8.t_2.b0(width * 16 / 10, composer))
                    }
                    composer.p(false)
                    if (widthModifier != null) {
                        sizeModifier = widthModifier
                    }
                    composer.p(false)
                } else {
                    composer.a0(-1935778048)
                    composer.p(false)
                }
                // The modifiers chain in this order: the measured modifier joined by h to the size
                // modifier, then w1.f_2.b with the shape, x.m_2.h with the border and shape,
                // x.m_2.f with the background color and z1.a0_2.b, and finally the padding.
                val boxModifier = d0.e_2.y(
                    x.m_2.f(
                        x.m_2.h(w1.f_2.b(measuredModifier.h(sizeModifier), resolvedShape), resolvedBorder, resolvedShape),
                        backgroundColorValue,
                        z1.a0_2.b,
                    ),
                    resolvedPadding,
                )
                val measurePolicy: q0_2 = d0.q_2.d(contentAlignment, false)
                val compoundKey = composer.T
                val compoundKeyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                val localMap: n1_2 = composer.l()
                val materialized = s1.a_2.c(composer, boxModifier)
                val nodeFactory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                e1.j.G(composer, measurePolicy, t2.g_2.f)
                e1.j.G(composer, localMap, t2.g_2.e)
                e1.j.x(composer, compoundKeyHash, t2.g_2.g)
                e1.j.C(composer, t2.g_2.h)
                e1.j.G(composer, materialized, t2.g_2.d)
                // text is passed as it is, null included, with only its own slot bits taken from
                // dirtyResolved.
                gc_2.b(
                    text, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, resolvedStyle, composer,
                    dirtyResolved and 0xe, 0, 131070,
                )
                composer.p(true)
            } else {
                composer.U()
                resolvedModifier = modifier
                resolvedShape = shape
                resolvedBorder = border
                resolvedPadding = contentPadding
                resolvedStyle = style
            }
            val scope: e1.t1_2? = composer.t()
            if (scope != null) {
                scope.d = au.c0_2(
                    text, resolvedModifier, resolvedShape, resolvedBorder, backgroundColorValue, resolvedPadding,
                    resolvedStyle, changed,
                )
            }
        }

        /**
         * Maps each network error object to a string resource. The connect, request and socket
         * timeouts, Redirect, ClientRequest and ServerResponse all share error_network_failure.
         * Any other subtype throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun networkErrorAsUiText(error: app.network.errors.NetworkError): app.event.StringResourceText {
            return when (error) {
                app.network.errors.NoNetworkConnection -> app.event.StringResourceText(R.string.error_network_connection_unavailable)
                app.network.errors.ConnectTimeout -> app.event.StringResourceText(R.string.error_network_failure)
                app.network.errors.HttpRequestTimeout -> app.event.StringResourceText(R.string.error_network_failure)
                app.network.errors.SocketTimeout -> app.event.StringResourceText(R.string.error_network_failure)
                app.network.errors.Serialization -> app.event.StringResourceText(R.string.error_network_serialization)
                app.network.errors.JsonConversion -> app.event.StringResourceText(R.string.error_network_json_conversion)
                app.network.errors.SslHandshake -> app.event.StringResourceText(R.string.error_network_ssl_handshake)
                app.network.errors.CertPathValidator -> app.event.StringResourceText(R.string.error_network_cert_path_validator)
                app.network.errors.Redirect -> app.event.StringResourceText(R.string.error_network_failure)
                app.network.errors.Unauthorized -> app.event.StringResourceText(R.string.error_network_unauthorized)
                app.network.errors.TooManyRequests -> app.event.StringResourceText(R.string.error_network_too_many_requests)
                app.network.errors.ClientRequest -> app.event.StringResourceText(R.string.error_network_failure)
                app.network.errors.ServerResponse -> app.event.StringResourceText(R.string.error_network_failure)
                app.network.errors.SomethingWentWrong -> app.event.StringResourceText(R.string.error_something_went_wrong)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Maps registration errors to UiText. Blank-name errors have their own strings, and
         * invalid-name errors get 3 and 100 as format arguments, in that order. The three
         * phone-number validity errors share one string. BadRequest, Conflict, Forbidden, NotFound
         * and UnprocessableEntity pass error.message on as DynamicText. The remaining network
         * cases use the same strings as networkErrorAsUiText, and any other subtype throws.
         */
        @JvmStatic
        fun registerErrorAsUiText(error: validation.errors.RegisterError): app.event.UiText {
            // These limits serve only as message arguments; nothing here checks a name against
            // them.
            val maxNameLength = 100
            val minNameLength = 3
            return when (error) {
                validation.errors.BlankFirstName -> app.event.StringResourceText(R.string.register_error_blank_first_name)
                validation.errors.InvalidFirstName -> app.event.StringResourceText(
                    R.string.register_error_invalid_first_name, minNameLength, maxNameLength,
                )
                validation.errors.BlankLastName -> app.event.StringResourceText(R.string.register_error_blank_last_name)
                validation.errors.InvalidLastName -> app.event.StringResourceText(
                    R.string.register_error_invalid_last_name, minNameLength, maxNameLength,
                )
                validation.errors.BlankPhoneNumber -> app.event.StringResourceText(R.string.register_error_blank_phone_number)
                validation.errors.InvalidPhoneNumber -> app.event.StringResourceText(R.string.register_error_invalid_phone_number)
                validation.errors.InvalidPhoneNumberPrefix -> app.event.StringResourceText(R.string.register_error_invalid_phone_number)
                validation.errors.InvalidPhoneNumberLength -> app.event.StringResourceText(R.string.register_error_invalid_phone_number)
                validation.errors.BlankChildName -> app.event.StringResourceText(R.string.register_error_blank_child_name)
                validation.errors.InvalidChildName -> app.event.StringResourceText(
                    R.string.register_error_invalid_child_name, minNameLength, maxNameLength,
                )
                validation.errors.NoNetworkConnection -> app.event.StringResourceText(R.string.error_network_connection_unavailable)
                validation.errors.ConnectTimeout -> app.event.StringResourceText(R.string.error_network_failure)
                validation.errors.HttpRequestTimeout -> app.event.StringResourceText(R.string.error_network_failure)
                validation.errors.SocketTimeout -> app.event.StringResourceText(R.string.error_network_failure)
                validation.errors.Serialization -> app.event.StringResourceText(R.string.error_network_serialization)
                validation.errors.JsonConversion -> app.event.StringResourceText(R.string.error_network_json_conversion)
                validation.errors.SslHandshake -> app.event.StringResourceText(R.string.error_network_ssl_handshake)
                validation.errors.CertPathValidator -> app.event.StringResourceText(R.string.error_network_cert_path_validator)
                validation.errors.Redirect -> app.event.StringResourceText(R.string.error_network_failure)
                validation.errors.TooManyRequests -> app.event.StringResourceText(R.string.error_network_too_many_requests)
                validation.errors.ClientRequest -> app.event.StringResourceText(R.string.error_network_failure)
                is validation.errors.BadRequest -> app.event.DynamicText(error.message)
                is validation.errors.Conflict -> app.event.DynamicText(error.message)
                is validation.errors.Forbidden -> app.event.DynamicText(error.message)
                is validation.errors.NotFound -> app.event.DynamicText(error.message)
                is validation.errors.UnprocessableEntity -> app.event.DynamicText(error.message)
                validation.errors.ServerResponse -> app.event.StringResourceText(R.string.error_network_failure)
                validation.errors.SomethingWentWrong -> app.event.StringResourceText(R.string.error_something_went_wrong)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Suspends the caller until the scope resumes it, then runs block. Because the call sits
         * in try/finally, block runs whether the wait ends normally, by cancellation or by an
         * exception.
         */
        @JvmStatic
        suspend fun awaitClose(scope: lx.q_2, block: xw.a_2) {
            // Fails with IllegalStateException unless the context element under jx.x_2.b is this
            // very scope, compared by identity, not equality.
            check(coroutineContext.get(jx.x_2.b) === scope) {
                "awaitClose() can only be invoked from the producer context"
            }
            try {
                // The lambda builds a jx.k_2 around the continuation taken through ld.b_2.S,
                // registers av.k_2(2, cancellable) with the scope through v0, and returns
                // cancellable.t(). As with any suspendCoroutineUninterceptedOrReturn block, that
                // value either suspends the call or is returned at once.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val cancellable = jx.k_2(1, ld.b_2.S(continuation))
                    cancellable.u()
                    (scope as lx.p_2).v0(av.k_2(2, cancellable))
                    cancellable.t()
                }
            } finally {
                // Runs after the suspension ends, on every exit path, including cancellation.
                block.invoke()
            }
        }

        /**
         * Clamps value into the closed range from minimumValue to maximumValue, so (15.0, 0.0,
         * 10.0) gives 10.0 and (-2.0, 0.0, 10.0) gives 0.0. Equal bounds are allowed and return
         * that bound. Every comparison with NaN is false, so a NaN value comes back as NaN, and
         * NaN bounds never raise the empty-range error.
         */
        @JvmStatic
        fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * The Float version follows the same rules, NaN included.
         */
        @JvmStatic
        fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * The Int version: (5, 10, 0) throws IllegalArgumentException, and (7, 3, 3) returns 3.
         */
        @JvmStatic
        fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * The Long version of the same clamp: (-1L, 0L, 100L) gives 0L.
         */
        @JvmStatic
        fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
                )
            }
            if (value < minimumValue) {
                return minimumValue
            }
            if (value > maximumValue) {
                return maximumValue
            }
            return value
        }

        /**
         * Clamps with optional bounds, where a null bound leaves that side open. (5, null, 3)
         * gives 3, (5, 7, null) gives 7, and with both bounds null value is returned. The
         * empty-range check runs only when both bounds are present.
         */
        @JvmStatic
        fun <T : Comparable<T>> coerceInNullable(value: T, minimumValue: T?, maximumValue: T?): T {
            if (minimumValue != null && maximumValue != null) {
                if (minimumValue.compareTo(maximumValue) > 0) {
                    throw IllegalArgumentException(
                        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.",
                    )
                }
                if (value.compareTo(minimumValue) < 0) {
                    return minimumValue
                }
                if (value.compareTo(maximumValue) > 0) {
                    return maximumValue
                }
            } else {
                if (minimumValue != null && value.compareTo(minimumValue) < 0) {
                    return minimumValue
                }
                if (maximumValue != null && value.compareTo(maximumValue) > 0) {
                    return maximumValue
                }
            }
            return value
        }

        /**
         * Clamps a nullable Float against range's start a and end b, and throws when start <= end
         * is false. start is returned when dx.d_2.a(value, start) holds and dx.d_2.a(start, value)
         * does not. end is returned under the same rule with the arguments reversed, and otherwise
         * value comes back unchanged.
         */
        @JvmStatic
        fun coerceInRange(value: Float?, range: dx.d_2): Comparable<*>? {
            val end = range.b
            val start = range.a
            if (!(start <= end)) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (dx.d_2.a(value, start) && !dx.d_2.a(start, value)) {
                return start
            }
            return if (dx.d_2.a(end, value) && !dx.d_2.a(value, end)) end else value
        }

        /**
         * Decodes bytes from beginIndex up to endIndex as UTF-8, writing one U+FFFD for each
         * malformed sequence instead of failing. The char buffer has one slot per input byte,
         * which is always enough: one- to three-byte sequences yield one char, four-byte sequences
         * yield two, and each replacement consumes at least one byte.
         */
        @JvmStatic
        fun decodeUtf8(bytes: ByteArray, beginIndex: Int, endIndex: Int): String {
            // Rejects a negative begin, an end past the array, and a begin after the end. A begin
            // equal to the end decodes to an empty result.
            if (beginIndex < 0 || endIndex > bytes.size || beginIndex > endIndex) {
                throw IndexOutOfBoundsException("size=${bytes.size} beginIndex=$beginIndex endIndex=$endIndex")
            }
            val chars = CharArray(endIndex - beginIndex)
            var index = beginIndex
            var length = 0
            while (index < endIndex) {
                // Bytes are signed, so ASCII is 0..127 and every lead or continuation byte of a
                // multi-byte sequence is negative.
                val leadByte = bytes[index].toInt()
                var nextLength: Int
                // Copies a run of ASCII bytes in the inner loop up to the first negative byte,
                // leaving index at that byte.
                if (leadByte >= 0) {
                    // ASCII run
                    nextLength = length + 1
                    chars[length] = leadByte.toChar()
                    index++
                    while (index < endIndex) {
                        val nextByte = bytes[index].toInt()
                        if (nextByte < 0) {
                            break
                        }
                        index++
                        chars[nextLength] = nextByte.toChar()
                        nextLength++
                    }
                } else {
                    val consumed: Int
                    // The shift is arithmetic on a signed byte: leads 0xC0 to 0xDF are -64 to -33,
                    // and shifting by 5 gives -2, so this selects 110xxxxx.
                    if (leadByte shr 5 == -2) {
                        // Two-byte sequence
                        val secondIndex = index + 1
                        // A lead in the last position has no second byte, so it yields one U+FFFD
                        // and consumes one byte.
                        if (endIndex <= secondIndex) {
                            nextLength = length + 1
                            chars[length] = '\ufffd'
                            consumed = 1
                        } else {
                            val byte1 = bytes[secondIndex].toInt()
                            // A continuation byte must match 10xxxxxx, tested as and 0xc0 equal to
                            // 128. If it does not, only the lead is consumed, so the following
                            // byte is decoded on its own.
                            if ((byte1 and 0xc0) != 128) {
                                nextLength = length + 1
                                chars[length] = '\ufffd'
                                consumed = 1
                            } else {
                                // Xoring with 0xf80 cancels the sign-extension and marker bits.
                                // For bytes C3 A9, leadByte shl 6 is 0xFFFFF0C0 and byte1 xor
                                // 0xf80 is 0xFFFFF029; their xor is 0xE9, the code point U+00E9.
                                val codePoint = (leadByte shl 6) xor (byte1 xor 0xf80)
                                // Values below 128 come from overlong encodings such as C0 80.
                                // They become U+FFFD, but both bytes are still consumed.
                                if (codePoint < 128) {
                                    nextLength = length + 1
                                    chars[length] = '\ufffd'
                                } else {
                                    nextLength = length + 1
                                    chars[length] = codePoint.toChar()
                                }
                                consumed = 2
                            }
                        }
                    } else {
                        // shr 4 equal to -2 means 1110xxxx, a three-byte lead; anything else goes
                        // on to the four-byte test or counts as invalid.
                        if (leadByte shr 4 != -2) {
                            val newLength: Int
                            // shr 3 equal to -2 means 11110xxx, the leads 0xF0 to 0xF7.
                            if (leadByte shr 3 == -2) {
                                // Four-byte sequence, written as a surrogate pair
                                val fourthIndex = index + 3
                                val consumedBytes: Int
                                // With fewer than four bytes left, one U+FFFD is written. Only the
                                // lead and the valid continuation bytes that exist are skipped (1,
                                // 2 or 3), so decoding resumes at the first byte that breaks the
                                // sequence.
                                if (endIndex <= fourthIndex) {
                                    newLength = length + 1
                                    chars[length] = '\ufffd'
                                    val secondIndex = index + 1
                                    if (endIndex <= secondIndex || (bytes[secondIndex].toInt() and 0xc0) != 128) {
                                        consumedBytes = 1
                                    } else {
                                        val thirdIndex = index + 2
                                        consumedBytes = if (endIndex <= thirdIndex ||
                                            (bytes[thirdIndex].toInt() and 0xc0) != 128
                                        ) {
                                            2
                                        } else {
                                            3
                                        }
                                    }
                                } else {
                                    val byte1 = bytes[index + 1].toInt()
                                    if ((byte1 and 0xc0) != 128) {
                                        newLength = length + 1
                                        chars[length] = '\ufffd'
                                        consumedBytes = 1
                                    } else {
                                        val byte2 = bytes[index + 2].toInt()
                                        if ((byte2 and 0xc0) != 128) {
                                            newLength = length + 1
                                            chars[length] = '\ufffd'
                                            consumedBytes = 2
                                        } else {
                                            val byte3 = bytes[fourthIndex].toInt()
                                            if ((byte3 and 0xc0) == 128) {
                                                // The same xor trick spans four bytes. For F0 9F 98
                                                // 80, byte3 xor 0x381f80 is 0xFFC7E000. Xoring byte2
                                                // shl 6 (0xFFFFE600) gives 0x00380600, xoring byte1
                                                // shl 12 (0xFFF9F000) gives 0xFFC1F600, and xoring
                                                // leadByte shl 18 (0xFFC00000) leaves 0x0001F600.
                                                val codePoint = (leadByte shl 18) xor
                                                    (byte3 xor 0x381f80 xor (byte2 shl 6) xor (byte1 shl 12))
                                                // A code point above U+10FFFF, inside the surrogate
                                                // range 0xD800 to 0xDFFF, or below 0x10000
                                                // (overlong) becomes one U+FFFD, with all four bytes
                                                // consumed.
                                                if (codePoint > 1114111) {
                                                    newLength = length + 1
                                                    chars[length] = '\ufffd'
                                                } else if (55296 <= codePoint && codePoint < 57344) {
                                                    newLength = length + 1
                                                    chars[length] = '\ufffd'
                                                } else if (codePoint < 65536) {
                                                    newLength = length + 1
                                                    chars[length] = '\ufffd'
                                                } else {
                                                    if (codePoint != 65533) {
                                                        val lowIndex = length + 1
                                                        // Splits the code point into a surrogate pair. For
                                                        // 0x1F600, (0x1F600 ushr 10) + 55232 is 0xD83D, and
                                                        // (0x1F600 and 0x3ff) + 56320 is 0xDE00.
                                                        chars[length] = ((codePoint ushr 10) + 55232).toChar()
                                                        length += 2
                                                        chars[lowIndex] = ((codePoint and 0x3ff) + 56320).toChar()
                                                    } else {
                                                        chars[length] = '\ufffd'
                                                        length++
                                                    }
                                                    newLength = length
                                                }
                                                consumedBytes = 4
                                            } else {
                                                // A bad third continuation byte gives one U+FFFD for
                                                // the three bytes read so far.
                                                newLength = length + 1
                                                chars[length] = '\ufffd'
                                                consumedBytes = 3
                                            }
                                        }
                                    }
                                }
                                index += consumedBytes
                            } else {
                                // A lead that matches no pattern, such as a stray continuation
                                // byte from 0x80 to 0xBF or a byte from 0xF8 to 0xFF, becomes one
                                // U+FFFD, and only that byte is skipped.
                                newLength = length + 1
                                chars[length] = '\ufffd'
                                index++
                            }
                            // The four-byte and invalid-lead paths update length and index
                            // themselves and then continue, bypassing the shared updates at the
                            // end of the loop.
                            length = newLength
                            continue
                        }
                        // Three-byte sequence
                        val thirdIndex = index + 2
                        // A three-byte lead with fewer than three bytes left yields one U+FFFD.
                        // The second byte is consumed along with the lead only when it is a valid
                        // continuation.
                        if (endIndex <= thirdIndex) {
                            nextLength = length + 1
                            chars[length] = '\ufffd'
                            val secondIndex = index + 1
                            consumed = if (endIndex <= secondIndex || (bytes[secondIndex].toInt() and 0xc0) != 128) {
                                1
                            } else {
                                2
                            }
                        } else {
                            val byte1 = bytes[index + 1].toInt()
                            if ((byte1 and 0xc0) != 128) {
                                nextLength = length + 1
                                chars[length] = '\ufffd'
                                consumed = 1
                            } else {
                                val byte2 = bytes[thirdIndex].toInt()
                                if ((byte2 and 0xc0) == 128) {
                                    // For E2 82 AC, leadByte shl 12 is 0xFFFE2000 and byte2 xor
                                    // 0xfffe1f80 is 0x0001E02C. Xoring byte1 shl 6 (0xFFFFE080)
                                    // gives 0xFFFE00AC, and the final xor leaves 0x20AC.
                                    val codePoint = (leadByte shl 12) xor
                                        (byte2 xor 0xfffe1f80.toInt() xor (byte1 shl 6))
                                    // A value below 0x800 is overlong, and one from 0xD800 to
                                    // 0xDFFF is a lone surrogate; both become U+FFFD with three
                                    // bytes consumed.
                                    if (codePoint < 2048) {
                                        nextLength = length + 1
                                        chars[length] = '\ufffd'
                                    } else if (55296 <= codePoint && codePoint < 57344) {
                                        nextLength = length + 1
                                        chars[length] = '\ufffd'
                                    } else {
                                        nextLength = length + 1
                                        chars[length] = codePoint.toChar()
                                    }
                                    consumed = 3
                                } else {
                                    nextLength = length + 1
                                    chars[length] = '\ufffd'
                                    consumed = 2
                                }
                            }
                        }
                    }
                    index += consumed
                }
                length = nextLength
            }
            // Only the first length chars were written, so that count, not the buffer size, goes
            // to t_2.z0.
            return t_2.z0(chars, 0, length)
        }

        /**
         * Draws layer onto drawScope's canvas unless layer.s_3 is set. On a canvas that is not
         * hardware accelerated, it first saves the Android canvas, or saves a layer with a paint
         * when alpha, blend mode, color filter or layerImpl.k() call for it, and then translates
         * and concatenates layerImpl.H(). It records layer as a dependency of the draw context's
         * current layer. It then runs layer.c with a software draw scope or calls
         * layerImpl.j(canvas). The setup steps are undone in reverse order at the end.
         */
        @JvmStatic
        fun drawLayer(drawScope: b2.d_2, layer: c2.b_2) {
            val canvas = drawScope.Y().F()
            // The layer already held by the draw context, if any, becomes the parent that records
            // this layer further down.
            val parentLayer = drawScope.Y().c as c2.b_2?
            val layerImpl = layer.a
            if (!layer.s_3) {
                layer.a()
                // layerImpl.z is called only when layerImpl.p() is false, and any Throwable from
                // that call is caught so that drawing continues.
                if (!layerImpl.p()) {
                    try {
                        layer.a.z(layer.b, layer.c, layer, layer.e)
                    } catch (ignored: Throwable) {
                    }
                }
                // hasShadow is computed once, so canvas.t() here and canvas.i() at the end stay
                // paired.
                val hasShadow = layerImpl.J() > 0.0f
                if (hasShadow) {
                    canvas.t()
                }
                val androidCanvas: Canvas = z1.d_2.a(canvas)
                val hardwareAccelerated = androidCanvas.isHardwareAccelerated
                if (!hardwareAccelerated) {
                    val topLeft = layer.t
                    // left comes from the high 32 bits of layer.t and top from the low 32 bits;
                    // layer.u holds width and height the same way. With t = (10 shl 32) or 20 and
                    // u = (100 shl 32) or 50, the bounds are left 10, top 20, right 110 and bottom
                    // 70.
                    val left = (topLeft shr 32).toInt().toFloat()
                    val top = (topLeft and 0xffffffffL).toInt().toFloat()
                    val size = layer.u
                    val right = (size shr 32).toInt() + left
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val alpha = layerImpl.a()
                    val colorFilter = layerImpl.l()
                    val blendMode = layerImpl.M()
                    // A plain save is used only when alpha is at least 1, the blend mode is 3,
                    // there is no color filter and layerImpl.k() is not 1. In every other case
                    // saveLayer applies those values through the paint.
                    if (!(alpha < 1.0f) && blendMode == 3 && colorFilter == null && layerImpl.k() != 1) {
                        androidCanvas.save()
                    } else {
                        var layerPaint = layer.p
                        // The paint is created once and kept in layer.p, then set to the current
                        // alpha, blend mode and color filter on each call.
                        if (layerPaint == null) {
                            layerPaint = z1.a0_2.g()
                            layer.p = layerPaint
                        }
                        layerPaint.n(alpha)
                        layerPaint.o(blendMode)
                        layerPaint.q(colorFilter)
                        androidCanvas.saveLayer(left, top, right, bottom, layerPaint.b as Paint)
                    }
                    // The translation follows the save or saveLayer, so the final restore undoes
                    // it as well.
                    androidCanvas.translate(left, top)
                    androidCanvas.concat(layerImpl.H())
                }
                // Outline clipping applies only on a software canvas with layer.w set, and this
                // canvas.h() pairs with the canvas.r() near the end.
                val clipToOutline = !hardwareAccelerated && layer.w
                if (clipToOutline) {
                    canvas.h()
                    val outline = layer.d()
                    // An h0_2 outline passes its f to canvas.a. An i0_2 has its f added through
                    // y5.a_2.e to a path kept in layer.m, which is reset with e() or created once.
                    // A g0_2 passes its own f to canvas.l, and any other type throws
                    // NoWhenBranchMatchedException.
                    if (outline is h0_2) {
                        canvas.a(outline.f)
                    } else if (outline is i0_2) {
                        var outlinePath = layer.m
                        if (outlinePath != null) {
                            outlinePath.e()
                        } else {
                            outlinePath = z1.l_2.a()
                            layer.m = outlinePath
                        }
                        y5.a_2.e(outlinePath, outline.f)
                        canvas.l(outlinePath)
                    } else {
                        if (outline !is g0_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        canvas.l(outline.f)
                    }
                }
                if (parentLayer != null) {
                    val tracker = parentLayer.r
                    // When tracker.a is false, z1.d0_2.a is called with the message shown before
                    // the dependency is added anyway.
                    if (!tracker.a) {
                        z1.d0_2.a("Only add dependencies during a tracking")
                    }
                    // Dependencies are kept as a single layer in tracker.b until a second one
                    // arrives. Both then move into a j0_2 set in tracker.d, b is cleared, and
                    // later layers are added to that set.
                    val dependencies = tracker.d as j0_2?
                    if (dependencies != null) {
                        dependencies.a(layer)
                    } else if (tracker.b as c2.b_2? != null) {
                        val dependencySet = j0_2()
                        val previousDependency = tracker.b as c2.b_2
                        dependencySet.a(previousDependency)
                        dependencySet.a(layer)
                        tracker.d = dependencySet
                        tracker.b = null
                    } else {
                        tracker.b = layer
                    }
                    val oldDependencies = tracker.e as j0_2?
                    val isNewDependency: Boolean
                    // A layer counts as new unless tracker.e's l(layer) returns true, or, when
                    // there is no e, tracker.c is this very layer, in which case c is cleared.
                    // Each new dependency raises layer.q by one.
                    if (oldDependencies != null) {
                        isNewDependency = !oldDependencies.l(layer)
                    } else if (tracker.c as c2.b_2? != layer) {
                        isNewDependency = true
                    } else {
                        tracker.c = null
                        isNewDependency = false
                    }
                    if (isNewDependency) {
                        layer.q++
                    }
                }
                // On a software canvas, the draw context's density, layout direction, canvas, size
                // and layer are swapped for the layer's own before layer.c(softwareDrawScope)
                // runs. The finally block puts every previous value back even if that call throws.
                if (!z1.d_2.a(canvas).isHardwareAccelerated) {
                    var softwareDrawScope = layer.o
                    // The software draw scope is created once and kept in layer.o.
                    if (softwareDrawScope == null) {
                        softwareDrawScope = b2.b_2()
                        layer.o = softwareDrawScope
                    }
                    val drawContext = softwareDrawScope.b
                    val density = layer.b
                    val layoutDirection = layer.c
                    val layerSize = qt.g_2.q(layer.u)
                    val previousDensity = drawContext.G()
                    val previousLayoutDirection = drawContext.L()
                    val previousCanvas = drawContext.F()
                    val previousSize = drawContext.M()
                    val previousLayer = drawContext.c as c2.b_2?
                    drawContext.Z(density)
                    drawContext.a0(layoutDirection)
                    drawContext.Y(canvas)
                    drawContext.b0(layerSize)
                    drawContext.c = layer
                    canvas.h()
                    try {
                        layer.c(softwareDrawScope)
                    } finally {
                        canvas.r()
                        drawContext.Z(previousDensity)
                        drawContext.a0(previousLayoutDirection)
                        drawContext.Y(previousCanvas)
                        drawContext.b0(previousSize)
                        drawContext.c = previousLayer
                    }
                } else {
                    layerImpl.j(canvas)
                }
                // The undo runs in the reverse order of setup: the outline clip first, then the
                // shadow, then the Android canvas save.
                if (clipToOutline) {
                    canvas.r()
                }
                if (hasShadow) {
                    canvas.i()
                }
                if (!hardwareAccelerated) {
                    androidCanvas.restore()
                }
            }
        }
    }
}
