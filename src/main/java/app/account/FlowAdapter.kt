/*
 * Serves several pipelines with one Flow class. kind picks the collect branch, and first and
 * second are cast to whatever that branch needs, so a wrong pair fails on collect rather than on
 * construction. Kinds 0 to 2 pass each upstream value to a CommentAction that wraps the downstream
 * collector, and the other kinds hand a flow array and a ChangeCollector to a suspending helper.
 * The suppression gives access to the library's internal AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account

import app.catalog.CommentAction
import changes.ChangeCollector
import children.ChildProfile
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import app.player2.PlayerUpdateCoroutine
import profile.UserProfile

internal class FlowAdapter(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                // A StateFlow's collect never completes normally, so this branch runs until it is
                // cancelled.
                val options = first as StateFlow<Any?>
                options.collect(CommentAction(4, collector, second as PriceViewModel))
            }
            1 -> {
                val flow = first as Flow<Any?>
                flow.collect(CommentAction(5, collector, second as UserProfile))
            }
            2 -> {
                val flow = first as Flow<Any?>
                // Built once so that the instance doing the collecting is the same one compared
                // with e.owner below.
                val owner = CommentAction(8, second as UnitValue, collector)
                try {
                    flow.collect(owner)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this collector ends the collection quietly.
                    if (e.owner !== owner) {
                        throw e
                    }
                    // Rethrows if this coroutine was cancelled meanwhile, so a cancellation is not
                    // mistaken for an early stop.
                    coroutineContext.ensureActive()
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val flows = first as Array<Flow<Any?>>
                // Combines the latest values of all flows into the collector.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    nx.b_2.a(continuation, collector, ChangeCollector(null, second as ChildProfile, 5), flows)
                }
            }
            else -> {
                // Any kind above 3 or below 0 lands here; it works like kind 3 but wraps a
                // PlayerUpdateCoroutine.
                @Suppress("UNCHECKED_CAST")
                val flows = first as Array<Flow<Any?>>
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    nx.b_2.a(continuation, collector, ChangeCollector(null, second as PlayerUpdateCoroutine, 6), flows)
                }
            }
        }
    }
}
