/*
 * Two-case function object. Case 0 adds the argument to a captured ScopeList and returns Unit; any
 * other caseId runs the captured TaskRunner with the argument as its continuation.
 */
package app.coroutine.state

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tasks.TaskRunner
import vector.ScopeList

class TaskInvoker(private val holder: Any, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                p1 as ClientAuthError
                holder as ScopeList
                holder.add(p1)
                Unit
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                p1 as Continuation<Unit>
                holder as TaskRunner

                // A COROUTINE_SUSPENDED result is passed back so the caller can suspend as well;
                // any other result is replaced by Unit.
                holder.execute(p1).let {
                    if (it != COROUTINE_SUSPENDED) {
                        Unit
                    } else {
                        it
                    }
                }
            }
        }
    }
}
