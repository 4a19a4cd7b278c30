/*
 * Holds one three-argument function type whose behaviour is chosen by caseIndex, with captured
 * carrying the single value each case needs. Most cases take a composer in p2 and a changed flag
 * in p3, then either call one header, text or layout function or call composer.U. Cases 1, 3 and
 * 11 measure p2 against the constraints in p3 and return what scope.D builds. Cases 5, 10 and 21
 * keep values across calls in composer slots and return a modifier-like result. Case 10 creates a
 * case 11 instance around its cache, and case 11 reads the packed size that case 10 stored.
 */
package app.ui

import teldenia.TeldeNiaState
import app.articles.ArticlesState
import app.ui2.ha_2
import app.ui2.jb_2
import app.ui2.q8_2
import app.ui2.s9_2
import app.ui2.v0_2
import app.ui2.v9_2
import app.ui2.y8_2
import banner.BannerState
import search2.SearchedCartoonsState
import search2.UnfilteredCartoonsState
import common.Headers
import components.TitleTexts
import d0.e2_2
import details.DetailsState
import app.profile.e1_2
import app.profile.w2
import app.profile.z0_2
import footer.FooterItemModel
import listing.ListingState
import notifications3.NotificationsState
import r2.p0_2
import r2.s0_2
import searchhistory.SearchHistoryState
import u2.l1_2
import widgets.StyledTexts
import x0.w0_2
import app.ui6.t1_2

/**
 * Lambda body for one of several generated cases, selected by caseIndex.
 */
class ContentLambda2(
    @JvmField val caseIndex: Int,
    @JvmField val captured: Any?,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Selects case 5, where colors becomes the list handed to z1.e0_2 together with the animated
     * start and end offsets.
     */
    constructor(colors: List<*>) : this(5, colors)

    /**
     * Selects case 15 with mutex as captured; only mutex is kept, and case 15 later writes null
     * for it through sx.d_2.h and calls mutex.b(null).
     */
    constructor(mutex: sx.d_2, owner: sx.c_2) : this(15, mutex)

    /**
     * Every case first casts captured and the p1 to p3 it uses to one fixed type, so a caller that
     * pairs a caseIndex with the wrong values gets a ClassCastException. Most cases return Unit.
     * Case 17 returns a Boolean, and the measure and modifier cases return the value of their last
     * call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Sentinel compared by identity with each composer.O() result. A match means the slot
        // holds nothing yet, so the case builds a value, and in cases 5, 10 and 21 it also stores
        // that value with composer.l0.
        val empty = e1.n_2.a

        when (caseIndex) {
            0 -> {
                val tabColors = captured as q8_2
                val item = p1 as v9_2
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                // Bit 0 of changed and the test on bits 0 and 4 both go to composer.R. For changed
                // = 16, (16 and 0x11) is 16, so the second argument is false. For changed = 17 or
                // 0 it is true. When R returns false, only composer.U runs. Cases 2, 4, 6 to 8,
                // 14, 18 to 20, 22 and the else branch use the same test.
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val defaults = y8_2.a
                    val remembered = composer.O()
                    // A slot value other than the sentinel is reused as the interaction source.
                    // Otherwise v8.d_2.n(composer) supplies one, but it is not stored with l0
                    // here.
                    val interactionSource = (if (remembered === empty) v8.d_2.n(composer) else remembered) as b0.k_2
                    val size = 20f
                    // The same 20f is passed as both arguments of qn.h_2.d. tabColors from
                    // captured is passed through as is.
                    defaults.a(interactionSource, null, tabColors, false, qn.h_2.d(size, size), composer, 221190, 10)
                } else {
                    composer.U()
                }
                return Unit
            }
            1 -> {
                val item = captured as v9_2
                val scope = p1 as s0_2
                // p2 is measured with the packed Long held in the constraints from p3.
                val placeable = (p2 as p0_2).C((p3 as r3.c_2).a)
                // When r3.i_2.b treats the two NaN arguments as matching, baseline is half a
                // dimension of the placeable. For a Vertical item with placeable.a = 41, that is
                // 41 / 2 = 20 in integer division. Otherwise scope.e0 converts NaN.
                val baseline = if (r3.i_2.b(Float.NaN, Float.NaN)) {
                    if (item.l == t1_2.Vertical) placeable.a / 2 else placeable.b / 2
                } else {
                    scope.e0(Float.NaN)
                }
                val width = placeable.a
                val height = placeable.b
                val alignmentLine = s9_2.f
                // baseline is reported under the single alignment line s9_2.f, and b1.r(placeable,
                // 3) supplies the placement step.
                return scope.D(width, height, mapOf(alignmentLine to baseline), b1.r(placeable, 3))
            }
            2 -> {
                val content = captured as (e1.s_2, Int) -> Unit
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                // Passes content straight to jb_2.c with 0 as the last argument.
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    jb_2.c(content, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            3 -> {
                val heightProvider = captured as () -> Any?
                val scope = p1 as s0_2
                val measurable = p2 as p0_2
                val constraints = p3 as r3.c_2
                // heightProvider is invoked on every measure pass, so a changed height takes
                // effect on the next measurement without rebuilding this instance.
                val height = (heightProvider.invoke() as r3.i_2).a
                val packed = constraints.a
                // A height that r3.i_2.b does not match with NaN is converted by scope.e0.
                // Otherwise 0 is used. The result goes through r3.d_2.f together with the original
                // packed constraints.
                val minHeight = r3.d_2.f(if (!r3.i_2.b(height, Float.NaN)) scope.e0(height) else 0, packed)
                // Only minHeight is taken from this case. The other arguments to r3.c_2.b are 0
                // apart from the packed constraints and the final 11.
                val placeable = measurable.C(r3.c_2.b(constraints.a, 0, 0, minHeight, 0, 11))
                return scope.D(placeable.a, placeable.b, emptyMap(), b1.r(placeable, 4))
            }
            4 -> {
                val content = captured as ha_2
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val alignment = s1.c_2.e
                    val fillModifier = e2_2.a
                    val measurePolicy = d0.q_2.d(alignment, false)
                    val compoundKey = composer.T
                    // Folds the 64-bit compound key into an Int by xoring its halves. For T =
                    // 0x100000002, T ushr 32 is 1, and the xor gives 0x100000003, whose low 32
                    // bits give 3.
                    val keyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                    val localMap = composer.l()
                    val modifier = s1.a_2.c(composer, fillModifier)
                    val nodeFactory = t2.g_2.b
                    // The calls run in a fixed order: e0, then k or o0 depending on composer.S,
                    // then the five e1.j calls keyed by t2.g_2 members, then the content, and
                    // finally p(true).
                    composer.e0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.o0()
                    }
                    e1.j.G(composer, measurePolicy, t2.g_2.f)
                    e1.j.G(composer, localMap, t2.g_2.e)
                    e1.j.x(composer, keyHash, t2.g_2.g)
                    e1.j.C(composer, t2.g_2.h)
                    e1.j.G(composer, modifier, t2.g_2.d)
                    // content from captured is the only child passed here, and the alignment and
                    // fill modifier are already fixed above.
                    b1.s_2.o(content, null, null, composer, 0)
                    composer.p(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            5 -> {
                val colors = captured as List<*>
                val modifier = p1 as s1.r
                val composer = p2 as e1.s_2
                // Pairs with composer.p(false) before the return. Between them, slots are read in
                // a fixed order: size, start, end, start offset, end offset, size callback.
                // v.d_2.q runs between the size and start reads.
                composer.a0(-1393461810)
                val layoutDirection = composer.j(l1_2.n) as r3.p_2
                var sizeSlot = composer.O()
                if (sizeSlot === empty) {
                    // Size starts at packed 0L. The upper 32 bits act as the width and the lower
                    // 32 bits as the height in the arithmetic below.
                    sizeSlot = e1.j.A(r3.o_2(0L))
                    composer.l0(sizeSlot)
                }
                val sizeState = sizeSlot as z0_2
                val transition = v.d_2.q(0, composer)
                var startSlot = composer.O()
                if (startSlot === empty) {
                    startSlot = e1_2(0.0f)
                    composer.l0(startSlot)
                }
                val startValue = startSlot as e1_2
                var endSlot = composer.O()
                if (endSlot === empty) {
                    endSlot = e1_2(0.0f)
                    composer.l0(endSlot)
                }
                val endValue = endSlot as e1_2
                var startOffsetSlot = composer.O()
                if (startOffsetSlot === empty) {
                    startOffsetSlot = e1.j.A(y1.a_2(0L))
                    composer.l0(startOffsetSlot)
                }
                val startOffsetState = startOffsetSlot as z0_2
                var endOffsetSlot = composer.O()
                if (endOffsetSlot === empty) {
                    endOffsetSlot = e1.j.A(y1.a_2(0L))
                    composer.l0(endOffsetSlot)
                }
                val endOffsetState = endOffsetSlot as z0_2
                when (layoutDirection.ordinal) {
                    0 -> {
                        // For ordinal 0 the animation runs from minus the width to plus the width,
                        // and for ordinal 1 the other way. With width 300 that is −300 to 300, or
                        // 300 to −300. Any other ordinal throws.
                        startValue.i(-((sizeState.value as r3.o_2).a shr 32).toInt().toFloat())
                        endValue.i(((sizeState.value as r3.o_2).a shr 32).toInt().toFloat())
                    }
                    1 -> {
                        startValue.i(((sizeState.value as r3.o_2).a shr 32).toInt().toFloat())
                        endValue.i(-((sizeState.value as r3.o_2).a shr 32).toInt().toFloat())
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Animates between the two endpoints on transition. The spec is v.d_2.t(2000, 2,
                // v.y_2.b) wrapped by v.d_2.p with 0L and 4.
                val animation = v.d_2.g(
                    transition,
                    startValue.h(),
                    endValue.h(),
                    v.d_2.p(v.d_2.t(2000, 2, v.y_2.b), 0L, 4),
                    composer,
                    28680,
                    0
                )
                // The gradient runs from the animated x towards the end of the layout direction.
                when (layoutDirection.ordinal) {
                    0 -> {
                        val startX = (animation.c.value as Number).toFloat()
                        // Vertical position is half the height from the lower 32 bits of the size,
                        // so a height of 80 gives 40.0f.
                        val startY = ((sizeState.value as r3.o_2).a and 0xffffffffL).toInt() / 2.0f
                        // Packs the offset as the float bits of x in the upper 32 bits and of y in
                        // the lower 32 bits.
                        startOffsetState.value = y1.a_2(
                            (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
                        )
                        // The end point lies one width past the animated x. With x = −300 and
                        // width 300, endX is 0.
                        val endX = (animation.c.value as Number).toFloat() +
                            ((sizeState.value as r3.o_2).a shr 32).toInt()
                        val endY = ((sizeState.value as r3.o_2).a and 0xffffffffL).toInt() / 2.0f
                        endOffsetState.value = y1.a_2(
                            (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
                        )
                    }
                    else -> {
                        // For non-zero ordinals the points swap, so the start is x plus the width
                        // and the end is the animated x itself.
                        val startX = (animation.c.value as Number).toFloat() +
                            ((sizeState.value as r3.o_2).a shr 32).toInt()
                        val startY = ((sizeState.value as r3.o_2).a and 0xffffffffL).toInt() / 2.0f
                        startOffsetState.value = y1.a_2(
                            (startX.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xffffffffL)
                        )
                        val endX = (animation.c.value as Number).toFloat()
                        val endY = ((sizeState.value as r3.o_2).a and 0xffffffffL).toInt() / 2.0f
                        endOffsetState.value = y1.a_2(
                            (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
                        )
                    }
                }
                // Both offsets are read back from their states as packed Longs right after being
                // written.
                val start = (startOffsetState.value as y1.a_2).a
                val end = (endOffsetState.value as y1.a_2).a
                // The colors list and the two packed offsets go to z1.e0_2, and the result is
                // applied to modifier through x.m_2.e.
                val background = x.m_2.e(modifier, z1.e0_2(start, end, colors))
                var sizeCallbackSlot = composer.O()
                if (sizeCallbackSlot === empty) {
                    // Built once from sizeState, and r2.z_2.o gets this callback typed as taking
                    // an r3.o_2.
                    sizeCallbackSlot = v0_2(sizeState, 6)
                    composer.l0(sizeCallbackSlot)
                }
                val result = r2.z_2.o(background, sizeCallbackSlot as (r3.o_2) -> Unit)
                composer.p(false)
                return result
            }
            6 -> {
                val detailsState = captured as DetailsState
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // A null details or a null title both become an empty string.
                    val title = detailsState.details?.title
                    TitleTexts.TitleText(title ?: "", null, null, null, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            7 -> {
                val listingState = captured as ListingState
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // Cases 7, 8, 14, 18 to 20, 22 and the else branch differ only in which
                    // state's header they pass to Headers.Header.
                    Headers.Header(listingState.header, null, null, 0, 0.0f, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            8 -> {
                val teldeNiaState = captured as TeldeNiaState
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    Headers.Header(teldeNiaState.header, null, null, 0, 0.0f, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            9 -> {
                val handler = captured as sx.b_2
                val cause = p1 as Throwable
                // Forwards the Throwable in p1 to the captured handler and ignores p2 and p3.
                handler.invoke(cause)
                return Unit
            }
            10 -> {
                val style = captured as e3.v0_2
                val composer = p2 as e1.s_2
                // Pairs with composer.p(false) before the return.
                composer.a0(1582736677)
                val density = composer.j(l1_2.h) as r3.e_2
                val fontResolver = composer.j(l1_2.k) as i3.i_2
                val layoutDirection = composer.j(l1_2.n) as r3.p_2
                // Kotlin's or on Booleans does not short-circuit, so composer.f and composer.d are
                // both called on every pass. resolvedStyle is rebuilt from style and
                // layoutDirection when either reports a change or the slot is empty.
                val styleChanged = composer.f(style) or composer.d(layoutDirection.ordinal)
                var resolvedSlot = composer.O()
                if (styleChanged || resolvedSlot === empty) {
                    resolvedSlot = e3.r.h(style, layoutDirection)
                    composer.l0(resolvedSlot)
                }
                val resolvedStyle = resolvedSlot as e3.v0_2
                val fontChanged = composer.f(fontResolver) or composer.f(resolvedStyle)
                var typefaceSlot = composer.O()
                if (fontChanged || typefaceSlot === empty) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    val fontWeight = weight ?: i3.t_2.h
                    val fontStyle = spanStyle.d
                    // A missing font style falls back to 0 and a missing synthesis to 65535, and
                    // weight falls back to i3.t_2.h.
                    val fontStyleValue = fontStyle?.a ?: 0
                    val fontSynthesis = spanStyle.e
                    val fontSynthesisValue = fontSynthesis?.a ?: 65535
                    // fontResolver is cast to i3.k_2 here, so a resolver of another type fails at
                    // this line. The returned value is stored and later read through value as w2.
                    typefaceSlot = (fontResolver as i3.k_2).b(fontFamily, fontWeight, fontStyleValue, fontSynthesisValue)
                    composer.l0(typefaceSlot)
                }
                val typefaceState = typefaceSlot as w2
                var cacheSlot = composer.O()
                // The cache is created only once per slot, filled from style, density,
                // fontResolver, layoutDirection and the current typeface, with f from m0.e1_2.b.
                if (cacheSlot === empty) {
                    val typeface = typefaceState.value
                    val newCache = m0.n1_2()
                    cacheSlot = newCache
                    newCache.a = layoutDirection
                    newCache.b = density
                    newCache.c = fontResolver
                    newCache.d = style
                    newCache.e = typeface
                    newCache.f = m0.e1_2.b(style, density, fontResolver)
                    composer.l0(cacheSlot)
                }
                val cache = cacheSlot as m0.n1_2
                val typeface = typefaceState.value
                // layoutDirection is checked by identity and the others by equality. If any of the
                // five differs, all five are overwritten and f is recomputed, so f always matches
                // the stored inputs after this block.
                if (layoutDirection !== cache.a || density != cache.b || fontResolver != cache.c ||
                    resolvedStyle != cache.d || typeface != cache.e
                ) {
                    cache.a = layoutDirection
                    cache.b = density
                    cache.c = fontResolver
                    cache.d = resolvedStyle
                    cache.e = typeface
                    cache.f = m0.e1_2.b(resolvedStyle, density, fontResolver)
                }
                val cacheChanged = composer.h(cache)
                var measureSlot = composer.O()
                if (cacheChanged || measureSlot === empty) {
                    // The measure function is a case 11 instance over the same cache. It is
                    // rebuilt when composer.h(cache) reports a change, and case 11 reads cache.f
                    // on each measure.
                    measureSlot = ContentLambda2(11, cache)
                    composer.l0(measureSlot)
                }
                val measure = measureSlot as (s0_2, p0_2, r3.c_2) -> Any?
                val result = r2.z_2.l(s1.o_2.b, measure)
                composer.p(false)
                return result
            }
            11 -> {
                val cache = captured as m0.n1_2
                val scope = p1 as s0_2
                val measurable = p2 as p0_2
                val constraints = p3 as r3.c_2
                // cache.f is packed like the sizes above: the upper 32 bits hold the width part
                // and the lower 32 bits the height part.
                val minSize = cache.f
                val packed = constraints.a
                val minWidth = r3.c_2.k(packed)
                val packedConstraints = constraints.a
                // The width part of cache.f is passed to ea.g_2.t with r3.c_2.k and r3.c_2.i of
                // the constraints. The height part is passed with r3.c_2.j and r3.c_2.h. The
                // results become the arguments to r3.c_2.b.
                val placeable = measurable.C(
                    r3.c_2.b(
                        packed,
                        ea.g_2.t((minSize shr 32).toInt(), minWidth, r3.c_2.i(packedConstraints)),
                        0,
                        ea.g_2.t(
                            (minSize and 0xffffffffL).toInt(),
                            r3.c_2.j(packedConstraints),
                            r3.c_2.h(packedConstraints)
                        ),
                        0,
                        10
                    )
                )
                return scope.D(placeable.a, placeable.b, emptyMap(), b1.r(placeable, 11))
            }
            12 -> {
                val builder = captured as ze.p_2
                val index = p1 as Int
                val argName = p2 as String
                val navType = p3 as k8.i0_2
                // A k8.e_2 nav type, or an index for which the serializer's descriptor j returns
                // true, selects QUERY. Every other argument selects PATH.
                val kind = if (navType !is k8.e_2 && !(builder.c as kotlinx.serialization.KSerializer).d().j(index)) {
                    o8.e_2.PATH
                } else {
                    o8.e_2.QUERY
                }
                // Ordinal 0 appends a path segment and ordinal 1 calls builder.j. With builder.d =
                // "detail" and argName "id", ordinal 0 gives "detail/{id}".
                when (kind.ordinal) {
                    0 -> {
                        val segment = "{$argName}"
                        builder.d = (builder.d as String) + "/" + segment
                    }
                    1 -> builder.j(argName, "{$argName}")
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            13 -> {
                val bannerState = captured as BannerState
                val composer = p2 as e1.s_2
                // Unlike the header cases, there is no changed test, so StyledText is called on
                // every invocation.
                StyledTexts.StyledText(bannerState.text, null, null, 0L, 0, 0, 0, null, composer, 0)
                return Unit
            }
            14 -> {
                val notificationsState = captured as NotificationsState
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    Headers.Header(notificationsState.header, null, null, 0, 0.0f, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            15 -> {
                val mutex = captured as sx.d_2
                // The value held for mutex in sx.d_2.h is set to null before mutex.b(null) runs.
                sx.d_2.h.set(mutex, null)
                mutex.b(null)
                return Unit
            }
            16 -> {
                val semaphore = captured as sx.i_2
                // Calls e on the captured semaphore and uses none of p1 to p3.
                semaphore.e()
                return Unit
            }
            17 -> {
                val state = captured as v0.h_2
                var start = p1 as Int
                var end = p2 as Int
                val isOriginalOffsets = p3 as Boolean
                // When p3 is false, both offsets are first mapped through state.w.c. When it is
                // true, they are used as given.
                if (!isOriginalOffsets) {
                    start = state.w.c(start)
                }
                if (!isOriginalOffsets) {
                    end = state.w.c(end)
                }
                var handled = true
                // handled stays true only when state.u holds, the pair differs from the current
                // selection and both ends lie within the text. The selection packs its start in
                // the upper 32 bits and its end in the lower 32 bits.
                if (state.u) {
                    val selection = state.r_2.b
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        // Bounds allow an offset equal to the text length. With text length 5, the
                        // pair 2 and 5 passes, but 2 and 7 fails and takes the else branch below.
                        if (minOf(start, end) >= 0 && maxOf(start, end) <= state.r_2.a.b.length) {
                            // Only a mapped, non-empty range calls x.h(true). Original offsets or
                            // a collapsed range call x.t(false) and x.q(None) instead.
                            if (!isOriginalOffsets && start != end) {
                                state.x.h(true)
                            } else {
                                val manager = state.x
                                manager.t(false)
                                manager.q(m0.k0_2.None)
                            }
                            val onValueChange = state.s.v
                            val text = state.r_2.a
                            val range = e3.r.b(start, end)
                            // The new value keeps the current text and carries the new range from
                            // e3.r.b, with null as the last argument.
                            onValueChange.invoke(j3.z_2(text, range, null))
                        } else {
                            val manager = state.x
                            manager.t(false)
                            manager.q(m0.k0_2.None)
                            handled = false
                        }
                    } else {
                        handled = false
                    }
                } else {
                    handled = false
                }
                return handled
            }
            18 -> {
                val searchedState = captured as SearchedCartoonsState
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    Headers.Header(searchedState.header, null, null, 0, 0.0f, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            19 -> {
                val unfilteredState = captured as UnfilteredCartoonsState
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    Headers.Header(unfilteredState.header, null, null, 0, 0.0f, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            20 -> {
                val articlesState = captured as ArticlesState
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    Headers.Header(articlesState.header, null, null, 0, 0.0f, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            21 -> {
                val manager = captured as x0.s0_2
                val modifier = p1 as s1.r
                val composer = p2 as e1.s_2
                composer.a0(1980580247)
                val density = composer.j(l1_2.h) as r3.e_2
                var sizeSlot = composer.O()
                if (sizeSlot === empty) {
                    sizeSlot = e1.j.A(r3.o_2(0L))
                    composer.l0(sizeSlot)
                }
                val sizeState = sizeSlot as z0_2
                // The position provider is rebuilt from manager and sizeState when
                // composer.h(manager) reports a change or the slot is empty.
                val managerChanged = composer.h(manager)
                var positionSlot = composer.O()
                if (managerChanged || positionSlot === empty) {
                    positionSlot = x.n_2(4, manager, sizeState)
                    composer.l0(positionSlot)
                }
                val positionProvider = positionSlot as () -> Any?
                val densityChanged = composer.f(density)
                var sizeCallbackSlot = composer.O()
                if (densityChanged || sizeCallbackSlot === empty) {
                    // The size callback is rebuilt when density changes. It shares sizeState with
                    // the position provider, so both read the same stored size.
                    sizeCallbackSlot = w0_2(density, sizeState, 0)
                    composer.l0(sizeCallbackSlot)
                }
                val onSize = sizeCallbackSlot as (Any?) -> Any?
                val result = s1.a_2.a(modifier, b1.c_2(10, positionProvider, onSize))
                composer.p(false)
                return result
            }
            22 -> {
                val searchHistoryState = captured as SearchHistoryState
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    Headers.Header(searchHistoryState.header, null, null, 0, 0.0f, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            23 -> {
                val observer = captured as m0.w0_2
                val change = p2 as n2.w_2
                val position = change.c
                // Passes only change.c from p2, with x0.w_2.d, to observer.b.a, and ignores p1 and
                // p3.
                observer.b.a(position, x0.w_2.d)
                return Unit
            }
            else -> {
                // Every caseIndex outside 0 to 23 lands here and expects a FooterItemModel in
                // captured.
                val footerModel = captured as FooterItemModel
                val composer = p2 as e1.s_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    Headers.Header(footerModel.header, null, null, 0, 0.0f, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
        }
    }
}
