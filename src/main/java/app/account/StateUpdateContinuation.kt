/*
 * Reduces one ApiResult into the owner's UserState. invoke builds a fresh instance through create,
 * which stores the value in item, and then runs invokeSuspend at once; invokeSuspend never
 * suspends. The two variants differ only in the argument for UNAUTHORIZED: variant 0 passes false
 * and variant 1 passes true, and any variant other than 0 behaves as 1. Every state write is a
 * compare-and-set retry loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account

import app.account.AppStateSteps.asUiText
import app.catalog.UserProfile
import errors.ErrorKind
import models.ApiResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import app.state.UserState

/**
 * Applies a loaded profile or its error to the account UI state;
 * an unauthorized (401) error logs the user out instead (applyBooleanSetting).
 */
internal class StateUpdateContinuation(
    private val owner: AppStateViewModel,
    continuation: Continuation<Any?>?,
    private val variant: Int
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {
    /**
     * Set only on instances made by create, so concurrent emissions never share one item.
     */
    private var item: Any? = null

    /**
     * p1 is the ApiResult and p2 the completion. The result of invokeSuspend is dropped and Unit
     * is returned, which holds because invokeSuspend never suspends.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> (create(p1 as ApiResult<*, *>, p2 as Continuation<*>) as StateUpdateContinuation)
                .invokeSuspend(Result.success(Unit))
            else -> (create(p1 as ApiResult<*, *>, p2 as Continuation<*>) as StateUpdateContinuation)
                .invokeSuspend(Result.success(Unit))
        }
        return Unit
    }

    /**
     * Carries owner and the variant into the new instance; any variant other than 0 is rebuilt as
     * 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (variant) {
            0 -> StateUpdateContinuation(owner, completion as Continuation<Any?>, 0).apply {
                item = value
            }
            else -> StateUpdateContinuation(owner, completion as Continuation<Any?>, 1).apply {
                item = value
            }
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val commentAction = item as ApiResult<*, *>
                // Throws only for a failed resume; invoke always passes a success.
                result.throwOnFailure()
                when (commentAction) {
                    is ApiResult.Success<*> -> {
                        // copy keeps the other fields, so an errorMessage set by an earlier error
                        // survives a later successful profile.
                        var current: UserState
                        do {
                            current = owner.stateFlow.value as UserState
                        } while (!owner.stateFlow.compareAndSet(
                            current,
                            current.copy(
                                userProfile = commentAction.data as UserProfile
                            )
                        ))
                    }
                    is ApiResult.Error<*> -> {
                        val error = commentAction.error as ErrorKind
                        // On UNAUTHORIZED the state is left as it is: neither userProfile nor
                        // errorMessage changes.
                        if (error == ErrorKind.UNAUTHORIZED) {
                            owner.applyBooleanSetting(false)
                        } else {
                            var current: UserState
                            do {
                                current = owner.stateFlow.value as UserState
                            } while (!owner.stateFlow.compareAndSet(
                                current,
                                current.copy(
                                    errorMessage = error.asUiText()
                                )
                            ))
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Variant 1 reads owner.stateFlow once and reuses that reference on every retry.
                val flow = owner.stateFlow
                val commentAction = item as ApiResult<*, *>
                result.throwOnFailure()
                when (commentAction) {
                    is ApiResult.Success<*> -> {
                        var current: UserState
                        do {
                            current = flow.value as UserState
                        } while (!flow.compareAndSet(
                            current,
                            current.copy(
                                userProfile = commentAction.data as UserProfile
                            )
                        ))
                    }
                    is ApiResult.Error<*> -> {
                        val error = commentAction.error as ErrorKind
                        if (error == ErrorKind.UNAUTHORIZED) {
                            // Same as variant 0 except that true is passed.
                            owner.applyBooleanSetting(true)
                        } else {
                            var current: UserState
                            do {
                                current = flow.value as UserState
                            } while (!flow.compareAndSet(
                                current,
                                current.copy(
                                    errorMessage = error.asUiText()
                                )
                            ))
                        }
                    }
                }
                return Unit
            }
        }
    }
}
