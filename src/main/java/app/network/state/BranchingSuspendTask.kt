/*
 * Runs one of many unrelated suspend bodies inside one SuspendLambda class, choosing the body by
 * the branch number fixed at construction and tracking progress in label. Each invoke builds a
 * fresh copy through create and runs invokeSuspend on it with a Unit result, so every call starts
 * from its own state. Most branches follow one pattern: at label 0 they rethrow any failure in
 * result, set label to the next state, and call a suspending function, returning
 * COROUTINE_SUSPENDED if it suspends. On resume, invokeSuspend runs again with the stored label,
 * rethrows any delivered failure and finishes the rest of the body. Branches 10 to 12 never
 * suspend and use label to carry a captured number instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.state

import android.os.Build
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.ui2.c4_2
import app.ui2.jc
import app.ui2.sc_2
import app.ui2.ua_2
import app.ui2.va_2
import app.ui2.w3_2
import com.google.android.gms.internal.measurement.a4_2
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.services.FetchDataTransferForegroundService
import common.NetworkStatus
import app.event.StringResourceText
import details.DetailsViewModel
import detailsstate.DetailsContentState
import detailsstate.DetailsUiState
import app.profile.z0_2
import history.HistoryViewModel
import historystate.HistoryUiState
import io.ktor.utils.io.t0_2
import java.io.EOFException
import java.util.concurrent.ThreadPoolExecutor
import jx.f1_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.ui.text.v0_2
import message.MessageViewModel
import messagestate.MessageUiState
import mx.c1_2
import n2.p0_2
import overview.OverviewViewModel
import overviewstate.OverviewUiState
import preferences.DailyLimitPreferences
import preferences.IndexPreferences
import repository.DailyUsageTracker
import repository.IndexRepository
import repository.UsedDailyLimitRepository
import store.PreferencesStore
import t2.f0_2
import app.support2.e1_2
import app.support2.z1_2
import x.n1_2

/**
 * Thrown whenever invokeSuspend sees a label value that its branch never sets, meaning it was
 * resumed in a state it could not have reached.
 */
private const val RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine"

/**
 * Suspend lambda bodies selected by [branch]. [label] holds the resume state,
 * or the captured index for branches 10 to 12.
 */
class BranchingSuspendTask : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses which body invokeSuspend runs; create copies it into every fresh instance, so one
     * instance never changes branch.
     */
    @JvmField
    val branch: Int

    /**
     * The single captured object; each branch casts it to the type that branch needs, so a target
     * of the wrong type fails with ClassCastException at that cast.
     */
    @JvmField
    val target: Any?

    @JvmField
    var label: Int = 0

    /**
     * Keeps the given label. create uses this form only for branches 10 to 12, where label holds a
     * number such as an index and not a resume state. The arity 2 matches Function2.
     */
    constructor(target: Any?, label: Int, continuation: Continuation<Any?>?, branch: Int) : super(2, continuation) {
        this.branch = branch
        this.target = target
        this.label = label
    }

    /**
     * Leaves label at 0, so the copy starts at the first state of its branch.
     */
    constructor(target: Any?, continuation: Continuation<Any?>?, branch: Int) : super(2, continuation) {
        this.branch = branch
        this.target = target
    }

    /**
     * Never runs the receiver itself: it gets a fresh copy from create and starts that copy. For
     * branches 10 to 12 the result is discarded and Unit returned. Other branches return what
     * invokeSuspend returns, which may be COROUTINE_SUSPENDED to tell the caller the body has
     * suspended.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument must be a Continuation; anything else fails this cast.
        @Suppress("UNCHECKED_CAST")
        val task = create(p1, p2 as Continuation<*>) as BranchingSuspendTask
        return when (branch) {
            10, 11, 12 -> {
                task.invokeSuspend(Result.success<Any?>(Unit))
                Unit
            }
            else -> task.invokeSuspend(Result.success<Any?>(Unit))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The first argument is ignored; only target, branch and, for 10 to 12, label carry over.
        // Example: a branch 11 task built with label 5 yields a copy with label 5, which scrolls
        // to index 5.
        return when (branch) {
            10, 11, 12 -> BranchingSuspendTask(target, label, completion as Continuation<Any?>, branch)
            else -> BranchingSuspendTask(target, completion as Continuation<Any?>, branch)
        }
    }

    /**
     * Re-entered on every resume. The label stored before each suspending call tells the next
     * entry where to continue, and getOrThrow on result rethrows any failure delivered with the
     * resume.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (branch) {
            // Hands back whatever s returns, either a value or the suspended marker; after a
            // suspension, the value arriving in result becomes this lambda's result.
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val deferred = target as jx.q_2
                        // Must be set before the call: if the call suspends and later resumes,
                        // state 1 is entered instead of making the call again.
                        label = 1
                        return deferred.s(this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
            // Sets value on the z0_2 target to true only after the call below completes, whether
            // it finished at once or after a resume.
            1 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // The argument is built from 3 and the SECONDS unit of hx.d_2.
                        val delayTime = hx.i_2.q(3, hx.d_2.SECONDS)
                        label = 1
                        // If the call completes without suspending, control falls through and
                        // value is set in the same pass.
                        if (jx.d0_2.m(delayTime, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                (target as z0_2).value = true
                return Unit
            }
            // Waits on the job returned for engine.f. Once the wait ends, whether normally or by
            // failure, it runs the same release on every entry of engine.h: C.o() on the client
            // and shutdown of the ThreadPoolExecutor from a.r().
            2 -> {
                val engine = target as av.h_2
                val clients: Map<*, *> = engine.h
                // The label check sits outside the try, so an invalid label throws without
                // touching the clients.
                if (label == 0) {
                    result.getOrThrow()
                } else if (label != 1) {
                    throw IllegalStateException(RESUME_ERROR)
                }
                // When the call suspends, the method returns before any release. The release runs
                // only when the wait completes inline or on the later resume.
                try {
                    if (label == 0) {
                        val requestsJob: f1_2 = jx.d0_2.s(engine.f)
                        label = 1
                        if (requestsJob.j0(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        // A failure delivered on resume is rethrown here inside the try, so the
                        // catch below still releases every client before passing it on.
                        result.getOrThrow()
                    }
                } catch (e: Throwable) {
                    for (entry in clients.entries) {
                        val client = entry.value as ny.s_2
                        client.C.o()
                        (client.a.r() as ThreadPoolExecutor).shutdown()
                    }
                    // Rethrows the original failure after the release, so callers still see why
                    // the wait ended.
                    throw e
                }
                // release the cached clients once the job has finished
                for (entry in clients.entries) {
                    val client = entry.value as ny.s_2
                    client.C.o()
                    (client.a.r() as ThreadPoolExecutor).shutdown()
                }
                return Unit
            }
            // Animates state.r to 1.0 when neither o nor p is set, otherwise to 0.0. Labels 1 and
            // 2 record which call was made, but both resume the same way. Example: o false and p
            // true takes the 0.0 path and stores label 2.
            3 -> {
                val state = target as w3_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (!state.o && !state.p) {
                            val spec: e1_2 = state.q
                            label = 1
                            if (v.c_2.b(state.r, 1.0f, spec, null, null, this, 12) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            // When the 1.0 call completes inline, the branch ends here instead of
                            // also running the 0.0 call.
                            return Unit
                        }
                        val spec: e1_2 = state.q
                        label = 2
                        if (v.c_2.b(state.r, 0.0f, spec, null, null, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Calls v.c_2.b with 0.0 on the e field of the c4_2 target. Branch 5 makes the same
            // call on a target that is itself a v.c_2.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val animatable = (target as c4_2).e
                        label = 1
                        if (v.c_2.b(animatable, 0.0f, null, null, null, this, 14) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Same as branch 4, except the target is passed directly and not through a field.
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val animatable = target as v.c_2
                        label = 1
                        if (v.c_2.b(animatable, 0.0f, null, null, null, this, 14) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Collects the flow from owner.o.a() with a collector built from a new reference
            // object and owner. The reference is created on each run, so it is never shared
            // between invocations.
            6 -> {
                val owner = target as jc
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val ref = kotlin.jvm.internal.v_2()
                        val flow: mx.h_2 = owner.o.a()
                        val collector = a1.i_2(3, ref, owner)
                        label = 1
                        if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Calls the sc_2 target with this task as its continuation and finishes when that call
            // completes.
            7 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val action = target as sc_2
                        label = 1
                        if (action.invoke(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Does nothing and never suspends when the current value already equals Settled; label
            // then stays 0 and Unit is returned at once.
            8 -> {
                val swipeState = target as ua_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val current: va_2 = swipeState.a()
                        val settled = va_2.Settled
                        if (current != settled) {
                            label = 1
                            // The call on anchoredState receives Settled, n1_2.Default and a block
                            // built from the same state and the converter z.a_2.a.
                            val anchoredState: b6.c0_2 = swipeState.a
                            val converter: z1_2 = z.a_2.a
                            val block = z.c_2(anchoredState, converter, null)
                            if (anchoredState.c(settled, n1_2.Default, block, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Returns the result of c(1, this) directly, so the lambda's result is whatever that
            // call yields, at once or on resume.
            9 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val channel = target as io.ktor.utils.io.u_2
                        label = 1
                        return channel.c(1, this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
            // Never suspends. Here label is a size threshold: the loop keeps calling u on source
            // while a4_2.Q(buffer) is below label and the last read was not negative. Example:
            // with label 8 it reads until Q reaches 8 or a read returns -1.
            10 -> {
                val channel = target as ew.b_2
                val source = channel.b
                val buffer = channel.d
                result.getOrThrow()
                var read = 0L
                while (a4_2.Q(buffer) < label && read >= 0L) {
                    // Preset to -1 so that an EOFException leaves the end-of-input marker in read.
                    read = -1L
                    try {
                        read = source.u(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                        // end of input leaves read at -1
                    }
                }
                // End of input closes source, calls q0 on channel.e and replaces channel.c with a
                // new t0_2(null). If Q already met label before any read, read stays 0 and nothing
                // is closed.
                if (read == -1L) {
                    source.close()
                    channel.e.q0()
                    channel.c = t0_2(null)
                }
                return Unit
            }
            // Never suspends. Here label is the index to jump to. Cached layout data is reset only
            // when the stored index or offset differs from (index, 0). Example: stored index 4
            // with offset 0 and a requested index 4 keeps it, while index 5 resets it.
            11 -> {
                result.getOrThrow()
                val listState = target as f0.s_2
                val index = label
                val scrollPosition = listState.e
                if (scrollPosition.b.h() != index || scrollPosition.c.h() != 0) {
                    val layoutInfo = listState.n
                    layoutInfo.d()
                    layoutInfo.b = null
                }
                // The position is written and its e field cleared whether or not the layout data
                // was reset.
                scrollPosition.a(index, 0)
                scrollPosition.e = null
                // When k on the list state is null, no remeasure is requested.
                val remeasurement: f0_2? = listState.k
                remeasurement?.k()
                return Unit
            }
            // Same steps as branch 11, using the grid state fields d, m and j_2.
            12 -> {
                result.getOrThrow()
                val gridState = target as g0.u_2
                val index = label
                val scrollPosition = gridState.d
                if (scrollPosition.b.h() != index || scrollPosition.c.h() != 0) {
                    val layoutInfo = gridState.m
                    layoutInfo.d()
                    layoutInfo.b = null
                }
                scrollPosition.a(index, 0)
                scrollPosition.e = null
                val remeasurement: f0_2? = gridState.j_2
                remeasurement?.k()
                return Unit
            }
            // When no network is reported, it updates uiState and makes no call; otherwise it
            // calls refreshDataUseCase.execute and finishes when that returns.
            13 -> {
                val viewModel = target as OverviewViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (!NetworkStatus.isAvailable()) {
                            val uiState: c1_2 = viewModel.uiState
                            // Compare-and-set loop: i fails if another writer changed the value
                            // since it was read. On failure the loop rereads the value and
                            // rebuilds the copy from it, so a concurrent update is never
                            // overwritten.
                            do {
                                val current = uiState.value
                                val state = current as OverviewUiState
                            } while (!uiState.i(
                                    current,
                                    if (state.status == 1) {
                                        // A status of 1 gets a copy with the fourth argument true
                                        // and no message; any other status gets the
                                        // network-unavailable text resource instead.
                                        OverviewUiState.copyOf(state, null, 0, null, true, false, false, null, false, false, 1887)
                                    } else {
                                        OverviewUiState.copyOf(
                                            state, null, 0, null, false, false, false,
                                            StringResourceText(R.string.error_network_connection_unavailable), false, false, 1279
                                        )
                                    }
                                )
                            )
                        } else {
                            label = 1
                            if (viewModel.refreshDataUseCase.execute(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Passes a spec built by v.d_2.s from 0.0, 400.0, 0.5 and 1 to v.d_2.i, targeting 0.0
            // on the c field of the v0.m_2 target.
            14 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val animatable = (target as v0.m_2).c as v.k_2
                        val spec: e1_2 = v.d_2.s(0.0f, 400.0f, 0.5f, 1)
                        label = 1
                        if (v.d_2.i(animatable, 0.0f, spec, null, this, 8) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Calls c on the i3.c_2 target and completes when that call does.
            15 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val chart = target as i3.c_2
                        label = 1
                        if (chart.c(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Reads from the dataStore data of PreferencesStore through mx.m_2.n. A null result
            // makes the branch return jw.s_2.a; otherwise it returns a() of the preferences
            // object.
            16 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val data: mx.h_2 = (target as PreferencesStore).dataStore.data
                        label = 1
                        // This may be the suspended marker; in that case the real value arrives
                        // later in result at state 1.
                        value = mx.m_2.n(data, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val preferences = value as g5.a_2?
                return if (preferences != null) preferences.a() else jw.s_2.a
            }
            // Same offline and online split as branch 13, but the status check and the message go
            // into the nested content state, which is copied inside a new DetailsUiState.
            17 -> {
                val viewModel = target as DetailsViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (!NetworkStatus.isAvailable()) {
                            val uiState: c1_2 = viewModel.uiState
                            do {
                                val current = uiState.value
                                val state = current as DetailsUiState
                                val content = state.content
                            } while (!uiState.i(
                                    current,
                                    DetailsUiState.copyOf(
                                        state, null, null,
                                        if (content.status == 1) {
                                            DetailsContentState.copyOf(content, null, null, 0, null, false, null, false, false, 943)
                                        } else {
                                            DetailsContentState.copyOf(
                                                content, null, null, 0, null, false,
                                                StringResourceText(R.string.error_network_connection_unavailable), false, false, 639
                                            )
                                        },
                                        false, 11
                                    )
                                )
                            )
                        } else {
                            label = 1
                            // Online, the branch finishes only after execute completes, at once or
                            // on resume.
                            if (viewModel.refreshDataUseCase.execute(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Passes an nh.e_2 built from the v0.k_2 target to jx.d0_2.k and finishes when that
            // completes.
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val holder = target as v0.k_2
                        label = 1
                        if (jx.d0_2.k(nh.e_2(holder, null, 28), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Collects node.a.a() with a collector built from a new s.e0_2 and node, so each run
            // starts with its own e0_2 instance.
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val node = target as v0_2
                        label = 1
                        val entries = s.e0_2()
                        if (node.a.a().a(a1.i_2(6, entries, node), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Collects the target flow with nx.p_2.a as the collector.
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val flow = target as mx.h_2
                        label = 1
                        if (flow.a(nx.p_2.a, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Stores label 2 before invoking the handler with node. On resume, 1 and 2 are handled
            // alike, so either value continues to the end.
            21 -> {
                val node = target as p0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val handler: PointerInputEventHandler = node.r
                        label = 2
                        if (handler.invoke(node, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // After the suspending call completes, it replaces MessageUiState with a copy through
            // a retry loop.
            22 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val delayTime = hx.i_2.q(2, hx.d_2.SECONDS)
                        label = 1
                        if (jx.d0_2.m(delayTime, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                val uiState: c1_2 = (target as MessageViewModel).uiState
                while (true) {
                    val current = uiState.value
                    // The copy is rebuilt from each freshly read value, so if i fails because of a
                    // concurrent change, the next attempt starts from the newer state.
                    if (uiState.i(current, MessageUiState.copyOf(current as MessageUiState, null, null, 11))) {
                        break
                    }
                }
                return Unit
            }
            // Calls fetchDataTransfer on the service and completes when that call does.
            23 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val service = target as FetchDataTransferForegroundService
                        label = 1
                        if (FetchDataTransferForegroundService.fetchDataTransfer(service, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            // Returns an hx.b_2 built from usedDuration. A failure while reading or casting the
            // stored preferences is logged with its stack trace, and the result is then built from
            // 0.
            24 -> {
                var usedDuration = 0L
                if (label == 0) {
                    result.getOrThrow()
                } else if (label != 1) {
                    // An invalid label throws here, outside the try, so it is not turned into a
                    // zero result.
                    throw IllegalStateException(RESUME_ERROR)
                }
                try {
                    val value: Any?
                    if (label == 0) {
                        val data: mx.h_2 = (target as UsedDailyLimitRepository).dataStore.data
                        label = 1
                        value = mx.m_2.l(data, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        value = result.getOrThrow()
                    }
                    // Converts usedDurationMillis with the MILLISECONDS unit; the value is only
                    // assigned if the read and the cast both succeed.
                    usedDuration = hx.i_2.r((value as DailyLimitPreferences).usedDurationMillis, hx.d_2.MILLISECONDS)
                } catch (e: Exception) {
                    app.logging.AppLogger.error("Get used daily limit duration failed:")
                    e.printStackTrace()
                }
                return hx.b_2(usedDuration)
            }
            // The first run records startMark and goes straight to the loop check. Resuming at
            // state 1 means the wait ended, so it calls recordUsage before looping. Resuming at
            // state 2 means recordUsage ended, so it checks the flag again.
            25 -> {
                val tracker = target as DailyUsageTracker
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        tracker.startMark = hx.g_2.a.i()
                    }
                    1 -> {
                        result.getOrThrow()
                        label = 2
                        if (DailyUsageTracker.recordUsage(tracker, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    2 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                // record usage every second until the stop flag is set
                while (tracker.serviceState.isStopped.value == false) {
                    val delayTime = hx.i_2.q(1, hx.d_2.SECONDS)
                    // Each suspending call stores its own label first, so a resume lands on the
                    // right step of the loop.
                    label = 1
                    if (jx.d0_2.m(delayTime, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    label = 2
                    if (DailyUsageTracker.recordUsage(tracker, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Reads from the IndexRepository dataStore data through mx.m_2.l and returns its
            // index. A value that is not IndexPreferences fails the cast.
            26 -> {
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val data: mx.h_2 = (target as IndexRepository).dataStore.data
                        label = 1
                        value = mx.m_2.l(data, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return (value as IndexPreferences).index
            }
            // Below API level 33 it returns at once and never calls W. POST_NOTIFICATIONS is a
            // runtime permission only from that level. Otherwise it suspends through jx.d0_2.l
            // with 500L, then calls W with that permission name.
            27 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        if (Build.VERSION.SDK_INT < 33) {
                            return Unit
                        }
                        label = 1
                        if (jx.d0_2.l(500L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                (target as c.l_2).W("android.permission.POST_NOTIFICATIONS")
                return Unit
            }
            // Same offline and online split as branch 13, applied to HistoryUiState.
            28 -> {
                val viewModel = target as HistoryViewModel
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Offline, a status of 1 keeps no message with the sixth argument true;
                        // any other status gets the network-unavailable text resource.
                        if (!NetworkStatus.isAvailable()) {
                            val uiState: c1_2 = viewModel.uiState
                            do {
                                val current = uiState.value
                                val state = current as HistoryUiState
                            } while (!uiState.i(
                                    current,
                                    if (state.status == 1) {
                                        HistoryUiState.copyOf(
                                            state, null, false, false, 0, null, true, false, false, null, false,
                                            false, 1887
                                        )
                                    } else {
                                        HistoryUiState.copyOf(
                                            state, null, false, false, 0, null, false, false, false,
                                            StringResourceText(R.string.error_network_connection_unavailable), false, false, 1279
                                        )
                                    }
                                )
                            )
                        } else {
                            label = 1
                            if (viewModel.refreshDataUseCase.execute(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
                return Unit
            }
            else -> {
                // Handles every branch number not listed above: it calls m on the a field of the
                // t8.a_2 target and returns its result, either directly or through result at state
                // 1.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source: r1.d_2 = (target as t8.a_2).a
                        label = 1
                        return source.m(this)
                    }
                    1 -> return result.getOrThrow()
                    else -> throw IllegalStateException(RESUME_ERROR)
                }
            }
        }
    }
}
