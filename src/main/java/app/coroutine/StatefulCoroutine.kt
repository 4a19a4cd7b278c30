/*
 * Runs one of many unrelated suspend bodies through a single function object. The constructor
 * stores a case number and up to two captured values, and invoke switches on that number, casts
 * the captured values to the types that case expects, and runs the body with the call argument as
 * receiver or input. Cases cover flow collection, animation, tooltip and snackbar timing,
 * view-model state updates with events, a store update path, a message loop and response wrapping.
 * Each case works only if it was built with argument types that match its casts, so callers must
 * pair the case number with the right values.
 */
package app.coroutine

import app.coroutine.b_2
import app.coroutine.i_2
import app.coroutine.l_2
import app.network.state.b0_2
import app.network.state.o_2
import android.os.Build
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.MutatePriority
import app.account.AccountViewModel
import app.browse.ScrollToPositionAction
import app.listing.ListingViewModel
import app.network.CertPathValidatorError
import app.network.ClientRequestError
import app.network.ConnectTimeoutError
import app.network.JsonConversionError
import app.network.NetworkError
import app.network.NoConnectionError
import app.network.QuotaExceededError
import app.network.RedirectResponseError
import app.network.RequestTimeoutError
import app.network.SerializationError
import app.network.ServerResponseError
import app.network.SocketTimeoutError
import app.network.SslHandshakeError
import app.network.TooManyRequestsError
import app.network.UnknownNetworkError
import app.result.DataResult
import app.result.DataResultError
import app.result.DataResultSuccess
import app.result.Entry
import app.selection.SelectionViewModel
import app.selectionui.ScrollToItemAction
import app.ui.LoggedOutEvent
import app.ui.NavigateToStartEvent
import app.ui.ShowSnackbarEvent
import app.event.StringResourceText
import app.ui.TooManyRequestsEvent
import app.ui2.ea_2
import app.ui2.i2_2
import app.ui2.l2_2
import app.ui2.rc_2
import app.ui2.u9_2
import app.ui2.v9_2
import app.flow.state.g1_2
import app.flow.state.m0_2
import app.flow.state.v0_2
import app.flow.state.w0_2
import app.flow.state.y_2
import com.gartafen.dozabanesho.R
import app.profile.i1_2
import app.profile.z0_2
import app.compose.s_2
import io.ktor.utils.io.y0
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import q1.p_2

/**
 * Suspend body shared by several callers; [caseId] selects which body runs.
 * The argument passed to [invoke] is the receiver of the body, when it has one.
 */
@Suppress("UNCHECKED_CAST")
class StatefulCoroutine private constructor(
    private val caseId: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val position: Int
) : suspend (Any?) -> Any? {

    /**
     * Case 16 stores the tooltip state first and the block second, matching the casts in that
     * branch; position is fixed at zero.
     */
    constructor(tooltipState: v9_2, block: xt.h_2) : this(16, tooltipState, block, 0)

    /**
     * Case 25 is the only case that reads position, which it stores with the entry as the selected
     * pair.
     */
    constructor(viewModel: SelectionViewModel, entry: Entry?, position: Int) :
        this(25, viewModel, entry, position)

    /**
     * General form: the caseId must name a branch whose casts fit firstArg and secondArg,
     * otherwise invoke throws ClassCastException.
     */
    constructor(firstArg: Any?, secondArg: Any?, caseId: Int) : this(caseId, firstArg, secondArg, 0)

    /**
     * For cases that read only secondArg; firstArg is null, so a branch that casts firstArg to a
     * non-null type would fail.
     */
    constructor(secondArg: Any?, caseId: Int) : this(caseId, null, secondArg, 0)

    /**
     * Case 24 swaps the order: the database becomes firstArg and the block becomes secondArg.
     */
    constructor(block: (Any?) -> Any?, database: y8.s_2) : this(24, database, block, 0)

    /**
     * Case 5 stores the block first and the target second, and invoke passes the target to the
     * block.
     */
    constructor(block: suspend (o_2) -> Any?, target: o_2) : this(5, block, target, 0)

    /**
     * Case 21 passes the b field of data to the block, not data itself.
     */
    constructor(block: suspend (Any?) -> Any?, data: c5.b_2) : this(21, block, data, 0)

    /**
     * The receiver is the value passed when this object is called; cases that use only the
     * captured values ignore it. Branches that do not return early fall through to return Unit.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (caseId) {
            0 -> {
                val source = secondArg as b_2
                // The collector gets the source and the calling coroutine scope, and this suspends
                // until that flow completes.
                source.o.a().collect(i_2(0, source, receiver as CoroutineScope))
            }
            1 -> {
                // animateTo suspends until the value reaches 0 or the animation is cancelled.
                val animatable = (firstArg as l_2).c as Animatable<Float, *>
                animatable.animateTo(0f, secondArg as AnimationSpec<Float>)
            }
            2 -> {
                val state = firstArg as a3.e_2
                val anim = state.f
                // The three steps run in order: anim is updated with the negated b value, the flag
                // is cleared, then the callback runs.
                anim.b(0f - anim.b)
                (state.c.b as i1_2).value = false
                (secondArg as Runnable).run()
            }
            // Cases 3 to 5 pass a value to the stored suspend block and return its result rather
            // than Unit.
            3 -> return (firstArg as suspend (Any?) -> Any?)(secondArg as b0_2)
            // element is read when this runs, so a value assigned to the ref after construction is
            // the one passed.
            4 -> return (firstArg as suspend (Any?) -> Any?)((secondArg as Ref.ObjectRef<*>).element)
            5 -> return (firstArg as suspend (Any?) -> Any?)(secondArg as o_2)
            // Runs the stored block with the receiver as its CoroutineScope and discards its
            // result.
            6 -> (secondArg as suspend CoroutineScope.() -> Any?)(receiver as CoroutineScope)
            7 -> (secondArg as sv.e_2).e((receiver as y0).a)
            8 -> {
                // A fresh list is made on each call, so nothing accumulates across invocations.
                val list = ArrayList<Any?>()
                (firstArg as b0.j).a().collect(i_2(1, list, secondArg as z0_2))
            }
            // Same source type as case 8, but collected with a collector tagged 0; case 14 uses
            // tag 1 on a different source.
            9 -> (firstArg as b0.j).a().collect(b1.z_2(secondArg as p_2, 0))
            10 -> {
                val target = firstArg as l2_2
                val values = secondArg as i2_2
                target.a = values.a
                target.b = values.b
                // The fields cross over: c takes values.d and d takes values.c, so they must not
                // be copied by name.
                target.c = values.d
                target.d = values.c
                // Called only after all four fields are set, so it sees the new values.
                target.b()
            }
            11 -> (firstArg as l2_2).a(secondArg as b0.i_2)
            12 -> {
                val tooltip = secondArg as rc_2
                val interaction = receiver as b0.i_2
                // Interaction kinds m_2, b_2 and g_2 show the tooltip at user-input priority, n_2,
                // c_2 and h_2 dismiss it, and any other kind is ignored.
                if (interaction is b0.m_2 || interaction is b0.b_2 || interaction is b0.g_2) {
                    tooltip.a(MutatePriority.UserInput)
                } else if (interaction is b0.n_2 || interaction is b0.c_2 || interaction is b0.h_2) {
                    tooltip.dismiss()
                }
            }
            // collectLatest cancels the handling of an interaction when a newer one arrives, and
            // each item is handled by a case-12 instance over the same tooltip.
            13 -> (firstArg as b0.k_2).a.collectLatest(
                StatefulCoroutine(secondArg as rc_2, 12) as suspend (Any?) -> Unit
            )
            // The shared flow never completes, so this body never returns normally.
            14 -> (firstArg as b0.k_2).a.collect(b1.z_2(secondArg as p_2, 1))
            15 -> (firstArg as b0.k_2).b(secondArg as b0.d_2)
            16 -> {
                val tooltipState = firstArg as v9_2
                val visible = tooltipState.m
                // visible is set before the mutation and reset in finally, so it returns to false
                // even when the block throws, or when mutateWith is cancelled because another
                // mutation of equal or higher priority takes over.
                visible.value = true
                try {
                    tooltipState.r.mutateWith(
                        tooltipState.q,
                        MutatePriority.UserInput,
                        secondArg as suspend u9_2.() -> Any?
                    )
                } finally {
                    visible.value = false
                }
            }
            17 -> {
                // A null snackbar returns at once, without waiting.
                val snackbarData = firstArg as ea_2? ?: return Unit
                val visuals = snackbarData.a
                val duration = visuals.c
                val hasAction = visuals.b != null
                val accessibilityManager = secondArg as u2.f_2?
                var timeout = when (duration.ordinal) {
                    0 -> 4000L
                    1 -> 10000L
                    2 -> Long.MAX_VALUE
                    else -> throw NoWhenBranchMatchedException()
                }
                if (accessibilityManager != null) {
                    val platformManager = (accessibilityManager as u2.g_2).a
                    // Only finite timeouts are adjusted; Long.MAX_VALUE is above Int.MAX_VALUE and
                    // passes through unchanged.
                    timeout = if (timeout < Int.MAX_VALUE) {
                        // Content flags: text and icons, plus controls when there is an action.
                        val contentFlags = if (hasAction) 7 else 3
                        if (Build.VERSION.SDK_INT >= 29) {
                            // On API 29 and above, the value returned for these flags replaces the
                            // timeout, and Int.MAX_VALUE from it is widened to Long.MAX_VALUE so
                            // the wait never ends.
                            val recommended = u2.z0_2.a(platformManager, timeout.toInt(), contentFlags)
                            if (recommended != Int.MAX_VALUE) recommended.toLong() else Long.MAX_VALUE
                        } else if (!hasAction || !platformManager.isTouchExplorationEnabled) {
                            timeout
                        } else {
                            Long.MAX_VALUE
                        }
                    } else {
                        timeout
                    }
                }
                // snackbarData.a() runs only if the delay finishes; if the coroutine is cancelled
                // first, it is never called.
                delay(timeout)
                snackbarData.a()
            }
            18 -> {
                val viewModel = secondArg as AccountViewModel
                when (val result = receiver as DataResult) {
                    is DataResultSuccess -> {
                        // On logout success the loading flag and dialog are cleared first, then
                        // three events are sent in order: logged out, navigate to start, then the
                        // snackbar message.
                        viewModel.state.update {
                            it.copy(isLogoutLoading = false, isLogoutDialogVisible = false)
                        }
                        viewModel.events.send(LoggedOutEvent)
                        viewModel.events.send(NavigateToStartEvent)
                        viewModel.events.send(
                            ShowSnackbarEvent(StringResourceText(R.string.core_logged_out_successfully_message))
                        )
                    }
                    is DataResultError -> viewModel.setLogoutFailed(true)
                }
            }
            19 -> {
                val backInstance = secondArg as c.h_2
                // When j() is false, the progress flow is left untouched.
                if (!backInstance.j()) {
                    return Unit
                }
                var completed = false
                // f must be non-null here, or !! throws. The flag is set only when the consumed
                // flow terminates, so if e returns without collecting it, check throws
                // IllegalStateException.
                backInstance.e(backInstance.f!!.consumeAsFlow().onCompletion { completed = true })
                check(completed) { "You must collect the progress flow" }
            }
            20 -> {
                val update = secondArg as m0_2
                val store = firstArg as c5.b0_2
                // A c5.b_2 state forwards the update at once, w0_2 or g1_2 must be the same
                // instance as update.c, c5.k0_2 rethrows its b, and v0_2 is reported as an
                // internal error.
                when (val current = store.h.a()) {
                    is c5.b_2 -> return store.h().c(y_2(store, update.d, update.a, null))
                    is w0_2, is g1_2 -> {
                        if (current !== update.c) {
                            throw (current as w0_2).b
                        }
                        // Runs only after the identity check passes, before the update is
                        // forwarded below.
                        c5.b0_2.e(store)
                    }
                    is c5.k0_2 -> throw current.b
                    is v0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                }
                // This forwarding call is built the same way as in the first branch, from update.d
                // and update.a.
                return store.h().c(y_2(store, update.d, update.a, null))
            }
            21 -> return (firstArg as suspend (Any?) -> Any?)((secondArg as c5.b_2).b)
            22 -> c5.b0_2.c(secondArg as c5.b0_2, receiver as m0_2)
            23 -> {
                val actor = secondArg as ze.p_2
                val remaining = (actor.e as a0.o_2).a as AtomicInteger
                // The loop needs a positive count. Each pass checks for cancellation, receives one
                // message, hands it to the stored consumer and decrements; a count of 3 runs three
                // passes if nothing else changes the counter.
                check(remaining.get() > 0)
                // Consume queued messages until none remain.
                do {
                    (actor.b as CoroutineScope).coroutineContext.ensureActive()
                    val consumer = actor.c as StatefulCoroutine
                    // receive suspends until a message is available.
                    val message = (actor.d as Channel<Any?>).receive()
                    consumer(message)
                } while (remaining.decrementAndGet() != 0)
            }
            24 -> {
                val database = firstArg as y8.s_2
                // The result of t, called with false and a wrapper around the block, is returned
                // to the caller.
                return database.t(false, c9.c_2(database, null, secondArg as (Any?) -> Any?, 1))
            }
            25 -> {
                // A null entry clears the selection; otherwise the selection becomes the pair of
                // position and entry.
                val viewModel = firstArg as SelectionViewModel
                val entry = secondArg as Entry?
                viewModel.state.update { current ->
                    current.copy(
                        content = current.content.copy(
                            selectedEntry = if (entry != null) Pair(position, entry) else null
                        )
                    )
                }
                // The trigger fires only after the state update has been applied.
                viewModel.selectionTrigger.b()
            }
            26 -> {
                val fetcher = secondArg as ea.o_2
                val response = receiver as s_2
                // A missing body throws IllegalStateException instead of producing an empty
                // result.
                val body = response.e ?: throw IllegalStateException("body == null")
                val source = ea.o_2.b(fetcher, body) as v9.q_2
                val mimeType = ea.o_2.f(fetcher.a, response.d.a())
                // The result combines the source and mime type, with NETWORK given as the origin.
                return x9.h_2(source, mimeType, v9.h_2.NETWORK)
            }
            // Cases 27 and 28 scroll the same way, taking the index from different action types.
            27 -> i0.z_2.g(firstArg as i0.b_2, (secondArg as ScrollToPositionAction).index)
            28 -> i0.z_2.g(firstArg as i0.b_2, (secondArg as ScrollToItemAction).index)
            else -> {
                // Default branch, taken for any caseId not listed above.
                val viewModel = secondArg as ListingViewModel
                val state = viewModel.state
                // On success the items are replaced with the result data.
                when (val result = receiver as DataResult) {
                    is DataResultSuccess -> state.update { it.copy(items = result.data as List<Nothing>) }
                    is DataResultError -> {
                        val error = result.error as NetworkError
                        // A too-many-requests error is sent as an event and leaves the state
                        // unchanged; every other error sets errorMessage.
                        if (error == TooManyRequestsError) {
                            viewModel.events.send(TooManyRequestsEvent)
                        } else {
                            state.update {
                                // Several errors share one text: connect, request and socket
                                // timeouts and server, client and redirect responses all map to
                                // the generic network failure message.
                                val message = when (error) {
                                    NoConnectionError ->
                                        StringResourceText(R.string.error_network_connection_unavailable)
                                    ConnectTimeoutError -> StringResourceText(R.string.error_network_failure)
                                    RequestTimeoutError -> StringResourceText(R.string.error_network_failure)
                                    SocketTimeoutError -> StringResourceText(R.string.error_network_failure)
                                    SerializationError -> StringResourceText(R.string.error_network_serialization)
                                    JsonConversionError -> StringResourceText(R.string.error_network_json_conversion)
                                    SslHandshakeError -> StringResourceText(R.string.error_network_ssl_handshake)
                                    CertPathValidatorError ->
                                        StringResourceText(R.string.error_network_cert_path_validator)
                                    ServerResponseError -> StringResourceText(R.string.error_network_failure)
                                    TooManyRequestsError -> StringResourceText(R.string.error_network_too_many_requests)
                                    // QuotaExceededError reuses the too-many-requests message.
                                    QuotaExceededError -> StringResourceText(R.string.error_network_too_many_requests)
                                    ClientRequestError -> StringResourceText(R.string.error_network_failure)
                                    RedirectResponseError -> StringResourceText(R.string.error_network_failure)
                                    UnknownNetworkError -> StringResourceText(R.string.error_something_went_wrong)
                                }
                                it.copy(errorMessage = message)
                            }
                        }
                    }
                }
            }
        }
        // Reached by every case that does not return early.
        return Unit
    }
}
