/*
 * Holds an abstract base whose open methods build Typeface objects from font lists, streams and
 * resource files through a temporary file, plus a companion of unrelated static helpers. The
 * helpers cover recursive deletion through an m_2 file system, Hilt component lookup, font
 * metadata parsing from a mapped buffer, undispatched coroutine start, route decoding,
 * error-to-text mapping, HTTP body reading and duration formatting. Most of the companion is
 * composable screens, and they share one shape. Each builds a dirty bit mask from changed and
 * per-argument checks, then either resolves defaults and emits UI or calls U() and reuses the
 * inputs, and finally stores a restart lambda on composer.t(). Inside each screen, cached values
 * come from O() and are rebuilt only when O() returns n_2.a or a listed check is true; the new
 * value is written back with l0.
 */
package kd

import app.network.state.e0_2
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.text.InputFilter
import androidx.lifecycle.k_2
import androidx.lifecycle.n0_2
import app.ui2.a7_2
import app.ui2.gc_2
import app.ui2.ha_2
import app.ui2.i3_2
import app.ui2.k1_2
import app.ui2.mc_2
import app.ui2.n5_2
import app.ui2.x9_2
import app.ui2.xc
import be.t1_2
import app.account.c0_2
import app.downloads.z_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.gartafen.dozabanesho.R
import d0.a2_2
import d0.e2_2
import d0.i_2
import d0.s1_2
import d0.u1_2
import d0.y1_2
import app.cartoon.l0_2
import app.cartoon.m0_2
import app.cartoon.o1_2
import app.cartoon.p0_2
import dz.m_2
import dz.x_2
import app.profile.f1_2
import app.profile.j
import app.profile.n_2
import app.profile.s_2
import app.profile.w2
import app.profile.z0_2
import e3.v0_2
import app.cartoon.ui.j0_2
import f0.u_2
import gb.b2_2
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.util.concurrent.ConcurrentHashMap
import jx.a0_2
import jx.d0_2
import jx.t_2
import app.navigation3.g_2
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import o8.h_2
import ox.p_2
import s1.o_2
import s1.r
import u.d1_2
import u2.l1_2
import va.q_2
import app.network.errors.c1_2
import app.network.errors.e1_2
import app.network.errors.g1_2
import app.network.errors.h1_2
import app.network.errors.i1_2
import app.network.errors.j1_2
import app.network.errors.m1_2
import app.network.errors.p1_2
import app.network.errors.q1_2
import app.network.errors.r1_2
import z1.o0_2

abstract class AppUtils {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(ignored: Int)

    /**
     * Picks the font whose weight and italic flag come closest to style by scoring each candidate
     * and keeping the lowest score. An empty array yields null because best is never assigned.
     */
    open fun findBestInfo(fonts: Array<q4.i_2>, style: Int): q4.i_2? {
        m4.n_2(0)
        // Bit 0 of style selects weight 700 over 400 and bit 1 selects italic. Style 3 targets 700
        // italic, style 2 targets 400 italic, and style 0 targets 400 upright.
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: q4.i_2? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance counts double and an italic mismatch adds only 1, so weight
            // outweighs slant. With target 700 italic, a 600 upright font scores 100*2+1 = 201 and
            // a 700 upright font scores 0+1 = 1.
            val score = Math.abs(font.c - targetWeight) * 2 + (if (font.d == italic) 0 else 1)
            // Only a strictly lower score replaces the current pick, so among equal scores the
            // earliest font in the array wins.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    open fun buildClient(
        context: Context,
        looper: Looper,
        settings: b2_2,
        options: Any?,
        connectionCallbacks: ec.f_2,
        connectionFailedListener: ec.g_2
    ): ec.c_2 {
        // Both listeners are cast to fc.q_2 before delegating. An argument that does not implement
        // fc.q_2 throws ClassCastException here, before buildClientInternal is reached.
        return buildClientInternal(
            context, looper, settings, options,
            connectionCallbacks as fc.q_2, connectionFailedListener as fc.q_2
        )
    }

    open fun buildClientInternal(
        context: Context,
        looper: Looper,
        settings: b2_2,
        options: Any?,
        connectionCallbacks: fc.q_2,
        connectionFailedListener: fc.q_2
    ): ec.c_2 {
        // The base version always throws, so buildClient succeeds only in a subclass that
        // overrides buildClientInternal.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // The base version always throws; only an override can return a Typeface from this list.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        // Typeface is loaded from a path, so the stream is first copied into a temporary file.
        // When CompatUtils.getTempFile returns null, nothing is created and the method returns
        // null.
        val file = CompatUtils.getTempFile(context) ?: return null
        try {
            // A failed copy returns null without calling createFromFile; the finally block still
            // removes whatever was written.
            if (!CompatUtils.copyStreamToFile(file, stream)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            // The temporary copy is deleted on every path, success included, so no temp file
            // outlives the call.
            file.delete()
        }
    }

    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // Follows the same temp-file flow as createFromInputStream, but the bytes come from the
        // resource id; path and style are not read.
        val file = CompatUtils.getTempFile(context) ?: return null
        try {
            if (!CompatUtils.copyResourceToFile(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun createFromFontFamilyFilesResourceEntry(
        context: Context,
        entry: l4.e_2,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<q4.i_2>, style: Int): Typeface?

    companion object {
        const val DEFAULT_FLAGS: Int = 0
        const val DEFAULT_MODE: Int = 0
        const val DEFAULT_OPTIONS: Int = 0

        /** Deletes every entry below [directory]; the first failure is thrown after all entries were tried. */
        @JvmStatic
        fun deleteRecursively(fileSystem: m_2, directory: x_2) {
            // A directory that cannot be listed because it is missing counts as having nothing to
            // delete, so the method returns without error.
            val children: List<x_2> = try {
                fileSystem.z(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            var firstError: IOException? = null
            for (child in children) {
                try {
                    // When D(child).c is true, the child is descended into first. Its entries are
                    // therefore handled before l is called on the child itself.
                    if (fileSystem.D(child).c) {
                        deleteRecursively(fileSystem, child)
                    }
                    fileSystem.l(child)
                } catch (e: IOException) {
                    if (firstError == null) {
                        firstError = e
                    }
                }
            }
            // directory itself is never passed to l, so it stays in place after its children are
            // handled.
            if (firstError != null) {
                throw firstError
            }
        }

        @JvmStatic
        fun getComponent(holder: Any, componentClass: Class<*>): Any? {
            // Follows the generatedComponent() chain of GeneratedComponentManager holders until it reaches a GeneratedComponent. The final cast
            // throws ClassCastException when that holder is not a componentClass.
            if (holder is dagger.hilt.internal.GeneratedComponent) {
                return componentClass.cast(holder)
            }
            if (holder !is dagger.hilt.internal.GeneratedComponentManager) {
                throw IllegalStateException(
                    "Given component holder " + holder.javaClass.toString() +
                        " does not implement " + dagger.hilt.internal.GeneratedComponent::class.java.toString() + " or " + dagger.hilt.internal.GeneratedComponentManager::class.java.toString()
                )
            }
            return getComponent(holder.generatedComponent(), componentClass)
        }

        /** Prefixes numbers that start with '9' with a leading zero. */
        @JvmStatic
        fun normalizePhoneNumber(phoneNumber: String): String {
            // The '9' check runs before trim, so "912" becomes "0912" while " 912" gets no prefix
            // and only loses the space. An empty string makes first() throw
            // NoSuchElementException.
            return (if (phoneNumber.first() == '9') "0" + phoneNumber else phoneNumber).trim().toString()
        }

        @JvmStatic
        fun request(response: mv.c_2): kv.b_2 {
            return response.f0().d()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(mappedBuffer: MappedByteBuffer): i5.b_2 {
            // Works on a duplicate, so the caller's buffer keeps its own position and byte order
            // even though this copy switches to little-endian later.
            val buffer = mappedBuffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            // The header is read relative to the buffer's current position: 4 bytes are skipped,
            // then an unsigned 16-bit table count is read.
            buffer.position(buffer.position() + 4)
            val tableCount = buffer.short.toInt() and 0xffff
            // Any count above 100 is rejected. A raw 0xFFFF becomes 65535 after the mask and fails
            // here instead of driving a long loop.
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            // Skips the remaining 6 header bytes so the position lands on the first 16-byte table
            // record.
            buffer.position(buffer.position() + 6)
            var metaOffset = -1L
            // Each record is read as a tag, 4 skipped bytes, an unsigned 32-bit offset and 4 more
            // skipped bytes. An unmatched record therefore leaves the position exactly at the next
            // record.
            for (tableIndex in 0 until tableCount) {
                val tag = buffer.int
                buffer.position(buffer.position() + 4)
                val offset = buffer.int.toLong() and 0xffffffffL
                buffer.position(buffer.position() + 4)
                // The first record whose tag equals this fixed value supplies metaOffset, and the
                // loop stops without reading later records.
                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
            }
            // metaOffset stays -1 when no record matched, which falls through to the IOException
            // at the end.
            if (metaOffset != -1L) {
                // Moving by metaOffset minus the current position puts the buffer at metaOffset as
                // an absolute index, whatever the start position was.
                val skip = (metaOffset - buffer.position()).toInt()
                buffer.position(buffer.position() + skip)
                // 12 bytes are skipped before the unsigned 32-bit group count is read.
                buffer.position(buffer.position() + 12)
                val groupCount = buffer.int.toLong() and 0xffffffffL
                var groupIndex = 0
                while (groupIndex < groupCount) {
                    // Each group entry is 12 bytes: tag, unsigned offset, and one int that is read
                    // only to advance the position.
                    val tag = buffer.int
                    val offset = buffer.int.toLong() and 0xffffffffL
                    buffer.int
                    // Entries with neither of the two accepted tags only advance the counter. The
                    // first entry with either tag ends the search by returning, so later entries
                    // are never examined.
                    if (1164798569 != tag && 1701669481 != tag) {
                        groupIndex++
                        continue
                    }
                    // The entry offset is relative to metaOffset, so offset 8 with metaOffset 1000
                    // moves to absolute position 1008.
                    buffer.position((offset + metaOffset).toInt())
                    val metadata = i5.b_2()
                    // From here on the data is read little-endian; only the duplicate's order
                    // changes.
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // The int at the current position is read without moving and used as a forward
                    // offset. Position 1008 holding 24 gives a table position of 1032.
                    val rootOffset = buffer.getInt(buffer.position())
                    val tablePosition = buffer.position() + rootOffset
                    metadata.d = buffer
                    metadata.a = tablePosition
                    // The int stored at the table position is subtracted from it. Table position
                    // 1032 holding 12 gives a vtable start of 1020, and c receives the 16-bit
                    // value stored at 1020.
                    val vtableStart = tablePosition - buffer.getInt(tablePosition)
                    metadata.b = vtableStart
                    metadata.c = (metadata.d as ByteBuffer).getShort(vtableStart).toInt()
                    return metadata
                }
            }
            // Reached when the outer table has no matching record or no group entry carries an
            // accepted tag.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun resetRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            // toIndex is exclusive, so (2, 5) nulls indices 2, 3 and 4. When fromIndex >= toIndex
            // nothing changes, and out-of-range indices throw from the array access.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        @JvmStatic
        fun startUndispatched(
            coroutine: p_2,
            ignoreTimeout: Boolean,
            receiver: p_2,
            block: (Any?, Any?) -> Any?
        ): Any? {
            // Runs block on the current thread with receiver and coroutine as arguments, then
            // turns its outcome into the value handed back to the caller.
            var result: Any? = try {
                // Blocks that are ow.a_2 instances are invoked directly; all others go through
                // ld.b_2.z0 with the same two arguments.
                if (block !is ow.a_2) {
                    ld.b_2.z0(block, receiver, coroutine)
                } else {
                    block.invoke(receiver, coroutine)
                }
            } catch (e: DispatchException) {
                val cause = e.a
                coroutine.S(t_2(cause, false))
                throw cause
            } catch (e: Throwable) {
                t_2(e, false)
            }
            val suspended = nw.a_2.COROUTINE_SUSPENDED
            // When block returned COROUTINE_SUSPENDED, nothing more happens here and that marker
            // is returned.
            if (result !== suspended) {
                val state = coroutine.T(result)
                // A state identical to d0_2.e also ends in COROUTINE_SUSPENDED. Only other states
                // call u0 and then produce a value or an exception.
                if (state !== d0_2.e) {
                    coroutine.u0()
                    // A t_2 state carries a throwable in a, which is thrown unless the timeout
                    // case below applies.
                    if (state is t_2) {
                        if (!ignoreTimeout) {
                            val cause = state.a
                            // This case needs ignoreTimeout to be false and a
                            // TimeoutCancellationException whose a is this very coroutine. Then
                            // the block's own result wins: a t_2 result rethrows its a, and any
                            // other result is returned as is.
                            if (cause is TimeoutCancellationException && cause.a === coroutine) {
                                if (result is t_2) {
                                    throw result.a
                                }
                                return result
                            }
                        }
                        // Reached when ignoreTimeout is true or the cause is not this coroutine's
                        // own timeout.
                        throw state.a
                    }
                    // States other than t_2 go through d0_2.I to produce the returned value.
                    result = d0_2.I(state)
                    return result
                }
            }
            return suspended
        }

        @JvmStatic
        fun toRoute(handle: n0_2, routeClass: KClass<*>, typeMap: Map<*, *>): Any? {
            // Collects each argument's key a with b.a as its value. The LinkedHashMap keeps the
            // serializer's order, and a repeated key keeps only its last value.
            val argumentTypes = LinkedHashMap<Any?, Any?>()
            val serializer = t1_2.T(routeClass)
            val arguments = h_2.c(serializer, typeMap)
            for (argument in arguments) {
                // Every element must be a g_2; anything else throws ClassCastException.
                val namedArgument = argument as g_2
                argumentTypes[namedArgument.a] = namedArgument.b.a
            }
            // The decoder reads from handle using the collected map, and the serializer then
            // builds the route object from that decoder.
            val decoder = o8.f_2(handle, argumentTypes)
            return serializer.a(decoder)
        }

        @JvmStatic
        fun CartoonScreen(
            userViewModel: c0_2,
            onNavigateUp: () -> Unit,
            onNavigateToLoginScreen: () -> Unit,
            onNavigateToRegisterScreen: () -> Unit,
            onNavigateToSubscriptionScreen: () -> Unit,
            onNavigateToVideoPlayerScreen: (Any?, Any?) -> Any?,
            cartoonViewModel: o1_2?,
            sharedViewModel: bh.h_2?,
            shape: o0_2?,
            composer: s_2,
            changed: Int
        ) {
            composer.c0(-1113838004)
            // Each of the six required arguments gets a field in dirty. The field takes the higher
            // value (4, 32, 256, ...) when composer.h returns true for that argument and the lower
            // one otherwise. 0x2480000 adds fixed fields for cartoonViewModel, sharedViewModel and
            // shape, which are never checked.
            val dirty = changed or (if (composer.h(userViewModel)) 4 else 2) or
                (if (composer.h(onNavigateUp)) 32 else 16) or
                (if (composer.h(onNavigateToLoginScreen)) 256 else 128) or
                (if (composer.h(onNavigateToRegisterScreen)) 2048 else 1024) or
                (if (composer.h(onNavigateToSubscriptionScreen)) 16384 else 8192) or
                (if (composer.h(onNavigateToVideoPlayerScreen)) 131072 else 65536) or 0x2480000
            val resultViewModel: o1_2?
            val resultSharedViewModel: bh.h_2?
            val resultShape: o0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x2492493 and dirty) != 38347922)) {
                composer.W()
                val viewModel: o1_2
                val appViewModel: bh.h_2
                val dirtyUpdated: Int
                // When bit 0 of changed is set and B() is false, the caller's view models are used
                // as given and unwrapped with !!, so passing null there throws
                // NullPointerException.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    viewModel = cartoonViewModel!!
                    resultShape = shape
                    // The mask 0xf007ffff clears bits 19 to 27, which hold the fixed fields of the
                    // three defaulted arguments; the other branch applies the same mask.
                    dirtyUpdated = dirty and 0xf007ffff.toInt()
                    appViewModel = sharedViewModel!!
                } else {
                    // Otherwise both view models come from the owner returned by u5.a_2.a, and the
                    // shape defaults to l0.f_2.a(12). A null owner throws IllegalStateException
                    // with the shown message.
                    val owner = u5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = a4_2.I(owner, composer)
                    // Owners that implement k_2 supply e() as extras; any other owner falls back
                    // to t5.a_2.b.
                    val extras = if (owner is k_2) owner.e() else t5.a_2.b
                    viewModel = qy.b_2.y(o1_2::class, owner, factory, extras, composer) as o1_2
                    val sharedOwner = u5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val sharedFactory = a4_2.I(sharedOwner, composer)
                    val sharedExtras = if (sharedOwner is k_2) sharedOwner.e() else t5.a_2.b
                    appViewModel = qy.b_2.y(bh.h_2::class, sharedOwner, sharedFactory, sharedExtras, composer) as bh.h_2
                    resultShape = l0.f_2.a(12)
                    dirtyUpdated = dirty and 0xf007ffff.toInt()
                }
                resultViewModel = viewModel
                resultSharedViewModel = appViewModel
                composer.q()
                val context = composer.j(u2.n0_2.b) as Context
                // Each cached value follows the same rule: O() gives back what was stored earlier.
                // Only when O() returns n_2.a itself is a new value built and written with l0. The
                // scope and snackbar state created here are therefore reused on later passes.
                var scopeValue = composer.O()
                val empty = n_2.a
                if (scopeValue === empty) {
                    scopeValue = j.p(composer)
                    composer.l0(scopeValue)
                }
                val coroutineScope = scopeValue as a0_2
                var snackbarValue = composer.O()
                if (snackbarValue === empty) {
                    snackbarValue = ha_2()
                    composer.l0(snackbarValue)
                }
                val snackbarHostState = snackbarValue as ha_2
                // The three states are read from viewModel.d, userViewModel.d and appViewModel.e.
                // state then feeds the video handler, the content lambda and every dialog below.
                val state = qv.h_2.n(viewModel.d, composer)
                val userState = qv.h_2.n(userViewModel.d, composer)
                val sharedState = qv.h_2.n(appViewModel.e, composer)
                var selectedTabValue = composer.O()
                if (selectedTabValue === empty) {
                    fm.f_2.values()
                    // When nothing is cached, the selected tab value comes from s8.a_2.q with 0.
                    selectedTabValue = s8.a_2.q(0, composer)
                }
                val selectedTab = selectedTabValue as f1_2
                fm.f_2.values()
                var pageCountValue = composer.O()
                if (pageCountValue === empty) {
                    // xc(8) is cached once and passed to i0.d0_2.b as the page source for
                    // pagerState.
                    pageCountValue = xc(8)
                    composer.l0(pageCountValue)
                }
                val pagerState = i0.d0_2.b(pageCountValue as () -> Unit, composer, 390)
                val contract = g.a_2(3)
                // The result callback captures viewModel, so it is rebuilt when
                // composer.h(viewModel) is true as well as when nothing is cached.
                val viewModelChanged = composer.h(viewModel)
                var resultCallback = composer.O()
                if (viewModelChanged || resultCallback === empty) {
                    resultCallback = l0_2(viewModel, 0)
                    composer.l0(resultCallback)
                }
                val launcher = t1_2.S(contract, resultCallback as (Any?) -> Unit, composer)
                // currentPage comes from pagerState.d.c. j.f receives it together with pageEffect,
                // which captures pagerState and selectedTab and is rebuilt when
                // composer.f(pagerState) is true.
                val currentPage = (pagerState.d.c as f1_2).h()
                val pagerChanged = composer.f(pagerState)
                var pageEffect = composer.O()
                if (pagerChanged || pageEffect === empty) {
                    pageEffect = co.d0_2(pagerState, selectedTab, null, 1)
                    composer.l0(pageEffect)
                }
                j.f(composer, currentPage, pageEffect as (Any?, Any?) -> Any?)
                val userEvents = viewModel.f
                val userChanged = composer.h(userViewModel)
                var userEventHandler = composer.O()
                if (userChanged || userEventHandler === empty) {
                    userEventHandler = m0_2(userViewModel, 0)
                    composer.l0(userEventHandler)
                }
                // Each f5_2.e call pairs one event source of the view model with a cached handler.
                // The three co.y_2 handlers below differ only by the final index 1, 2 or 3, and
                // they share context, scope and snackbarHostState.
                f5_2.e(userEvents, userEventHandler as (Any?) -> Unit, composer, 0)
                val firstEvents = viewModel.h
                val firstChanged = composer.h(context) or composer.h(coroutineScope)
                var firstHandler = composer.O()
                if (firstChanged || firstHandler === empty) {
                    firstHandler = co.y_2(context, coroutineScope, snackbarHostState, 1)
                    composer.l0(firstHandler)
                }
                f5_2.e(firstEvents, firstHandler as (Any?) -> Unit, composer, 0)
                val secondEvents = viewModel.j
                val secondChanged = composer.h(context) or composer.h(coroutineScope)
                var secondHandler = composer.O()
                if (secondChanged || secondHandler === empty) {
                    secondHandler = co.y_2(context, coroutineScope, snackbarHostState, 2)
                    composer.l0(secondHandler)
                }
                f5_2.e(secondEvents, secondHandler as (Any?) -> Unit, composer, 0)
                val thirdEvents = viewModel.l
                val thirdChanged = composer.h(context) or composer.h(coroutineScope)
                var thirdHandler = composer.O()
                if (thirdChanged || thirdHandler === empty) {
                    thirdHandler = co.y_2(context, coroutineScope, snackbarHostState, 3)
                    composer.l0(thirdHandler)
                }
                f5_2.e(thirdEvents, thirdHandler as (Any?) -> Unit, composer, 0)
                val videoEvents = viewModel.n
                // (dirtyUpdated and 0x70000) == 131072 holds exactly when the
                // onNavigateToVideoPlayerScreen field has the value set when composer.h returned
                // true for it. A new callback therefore rebuilds this handler, alongside the user,
                // state, context and scope checks.
                val videoChanged = composer.h(userViewModel) or ((dirtyUpdated and 0x70000) == 131072) or
                    composer.f(state) or composer.h(context) or composer.h(coroutineScope)
                var videoHandler = composer.O()
                if (videoChanged || videoHandler === empty) {
                    videoHandler = d0.s_2(
                        userViewModel, onNavigateToVideoPlayerScreen, context, coroutineScope,
                        snackbarHostState, state, 1
                    )
                    composer.l0(videoHandler)
                }
                f5_2.e(videoEvents, videoHandler as (Any?) -> Unit, composer, 0)
                val launchEvents = viewModel.p
                val launchChanged = composer.h(launcher) or composer.h(userViewModel) or
                    composer.h(context) or composer.h(coroutineScope)
                var launchHandler = composer.O()
                if (launchChanged || launchHandler === empty) {
                    // This handler captures launcher from t1_2.S, so a new launcher also rebuilds
                    // it.
                    launchHandler = au.l0_2(launcher, userViewModel, context, coroutineScope, snackbarHostState, 2)
                    composer.l0(launchHandler)
                }
                f5_2.e(launchEvents, launchHandler as (Any?) -> Unit, composer, 0)
                val backgroundColor = ih.a_2.b
                // resultShape is applied twice: inside w1.f_2.g together with e2_2.c and an f2.d_2
                // value, and again through the outer w1.f_2.b.
                val scaffoldModifier = w1.f_2.b(
                    w1.f_2.g(e2_2.c, resultShape, f2.d_2(16, ih.a_2.g, 0L, 0.16F, 44)),
                    resultShape
                )
                val snackbarHost = m1.j.c(628964294, z_2(snackbarHostState, 1), composer)
                val content = co.a0_2(state, viewModel, pagerState, onNavigateUp, userState, sharedState, selectedTab)
                // a7_2.a receives the scaffold modifier, the snackbar host and the content lambda.
                // The content lambda captures state, viewModel, pagerState, onNavigateUp,
                // userState, sharedState and selectedTab.
                a7_2.a(
                    scaffoldModifier, null, null, snackbarHost, null, 0, backgroundColor, 0L, null,
                    m1.j.c(-1422273955, content, composer), composer, 806882304, 438
                )
                // Each dialog below reads one field of the fm.b_2 state value. Its dismiss
                // callback comes from dm.o0_2 over viewModel, with indices 3 to 7 telling them
                // apart, and is rebuilt when composer.h(viewModel) is true.
                val firstDialogVisible = (state.value as fm.b_2).k
                val dismissFirstChanged = composer.h(viewModel)
                var dismissFirst = composer.O()
                if (dismissFirstChanged || dismissFirst === empty) {
                    dismissFirst = dm.o0_2(viewModel, 3)
                    composer.l0(dismissFirst)
                }
                eh.r.v(
                    firstDialogVisible, null, null, null, 0L, null, null, null, null, null,
                    dismissFirst as () -> Unit, composer, 0, 0
                )
                val loginMessage = (state.value as fm.b_2).m
                val dismissLoginChanged = composer.h(viewModel)
                var dismissLogin = composer.O()
                if (dismissLoginChanged || dismissLogin === empty) {
                    dismissLogin = dm.o0_2(viewModel, 4)
                    composer.l0(dismissLogin)
                }
                // (dirtyUpdated shl 18) and 0x7e000000 moves the fields of onNavigateToLoginScreen
                // and onNavigateToRegisterScreen from bits 7 to 12 up to bits 25 to 30. The mask
                // drops every other field.
                eh.r.D(
                    loginMessage, null, null, null, 0L, null, null, dismissLogin as () -> Unit,
                    onNavigateToLoginScreen, onNavigateToRegisterScreen, composer,
                    (dirtyUpdated shl 18) and 0x7e000000
                )
                val subscriptionMessage = (state.value as fm.b_2).n
                val dismissSubscriptionChanged = composer.h(viewModel)
                var dismissSubscription = composer.O()
                if (dismissSubscriptionChanged || dismissSubscription === empty) {
                    dismissSubscription = dm.o0_2(viewModel, 5)
                    composer.l0(dismissSubscription)
                }
                // 0xe000000 and (dirtyUpdated shl 12) moves the onNavigateToSubscriptionScreen
                // field from bits 13 to 15 up to bits 25 to 27 and drops the rest.
                eh.r.O(
                    subscriptionMessage, null, null, null, 0L, null, null, dismissSubscription as () -> Unit,
                    onNavigateToSubscriptionScreen, composer, 0xe000000 and (dirtyUpdated shl 12)
                )
                val secondDialogVisible = (state.value as fm.b_2).j
                val dismissSecondChanged = composer.h(viewModel)
                var dismissSecond = composer.O()
                if (dismissSecondChanged || dismissSecond === empty) {
                    dismissSecond = dm.o0_2(viewModel, 6)
                    composer.l0(dismissSecond)
                }
                j0_2.h(
                    secondDialogVisible, null, null, 0L, 0L, 0L, 0L, null, null, null, null, null, null, null,
                    dismissSecond as () -> Unit, composer, 0
                )
                val listDialogVisible = (state.value as fm.b_2).i
                val listDialogItems = (state.value as fm.b_2).h
                val launcherChanged = composer.h(launcher)
                var launchAction = composer.O()
                if (launcherChanged || launchAction === empty) {
                    // The list dialog gets two callbacks, co.c0_2 over launcher and l0_2 over
                    // viewModel with index 1. Each is rebuilt by its own check.
                    launchAction = co.c0_2(launcher, 1)
                    composer.l0(launchAction)
                }
                val onLaunch = launchAction as () -> Unit
                val listDismissChanged = composer.h(viewModel)
                var listDismiss = composer.O()
                if (listDismissChanged || listDismiss === empty) {
                    listDismiss = l0_2(viewModel, 1)
                    composer.l0(listDismiss)
                }
                j0_2.y0(listDialogVisible, listDialogItems, null, onLaunch, listDismiss as (Any?) -> Unit, composer, 0)
                val thirdDialogVisible = (state.value as fm.b_2).l
                val dismissThirdChanged = composer.h(viewModel)
                var dismissThird = composer.O()
                if (dismissThirdChanged || dismissThird === empty) {
                    dismissThird = dm.o0_2(viewModel, 7)
                    composer.l0(dismissThird)
                }
                j0_2.b0(
                    thirdDialogVisible, null, null, null, 0L, null, null, null, null, null,
                    dismissThird as () -> Unit, composer, 0
                )
                val firstSheetState = (state.value as fm.b_2).e
                val firstActionChanged = composer.h(viewModel)
                var firstAction = composer.O()
                if (firstActionChanged || firstAction === empty) {
                    // av.e_2 is built from viewModel, its class, the name "onAction" and a
                    // signature string. The final 5 here and 6 in the next sheet tell the two
                    // callbacks apart.
                    firstAction = av.e_2(
                        1, viewModel, o1_2::class.java, "onAction",
                        "onAction(Lcom/gartafen/dozabanesho/feature_cartoon/presentation/CartoonAction;)V", 0, 5
                    )
                    composer.l0(firstAction)
                }
                j0_2.N(
                    firstSheetState, null, null, null, 0L, null, null, null, null, null, null,
                    firstAction as (Any?) -> Unit, composer, 0
                )
                val secondSheetState = (state.value as fm.b_2).f
                val secondActionChanged = composer.h(viewModel)
                var secondAction = composer.O()
                if (secondActionChanged || secondAction === empty) {
                    secondAction = av.e_2(
                        1, viewModel, o1_2::class.java, "onAction",
                        "onAction(Lcom/gartafen/dozabanesho/feature_cartoon/presentation/CartoonAction;)V", 0, 6
                    )
                    composer.l0(secondAction)
                }
                j0_2.G(
                    secondSheetState, null, null, null, 0L, null, null, null, null, null, null,
                    secondAction as (Any?) -> Unit, composer, 0
                )
            } else {
                // A skipped call keeps the caller's nullable inputs so the restart lambda receives
                // them unchanged.
                composer.U()
                resultViewModel = cartoonViewModel
                resultSharedViewModel = sharedViewModel
                resultShape = shape
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                // The p0_2 stored in d holds every argument, the resolved view models and shape,
                // and the incoming changed value rather than the computed dirty.
                restartScope.d = p0_2(
                    userViewModel, onNavigateUp, onNavigateToLoginScreen, onNavigateToRegisterScreen,
                    onNavigateToSubscriptionScreen, onNavigateToVideoPlayerScreen, resultViewModel,
                    resultSharedViewModel, resultShape, changed
                )
            }
        }

        @JvmStatic
        fun DownloadsScreen(
            userViewModel: c0_2,
            onNavigateToVideoPlayerScreen: () -> Unit,
            onNavigateToCartoonScreen: (Any?) -> Unit,
            downloadsViewModel: co.m0_2?,
            sharedViewModel: bh.h_2?,
            shape: o0_2?,
            composer: s_2,
            changed: Int
        ) {
            composer.c0(842263837)
            // The three required arguments get 4/2, 32/16 and 256/128 fields from composer.h.
            // 0x12400 adds fixed fields for the three defaulted arguments.
            val dirty = changed or (if (composer.h(userViewModel)) 4 else 2) or
                (if (composer.h(onNavigateToVideoPlayerScreen)) 32 else 16) or
                (if (composer.h(onNavigateToCartoonScreen)) 256 else 128) or 0x12400
            val resultViewModel: co.m0_2?
            val resultSharedViewModel: bh.h_2?
            val resultShape: o0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x12493 and dirty) != 74898)) {
                composer.W()
                val viewModel: co.m0_2
                val dirtyUpdated: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    // 0x7fc00.inv() clears bits 10 to 18, where the fields of downloadsViewModel,
                    // sharedViewModel and shape sit.
                    dirtyUpdated = dirty and 0x7fc00.inv()
                    viewModel = downloadsViewModel!!
                    // In this branch sharedViewModel may still be null, and the !! on
                    // resultSharedViewModel further down then throws NullPointerException.
                    resultSharedViewModel = sharedViewModel
                    resultShape = shape
                } else {
                    val owner = u5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = a4_2.I(owner, composer)
                    val extras = if (owner is k_2) owner.e() else t5.a_2.b
                    viewModel = qy.b_2.y(co.m0_2::class, owner, factory, extras, composer) as co.m0_2
                    val sharedOwner = u5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val sharedFactory = a4_2.I(sharedOwner, composer)
                    val sharedExtras = if (sharedOwner is k_2) sharedOwner.e() else t5.a_2.b
                    resultSharedViewModel =
                        qy.b_2.y(bh.h_2::class, sharedOwner, sharedFactory, sharedExtras, composer) as bh.h_2
                    val defaultShape = l0.f_2.a(12)
                    dirtyUpdated = dirty and 0x7fc00.inv()
                    resultShape = defaultShape
                }
                composer.q()
                val context = composer.j(u2.n0_2.b) as Context
                var scopeValue = composer.O()
                val empty = n_2.a
                if (scopeValue === empty) {
                    scopeValue = j.p(composer)
                    composer.l0(scopeValue)
                }
                val coroutineScope = scopeValue as a0_2
                var snackbarValue = composer.O()
                if (snackbarValue === empty) {
                    snackbarValue = ha_2()
                    composer.l0(snackbarValue)
                }
                val snackbarHostState = snackbarValue as ha_2
                val state = qv.h_2.n(viewModel.d, composer)
                // Two states come from viewModel.d and viewModel.f. Both go into the content
                // lambda, while the dialogs read only state.
                val secondaryState = qv.h_2.n(viewModel.f, composer)
                val userState = qv.h_2.n(userViewModel.d, composer)
                val sharedState = qv.h_2.n(resultSharedViewModel!!.e, composer)
                var selectedTabValue = composer.O()
                if (selectedTabValue === empty) {
                    fo.b_2.values()
                    selectedTabValue = s8.a_2.q(0, composer)
                }
                val selectedTab = selectedTabValue as f1_2
                fo.b_2.values()
                var pageCountValue = composer.O()
                if (pageCountValue === empty) {
                    // xc(7) is the cached page source here, against xc(8) in CartoonScreen; the
                    // pager is built with 384 instead of 390.
                    pageCountValue = xc(7)
                    composer.l0(pageCountValue)
                }
                val pagerState = i0.d0_2.b(pageCountValue as () -> Unit, composer, 384)
                val contract = g.a_2(3)
                val viewModelChanged = composer.h(viewModel)
                var resultCallback = composer.O()
                if (viewModelChanged || resultCallback === empty) {
                    resultCallback = co.x_2(viewModel, 1)
                    composer.l0(resultCallback)
                }
                val launcher = t1_2.S(contract, resultCallback as (Any?) -> Unit, composer)
                val currentPage = (pagerState.d.c as f1_2).h()
                val pagerChanged = composer.f(pagerState)
                var pageEffect = composer.O()
                if (pagerChanged || pageEffect === empty) {
                    pageEffect = co.d0_2(pagerState, selectedTab, null, 0)
                    composer.l0(pageEffect)
                }
                j.f(composer, currentPage, pageEffect as (Any?, Any?) -> Any?)
                val messageEvents = viewModel.i
                val messageChanged = composer.h(context) or composer.h(coroutineScope)
                var messageHandler = composer.O()
                if (messageChanged || messageHandler === empty) {
                    messageHandler = co.y_2(context, coroutineScope, snackbarHostState, 0)
                    composer.l0(messageHandler)
                }
                f5_2.e(messageEvents, messageHandler as (Any?) -> Unit, composer, 0)
                val videoEvents = viewModel.k
                // True when the onNavigateToVideoPlayerScreen field holds the value set when
                // composer.h returned true for it, so a new callback rebuilds the video handler.
                val videoCallbackChanged = (dirtyUpdated and 0x70) == 32
                val videoChanged = composer.h(context) or videoCallbackChanged or composer.h(coroutineScope)
                var videoHandler = composer.O()
                if (videoChanged || videoHandler === empty) {
                    videoHandler = al.a_2(onNavigateToVideoPlayerScreen, context, coroutineScope, snackbarHostState, 3)
                    composer.l0(videoHandler)
                }
                f5_2.e(videoEvents, videoHandler as (Any?) -> Unit, composer, 0)
                val backgroundColor = ih.a_2.b
                // Unlike CartoonScreen, a7_2.a also receives a second slot built from au.j0_2 over
                // pagerState, viewModel, selectedTab, userState and state.
                a7_2.a(
                    w1.f_2.b(
                        w1.f_2.g(e2_2.c, resultShape, f2.d_2(16, ih.a_2.g, 0L, 0.16F, 44)),
                        resultShape
                    ),
                    m1.j.c(-541618471, au.j0_2(pagerState, viewModel, selectedTab, userState, state), composer), null,
                    m1.j.c(-1396157929, z_2(snackbarHostState, 0), composer), null, 0, backgroundColor, 0L, null,
                    m1.j.c(
                        968618990,
                        co.a0_2(viewModel, pagerState, onNavigateToCartoonScreen, state, secondaryState, userState, sharedState),
                        composer
                    ),
                    composer, 805309488, 436
                )
                val dialogVisible = (state.value as fo.a_2).i
                val dismissChanged = composer.h(viewModel)
                var dismissDialog = composer.O()
                if (dismissChanged || dismissDialog === empty) {
                    dismissDialog = co.b0_2(viewModel, 0)
                    composer.l0(dismissDialog)
                }
                eh.r.v(
                    dialogVisible, null, null, null, 0L, null, null, null, null, null,
                    dismissDialog as () -> Unit, composer, 0, 0
                )
                val pendingItem = (state.value as fo.a_2).d
                val pendingActionChanged = composer.h(viewModel)
                var pendingAction = composer.O()
                if (pendingActionChanged || pendingAction === empty) {
                    // The reference is built and stored with l0 before it is assigned. The final 3
                    // here and 4 in the confirm callback tell the two apart.
                    val actionReference = av.e_2(
                        1, viewModel, co.m0_2::class.java, "onAction",
                        "onAction(Lcom/gartafen/dozabanesho/feature_downloads/presentation/DownloadsAction;)V", 0, 3
                    )
                    composer.l0(actionReference)
                    pendingAction = actionReference
                }
                eo.b_2.e(
                    pendingItem, null, null, null, 0L, null, null, null, null, null, null, null,
                    pendingAction as (Any?) -> Unit, composer, 0
                )
                val confirmVisible = (state.value as fo.a_2).e
                val confirmActionChanged = composer.h(viewModel)
                var confirmAction = composer.O()
                if (confirmActionChanged || confirmAction === empty) {
                    val actionReference = av.e_2(
                        1, viewModel, co.m0_2::class.java, "onAction",
                        "onAction(Lcom/gartafen/dozabanesho/feature_downloads/presentation/DownloadsAction;)V", 0, 4
                    )
                    composer.l0(actionReference)
                    confirmAction = actionReference
                }
                eo.b_2.d(
                    confirmVisible, null, null, null, 0L, null, null, null, null, null, null, null,
                    confirmAction as (Any?) -> Unit, composer, 0
                )
                val listDialogVisible = (state.value as fo.a_2).h
                val listDialogItems = (state.value as fo.a_2).g
                val launcherChanged = composer.h(launcher)
                var launchAction = composer.O()
                if (launcherChanged || launchAction === empty) {
                    launchAction = co.c0_2(launcher, 0)
                    composer.l0(launchAction)
                }
                val onLaunch = launchAction as () -> Unit
                val listDismissChanged = composer.h(viewModel)
                var listDismiss = composer.O()
                if (listDismissChanged || listDismiss === empty) {
                    listDismiss = co.x_2(viewModel, 0)
                    composer.l0(listDismiss)
                }
                eo.b_2.C(listDialogVisible, listDialogItems, null, onLaunch, listDismiss as (Any?) -> Unit, composer, 0)
                // resultViewModel is assigned only after every dialog, so on this path it is the
                // resolved view model handed to the restart lambda.
                resultViewModel = viewModel
            } else {
                composer.U()
                resultViewModel = downloadsViewModel
                resultSharedViewModel = sharedViewModel
                resultShape = shape
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = mc_2(
                    userViewModel, onNavigateToVideoPlayerScreen, onNavigateToCartoonScreen, resultViewModel,
                    resultSharedViewModel, resultShape, changed, 1
                )
            }
        }

        @JvmStatic
        fun EditProfileTitle(title: String?, modifier: r?, style: v0_2?, composer: s_2, changed: Int) {
            composer.c0(-222001680)
            // 0x96 gives all three parameters fixed fields, so only bit 0 of changed and R decide
            // whether the body runs.
            val dirty = changed or 0x96
            val resultTitle: String?
            val resultStyle: v0_2?
            val resultModifier: r?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
                composer.W()
                // With bit 0 of changed set and B() false the caller's values are kept; otherwise
                // all three are replaced by defaults.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultTitle = title
                    resultModifier = modifier
                    resultStyle = style
                } else {
                    // The defaults are the edit_profile_title string and modifier o_2.b. The style
                    // is the gc_2.a style with colour q from b1.p0_2.a, size 16, line height 16
                    // and weight i3.t_2.k.
                    resultTitle = qt.m_2.k(R.string.edit_profile_title, composer)
                    val baseStyle = composer.j(gc_2.a) as v0_2
                    val fontSize = qt.l_2.m(16)
                    val lineHeight = qt.l_2.m(16)
                    val fontWeight = i3.t_2.k
                    resultStyle = v0_2.a(
                        baseStyle, (composer.j(b1.p0_2.a) as b1.o0_2).q, fontSize, fontWeight, null, 0L, null, null,
                        3, 0, lineHeight, null, null, 16613368
                    )
                    resultModifier = o_2.b
                }
                composer.q()
                // resultModifier!! throws when a caller passes a null modifier with bit 0 of
                // changed set and B() false.
                gc_2.b(
                    resultTitle, resultModifier!!.h(e2_2.a), 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    resultStyle, composer, 0, 0, 131068
                )
            } else {
                composer.U()
                resultTitle = title
                resultModifier = modifier
                resultStyle = style
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = em.a0_2(resultModifier, resultTitle, resultStyle, changed, 12)
            }
        }

        @JvmStatic
        fun PurchaseHistoryEmpty(
            modifier: r?,
            iterations: Int,
            speed: Float,
            message: String?,
            style: v0_2?,
            composer: s_2,
            changed: Int
        ) {
            var iterationCount = iterations
            var animationSpeed = speed
            composer.c0(854917939)
            // 0x25b6 gives every parameter a fixed field, so none of them is checked against the
            // composer.
            val dirty = changed or 0x25b6
            val resultMessage: String?
            val resultStyle: v0_2?
            val resultModifier: r?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x2493) != 9362)) {
                composer.W()
                val defaultModifier = o_2.b
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultModifier = modifier
                    resultMessage = message
                    resultStyle = style
                } else {
                    // In the defaults branch, iterations and speed are replaced by Int.MAX_VALUE
                    // and 1.0 along with the message, style and modifier, whatever values the
                    // caller passed.
                    resultMessage = qt.m_2.k(R.string.purchase_history_error_empty_history, composer)
                    val baseStyle = composer.j(gc_2.a) as v0_2
                    val fontSize = qt.l_2.m(16)
                    val lineHeight = qt.l_2.m(24)
                    val fontWeight = i3.t_2.i
                    resultStyle = v0_2.a(
                        baseStyle, z1.t_2.b, fontSize, fontWeight, null, 0L, null, null, 0, 0, lineHeight, null, null,
                        16646136
                    )
                    iterationCount = Int.MAX_VALUE
                    resultModifier = defaultModifier
                    animationSpeed = 1.0F
                }
                composer.q()
                // The composition is loaded from R.raw.anim_purchase_history_empty wrapped in q_2.
                val composition = r1.d_2.v(q_2(R.raw.anim_purchase_history_empty), composer)
                val horizontalAlignment = s1.c_2.n
                val verticalArrangement = d0.j.d
                val columnModifier = resultModifier!!.h(e2_2.c)
                val measurePolicy = d0.x_2.a(verticalArrangement, horizontalAlignment, composer, 54)
                val compoundKey = composer.T
                // The 64-bit compound key T is folded to an Int by XORing its high and low halves.
                // 0x0000000100000002 gives 1 xor 2 = 3.
                val keyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                val localMap = composer.l()
                val materializedModifier = s1.a_2.c(composer, columnModifier)
                t2.h_2.d0.javaClass
                val nodeFactory = t2.g_2.b
                composer.e0()
                // When S is true, k is called with nodeFactory; otherwise o0 is called. Then the
                // j.G, j.x and j.C calls pass the measure policy, local map, key hash and modifier
                // with their matching t2.g_2 members.
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                j.G(composer, measurePolicy, t2.g_2.f)
                j.G(composer, localMap, t2.g_2.e)
                j.x(composer, keyHash, t2.g_2.g)
                j.C(composer, t2.g_2.h)
                j.G(composer, materializedModifier, t2.g_2.d)
                // The animation is sized with defaultModifier through e2_2.d(…, 150), not with
                // resultModifier. It uses the resolved speed and iteration count.
                r1.b_2.e(
                    composition.value as ra.a_2, e2_2.d(defaultModifier, 150), animationSpeed, iterationCount,
                    composer, 1769520
                )
                gc_2.b(
                    resultMessage, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, resultStyle,
                    composer, 0, 0, 131070
                )
                composer.p(true)
            } else {
                composer.U()
                resultModifier = modifier
                resultMessage = message
                resultStyle = style
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                // The restart lambda keeps the resolved iteration count and speed, which differ
                // from the inputs after the defaults branch.
                restartScope.d = nr.a_2(resultModifier, iterationCount, animationSpeed, resultMessage, resultStyle, changed, 0)
            }
        }

        @JvmStatic
        fun VerticalLazyList(
            modifier: r,
            state: f0.s_2?,
            contentPadding: s1_2,
            verticalArrangement: i_2,
            horizontalAlignment: s1.d_2?,
            flingBehavior: z.z0_2?,
            userScrollEnabled: Boolean,
            overscrollEffect: x.h_2?,
            content: (Any?) -> Unit,
            composer: s_2,
            changed: Int,
            defaults: Int
        ) {
            var scrollEnabled = userScrollEnabled
            composer.c0(53695811)
            // A field is computed only where changed leaves it 0; a field the caller already
            // filled is kept as given.
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            var listState = state
            if ((changed and 0x30) == 0) {
                // With defaults bit 2 set, state counts as defaulted and gets the lower value 16
                // even if composer.f would return true.
                dirty = dirty or (if ((defaults and 2) == 0 && composer.f(state)) 32 else 16)
            }
            dirty = (if ((changed and 0x180) == 0) dirty or (if (composer.f(contentPadding)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(verticalArrangement)) 16384 else 8192)
            }
            val alignmentDefault = defaults and 0x20
            var alignment = horizontalAlignment
            if (alignmentDefault != 0) {
                // Defaults bit 0x20 fixes the alignment field at 0x30000, and bit 0x80 below fixes
                // the scroll field at 0xc00000. Otherwise each comes from composer.f or
                // composer.g.
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.f(horizontalAlignment)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                // The fling and overscroll fields are fixed at 0x80000 and 0x2000000, since both
                // values are replaced in the defaults branch.
                dirty = dirty or 0x80000
            }
            val scrollEnabledDefault = defaults and 0x80
            if (scrollEnabledDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.g(scrollEnabled)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or 0x2000000
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.h(content)) 536870912 else 268435456)
            }
            val overscroll: x.h_2?
            val fling: z.z0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (0x12492493 and dirty) != 306783378)) {
                composer.W()
                val resultDirty: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    overscroll = overscrollEffect
                    // 0xf1c7ffff clears bits 19 to 21 and 25 to 27, the fling and overscroll
                    // fields. With defaults bit 2 set, 0x70.inv() also clears the state field.
                    resultDirty = (if ((defaults and 2) != 0) dirty and 0x70.inv() else dirty) and 0xf1c7ffff.toInt()
                    fling = flingBehavior
                } else {
                    if ((defaults and 2) != 0) {
                        // A new state comes from u_2.a only with defaults bit 2 set; otherwise the
                        // caller's state, possibly null, is passed on.
                        listState = u_2.a(composer)
                        dirty = dirty and 0x70.inv()
                    }
                    // A defaulted alignment becomes s1.c_2.m.
                    alignment = if (alignmentDefault != 0) s1.c_2.m else alignment
                    val decaySpec = d1_2.a(composer)
                    val decayChanged = composer.f(decaySpec)
                    var flingValue = composer.O()
                    // The fling value is cached against decaySpec and rebuilt when
                    // composer.f(decaySpec) is true or nothing is cached.
                    if (decayChanged || flingValue === n_2.a) {
                        flingValue = z.u_2(decaySpec)
                        composer.l0(flingValue)
                    }
                    val defaultFling = flingValue as z.u_2
                    if (scrollEnabledDefault != 0) {
                        scrollEnabled = true
                    }
                    overscroll = x.t1_2.a(composer)
                    resultDirty = dirty and 0xf1c7ffff.toInt()
                    fling = defaultFling
                }
                composer.q()
                // The first flag keeps the modifier, state and padding fields and adds 0x6000. It
                // moves the alignment field from bits 16-18 to 28-30 and the scroll field from
                // 22-24 to 19-21. The second flag moves verticalArrangement from bits 13-15 to 1-3
                // and content from 28-30 to 10-12.
                CompatUtils.LazyListLayout(
                    modifier, listState, contentPadding, true, fling, scrollEnabled, overscroll, alignment,
                    verticalArrangement, null, null, content, composer,
                    ((resultDirty shl 12) and 0x70000000) or
                        ((resultDirty and 0xe) or 0x6000 or (resultDirty and 0x70) or (resultDirty and 0x380) or
                            (resultDirty and 0x1c00) or ((resultDirty shr 3) and 0x380000)),
                    ((resultDirty shr 12) and 0xe) or ((resultDirty shr 18) and 0x1c00), 6400
                )
            } else {
                composer.U()
                fling = flingBehavior
                overscroll = overscrollEffect
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                // f0.b_2 is built with the final index 0 here and 1 in HorizontalLazyList.
                restartScope.d = f0.b_2(
                    modifier, listState, contentPadding, verticalArrangement, alignment, fling, scrollEnabled,
                    overscroll, content, changed, defaults, 0
                )
            }
        }

        @JvmStatic
        fun VerticalLazyGrid(
            modifier: r,
            state: g0.u_2,
            columns: g0.c_2,
            contentPadding: u1_2,
            flingBehavior: z.z0_2?,
            userScrollEnabled: Boolean,
            overscrollEffect: x.h_2?,
            verticalArrangement: i_2,
            horizontalArrangement: d0.g_2,
            content: (Any?) -> Unit,
            composer: s_2,
            changed: Int,
            changed1: Int
        ) {
            composer.c0(708740370)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // With changed bit 0x200 set, columns is checked through composer.h instead of
                // composer.f.
                val columnsChanged = if ((changed and 0x200) == 0) composer.f(columns) else composer.h(columns)
                dirty = dirty or (if (columnsChanged) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(contentPadding)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // Fields for the fixed false and true values are still computed through
                // composer.g; the semantics and measure checks below read them back.
                dirty = dirty or (if (composer.g(false)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.g(true)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.f(flingBehavior)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.g(userScrollEnabled)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.f(overscrollEffect)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.f(verticalArrangement)) 536870912 else 268435456)
            }
            // dirty1 holds the horizontalArrangement field at bits 1 to 3 and the content field at
            // bits 4 to 6.
            var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.f(horizontalArrangement)) 4 else 2) else changed1
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.h(content)) 32 else 16)
            }
            // The body is skipped only when both dirty and dirty1 match their fixed patterns, as
            // judged by R.
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
                composer.W()
                // No defaults are resolved here; the U() call is the only difference between the
                // two paths.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                }
                composer.q()
                val shiftedDirty = dirty shr 3
                // stateBits moves the state field from bits 4 to 6 down to bits 1 to 3.
                val stateBits = shiftedDirty and 0xe
                val providerBits = stateBits or (dirty1 and 0x70)
                val latestContent = j.E(content, composer)
                // Reads a 3-bit field. A value of 4 counts as changed without calling composer.f,
                // and 2 or 6 count as unchanged. A value of 0, or any value with the top bit set,
                // falls back to composer.f(state). For example 0 xor 6 = 6 > 4 calls f, while 2
                // xor 6 = 4 does not.
                val providerChanged = ((providerBits and 0xe) xor 6) > 4 && composer.f(state) || (providerBits and 6) == 4
                var providerValue = composer.O()
                val empty = n_2.a
                if (providerChanged || providerValue === empty) {
                    val valueClass = w2::class.java
                    val policy = e1.g_2.e
                    // latestContent from j.E is wrapped twice through j.r with policy e1.g_2.e,
                    // first with k1_2 and then with au.y_2 together with state. n5_2 then exposes
                    // the result.
                    val latestProvider = j.r(policy, k1_2(latestContent, 5))
                    val itemProvider = j.r(policy, au.y_2(29, latestProvider, state))
                    providerValue = n5_2(0, 6, valueClass, itemProvider, "value", "getValue()Ljava/lang/Object;")
                    composer.l0(providerValue)
                }
                val itemProviderReference = providerValue as ex.h_2
                // semanticsBits puts the state field at bits 1 to 3 and moves the fixed-false
                // field from bits 13-15 to bits 4-6, so both are tested with the same rule.
                val semanticsBits = stateBits or ((dirty shr 9) and 0x70)
                val semanticsStateChanged =
                    ((semanticsBits and 0xe) xor 6) > 4 && composer.f(state) || (semanticsBits and 6) == 4
                val semanticsChanged =
                    (((semanticsBits and 0x70) xor 0x30) > 32 && composer.g(false) || (semanticsBits and 0x30) == 32) or
                        semanticsStateChanged
                var semanticsValue = composer.O()
                if (semanticsChanged || semanticsValue === empty) {
                    // g0.x_2 over state is rebuilt only when one of those two checks holds or
                    // nothing is cached.
                    semanticsValue = g0.x_2(state)
                    composer.l0(semanticsValue)
                }
                val semanticState = semanticsValue as g0.x_2
                var scopeValue = composer.O()
                if (scopeValue === empty) {
                    scopeValue = j.p(composer)
                    composer.l0(scopeValue)
                }
                val coroutineScope = scopeValue as a0_2
                val graphicsContext = composer.j(l1_2.g) as z1.y_2
                // prefetchStrategy is h0.a1_2.a when the l1_2.v local is false and null when it is
                // true.
                val prefetchStrategy = if (!(composer.j(l1_2.v) as Boolean)) h0.a1_2.a else null
                // measureBits keeps dirty bits 4-18 (state, columns, padding and the two fixed
                // booleans). It moves horizontalArrangement from dirty1 bits 1-3 to 19-21 and
                // verticalArrangement from dirty bits 28-30 to 22-24, so every input of g0.m_2 is
                // tested with the same rule.
                val measureBits = (dirty and 0x7fff0) or ((dirty1 shl 18) and 0x380000) or ((dirty shr 6) and 0x1c00000)
                val measureStateChanged =
                    ((measureBits and 0x70) xor 0x30) > 32 && composer.f(state) || (measureBits and 0x30) == 32
                val measureChanged =
                    (((measureBits and 0x380) xor 0x180) > 256 && composer.f(columns) || (measureBits and 0x180) == 256) or
                        measureStateChanged or
                        (((measureBits and 0x1c00) xor 0xc00) > 2048 && composer.f(contentPadding) ||
                            (measureBits and 0xc00) == 2048) or
                        (((0xe000 and measureBits) xor 0x6000) > 16384 && composer.g(false) ||
                            (measureBits and 0x6000) == 16384) or
                        (((0x70000 and measureBits) xor 0x30000) > 131072 && composer.g(true) ||
                            (measureBits and 0x30000) == 131072) or
                        (((measureBits and 0x380000) xor 0x180000) > 1048576 && composer.f(horizontalArrangement) ||
                            (measureBits and 0x180000) == 1048576) or
                        (((measureBits and 0x1c00000) xor 0xc00000) > 8388608 && composer.f(verticalArrangement) ||
                            (measureBits and 0xc00000) == 8388608) or
                        // graphicsContext has no field, so composer.f(graphicsContext) is
                        // evaluated every time as part of the measure check.
                        composer.f(graphicsContext)
                var measurePolicyValue = composer.O()
                if (measureChanged || measurePolicyValue === empty) {
                    measurePolicyValue = g0.m_2(
                        state, contentPadding, itemProviderReference, columns, verticalArrangement,
                        horizontalArrangement, coroutineScope, graphicsContext, prefetchStrategy
                    )
                    composer.l0(measurePolicyValue)
                }
                val measurePolicy = measurePolicyValue as h0.c0_2
                val orientation = z.t1_2.Vertical
                val scrollModifier: r
                // The scroll modifier is built only when userScrollEnabled is true. The two
                // branches pass different keys to a0 and both end with p(false); the disabled path
                // uses o_2.b.
                if (userScrollEnabled) {
                    composer.a0(27281635)
                    // Same field rule as above, applied to stateBits directly: a 4 counts as
                    // changed, and 0 or a set top bit calls composer.f(state).
                    val positionStateChanged = (stateBits xor 6) > 4 && composer.f(state) || (shiftedDirty and 6) == 4
                    var positionValue = composer.O()
                    if (positionStateChanged || positionValue === empty) {
                        positionValue = g0.d_2(state)
                        composer.l0(positionValue)
                    }
                    scrollModifier = h0.l_2.m(positionValue as g0.d_2, state.n, orientation)
                    composer.p(false)
                } else {
                    composer.a0(27577840)
                    composer.p(false)
                    scrollModifier = o_2.b
                }
                // The modifier chain runs in order: modifier, state.k and state.l, the h0.l_2.n
                // semantics, the scroll modifier and state.m.i. x.m_2.r then wraps it all with
                // orientation, overscroll, scroll flag and fling.
                h0.l_2.a(
                    itemProviderReference,
                    x.m_2.r(
                        h0.l_2.n(
                            modifier.h(state.k).h(state.l), itemProviderReference, semanticState, orientation,
                            userScrollEnabled
                        ).h(scrollModifier).h(state.m.i),
                        state, orientation, overscrollEffect, userScrollEnabled, false, flingBehavior, state.f, null
                    ),
                    state.o, measurePolicy, composer, 0
                )
            } else {
                composer.U()
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = g0.i_2(
                    modifier, state, columns, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect,
                    verticalArrangement, horizontalArrangement, content, changed, changed1
                )
            }
        }

        @JvmStatic
        fun HorizontalLazyList(
            modifier: r,
            state: f0.s_2?,
            contentPadding: s1_2,
            horizontalArrangement: d0.g_2,
            verticalAlignment: s1.i_2?,
            flingBehavior: z.z0_2?,
            userScrollEnabled: Boolean,
            overscrollEffect: x.h_2?,
            content: (Any?) -> Unit,
            composer: s_2,
            changed: Int,
            defaults: Int
        ) {
            var scrollEnabled = userScrollEnabled
            composer.c0(-1884325601)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                // The state field is always fixed at the lower value 0x10, without checking state.
                dirty = dirty or 0x10
            }
            var dirtyBits = (if ((changed and 0x180) == 0) dirty or (if (composer.f(contentPadding)) 256 else 128) else dirty) or 0xc00
            if ((changed and 0x6000) == 0) {
                dirtyBits = dirtyBits or (if (composer.f(horizontalArrangement)) 16384 else 8192)
            }
            val alignmentDefault = defaults and 0x20
            var alignment = verticalAlignment
            if (alignmentDefault != 0) {
                dirtyBits = dirtyBits or 0x30000
            } else if ((0x30000 and changed) == 0) {
                dirtyBits = dirtyBits or (if (composer.f(verticalAlignment)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirtyBits = dirtyBits or 0x80000
            }
            // 0xc00000 fixes the scroll field. When changed leaves the overscroll field empty,
            // 0x2000000 is added as well.
            var finalDirty = 0xc00000 or dirtyBits
            if ((0x6000000 and changed) == 0) {
                finalDirty = 0x2c00000 or dirtyBits
            }
            if ((0x30000000 and changed) == 0) {
                finalDirty = finalDirty or (if (composer.h(content)) 536870912 else 268435456)
            }
            val listState: f0.s_2?
            val overscroll: x.h_2?
            val fling: z.z0_2?
            if (com.gartafen.dozabanesho.R(finalDirty and 1, (0x12492493 and finalDirty) != 306783378)) {
                composer.W()
                val resultDirty: Int
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    fling = flingBehavior
                    // 0xf1c7ff8f clears the state field (bits 4 to 6) along with the fling and
                    // overscroll fields.
                    resultDirty = finalDirty and 0xf1c7ff8f.toInt()
                    listState = state
                    overscroll = overscrollEffect
                } else {
                    // In this branch a new state from u_2.a always replaces the passed state, and
                    // scrollEnabled becomes true whatever defaults holds. Defaults bit 0x20 still
                    // decides alignment, which falls back to s1.c_2.j.
                    listState = u_2.a(composer)
                    alignment = if (alignmentDefault != 0) s1.c_2.j else alignment
                    val decaySpec = d1_2.a(composer)
                    val decayChanged = composer.f(decaySpec)
                    var flingValue = composer.O()
                    if (decayChanged || flingValue === n_2.a) {
                        flingValue = z.u_2(decaySpec)
                        composer.l0(flingValue)
                    }
                    val defaultFling = flingValue as z.u_2
                    overscroll = x.t1_2.a(composer)
                    resultDirty = finalDirty and 0xf1c7ff8f.toInt()
                    fling = defaultFling
                    scrollEnabled = true
                }
                composer.q()
                // The first flag keeps the modifier, padding and 0x1c00 fields, adds 0x6000 and
                // moves the scroll field from bits 22-24 to 19-21. The second moves alignment from
                // bits 16-18 to 4-6, horizontalArrangement from 13-15 to 7-9 and content from
                // 28-30 to 10-12.
                CompatUtils.LazyListLayout(
                    modifier, listState, contentPadding, false, fling, scrollEnabled, overscroll, null, null,
                    alignment, horizontalArrangement, content, composer,
                    (resultDirty and 0xe) or 0x6000 or (resultDirty and 0x380) or (resultDirty and 0x1c00) or
                        ((resultDirty shr 3) and 0x380000),
                    ((resultDirty shr 12) and 0x70) or ((resultDirty shr 6) and 0x380) or ((resultDirty shr 18) and 0x1c00),
                    1792
                )
            } else {
                composer.U()
                listState = state
                overscroll = overscrollEffect
                fling = flingBehavior
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = f0.b_2(
                    modifier, listState, contentPadding, horizontalArrangement, alignment, fling, scrollEnabled,
                    overscroll, content, changed, defaults, 1
                )
            }
        }

        @JvmStatic
        fun ZalraNixTitle(
            changed: Int,
            contentPadding: s1_2?,
            composer: s_2,
            style: v0_2?,
            title: String?,
            modifier: r?
        ) {
            composer.c0(931555311)
            // 0x496 gives all four value parameters fixed fields, so only bit 0 of changed and R
            // decide whether the body runs.
            val dirty = changed or 0x496
            val resultModifier: r?
            val resultPadding: s1_2?
            val resultTitle: String?
            val resultStyle: v0_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.W()
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    resultPadding = contentPadding
                    resultStyle = style
                    resultTitle = title
                    resultModifier = modifier
                } else {
                    val horizontalPadding = 16f
                    // The default padding is a u1_2 built from 16, 16, 16 and 8. The other
                    // defaults match EditProfileTitle except for the multilingual_guide_title
                    // string.
                    resultPadding = u1_2(horizontalPadding, horizontalPadding, horizontalPadding, 8)
                    resultTitle = qt.m_2.k(R.string.multilingual_guide_title, composer)
                    val baseStyle = composer.j(gc_2.a) as v0_2
                    val fontSize = qt.l_2.m(16)
                    val lineHeight = qt.l_2.m(16)
                    val fontWeight = i3.t_2.k
                    resultStyle = v0_2.a(
                        baseStyle, (composer.j(b1.p0_2.a) as b1.o0_2).q, fontSize, fontWeight, null, 0L, null, null,
                        3, 0, lineHeight, null, null, 16613368
                    )
                    resultModifier = o_2.b
                }
                composer.q()
                // The padding is applied through d0.e_2.y after e2_2.a, so it wraps the modifier
                // chain.
                gc_2.b(
                    resultTitle, d0.e_2.y(resultModifier!!.h(e2_2.a), resultPadding), 0L, null, 0L, null, null, 0L,
                    null, 0L, 0, false, 0, 0, resultStyle, composer, 0, 0, 131068
                )
            } else {
                composer.U()
                resultPadding = contentPadding
                resultStyle = style
                resultTitle = title
                resultModifier = modifier
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = cj.a_2(resultModifier, resultPadding, resultTitle, resultStyle, changed, 4)
            }
        }

        @JvmStatic
        fun PlayerControlButtons(state: bu.d_2, modifier: r?, onAction: (Any?) -> Unit, composer: s_2, changed: Int) {
            // state.t and state.k are read before c0. t picks the subtitle icon and label, while k
            // supplies the icon, label and tint of the first button.
            val subtitleSettingsVisible = state.t
            val mainButton = state.k
            composer.c0(2819636)
            // 0x30 fixes the modifier field, and the body never reads modifier: the row always
            // uses o_2.b, which also goes to the restart lambda.
            var dirty = (if ((changed and 6) == 0) (if (composer.h(state)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.h(onAction)) 256 else 128)
            }
            val resultModifier: r?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x93) != 146)) {
                val measurePolicy: a2_2 = y1_2.a(d0.j.b, s1.c_2.k, composer, 54)
                val compoundKey = composer.T
                val keyHash = (compoundKey xor (compoundKey ushr 32)).toInt()
                val localMap = composer.l()
                val defaultModifier = o_2.b
                val materializedModifier = s1.a_2.c(composer, defaultModifier)
                t2.h_2.d0.javaClass
                val nodeFactory = t2.g_2.b
                composer.e0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.o0()
                }
                j.G(composer, measurePolicy, t2.g_2.f)
                j.G(composer, localMap, t2.g_2.e)
                j.x(composer, keyHash, t2.g_2.g)
                j.C(composer, t2.g_2.h)
                j.G(composer, materializedModifier, t2.g_2.d)
                val mainIcon = qt.l_2.o(mainButton.b, composer)
                val mainLabel = qt.m_2.k(mainButton.c, composer)
                val mainTint = mainButton.d
                val actionBits = dirty and 0x380
                // True when the onAction field holds the value set when composer.h returned true
                // for it, which rebuilds the first click handler.
                val actionChanged = actionBits == 256
                var mainClick = composer.O()
                val empty = n_2.a
                if (actionChanged || mainClick === empty) {
                    mainClick = au.a_2(3, onAction)
                    composer.l0(mainClick)
                }
                ea.g_2.h(
                    mainIcon, mainLabel, null, false, false, 0.0F, null, mainTint, 0.0F, mainClick as () -> Unit,
                    composer, 8, 380
                )
                // hasSubtitles is true when state.y is non-empty and is passed to the second
                // button call.
                val hasSubtitles = !state.y.isEmpty()
                val subtitleIcon = qt.l_2.o(
                    if (subtitleSettingsVisible) R.drawable.ic_video_player_subtitle_settings_visible
                    else R.drawable.ic_video_player_subtitle_settings_hidden,
                    composer
                )
                val subtitleLabel = qt.m_2.k(
                    if (subtitleSettingsVisible) R.string.video_player_subtitle_settings_btn_hide
                    else R.string.video_player_subtitle_settings_btn_show,
                    composer
                )
                // The subtitle handler also captures state, so it is rebuilt when
                // composer.h(state) is true as well.
                val subtitleChanged = (actionBits == 256) or composer.h(state)
                var subtitleClick = composer.O()
                if (subtitleChanged || subtitleClick === empty) {
                    subtitleClick = au.v_2(onAction, state, 1)
                    composer.l0(subtitleClick)
                }
                ea.g_2.h(
                    subtitleIcon, subtitleLabel, null, false, hasSubtitles, 0.0F, null, 0L, 0.0F,
                    subtitleClick as () -> Unit, composer, 8, 492
                )
                composer.p(true)
                resultModifier = defaultModifier
            } else {
                composer.U()
                resultModifier = modifier
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = au.x_2(changed, 0, state, resultModifier, onAction)
            }
        }

        @JvmStatic
        fun ContentScreen(
            stateHolder: bh.k_2,
            userViewModel: c0_2,
            onNavigateUp: () -> Unit,
            contentViewModel: fn.q_2?,
            composer: s_2,
            changed: Int
        ) {
            composer.c0(-745544422)
            // 0x400 fixes the contentViewModel field; the 0x1c00.inv() masks below clear it again.
            val dirty = changed or (if (composer.h(stateHolder)) 4 else 2) or
                (if (composer.h(userViewModel)) 32 else 16) or
                (if (composer.h(onNavigateUp)) 256 else 128) or 0x400
            val resultViewModel: fn.q_2?
            if (com.gartafen.dozabanesho.R(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.W()
                val dirtyUpdated: Int
                val viewModel: fn.q_2
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.U()
                    dirtyUpdated = dirty and 0x1c00.inv()
                    // The !! throws when contentViewModel is null while bit 0 of changed is set
                    // and B() is false.
                    viewModel = contentViewModel!!
                } else {
                    val owner = u5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = a4_2.I(owner, composer)
                    val extras = if (owner is k_2) owner.e() else t5.a_2.b
                    viewModel = qy.b_2.y(fn.q_2::class, owner, factory, extras, composer) as fn.q_2
                    dirtyUpdated = dirty and 0x1c00.inv()
                }
                composer.q()
                val context = composer.j(u2.n0_2.b) as Context
                var scopeValue = composer.O()
                val empty = n_2.a
                if (scopeValue === empty) {
                    scopeValue = j.p(composer)
                    composer.l0(scopeValue)
                }
                val coroutineScope = scopeValue as a0_2
                var snackbarValue = composer.O()
                if (snackbarValue === empty) {
                    snackbarValue = ha_2()
                    composer.l0(snackbarValue)
                }
                val snackbarHostState = snackbarValue as ha_2
                val state = qv.h_2.n(viewModel.e, composer)
                val holderState = qv.h_2.n(stateHolder.d, composer)
                // The first effect is keyed on field a of the holder state. Its e0_2 body captures
                // viewModel and holderState and is rebuilt when either check holds.
                val holderKey = (holderState.value as dh.b_2).a
                val holderChanged = composer.h(viewModel) or composer.f(holderState)
                var holderEffect = composer.O()
                if (holderChanged || holderEffect === empty) {
                    holderEffect = e0_2(viewModel, holderState, null, 11)
                    composer.l0(holderEffect)
                }
                j.f(composer, holderKey, holderEffect as (Any?, Any?) -> Any?)
                val contentKey = (state.value as hn.a_2).j
                val secondHolderKey = (holderState.value as dh.b_2).a
                val contentChanged = composer.f(holderState) or composer.f(state) or composer.h(viewModel)
                var contentEffect = composer.O()
                if (contentChanged || contentEffect === empty) {
                    contentEffect = eo.d0_2(holderState, viewModel, state, null, 1)
                    composer.l0(contentEffect)
                }
                // The second effect is keyed on both field j of the content state and the holder
                // key. It is rebuilt when holderState, state or viewModel reports a change.
                j.g(contentKey, secondHolderKey, contentEffect as (Any?, Any?) -> Any?, composer)
                val userEvents = viewModel.h
                val userChanged = composer.h(userViewModel)
                var userEventHandler = composer.O()
                if (userChanged || userEventHandler === empty) {
                    userEventHandler = m0_2(userViewModel, 2)
                    composer.l0(userEventHandler)
                }
                f5_2.e(userEvents, userEventHandler as (Any?) -> Unit, composer, 0)
                val navigationEvents = viewModel.j_2
                // True when the onNavigateUp field holds the value set when composer.h returned
                // true for it.
                val navigateUpChanged = (dirtyUpdated and 0x380) == 256
                val navigationChanged = composer.h(userViewModel) or navigateUpChanged or
                    composer.h(context) or composer.h(coroutineScope)
                var navigationHandler = composer.O()
                if (navigationChanged || navigationHandler === empty) {
                    navigationHandler = au.l0_2(onNavigateUp, userViewModel, context, coroutineScope, snackbarHostState, 3)
                    composer.l0(navigationHandler)
                }
                f5_2.e(navigationEvents, navigationHandler as (Any?) -> Unit, composer, 0)
                val backgroundColor = z1.t_2.f
                // Unlike the other screens, the scaffold uses e2_2.c alone and background
                // z1.t_2.f, with no shape.
                a7_2.a(
                    e2_2.c, null, null, m1.j.c(800771040, z_2(snackbarHostState, 2), composer), null, 0,
                    backgroundColor, 0L, null,
                    m1.j.c(-1346297943, x9_2(onNavigateUp, state, viewModel, holderState, 2), composer), composer,
                    806882310, 438
                )
                resultViewModel = viewModel
            } else {
                composer.U()
                resultViewModel = contentViewModel
            }
            val restartScope = composer.t()
            if (restartScope != null) {
                restartScope.d = i3_2(stateHolder, userViewModel, onNavigateUp, resultViewModel, changed, 9)
            }
        }

        /** Runs every collected action; the first failure is thrown after all ran, later ones are suppressed into it. */
        @JvmStatic
        suspend fun runInitTasks(initTasks: List<*>, dataStore: c5.j) {
            val actions = ArrayList<suspend () -> Unit>()
            // The actions list is handed to the j0_2 block passed to dataStore.a. Only actions
            // present once that call returns are run, in list order, and an empty list returns
            // normally.
            dataStore.a(androidx.lifecycle.j0_2(initTasks, actions, null))
            var failure: Throwable? = null
            for (action in actions) {
                try {
                    // Catching Throwable means cancellation exceptions are collected like any
                    // other failure, and every later action still runs.
                    action()
                } catch (e: Throwable) {
                    val current = failure
                    if (current == null) {
                        failure = e
                    } else {
                        current.addSuppressed(e)
                    }
                }
            }
            val error = failure
            if (error != null) {
                throw error
            }
        }

        @JvmStatic
        fun arrayToString(array: Array<Any?>, offset: Int, length: Int, collection: jw.f_2): String {
            // Capacity is only a starting size: three characters per element plus the brackets.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                // Reads length elements starting at offset. Offset 2 and length 2 over [a, b, c,
                // d] give "[c, d]", and length 0 gives "[]".
                val element = array[offset + index]
                // An element identical to collection prints as text, so a collection held inside
                // itself does not recurse through append.
                if (element === collection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun toUiText(error: vg.t1_2): lh.b0_2 {
            return when (error) {
                // Object cases are matched by equality, and several map to the same string
                // resource. c1_2.f alone produces literal text.
                c1_2.f -> lh.x_2("Cartoon file was not found.")
                i1_2.f -> lh.a0_2(R.string.error_network_connection_unavailable)
                vg.f1_2.f -> lh.a0_2(R.string.error_network_failure)
                g1_2.f -> lh.a0_2(R.string.error_network_failure)
                vg.o1_2.f -> lh.a0_2(R.string.error_network_failure)
                m1_2.f -> lh.a0_2(R.string.error_network_serialization)
                h1_2.f -> lh.a0_2(R.string.error_network_json_conversion)
                vg.l1_2.f -> lh.a0_2(R.string.error_network_ssl_handshake)
                vg.d1_2.f -> lh.a0_2(R.string.error_network_cert_path_validator)
                vg.k1_2.f -> lh.a0_2(R.string.error_network_failure)
                r1_2.f -> lh.a0_2(R.string.error_network_unauthorized)
                q1_2.f -> lh.a0_2(R.string.error_network_too_many_requests)
                e1_2.f -> lh.a0_2(R.string.error_network_failure)
                is j1_2 -> lh.x_2(error.f)
                vg.n1_2.f -> lh.a0_2(R.string.error_network_failure)
                p1_2.f -> lh.a0_2(R.string.error_something_went_wrong)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @JvmStatic
        suspend fun bodyAsChannel(response: mv.c_2): io.ktor.utils.io.u_2 {
            val call = response.f0()
            val kClass = io.ktor.utils.io.u_2::class
            var kType: KType? = null
            try {
                // A typeOf failure is swallowed and kType stays null, so bw.a_2 is built from the
                // class alone.
                kType = typeOf<io.ktor.utils.io.u_2>()
            } catch (e: Throwable) {
            }
            val typeInfo = bw.a_2(kClass, kType)
            return call.a(typeInfo) as io.ktor.utils.io.u_2
        }

        @JvmStatic
        suspend fun bodyAsText(response: mv.c_2, fallbackCharset: Charset): String {
            val contentType = y8.t_2.y(response)
            var kType: KType? = null
            // The charset comes from the response's content type through lh.a_2.l. fallbackCharset
            // is used when there is no content type or that lookup yields null.
            val charset = if (contentType != null) lh.a_2.l(contentType) else null
            val decoder = (charset ?: fallbackCharset).newDecoder()
            val call = response.f0()
            val kClass = cy.i_2::class
            try {
                kType = typeOf<cy.i_2>()
            } catch (e: Throwable) {
            }
            val typeInfo = bw.a_2(kClass, kType)
            val source = call.a(typeInfo) as cy.i_2
            // The body is fetched as cy.i_2 through the call and decoded with the chosen charset's
            // decoder.
            return ld.b_2.J(decoder, source)
        }

        @JvmStatic
        fun formatDuration(millis: Long, decimalFormat: DecimalFormat): Triple<String, String, String> {
            // Integer division truncates, so 1999 ms gives 1 second; negative durations are
            // clamped to 0.
            var totalSeconds = (millis / 1000).toInt()
            if (totalSeconds < 0) {
                totalSeconds = 0
            }
            // Hours are not wrapped at 24. 3,725,000 ms gives 3725 s, split into 1, 2 and 5;
            // 90,000 s gives 25 hours. Each part is formatted by decimalFormat.
            val hours = decimalFormat.format(Integer.valueOf(totalSeconds / 3600))
            val minutes = decimalFormat.format(Integer.valueOf(totalSeconds % 3600 / 60))
            val seconds = decimalFormat.format(Integer.valueOf(totalSeconds % 60))
            return Triple(hours, minutes, seconds)
        }

        @JvmStatic
        fun createFontResolver(context: Context): i3.k_2 {
            val loader = h5.m_2(context, 1)
            // On SDK 31 and above the adjustment comes from i3.u_2.a.a(context); below that it is
            // 0.
            val fontWeightAdjustment = if (Build.VERSION.SDK_INT >= 31) i3.u_2.a.a(context) else 0
            val adapter = i3.a_2(fontWeightAdjustment)
            return i3.k_2(loader, adapter)
        }
    }
}
