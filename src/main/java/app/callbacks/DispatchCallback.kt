/*
 * DispatchCallback is one function object that runs a different body depending on the integer kind
 * fixed when it is built. invoke branches on kind and casts primary, secondary and the incoming
 * argument to the types that body expects, so a kind paired with the wrong captured values fails
 * with a ClassCastException only when invoked. The bodies cover grid line measurement, font
 * resolution and typeface caching, layout placement, link styling and outlines, navigation
 * options, request form fields, lifecycle observer moves, list content setup and transition
 * bookkeeping. The object holds no mutable state; every change happens in the objects it captured.
 */
package app.callbacks

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.Xml
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import blocks.StaticBlock
import cells.ItemContent
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.gartafen.dozabanesho.R
import app.profile.w2
import app.profile.z0_2
import e3.s0_2
import events.ImeActionEvent
import footers.FooterContent
import app.callbacks.b_2
import app.callbacks.k_2
import app.callbacks.l_2
import app.callbacks.r
import h0.t0_2
import i3.b0_2
import i3.c0_2
import i3.e0_2
import i3.f0_2
import io.appmetrica.analytics.impl.kp_2
import app.navigation3.a0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import lambdas.ContentBlock
import lambdas.DisposeBlock
import lambdas.StyleBlock
import lists.ContentTypeBlock
import app.ui.text.p1_2
import app.ui.text.q1_2
import app.ui.text.u0_2
import app.ui.text.v0_2
import app.ui.text.y0
import org.xmlpull.v1.XmlPullParser
import phone.PhoneNumbers
import r2.h1_2
import r2.i1_2
import screens.ItemListState
import settings.SettingsStore
import upload.Attachment
import app.support2.h0_2
import app.support2.r1_2
import app.support2.t1_2
import app.support2.u1_2
import z1.l0_2

/**
 * Single-argument callback shared by many call sites; [kind] selects which body runs,
 * [primary] and [secondary] are the values captured for that body.
 */
class DispatchCallback(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : (Any?) -> Any? {

    /**
     * Builds kind 1 with the arguments swapped: itemMeasurer becomes primary and lineMeasurer
     * becomes secondary. The kind 1 branch reads them back in that same swapped arrangement.
     */
    constructor(lineMeasurer: l_2, itemMeasurer: k_2) : this(1, itemMeasurer, lineMeasurer)

    /**
     * Builds kind 18. Only range and linkState are captured as primary and secondary, which is the
     * pair the kind 18 branch reads.
     */
    constructor(selection: q1_2, range: e3.e_2, linkState: v0_2) : this(18, range, linkState)

    /**
     * Body of kind 8. primary is the cache holder, secondary is the request key and value is the
     * lookup result. Holding the monitor of cache.b, it calls l with request and result when
     * result.a() is true, and m with request otherwise. Because of the lock, the change to cache.c
     * cannot interleave with other code that synchronizes on the same object.
     */
    private fun updateFontCache(value: Any?): Any {
        val cache = primary as j5.a_2
        val request = secondary as c0_2
        val result = value as f0_2
        synchronized(cache.b as m3.l_2) {
            if (result.a()) {
                val previous = (cache.c as s.t_2).l(request, result)
            } else {
                val previous = (cache.c as s.t_2).m(request)
            }
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 0 through 28 each have their own branch, and any other value,
     * negatives included, reaches the final else branch. Return values differ by kind: Unit,
     * lists, DisposeBlock instances, typeface results, a view, or null for kind 23.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // startSlot sums the spans already handled, so each item is measured from the slot
                // where the one before it ended.
                var startSlot = 0
                val spanProvider = primary as b6.i_2
                val lineMeasurer = secondary as l_2
                // arg is the line index. line.a is the index of the first item on that line and
                // line.b holds one span entry per item.
                val line = spanProvider.h(arg as Int)
                var itemIndex = line.a
                val spans = line.b
                val result = ArrayList<Any?>(spans.size)
                val spanCount = spans.size
                for (i in 0 until spanCount) {
                    val span = (spans[i] as b_2).a.toInt()
                    val index = itemIndex
                    val constraints = lineMeasurer.b(startSlot, span)
                    val boxedConstraints = r3.c_2(constraints)
                    result.add(Pair(index, boxedConstraints))
                    // Example: with line.a = 10 and spans [2, 1, 3], the result is items 10, 11
                    // and 12, with lineMeasurer.b called as (0, 2), (2, 1) and (3, 3).
                    itemIndex++
                    startSlot += span
                }
                return result
            }
            1 -> {
                val lineMeasurer = secondary as l_2
                val itemMeasurer = primary as k_2
                // Measures one item by index, not a whole line. Its span comes from
                // spanProvider.y(index), and it is always placed from slot 0 with itemMeasurer.e
                // passed through.
                val index = arg as Int
                val spanProvider = lineMeasurer.f as b6.i_2
                val slotCount = spanProvider.a
                val span = spanProvider.y(index)
                return itemMeasurer.T(index, lineMeasurer.b(0, span), 0, span, itemMeasurer.e)
            }
            2 -> {
                val fieldState = primary as h0.d_2
                val request = secondary as h0.e_2
                val unit = Unit
                // Calls b on the handle in fieldState.o, if there is one, and then clears the
                // field. A second invocation therefore finds null and does nothing.
                val handle = fieldState.o
                handle?.b()
                fieldState.o = null
                // The pending continuation in request.c is resumed with Unit and then cleared, so
                // it is resumed at most once even when this runs again.
                val continuation = request.c
                continuation?.S(unit)
                request.c = null
                return unit
            }
            3 -> {
                val holder = primary as t0_2
                val key = secondary
                // Calls holder.c.i with the key and returns a DisposeBlock of kind 5 that captures
                // the same holder and key.
                holder.c.i(key)
                return DisposeBlock(5, holder, key)
            }
            4 -> {
                val registry = primary as p1.e_2
                val parent = secondary as p1.b_2
                val map = arg as Map<*, *>
                // arg must be a Map. A new t0_2 is built from the captured registry and parent
                // together with that map.
                return t0_2(registry, map, parent)
            }
            5 -> {
                val focusManager = primary as x1.l_2
                val onAction = secondary as (Any?) -> Any?
                v8.d_2.i(focusManager)
                // v8.d_2.i runs on the focus manager before onAction receives ImeActionEvent, so
                // the action always runs after that focus call.
                onAction.invoke(ImeActionEvent)
                return Unit
            }
            6 -> {
                val state = primary as z0_2
                val placeables = secondary as ArrayList<*>
                val placementScope = arg as h1_2
                // eu.h_2 wraps the placeables list into a single placement lambda that is run with
                // the scope below.
                val placeAll = eu.h_2(placeables, 1)
                // placementScope.a is true only while placeAll runs and is set back to false once
                // it returns.
                placementScope.a = true
                placeAll.invoke(placementScope)
                placementScope.a = false
                state.getValue()
                return Unit
            }
            7 -> {
                val resolver = primary as i3.k_2
                val request = secondary as c0_2
                val onAsyncCompletion = arg as (Any?) -> Any?
                val asyncLoader = resolver.d
                val platformLoader = resolver.a
                val createDefaultTypeface = resolver.f
                // Only a family of type i3.m_2 is resolved here from its own font list. For any
                // other family, result stays null and the platform fallback after the matching
                // block handles it.
                val family = request.a
                var result: Any?
                if (family !is i3.m_2) {
                    result = null
                } else {
                    var fonts: List<*> = (family as i3.m_2).f
                    val weight = request.b
                    val style = request.c
                    var matched = ArrayList<Any?>(fonts.size)
                    // First pass: a font is kept when its weight equals the requested weight and
                    // style is 0.
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as i3.z_2).b == weight && style == 0) {
                            matched.add(font)
                        }
                    }
                    if (matched.isEmpty()) {
                        val styleMatched = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (style == 0) {
                                styleMatched.add(font)
                            }
                        }
                        // fonts is replaced by styleMatched only when that list is not empty.
                        // Otherwise the weight search below runs over the full font list.
                        if (!styleMatched.isEmpty()) {
                            fonts = styleMatched
                        }
                        // The weight search has three cases. A target below i3.t_2.b prefers the
                        // nearest lighter weight. A target above i3.t_2.c prefers the nearest
                        // heavier weight. A target in between first searches only weights at or
                        // below i3.t_2.c.
                        val comparison = weight.a(i3.t_2.b)
                        val targetWeight = weight.a
                        if (comparison < 0) {
                            var lower: i3.t_2? = null
                            var higher: i3.t_2? = null
                            // Each scan works the same way: lower keeps the largest weight below
                            // the target, higher keeps the smallest weight above it, and an exact
                            // match sets both and stops the scan. Example: a target of 350 over
                            // weights 300 and 500 gives lower 300 and higher 500.
                            for (i in 0 until fonts.size) {
                                val fontWeight = (fonts[i] as i3.z_2).b
                                val candidate = fontWeight.a
                                if (candidate.compareTo(targetWeight) < 0) {
                                    if (lower == null || candidate.compareTo(lower.a) > 0) {
                                        lower = fontWeight
                                    }
                                } else {
                                    if (candidate.compareTo(targetWeight) <= 0) {
                                        lower = fontWeight
                                        higher = lower
                                        break
                                    }
                                    if (higher == null || candidate.compareTo(higher.a) < 0) {
                                        higher = fontWeight
                                    }
                                }
                            }
                            // For light targets the lighter candidate wins, and higher is used
                            // only when no font is lighter. In the 350 example, weight 300 is
                            // chosen.
                            if (lower == null) {
                                lower = higher
                            }
                            matched = ArrayList<Any?>(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as i3.z_2).b == lower) {
                                    matched.add(font)
                                }
                            }
                        } else {
                            val thresholdWeight = i3.t_2.c
                            // For heavy targets the heavier candidate wins. Example: a target of
                            // 600 over weights 500 and 700 picks 700, and it would pick 500 only
                            // if nothing heavier existed.
                            if (weight.a(thresholdWeight) > 0) {
                                var lower: i3.t_2? = null
                                var higher: i3.t_2? = null
                                for (i in 0 until fonts.size) {
                                    val fontWeight = (fonts[i] as i3.z_2).b
                                    val candidate = fontWeight.a
                                    if (candidate.compareTo(targetWeight) < 0) {
                                        if (lower == null || candidate.compareTo(lower.a) > 0) {
                                            lower = fontWeight
                                        }
                                    } else {
                                        if (candidate.compareTo(targetWeight) <= 0) {
                                            lower = fontWeight
                                            higher = lower
                                            break
                                        }
                                        if (higher == null || candidate.compareTo(higher.a) < 0) {
                                            higher = fontWeight
                                        }
                                    }
                                }
                                // Using higher whenever it is set means an upward match beats a
                                // downward one, and lower is kept only when no heavier font
                                // exists.
                                if (higher != null) {
                                    lower = higher
                                }
                                matched = ArrayList<Any?>(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as i3.z_2).b == lower) {
                                        matched.add(font)
                                    }
                                }
                            } else {
                                var lower: i3.t_2? = null
                                var higher: i3.t_2? = null
                                // Middle case: only weights at or below i3.t_2.c are considered,
                                // and the same preference for the heavier candidate applies.
                                for (i in 0 until fonts.size) {
                                    val fontWeight = (fonts[i] as i3.z_2).b
                                    if (fontWeight.a.compareTo(thresholdWeight.a) <= 0) {
                                        val candidate = fontWeight.a
                                        if (candidate.compareTo(targetWeight) < 0) {
                                            if (lower == null || candidate.compareTo(lower.a) > 0) {
                                                lower = fontWeight
                                            }
                                        } else {
                                            if (candidate.compareTo(targetWeight) <= 0) {
                                                lower = fontWeight
                                                higher = lower
                                                break
                                            }
                                            if (higher == null || candidate.compareTo(higher.a) < 0) {
                                                higher = fontWeight
                                            }
                                        }
                                    }
                                }
                                if (higher != null) {
                                    lower = higher
                                }
                                matched = ArrayList<Any?>(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as i3.z_2).b == lower) {
                                        matched.add(font)
                                    }
                                }
                                // When nothing at or below i3.t_2.c matched, a second search runs
                                // over weights at or above that constant, again preferring the
                                // heavier candidate.
                                if (matched.isEmpty()) {
                                    val minWeight = i3.t_2.c
                                    var fallbackLower: i3.t_2? = null
                                    var fallbackHigher: i3.t_2? = null
                                    for (i in 0 until fonts.size) {
                                        val fontWeight = (fonts[i] as i3.z_2).b
                                        if (minWeight == null || fontWeight.a.compareTo(minWeight.a) >= 0) {
                                            val candidate = fontWeight.a
                                            if (candidate.compareTo(targetWeight) < 0) {
                                                if (fallbackLower == null || candidate.compareTo(fallbackLower.a) > 0) {
                                                    fallbackLower = fontWeight
                                                }
                                            } else {
                                                if (candidate.compareTo(targetWeight) <= 0) {
                                                    fallbackLower = fontWeight
                                                    fallbackHigher = fallbackLower
                                                    break
                                                }
                                                if (fallbackHigher == null || candidate.compareTo(fallbackHigher.a) < 0) {
                                                    fallbackHigher = fontWeight
                                                }
                                            }
                                        }
                                    }
                                    if (fallbackHigher != null) {
                                        fallbackLower = fallbackHigher
                                    }
                                    matched = ArrayList<Any?>(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as i3.z_2).b == fallbackLower) {
                                            matched.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only the first matched font is loaded. Any further matches with the same
                    // weight are not used.
                    val typefaceCache = asyncLoader.a
                    val loadResult: Pair<Any?, Any?>
                    if (matched.size > 0) {
                        val firstFont = matched[0] as i3.z_2
                        val cacheLock = typefaceCache.d as m3.l_2
                        var loaded: Any?
                        val cachedEntry = synchronized(cacheLock) {
                            // Inside the lock, lookup tries typefaceCache.b.h with the key built
                            // from the font, then typefaceCache.c.g. The lock is released before
                            // any loading starts.
                            val cacheKey = i3.e_2(firstFont)
                            var entry = (typefaceCache.b as s.t_2).h(cacheKey) as i3.d_2?
                            if (entry == null) {
                                entry = (typefaceCache.c as s.i0_2).g(cacheKey) as i3.d_2?
                            }
                            entry
                        }
                        if (cachedEntry != null) {
                            loaded = cachedEntry.a
                        } else {
                            // Any exception during loading, including the IllegalStateException
                            // from checkNotNull when l4.k_2.b returns null, is caught, and the
                            // default typeface factory supplies the value instead.
                            try {
                                val context = platformLoader.a
                                if (firstFont is i3.z_2) {
                                    val typeface = l4.k_2.b(context, firstFont.a)
                                    checkNotNull(typeface)
                                    val variationSettings = firstFont.c
                                    // Variation settings are applied through b0_2.a only on API 26
                                    // and above. On older devices the typeface is used as loaded.
                                    loaded = if (Build.VERSION.SDK_INT >= 26) {
                                        b0_2.a(typeface, variationSettings, context)
                                    } else {
                                        typeface
                                    }
                                } else {
                                    loaded = null
                                }
                            } catch (e: Exception) {
                                loaded = createDefaultTypeface.invoke(request)
                            }
                            // Runs only after a cache miss. The loaded value, which may come from
                            // the default factory, is passed to cv.c_2.T along with the cache, the
                            // font and the platform loader.
                            cv.c_2.T(typefaceCache, firstFont, platformLoader, loaded)
                        }
                        // A null load result, for example when firstFont is not i3.z_2, is
                        // replaced by the default typeface for the request.
                        val resolved = if (loaded == null) createDefaultTypeface.invoke(request) else loaded
                        // The resolved typeface goes through la.a_2.L with request.d, the chosen
                        // font and the requested weight and style before it is returned.
                        val synthesized = la.a_2.L(request.d, resolved, firstFont, request.b, request.c)
                        loadResult = Pair(null, synthesized)
                    } else {
                        // When no font matched at all, the default typeface for the request is
                        // used directly.
                        val resolved = createDefaultTypeface.invoke(request)
                        loadResult = Pair(null, resolved)
                    }
                    val pendingFonts = loadResult.first as List<*>?
                    val initialTypeface = loadResult.second
                    // With no pending font list, the result wraps the typeface at once as
                    // e0_2(typeface, true).
                    if (pendingFonts == null) {
                        result = e0_2(initialTypeface, true)
                    } else {
                        val asyncCache = asyncLoader.a
                        val asyncResult = i3.c_2(pendingFonts, initialTypeface, request, asyncCache, onAsyncCompletion, platformLoader)
                        // The asynchronous path hands onAsyncCompletion and the loader to i3.c_2
                        // and starts it on asyncLoader.b with CoroutineStart.UNDISPATCHED. It
                        // returns an i3.d0_2 wrapper in place of a finished typeface.
                        jx.d0_2.z(asyncLoader.b, null, CoroutineStart.UNDISPATCHED, a9.d0_2(asyncResult, null, 15), 1)
                        result = i3.d0_2(asyncResult)
                    }
                }
                // result is still null only when the family was not i3.m_2. A null family or
                // i3.f_2 goes to platformResolver.a, i3.v_2 goes to platformResolver.c, i3.w_2
                // uses the typeface it carries, and any other family type throws.
                if (result == null) {
                    val platformResolver = resolver.e.b as i3.x_2
                    val requestFamily = request.a
                    val requestStyle = request.c
                    val requestWeight = request.b
                    val fallback: e0_2?
                    val typeface: Typeface?
                    if (requestFamily != null && requestFamily !is i3.f_2) {
                        if (requestFamily is i3.v_2) {
                            typeface = platformResolver.c(requestFamily, requestWeight, requestStyle)
                            fallback = e0_2(typeface, true)
                        } else if (requestFamily is i3.w_2) {
                            typeface = (requestFamily.f.b) as Typeface?
                            fallback = e0_2(typeface, true)
                        } else {
                            fallback = null
                        }
                    } else {
                        // Note the argument order: platformResolver.a receives style before
                        // weight, while platformResolver.c receives family, weight, then style.
                        typeface = platformResolver.a(requestStyle, requestWeight)
                        fallback = e0_2(typeface, true)
                    }
                    if (fallback == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = fallback
                }
                return result
            }
            8 -> return updateFontCache(arg)
            9 -> {
                val destination = primary as k8.w_2
                val controllerImpl = (secondary as a0_2).b
                val builder = arg as k8.e0_2
                val options = builder.a
                // Both option fields are reset to 0 on every call, before any hierarchy check.
                options.e = 0
                options.f = 0
                // Only destinations of type k8.x_2 change the builder any further.
                if (destination is k8.x_2) {
                    val destinationInfo = k8.w_2.e
                    val hierarchy = a4_2.P(destination).iterator()
                    var current: k8.w_2?
                    var currentDestination: k8.w_2?
                    do {
                        // Each destination in a4_2.P(destination) is compared with the c of
                        // controllerImpl.h(). When one matches, the loop ends with the builder
                        // otherwise untouched. Only when the sequence runs out does the builder
                        // receive the destination id and the pop-up flags.
                        if (!hierarchy.hasNext()) {
                            val graphInfo = k8.x_2.g
                            builder.d = f5_2.r(controllerImpl.i()).b.a
                            builder.e = false
                            val popUpOptions = k8.n0_2()
                            popUpOptions.b = true
                            builder.e = popUpOptions.a
                            builder.f = popUpOptions.b
                            break
                        }
                        current = hierarchy.next() as k8.w_2
                        currentDestination = controllerImpl.h()
                    } while (current != currentDestination?.c)
                }
                return Unit
            }
            10 -> {
                // Fills a form: the message is trimmed before it is stored under body.
                val message = primary as String
                val attachment = secondary as Attachment?
                val form = arg as lv.a_2
                lv.a_2.b(form, "body", message.trim())
                // Without an attachment, only the body field is added. With one, an attach part
                // carries the raw bytes plus Content-Type and Content-Disposition headers.
                if (attachment != null) {
                    val bytes = attachment.bytes
                    val headerDefaults = pv.o_2.a
                    val headers = pv.p_2(8)
                    val headerList = pv.s_2.a
                    headers.k("Content-Type", attachment.contentType)
                    // Example: fileName photo.jpg gives the header value filename=photo.jpg.
                    headers.k("Content-Disposition", "filename=" + attachment.fileName)
                    val builtHeaders = headers.T()
                    form.a.add(lv.c_2("attach", bytes, builtHeaders))
                }
                return Unit
            }
            11 -> {
                val dispatcher = primary as kx.c_2
                // Runs whether or not arg carries a Throwable. In both cases the pending task is
                // withdrawn from dispatcher.c.
                val task = secondary as kp_2
                val cause = arg as Throwable?
                dispatcher.c.removeCallbacks(task)
                return Unit
            }
            // Changes nothing at call time. It only returns a DisposeBlock of kind 7 that captures
            // the state and the entry.
            12 -> {
                val state = primary as w2
                val entry = secondary as l8.i_2
                return DisposeBlock(7, state, entry)
            }
            13 -> {
                val controller = primary as a0_2
                val owner = secondary as androidx.lifecycle.u_2
                val controllerImpl = controller.b
                val observer = controllerImpl.r_2
                // Owners are compared with equals. When the same owner arrives again, nothing is
                // added or removed.
                if (!owner.equals(controllerImpl.n)) {
                    val previousOwner = controllerImpl.n
                    if (previousOwner != null) {
                        // The same observer instance moves between owners. It is passed to f on
                        // the previous owner's j() lifecycle, if that exists, and then to a on the
                        // new owner's.
                        val lifecycle = previousOwner.j()
                        lifecycle?.f(observer)
                    }
                    controllerImpl.n = owner
                    owner.j().a(observer)
                }
                // A new l8.u_2 is returned on every call, whether or not the owner changed.
                return l8.u_2()
            }
            14 -> {
                val current = primary as j3.z_2
                val onValueChange = secondary as (Any?) -> Any?
                val newValue = arg as j3.z_2
                // Forwards only changes. An incoming value equal to the captured current value is
                // dropped, so a repeated value never reaches onValueChange.
                if (current != newValue) {
                    onValueChange.invoke(newValue)
                }
                return Unit
            }
            15 -> {
                val manager = primary as u0_2
                val brush = secondary as z1.p_2
                val drawScope = arg as t2.i0_2
                // drawScope.a() always runs first. The brush is drawn only when at least one of
                // manager.s or manager.t holds true.
                drawScope.a()
                if ((manager.s.getValue() as Boolean) || (manager.t.getValue() as Boolean)) {
                    s8.a_2.j(drawScope, brush, 0L, 0L, 0.0F, null, 0, 126)
                }
                return Unit
            }
            16 -> {
                val measurables = primary as List<*>
                val measurePolicy = secondary as b1.i9_2
                val placementScope = arg as h1_2
                // m0.s_2.m produces the placements from the measurables and the policy's optional
                // lambda. A null result means nothing is placed.
                val placements = m0.s_2.m(measurables, measurePolicy.b as (() -> Any?)?)
                if (placements != null) {
                    val size = placements.size
                    for (i in 0 until size) {
                        val placement = placements[i] as Pair<*, *>
                        val placeable = placement.first as i1_2
                        // A placement without an offset provider is placed at packed offset 0L. A
                        // provider is invoked at placement time, so it yields the offset current
                        // at that moment.
                        val offsetProvider = placement.second as (() -> Any?)?
                        h1_2.j(placementScope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as r3.m_2).a else 0L)
                    }
                }
                return Unit
            }
            // Like kind 12, this only returns a DisposeBlock, here of kind 8 with the state and
            // the interaction.
            17 -> {
                val state = primary as z0_2
                val interaction = secondary as b0.k_2
                return DisposeBlock(8, state, interaction)
            }
            18 -> {
                val range = primary as e3.e_2
                val linkState = (secondary as v0_2).b
                val scope = arg as y0
                val link = range.a as e3.u_2
                // Bits of linkState.h() pick which style sets apply: bit 1 adds b, bit 2 adds c
                // and bit 4 adds d, each merged with c onto the style before it. The base a always
                // applies when present.
                val styles = link.a()
                val baseStyle: e3.n0_2? = styles?.a
                var combinedStyle: e3.n0_2?
                val firstStyles = if ((linkState.h() and 1) != 0) link.a() else null
                // Example: with h() = 5, the result is a.c(b), which is then merged with d. Style
                // c is skipped because bit 2 is clear.
                if (firstStyles != null) {
                    combinedStyle = firstStyles.b
                } else {
                    combinedStyle = null
                }
                if (baseStyle != null) {
                    combinedStyle = baseStyle.c(combinedStyle)
                }
                var stateStyle: e3.n0_2?
                val secondStyles = if ((linkState.h() and 2) != 0) link.a() else null
                if (secondStyles != null) {
                    stateStyle = secondStyles.c
                } else {
                    stateStyle = null
                }
                if (combinedStyle != null) {
                    stateStyle = combinedStyle.c(stateStyle)
                }
                var lastStyle: Any? = null
                if ((linkState.h() and 4) != 0) {
                    val thirdStyles = link.a()
                    if (thirdStyles != null) {
                        lastStyle = thirdStyles.d
                    }
                }
                // When no style came before it, lastStyle is used as it is, and it may be null.
                val finalStyle = if (stateStyle != null) stateStyle.c(lastStyle as e3.n0_2?) else lastStyle
                val ref = kotlin.jvm.internal.t_2()
                // The combined style, the range and a fresh t_2 reference are wrapped in
                // StyleBlock kind 19, and whatever scope.a.b returns for it is stored in scope.b.
                scope.b = scope.a.b(StyleBlock(ref, range, finalStyle, 19))
                return Unit
            }
            19 -> {
                val controller = primary as q1_2
                val range = secondary as e3.e_2
                val builder = arg as l0_2
                // An outline is built only when the controller's text equals the text the current
                // layout was built from. A layout for different text yields no clip.
                val text = controller.b
                val layoutState = controller.a
                val layout = layoutState.getValue() as s0_2?
                val layoutText: e3.g_2?
                val layoutInput: e3.r0_2? = if (layout != null) layout.a else null
                if (layoutInput != null) {
                    layoutText = layoutInput.a_3
                } else {
                    layoutText = null
                }
                var path: z1.i_2?
                if (text == layoutText) {
                    val currentLayout = layoutState.getValue() as s0_2?
                    if (currentLayout != null) {
                        val paragraphs = currentLayout.b
                        // q1_2.c narrows the link range to the part the layout covers. A null
                        // result means no outline.
                        val visibleRange = q1_2.c(range, currentLayout)
                        if (visibleRange != null) {
                            val end = visibleRange.c
                            val start = visibleRange.b
                            path = currentLayout.h(start, end)
                            val startBox = currentLayout.b(start)
                            // end is exclusive, so the end box is taken at end - 1. Example: range
                            // 4 to 9 reads boxes at offsets 4 and 8.
                            val last = end - 1
                            val endBox = currentLayout.b(last)
                            // left is the smaller box edge only when both offsets fall in the same
                            // paragraphs.d entry. Otherwise it is 0, and top always comes from the
                            // start box.
                            val left = if (paragraphs.d(start) == paragraphs.d(last)) minOf(endBox.a, startBox.a) else 0.0F
                            val top = startBox.b
                            // packs (left, top) and flips the sign bit of both halves, i.e. negates the offset
                            path.f(((left.toRawBits().toLong() shl 32)
                                    or (top.toRawBits().toLong() and 0xffffffffL)) xor -0x7fffffff80000000L)
                        } else {
                            path = null
                        }
                    } else {
                        path = null
                    }
                } else {
                    path = null
                }
                var outline: Any? = null
                var clip: p1_2? = null
                if (path != null) {
                    clip = p1_2(path)
                    outline = clip
                }
                // Builder properties are set only when a path was produced. Otherwise the builder
                // is left unchanged.
                if (outline != null) {
                    builder.o(clip)
                    builder.f(true)
                }
                return Unit
            }
            20 -> {
                val fixedPlacements = primary as List<*>?
                val lazyPlacements = secondary as List<*>?
                val placementScope = arg as h1_2
                // Fixed placements carry a ready r3.m_2 offset and are all placed before any lazy
                // placement.
                if (fixedPlacements != null) {
                    for (i in 0 until fixedPlacements.size) {
                        val placement = fixedPlacements[i] as Pair<*, *>
                        h1_2.j(placementScope, placement.first as i1_2, (placement.second as r3.m_2).a)
                    }
                }
                // Lazy offsets are computed when placed, and a missing provider means offset 0L.
                if (lazyPlacements != null) {
                    for (i in 0 until lazyPlacements.size) {
                        val placement = lazyPlacements[i] as Pair<*, *>
                        val placeable = placement.first as i1_2
                        val offsetProvider = placement.second as (() -> Any?)?
                        h1_2.j(placementScope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as r3.m_2).a else 0L)
                    }
                }
                return Unit
            }
            21 -> {
                val mobile = primary as String
                val code = secondary as String
                val form = arg as lv.a_2
                // The mobile number goes through PhoneNumbers.normalize and the code is trimmed
                // before both are stored in the form.
                lv.a_2.b(form, "mobile", PhoneNumbers.normalize(mobile))
                lv.a_2.b(form, "code", code.trim())
                return Unit
            }
            22 -> {
                val player = primary as ExoPlayer
                val viewState = secondary as z0_2
                val context = arg as Context
                // PlayerView attributes come from an XML resource and are not built in code.
                val xml: XmlPullParser = context.getResources().getXml(R.xml.exoplayer_view)
                // next() followed by nextTag() moves the parser to the first start tag, so that
                // the attribute set reads that element's attributes.
                try {
                    xml.next()
                    xml.nextTag()
                } catch (e: Exception) {
                    app.logging.AppLogger.error("Render player view Exception:")
                    e.printStackTrace()
                }
                // When positioning fails, the error is logged and the view is still built from the
                // parser in whatever position it reached.
                val set: AttributeSet = Xml.asAttributeSet(xml)
                val view = PlayerView(context, set)
                view.setPlayer(player)
                view.setKeepScreenOn(true)
                view.setUseController(false)
                view.setResizeMode(4)
                view.setKeepContentOnPlayerReset(true)
                view.setShutterBackgroundColor(z1.a0_2.y(z1.t_2.f))
                // The view is stored in viewState and also returned, so the caller and the state
                // hold the same instance.
                viewState.setValue(view)
                return view
            }
            23 -> {
                val store = primary as SettingsStore
                val value = secondary as String
                val preferences = arg as g5.a_2
                // The value is written under SettingsStore.PREFERENCE_KEY before store.applyValue
                // runs with the same preferences. This branch returns null, not Unit.
                preferences.d(SettingsStore.PREFERENCE_KEY, value)
                store.applyValue(preferences, value)
                return null
            }
            24 -> {
                val context = primary as Context
                val format = secondary as ky.d_2
                val config = arg as wu.d_2
                // Sets the g flag and replaces config.d with a v.w1_2 that keeps the previous
                // value alongside StaticBlock(14).
                config.g = true
                val engineBlock = StaticBlock(14)
                val previousEngineConfig = config.d
                config.d = v.w1_2(4, previousEngineConfig, engineBlock)
                // Six entries are registered through config.a, each keyed by a constant from
                // another class. Only the fv.h_2.d entry uses the captured format, and only the
                // dv.f_2.c entry uses the context.
                config.a(gv.z_2.c, StaticBlock(15))
                config.a(dv.f_2.c, l8.p_2(context, 1))
                config.a(fv.h_2.d, gx.i_2(29, format))
                config.a(bv.v0_2.c, StaticBlock(16))
                config.a(bv.i1_2.b, StaticBlock(17))
                config.a(bv.g_2.b, StaticBlock(18))
                return Unit
            }
            25 -> {
                val screenState = primary as ItemListState
                val onEvent = secondary as (Any?) -> Any?
                val listScope = arg as f0.g_2
                val items = screenState.items
                // Items are added only when screenState.items is not null. Each item gets a key
                // built from StaticBlock(27), a content type and content that receives onEvent.
                if (items != null) {
                    val itemKey = StaticBlock(27)
                    val size = items.size
                    val keyBlock = e1.t0_2(15, itemKey, items)
                    val contentType = ContentTypeBlock(7, items)
                    val itemContent = ItemContent(items, onEvent, 1)
                    listScope.p(size, keyBlock, contentType, m1.e_2(802480018, true, itemContent))
                }
                // The state block is added every time, after any items. The footer, when present,
                // comes last.
                val stateContent = ContentBlock(14, screenState)
                s8.a_2.o(listScope, m1.e_2(1515505130, true, stateContent))
                val footerItem = screenState.footerItem
                if (footerItem != null) {
                    val footerContent = FooterContent(footerItem, onEvent, 3)
                    s8.a_2.o(listScope, m1.e_2(1092845713, true, footerContent))
                }
                return Unit
            }
            26 -> {
                val transition = primary as h0_2
                val animation = secondary as v.f0_2
                // Registers the animation with transition.a and sets transition.b to true. It
                // returns a DisposeBlock of kind 13 holding the same pair.
                transition.a.b(animation)
                transition.b.setValue(true)
                return DisposeBlock(13, transition, animation)
            }
            27 -> {
                val scope = primary as CoroutineScope
                val transition = secondary as u1_2
                // The job is started in the captured scope with CoroutineStart.UNDISPATCHED. A new
                // t1_2 is returned without waiting for that job.
                jx.d0_2.z(scope, null, CoroutineStart.UNDISPATCHED, a1.k_2(transition, null), 1)
                return t1_2()
            }
            28 -> {
                val parent = primary as u1_2
                val child = secondary as u1_2
                // Adds the child to parent.j_2 and returns a DisposeBlock of kind 14 holding the
                // same parent and child.
                parent.j_2.add(child)
                return DisposeBlock(14, parent, child)
            }
            else -> {
                // Reached by any kind not matched above. It adds the animation to transition.i and
                // returns a DisposeBlock of kind 16 holding the pair.
                val transition = primary as u1_2
                val animation = secondary as r1_2
                transition.i.add(animation)
                return DisposeBlock(16, transition, animation)
            }
        }
    }
}
