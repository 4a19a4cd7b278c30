/*
 * Holds one Function1 whose invoke switches on dispatchId, fixed at construction, to run one bound
 * call against the stored receiver with the single argument. Most branches cast receiver and
 * argument and forward to one method, returning Unit, or the method's result for the string-key
 * lookups. Branch 0 copies a shared default client into a builder, applies the engine's block and
 * then optional timeouts, and returns a new client. Branch 19 turns a key event into text commits
 * (including dead-key composition) or editing commands, and branch 20 routes screen events to
 * coroutine work.
 */
package app.dispatch

import app.network.state.e0_2
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.q0_2
import app.request.defaults.f1_2
import app.request.defaults.i1_2
import app.downloads.m0_2
import app.downloads.w_2
import app.cartoon.k0_2
import app.cartoon.o1_2
import e3.u0_2
import app.preferences.q_2
import app.subscription.u_2
import io.ktor.utils.io.o0_2
import jx.d0_2
import jx.h1_2
import kotlin.jvm.internal.t_2
import app.ui.text.i0_2
import app.ui.text.n0_2
import app.ui.text.t1_2
import mx.c1_2
import ny.r
import ny.s_2
import pv.o_2
import x0.y0
import ze.p_2

/**
 * The superclass gets flags as its second argument and receiver fourth, so the order differs from
 * this constructor's parameter list; dispatchId is public as a JVM field and selects the branch
 * for every call.
 */
class FunctionDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, @JvmField val dispatchId: Int) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    /**
     * Each branch casts receiver and p1 without checks, so a mismatched receiver or argument type
     * throws ClassCastException, and null for a non-null cast type throws; only branch 0 accepts a
     * null argument.
     */
    override fun invoke(p1: Any?): Any? {
        // Several ids run identical code (1–4, 5–8, 21–22, 24–25), so different bound references
        // can share one behavior; any id not listed, including negative ones, falls to the final
        // branch.
        when (dispatchId) {
            0 -> {
                // Builds a client from the shared default one and applies the configured timeouts
                val timeoutConfig = p1 as f1_2?
                val engine = receiver as h_2
                val engineConfig = engine.d
                // The default client is obtained through h_2.i.getValue(), so every call starts
                // from the same shared instance; its fields are only read, never written.
                val defaultClient = h_2.i.getValue() as s_2

                val builder = r()
                builder.a = defaultClient.a
                builder.b = defaultClient.C
                // These two fields go through jw.m_2.H0 with the builder's own containers, unlike
                // the other fields, which are plain assignments.
                jw.m_2.H0(builder.c, defaultClient.b)
                jw.m_2.H0(builder.d, defaultClient.c)
                builder.e = defaultClient.d
                builder.f = defaultClient.e
                builder.g = defaultClient.f
                builder.h = defaultClient.g
                builder.i = defaultClient.h
                builder.j = defaultClient.i
                builder.k = defaultClient.j_2
                builder.l = defaultClient.k
                builder.m = defaultClient.l
                builder.n = defaultClient.m
                builder.o = defaultClient.n
                builder.p = defaultClient.o
                builder.q = defaultClient.p
                builder.r = defaultClient.q
                builder.s = defaultClient.r
                builder.t = defaultClient.s
                builder.u = defaultClient.t
                builder.v = defaultClient.u
                builder.w = defaultClient.v
                builder.x = defaultClient.w
                builder.y = defaultClient.x
                builder.z = defaultClient.y
                builder.A = defaultClient.z
                builder.B = defaultClient.A
                builder.C = defaultClient.B

                // This replaces the value copied into builder.a a few lines above, so the copied
                // default never survives.
                builder.a = p_2(21)

                // The engine's configuration block runs before the timeouts below, so any timeout
                // it sets is overwritten when timeoutConfig supplies that value.
                engineConfig.a.invoke(builder)
                // With a null timeoutConfig, or a null entry in it, the builder keeps whatever the
                // defaults and the engine block left.
                if (timeoutConfig != null) {
                    val connectTimeout = timeoutConfig.b
                    if (connectTimeout != null) {
                        val millis = connectTimeout.toLong()
                        // Read for its side effect of loading the timeout support class; the value is unused
                        val timeoutLogger = i1_2.a
                        // Long.MAX_VALUE is mapped to 0 before conversion, so a timeout of 5000
                        // passes 5000 while Long.MAX_VALUE passes 0.
                        builder.w = oy.f_2.b(if (millis == Long.MAX_VALUE) 0L else millis)
                    }
                    val socketTimeout = timeoutConfig.c
                    if (socketTimeout != null) {
                        val millis = socketTimeout.toLong()
                        val timeoutLogger = i1_2.a
                        builder.x = oy.f_2.b(if (millis == Long.MAX_VALUE) 0L else millis)
                        // The socket timeout feeds two builder fields, x and y, with the same
                        // mapped value.
                        builder.y = oy.f_2.b(if (millis != Long.MAX_VALUE) millis else 0L)
                    }
                }

                // A new client is built from the builder on every call, even when the engine block
                // and timeouts change nothing.
                return s_2(builder)
            }
            1 -> {
                // The result of h is discarded; this branch always returns Unit.
                val event = p1 as w_2
                (receiver as m0_2).h(event)
                return Unit
            }
            2 -> {
                val viewModel = (receiver as m0_2)
                val event = p1 as w_2
                viewModel.h(event)
                return Unit
            }
            3 -> {
                val viewModel = (receiver as m0_2)
                val event = p1 as w_2
                viewModel.h(event)
                return Unit
            }
            4 -> {
                val viewModel = (receiver as m0_2)
                val event = p1 as w_2
                viewModel.h(event)
                return Unit
            }
            5 -> {
                val viewModel = (receiver as o1_2)
                val event = p1 as k0_2
                viewModel.k(event)
                return Unit
            }
            6 -> {
                val viewModel = (receiver as o1_2)
                val event = p1 as k0_2
                viewModel.k(event)
                return Unit
            }
            7 -> {
                val viewModel = (receiver as o1_2)
                val event = p1 as k0_2
                viewModel.k(event)
                return Unit
            }
            8 -> {
                val viewModel = (receiver as o1_2)
                val event = p1 as k0_2
                viewModel.k(event)
                return Unit
            }
            9 -> {
                val store = (receiver as pv.p_2)
                val key = p1 as String
                // Unlike the event branches, the lookup branches return the store's result
                // directly to the caller.
                return store.t(key)
            }
            10 -> {
                val store = (receiver as pv.p_2)
                val key = p1 as String
                return store.c(key)
            }
            11 -> {
                val store = (receiver as o_2)
                val key = p1 as String
                return store.get(key)
            }
            12 -> {
                val store = (receiver as o_2)
                val key = p1 as String
                return store.c(key)
            }
            13 -> {
                val viewModel = (receiver as q_2)
                val event = p1 as fn.k_2
                viewModel.f(event)
                return Unit
            }
            14 -> {
                val viewModel = (receiver as gi.f_2)
                val event = p1 as gi.c_2
                viewModel.e(event)
                return Unit
            }
            15 -> {
                val viewModel = (receiver as u_2)
                val event = p1 as gs.i_2
                viewModel.f(event)
                return Unit
            }
            16 -> {
                val channel = ((receiver as o0_2) as io.ktor.utils.io.m_2)
                val continuation = p1 as mw.c_2
                // Whatever channel.i returns, including a value produced through the continuation,
                // is passed straight back.
                return channel.i(continuation)
            }
            17 -> {
                val job = (receiver as h1_2)
                val cause = p1 as Throwable
                // The throwable is handed to job.l and the branch reports Unit regardless of what
                // l does with it.
                job.l(cause)
                return Unit
            }
            18 -> {
                val viewModel = (receiver as kp.m_2)
                val event = p1 as kp.f_2
                viewModel.f(event)
                return Unit
            }
            19 -> {
                val keyEvent: KeyEvent = (p1 as l2.b_2).a
                val keyInput = (receiver as m0.f1_2)
                val selectionState: y0 = keyInput.f
                val editable = keyInput.d
                var commitCommand: j3.a_2? = null
                // Only key-down events (action 0) whose character is not an ISO control character
                // can produce text; everything else falls through to command handling.
                if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    // A code point with the top bit set is a dead key; it is kept and combined with the next one
                    val deadKeyState: i0_2 = keyInput.i
                    val unicodeChar = keyEvent.unicodeChar
                    val finalChar: Int?
                    if ((0x80000000.toInt() and unicodeChar) != 0) {
                        // The masked accent is stored, not committed, so this event yields no text
                        // and finalChar stays null.
                        deadKeyState.a = unicodeChar and 0x7fffffff
                        finalChar = null
                    } else {
                        val deadKey = deadKeyState.a
                        if (deadKey != null) {
                            deadKeyState.a = null
                            // getDeadChar returns 0 when the accent and the next character do not
                            // combine; the plain character is then committed and the stored accent
                            // is dropped either way.
                            val deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar)
                            finalChar = if (deadChar != 0) deadChar else unicodeChar
                        } else {
                            finalChar = unicodeChar
                        }
                    }
                    if (finalChar != null) {
                        commitCommand = j3.a_2(StringBuilder().appendCodePoint(finalChar).toString(), 1)
                    }
                }
                // Text is reported as consumed only when the field is editable; a non-editable
                // field leaves consumed false and the event unhandled.
                var consumed = false
                if (commitCommand != null) {
                    if (editable) {
                        keyInput.a(ld.b_2.X(commitCommand))
                        // Clearing selectionState.a after a commit means the next command starts
                        // from no stored value.
                        selectionState.a = null
                        consumed = true
                    }
                } else if (l2.c_2.c(keyEvent) == 2) {
                    val keyCommand: n0_2? = keyInput.j.a(keyEvent)

                    // A command whose flag a is set needs an editable field; commands without the
                    // flag run even when the field is read-only.
                    if (keyCommand != null && (!keyCommand.a || editable)) {
                        // consumedRef starts true and is shared with the command block, which may
                        // set it false; its final value is the branch result.
                        val consumedRef = t_2().also { it.a = true }
                        val commandBlock = au.m_2(keyCommand, keyInput, consumedRef, 21)
                        val value = keyInput.c
                        val preparedSelection = x0.k0_2(
                            value,
                            keyInput.g,
                            keyInput.a.d(),
                            selectionState
                        )
                        commandBlock.invoke(preparedSelection)
                        // A new value is reported through keyInput.k only if the selection or text
                        // changed, so a command with no effect triggers no update.
                        val selectionUnchanged = u0_2.b(preparedSelection.f, value.b)
                        val text = preparedSelection.g
                        if (!selectionUnchanged || text != value.a) {
                            keyInput.k.invoke(j3.z_2.a(value, text, preparedSelection.f, 4))
                        }
                        // The undo-state flag is set after every command that runs, whether or not
                        // it changed the text.
                        val undoState: t1_2? = keyInput.h
                        if (undoState != null) {
                            undoState.e = true
                        }
                        return consumedRef.a
                    }
                }
                return consumed
            }
            20 -> {
                val viewModel = (receiver as mm.k_2)
                val event = p1 as mm.e_2
                // Each event kind maps to one action; an unknown subtype reaches the else branch
                // and throws NoWhenBranchMatchedException.
                when (event) {
                    is mm.c_2 -> {
                        val query = event.a
                        // The query text is captured into the block given to d0_2.z with the scope
                        // from q0_2.g(viewModel), so it is read now, not when the block runs.
                        d0_2.z(q0_2.g(viewModel), null, null, e0_2(viewModel, query, null, 29), 3)
                    }
                    mm.a_2.a -> {
                        d0_2.z(q0_2.g(viewModel), null, null, mm.i_2(viewModel, null, 0), 3)
                    }
                    mm.b_2.a -> {
                        viewModel.e()
                    }
                    mm.d_2.a -> {
                        val dependencies = viewModel.b
                        // The request combines the dependency from dependencies.b with fields b
                        // and c of the state's current value, read at the moment of the event.
                        val request: a3.a_2 = (dependencies.b.get() as km.b_2).let {
                            val state = viewModel.c as c1_2
                            a3.a_2(it, (state.value as om.a_2).b, (state.value as om.a_2).c, null, 17)
                        }
                        val flow = c5.p_2(request)
                        val errorHandler = ev.f_2(viewModel, null, 12)
                        val completionHandler = mm.j(viewModel, null, 1)
                        val eachHandler = mm.i_2(viewModel, null, 3)
                        // The per-item handler is attached first, then the error handler, then the
                        // completion handler, and the chained flow is handed to mx.m_2.q with the
                        // view model's scope.
                        val withEach = mx.r(flow, eachHandler)
                        val withErrors = mx.r(withEach, errorHandler, 3)
                        val withCompletion = mx.p_2(withErrors, completionHandler)
                        mx.m_2.q(withCompletion, q0_2.g(viewModel))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            21 -> {
                val viewModel = (receiver as qn.k_2)
                val event = p1 as qn.e_2
                viewModel.f(event)
                return Unit
            }
            22 -> {
                val viewModel = (receiver as qn.k_2)
                val event = p1 as qn.e_2
                viewModel.f(event)
                return Unit
            }
            23 -> {
                val viewModel = (receiver as qt.k_2)
                val event = p1 as qt.e_2
                viewModel.f(event)
                return Unit
            }
            24 -> {
                val viewModel = (receiver as rq.k_2)
                val event = p1 as rq.e_2
                viewModel.e(event)
                return Unit
            }
            25 -> {
                val viewModel = (receiver as rq.k_2)
                val event = p1 as rq.e_2
                viewModel.e(event)
                return Unit
            }
            26 -> {
                val node = (receiver as s0.g_2)
                val position = (p1 as y1.a_2).a
                // When no target is found for the node, nothing is started and the branch just
                // returns Unit.
                val target = t2.l_2.h(node, t0.f_2.a) as t0.e_2?
                if (target != null) {
                    val boundsProvider = s0.f_2(node, position)
                    // The block receives the node, the pointer position, the found target and a
                    // bounds provider built from the same node and position, and runs in the
                    // node's own scope.
                    d0_2.z(node.q0(), null, null, m0.h1_2(node, position, target, boundsProvider, null), 3)
                }
                return Unit
            }
            27 -> {
                val owner = (receiver as o0.a_2)
                @Suppress("UNCHECKED_CAST")
                val callback = p1 as (Any?) -> Unit
                // The callback is only registered through owner.b.a here; it is not invoked.
                owner.b.a(callback)
                return Unit
            }
            28 -> {
                val viewModel = (receiver as ts.m_2)
                val event = p1 as ts.g_2
                viewModel.f(event)
                return Unit
            }
            else -> {
                // Any dispatchId not matched above ends here, so an unexpected id with a different
                // receiver type fails on this cast.
                val viewModel = (receiver as um.r)
                val event = p1 as um.j
                viewModel.f(event)
                return Unit
            }
        }
    }
}
