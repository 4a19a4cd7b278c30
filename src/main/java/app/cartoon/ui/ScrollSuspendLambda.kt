/*
 * Coroutine bodies that drive a pager, one for each caseIndex. Variant 0 scrolls to page 3,
 * variant 1 scrolls back one page if there is one, variant 2 scrolls forward one page if it
 * exists, and every other index scrolls with a ScrollStep at default priority. invoke creates a
 * fresh instance for each call, and label records whether the body is starting (0) or resuming
 * after its one suspension (1).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cartoon.ui

import blocks.ScrollStep
import foundation.ScrollPriority
import functions.Action2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import pager.PagerController
import pager.PagerScrolling
import runtime.IntStateValue

class ScrollSuspendLambda(
    val pager: PagerController,
    p1: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, p1), Action2 {

    /**
     * label starts at 0 on each new instance and is set to 1 before the suspending call; any other
     * value means a resume arrived before the body started.
     */
    var label = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A fresh instance is made for every call, so the label of an earlier run never leaks into
        // a new one; obj p1 is passed on but create ignores it.
        return (create(p1, (p2 as Continuation<*>)) as ScrollSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return when (caseIndex) {
            // Only the pager and caseIndex are copied, so the new instance starts at label 0.
            0 -> ScrollSuspendLambda(pager, continuation as Continuation<Any?>, 0)
            1 -> ScrollSuspendLambda(pager, continuation as Continuation<Any?>, 1)
            2 -> ScrollSuspendLambda(pager, continuation as Continuation<Any?>, 2)
            else -> ScrollSuspendLambda(pager, continuation as Continuation<Any?>, 3)
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // label is advanced before the call, so a resume after suspension lands in
                        // branch 1, which only rethrows a failure.
                        label = 1
                        if (PagerScrolling.scrollToPage(pager, 3, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val currentPage = pager.scrollPosition.currentPage as IntStateValue
                        label = 1
                        // The scroll runs only when a previous page exists: on page 4 it scrolls
                        // to 3, and on page 0 the check fails and Unit is returned at once.
                        if (currentPage.intValue() - 1 >= 0 &&
                            PagerScrolling.scrollToPage(pager, currentPage.intValue() - 1, this) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val currentPage = pager.scrollPosition.currentPage as IntStateValue
                        label = 1
                        // The scroll runs only when a next page exists: with 5 pages it goes from
                        // page 3 to 4, but on page 4 the check 5 < 5 fails and nothing scrolls.
                        if (currentPage.intValue() + 1 < pager.pageCount() &&
                            PagerScrolling.scrollToPage(pager, currentPage.intValue() + 1, this) === COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        if (PagerScrolling.scroll(pager, ScrollPriority.Default, ScrollStep(2, null, 4), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
