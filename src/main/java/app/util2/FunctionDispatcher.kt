/*
 * Wraps many unrelated one-argument behaviours in a single function object, picking one by the
 * integer kind given at construction and casting the stored receiver and the call argument to the
 * types that branch expects. A dispatcher is built once with a kind and receiver, then handed to
 * code that wants an (Any?) -> Any? function, such as MatchGroupCollection, which maps group
 * indices through kind 0. Every kind not matched from 0 to 28 falls to the last branch. A receiver
 * or input of the wrong type makes the cast throw ClassCastException. Kind 28 forwards to another
 * dispatcher held as its receiver.
 */
package app.util2

import android.content.Intent
import android.graphics.drawable.Drawable
import com.gartafen.dozabanesho.core.presentation.main_activity.MainActivity
import app.dialog.LoginViewModel
import app.dialog.PhoneNumberChanged
import app.event.AppEvent
import app.event.RestartActivity
import homeui.HomeViewModel
import kotlinx.coroutines.flow.update
import notifications2.NotificationsViewModel

@Suppress("UNCHECKED_CAST")
class FunctionDispatcher(
    val kind: Int,
    val receiver: Any?,
) : (Any?) -> Any? {
    /**
     * The third argument is discarded, so this builds exactly what the two-argument constructor
     * does.
     */
    constructor(kind: Int, receiver: Any?, ignored: Any?) : this(kind, receiver)

    /**
     * The kind never changes after construction, but the receiver is re-cast on every call, so a
     * mismatched receiver fails only when the function is first invoked.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            // Yields null for a group that did not take part in the match, as group2 decides.
            val receiver = this.receiver as MatchGroupCollection
            val index = input as Int
            receiver.group2(index)
        }
        1 -> {
            val receiver = this.receiver as h0.w_2
            b1.d2_2(4, receiver)
        }
        2 -> {
            val receiver = this.receiver as h0.h0_2
            b1.d2_2(6, receiver)
        }
        3 -> {
            // A null receiver makes the call return true instead of delegating.
            val receiver = this.receiver as p1.e_2?
            if (receiver != null) receiver.b(input) else true
        }
        4 -> {
            val receiver = this.receiver as i0.f0_2
            val delta = input as Float
            val state = receiver.b
            // The delta is divided by state.o() before zw.a_2.o0 is applied, with 0 used when o()
            // is zero, so 150 with o() of 300 passes 0.5 and no division by zero occurs.
            val pageOffset = zw.a_2.o0(if (state.o() != 0) delta / state.o() else 0.0f)
            val target = state.k((state.d.c as e1.f1_2).h() + pageOffset)
            state.s.i(target)
            Unit
        }
        5 -> {
            val receiver = this.receiver as i3.k_2
            val request = input as i3.c0_2
            // The request is rebuilt with its first field set to null and the other four fields
            // kept, and the value of the result is returned.
            receiver.a(i3.c0_2(null, request.b, request.c, request.d, request.e)).value
        }
        6 -> {
            val receiver = this.receiver as io.ktor.utils.io.m_2
            val cause = input as Throwable?
            if (cause != null && !receiver.l()) {
                receiver.a(cause)
            }
            Unit
        }
        7 -> {
            val receiver = this.receiver as j3.h_2
            val command = input as j3.h_2
            // The command identical to the receiver is marked with " > " and all others get three
            // spaces, so the lines stay aligned.
            val prefix = if (receiver === command) " > " else "   "
            // The commit and composing commands report only text.length and cursor position, never
            // the text itself.
            val description = when (command) {
                is j3.a_2 -> "CommitTextCommand(text.length=${command.a.b.length}, newCursorPosition=${command.b})"
                is j3.x_2 -> "SetComposingTextCommand(text.length=${command.a.b.length}, newCursorPosition=${command.b})"
                is j3.w_2 -> command.toString()
                is j3.f_2 -> command.toString()
                is j3.g_2 -> command.toString()
                is j3.y_2 -> command.toString()
                is j3.i_2 -> "FinishComposingTextCommand()"
                is j3.e_2 -> "DeleteAllCommand()"
                else -> {
                    // simpleName is null for anonymous classes, hence the fallback label.
                    val name = command::class.simpleName
                    "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                }
            }
            StringBuilder(prefix).append(description).toString()
        }
        8 -> {
            val receiver = this.receiver as AbstractCollection<*>
            // Printing "(this Collection)" for the collection itself stops toString from recursing
            // forever on a self-containing collection.
            if (input === receiver) "(this Collection)" else input.toString()
        }
        9 -> {
            val receiver = this.receiver as AbstractMap<*, *>
            val e = input as Map.Entry<*, *>
            buildString {
                // The key and value are checked separately, so an entry whose key and value are
                // both the map prints "(this Map)=(this Map)".
                if (e.key === receiver) {
                    append("(this Map)")
                } else {
                    append(e.key)
                }
                append('=')
                if (e.value !== receiver) {
                    append(e.value)
                } else {
                    append("(this Map)")
                }
            }
        }
        10 -> {
            val receiver = this.receiver as jy.a1_2<*>
            val builder = input as hy.a_2
            builder.b = receiver.b
            Unit
        }
        11 -> {
            val receiver = this.receiver as hy.g_2
            // Joins the receiver's g and i(...).a() results for one index with ": ".
            val index = input as Int
            "${receiver.g(index)}: ${receiver.i(index).a()}"
        }
        12 -> {
            val receiver = this.receiver as jy.s1_2<*, *, *>
            val builder = input as hy.a_2
            // Three entries labelled first, second and third are added, each taken from d() of the
            // matching receiver field.
            builder.a("first", receiver.a.d())
            builder.a("second", receiver.b.d())
            builder.a("third", receiver.c.d())
            Unit
        }
        13 -> {
            val receiver = this.receiver as k8.l0_2<k8.w_2>
            val backStackEntry = input as k8.k_2
            val entryImpl = backStackEntry.h
            val destination = backStackEntry.b
            // The result stays null when the entry has no destination or receiver.c finds none.
            var result: Any? = null
            if (destination != null) {
                entryImpl.a()
                val navigated = receiver.c(destination)
                if (navigated != null) {
                    // An unchanged destination returns the same entry, while a different one
                    // builds a new entry through receiver.b().
                    result = if (navigated == destination) {
                        backStackEntry
                    } else {
                        receiver.b().b(navigated, navigated.c(entryImpl.a()))
                    }
                }
            }
            result
        }
        14 -> {
            val projection = input as ex.n_2
            val variance = projection.a
            val argumentType = projection.b
            // The receiver is not used here, and a null variance prints as a star projection.
            if (variance == null) {
                "*"
            } else {
                val typeString = (argumentType as? kotlin.jvm.internal.d0_2)?.b(true) ?: argumentType.toString()
                // Ordinal 0 prints the type alone, 1 prefixes "in " and 2 prefixes "out ", so
                // ordinal 2 with type String yields "out String".
                when (variance.ordinal) {
                    0 -> typeString
                    1 -> "in $typeString"
                    2 -> "out $typeString"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        15 -> {
            val receiver = this.receiver as HomeViewModel
            val isLoading = input as Boolean
            // MutableStateFlow.update may rerun this lambda under contention, so it only builds a
            // copy.
            receiver.mutableState.update { state ->
                val loggedInState = state.loggedInHomeState
                state.copy(
                    loggedInHomeState = loggedInState.copy(
                        isButtonEnabled = loggedInState.currentPage == 1 && isLoading,
                        errorMessage = null,
                        isLoading = isLoading
                    )
                )
            }
            Unit
        }
        16 -> {
            val receiver = this.receiver as LoginViewModel
            val newPhoneNumber = input as String
            receiver.onAction(PhoneNumberChanged(j3.z_2(newPhoneNumber, 0L, 6)))
            Unit
        }
        17 -> {
            val receiver = this.receiver as x0.l_2
            val key = input as b3.b0_2
            key.c(x0.f0_2.c, x0.e0_2(m0.j0_2.Cursor, receiver.a(), x0.d0_2.Middle, true))
            Unit
        }
        18 -> {
            val receiver = this.receiver as m0.m1_2
            val current = receiver.a
            var fVal = input as Float
            // The delta is clamped so the stored value stays within 0 and limit.h(), and the delta
            // actually applied is returned: with current 80 and limit 100, a delta of 30 becomes
            // 20 and a delta of -90 becomes -80.
            val newVal = current.h() + fVal
            val limit = receiver.b
            if (newVal > limit.h()) {
                fVal = (limit.h() - current.h())
            } else if (newVal < 0.0f) {
                fVal = (-current.h())
            }
            current.i(current.h() + fVal)
            fVal
        }
        19 -> {
            val receiver = this.receiver as MainActivity
            val appEvent = input as AppEvent
            // The intent is created before finish so the activity can start its replacement, and
            // only RestartActivity has any effect.
            if (appEvent == RestartActivity) {
                val intent = Intent(receiver, MainActivity::class.java)
                receiver.finish()
                receiver.startActivity(intent)
            }
            Unit
        }
        20 -> {
            val callback = (this.receiver as p1.c_2).c
            // With no callback the result is true.
            if (callback != null) callback.b(input) else true
        }
        21 -> {
            val receiver = this.receiver as StringBuilder
            val byte = input as Byte
            when {
                // A space byte becomes "%20", bytes in either pv.a_2 set are appended as
                // characters, and all others go through pv.a_2.g.
                byte.toInt() == 32 -> receiver.append("%20")
                byte in pv.a_2.a || byte in pv.a_2.c -> receiver.append(byte.toInt().toChar())
                else -> receiver.append(pv.a_2.g(byte))
            }
            Unit
        }
        22 -> {
            val receiver = this.receiver as q1.s_2
            // All reads and writes of scopeMap happen under the receiver's g lock, and the !!
            // checks throw if i or b is null.
            synchronized(receiver.g) {
                val scopeMap = receiver.i!!
                val scope = scopeMap.b!!
                val token = scopeMap.d
                var scopeValues = scopeMap.c
                // The value set is created once, stored in scopeMap.c and registered in
                // scopeMap.f, so later calls reuse it.
                if (scopeValues == null) {
                    scopeValues = s.d0_2()
                    scopeMap.c = scopeValues
                    scopeMap.f.m(scope, scopeValues)
                }
                scopeMap.b(input, token, scope, scopeValues)
            }
            Unit
        }
        23 -> {
            val receiver = this.receiver as Drawable
            val drawScope = input as b2.d_2
            val canvas = drawScope.Y().F()

            // The packed size holds its first float in the upper 32 bits and its second in the
            // lower 32, each truncated toward zero, so 100.7 gives 100.
            receiver.setBounds(
                0,
                0,
                java.lang.Float.intBitsToFloat((drawScope.e() shr 32).toInt()).toInt(),
                java.lang.Float.intBitsToFloat((drawScope.e() and 0xffffffffL).toInt()).toInt()
            )
            receiver.draw(z1.d_2.a(canvas))
            Unit
        }
        24 -> {
            val receiver = this.receiver as re.g_2
            val preferences = input as g5.a_2
            val countKey = re.g_2.c
            var count = 0L
            // Only set-valued entries are visited: a set holding today's key is cut down to just
            // that key and counted, and any other set is removed.
            for (entry in preferences.a().entries) {
                if (entry.value is Set<*>) {
                    val key = entry.key as g5.c_2<Set<String>>
                    val dates = entry.value as Set<String>
                    // Today's key is recomputed for each entry, so a loop running across midnight
                    // may mix two days.
                    val today = receiver.d(System.currentTimeMillis())
                    if (dates.contains(today)) {
                        preferences.d(key, java.util.Set.of(today))
                        count += 1L
                        continue
                    }
                    preferences.c(key)
                }
            }
            // With three sets of which two hold today, 2 is stored under countKey, while a zero
            // count removes the key instead of storing 0.
            if (count == 0L) {
                preferences.c(countKey)
            } else {
                preferences.d(countKey, count)
            }
            null
        }
        25 -> {
            val receiver = this.receiver as NotificationsViewModel
            val isLoading = input as Boolean
            // Same pattern as kind 15: the button is enabled only on page 1 while loading, and the
            // error is cleared.
            receiver.mutableState.update { state ->
                state.copy(
                    isMarkAllAsReadButtonEnabled = state.currentPage == 1 && isLoading,
                    errorMessage = null,
                    isMarkAllAsReadLoading = isLoading
                )
            }
            Unit
        }
        26 -> {
            val receiver = this.receiver as s0.c_2
            val builder = input as o0.a_2
            receiver.q.invoke(builder, t2.l_2.h(receiver, u2.n0_2.b))
            Unit
        }
        27 -> {
            val receiver = this.receiver as o0.a_2
            val action = input as (o0.a_2) -> Any?
            action.invoke(receiver)
            Unit
        }
        28 -> {
            val receiver = this.receiver as FunctionDispatcher
            val node = input as t2.b2_2
            // Any other node type throws IllegalStateException before the nested dispatcher runs,
            // and a passing node always yields true.
            check(node is s0.a_2) {
                "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode."
            }
            receiver.invoke(node.o)
            true
        }
        else -> {
            // Reached by every kind above 28 or below 0, and adds one converter entry to config.b
            // on each call.
            val receiver = this.receiver as ky.d_2
            val config = input as fv.b_2
            val contentType = pv.c_2.a
            val converter = uv.h_2(receiver)
            // Uses fv.j.a when contentType.s(contentType) holds, and otherwise wraps contentType
            // in a0.o_2.
            val matcher: pv.g_2 = if (contentType.s(contentType)) fv.j.a else a0.o_2(contentType)
            config.b.add(fv.a_2(converter, contentType, matcher))
            Unit
        }
    }
}
