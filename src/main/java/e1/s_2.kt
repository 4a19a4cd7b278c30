/*
 * Wraps a Compose Composer and forwards each short-named call to the matching Composer member, so
 * code holding an s_2 can drive group, remember, change-detection and node calls. The wrapper
 * keeps no state beyond the Composer. Calls must follow Compose's group rules: every start has a
 * matching end, in nesting order. Restart groups end through t, replace groups through p(false),
 * and nodes through p(true). A restart group's result is wrapped in t1_2 so that the re-run lambda
 * can be set afterwards.
 */
package e1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

/**
 * Library adapter: the Compose Composer (androidx.compose.runtime.Composer) under the short names
 * the decompiled composables call. A readable composable hands its own composer on as
 * `e1.s_2(currentComposer)`.
 */
@OptIn(InternalComposeApi::class)
class s_2(@JvmField val composer: Composer) {

    /** startRestartGroup */
    fun c0(key: Int): s_2 {
        // Returns this so that a call can chain straight into the wrapped composer.
        composer.startRestartGroup(key)
        return this
    }

    /** endRestartGroup: the scope to store the re-run lambda in, or null when nothing reads it. */
    fun t(): t1_2? = composer.endRestartGroup()?.let { t1_2(it) }

    /** startReplaceGroup */
    fun a0(key: Int) = composer.startReplaceGroup(key)

    /** startReplaceGroup (older call sites) */
    fun b0(key: Int) = composer.startReplaceGroup(key)

    /** Ends the current group: a node when [isNode], otherwise a replace group. */
    fun p(isNode: Boolean) {
        // The flag must match how the group was opened: true after startNode, false after
        // startReplaceGroup. A mismatch unbalances the composer's groups.
        if (isNode) composer.endNode() else composer.endReplaceGroup()
    }

    /** skipToGroupEnd */
    fun U() = composer.skipToGroupEnd()

    /** startDefaults */
    fun W() = composer.startDefaults()

    /** endDefaults */
    fun q() = composer.endDefaults()

    /** defaultsInvalid */
    fun B(): Boolean = composer.defaultsInvalid

    /** skipping */
    fun D(): Boolean = composer.skipping

    /** shouldExecute: whether the body runs; [flags] bit 0 forces it. */
    fun R(flags: Int, parametersChanged: Boolean): Boolean = composer.shouldExecute(parametersChanged, flags)

    /** rememberedValue */
    fun O(): Any? = composer.rememberedValue()

    /** updateRememberedValue */
    fun l0(value: Any?) = composer.updateRememberedValue(value)

    /** changed(Any?) */
    fun h(value: Any?): Boolean = composer.changed(value)

    /** changedInstance */
    fun f(value: Any?): Boolean = composer.changedInstance(value)

    /** changed(Boolean) */
    fun g(value: Boolean): Boolean = composer.changed(value)

    /** changed(Int) */
    fun d(value: Int): Boolean = composer.changed(value)

    /** changed(Long) */
    fun e(value: Long): Boolean = composer.changed(value)

    /** changed(Float) */
    fun c(value: Float): Boolean = composer.changed(value)

    /** consume: the current value of a CompositionLocal. */
    fun j(local: CompositionLocal<*>): Any? = composer.consume(local)

    /** currentCompositionLocalMap */
    fun l(): CompositionLocalMap = composer.currentCompositionLocalMap

    /** startNode */
    fun e0() = composer.startNode()

    /** createNode */
    fun <T> k(factory: () -> T) = composer.createNode(factory)

    /** useNode */
    fun o0() = composer.useNode()

    /** endToMarker */
    fun w(marker: Int) = composer.endToMarker(marker)
}
