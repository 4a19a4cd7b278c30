@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.account

import app.catalog.ErrorState
import domain.ResultState
import app.catalog.SuccessResult
import domain.UserProfileEntity
import app.network.errors.ApiFailure
import errors.Unauthorized
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import app.state.UserState
import app.compose.ComposeUtils

/**
 * Applies a loaded profile or its error to the account UI state;
 * an [Unauthorized] error opens the logout dialog instead.
 */
internal class StateUpdateContinuation(
    private val owner: AccountViewModel,
    continuation: Continuation<Any?>?,
    private val variant: Int
) : SuspendLambda(2, continuation), (Any?, Any?) -> Any? {
    /**
     * The ResultState handed to create, read by invokeSuspend.
     */
    private var item: Any? = null

    /**
     * A fresh instance is built per call so item is never shared between emissions; Unit is
     * returned whatever invokeSuspend produced.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> (create(p1 as ResultState, p2 as Continuation<*>) as StateUpdateContinuation)
                .invokeSuspend(Result.success(Unit))
            else -> (create(p1 as ResultState, p2 as Continuation<*>) as StateUpdateContinuation)
                .invokeSuspend(Result.success(Unit))
        }
        return Unit
    }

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

    /**
     * Both variants make the same uiState updates and differ only in the flag passed to
     * setLogoutDialog.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val commentAction = item as ResultState
                // A failed resume rethrows here, before uiState is touched.
                result.throwOnFailure()
                // There is no else branch, so a ResultState that is neither SuccessResult nor
                // ErrorState changes nothing.
                when (commentAction) {
                    is SuccessResult -> {
                        // The compare-and-set loop retries until the copy lands on the latest
                        // state, keeping fields changed concurrently.
                        var current: UserState
                        do {
                            current = owner.uiState.value
                        } while (!owner.uiState.compareAndSet(
                            current,
                            current.copy(
                                isLoaded = true,
                                userProfile = commentAction.value as UserProfileEntity
                            )
                        ))
                    }
                    is ErrorState -> {
                        // Any error that is not an ApiFailure throws ClassCastException here.
                        val error = commentAction.error as ApiFailure
                        // Unauthorized leaves uiState unchanged and only drives the logout dialog.
                        if (error == Unauthorized) {
                            owner.setLogoutDialog(false)
                        } else {
                            var current: UserState
                            do {
                                current = owner.uiState.value
                            } while (!owner.uiState.compareAndSet(
                                current,
                                current.copy(
                                    error = ComposeUtils.toErrorMessage(error)
                                )
                            ))
                        }
                    }
                }
                return Unit
            }
            else -> {
                // The same StateFlow reference is used for every read and compare-and-set in this
                // branch.
                val flow = owner.uiState
                val commentAction = item as ResultState
                result.throwOnFailure()
                when (commentAction) {
                    is SuccessResult -> {
                        var current: UserState
                        do {
                            current = flow.value
                        } while (!flow.compareAndSet(
                            current,
                            current.copy(
                                isLoaded = true,
                                userProfile = commentAction.value as UserProfileEntity
                            )
                        ))
                    }
                    is ErrorState -> {
                        val error = commentAction.error as ApiFailure
                        if (error == Unauthorized) {
                            owner.setLogoutDialog(true)
                        } else {
                            var current: UserState
                            do {
                                current = flow.value
                            } while (!flow.compareAndSet(
                                current,
                                current.copy(
                                    error = ComposeUtils.toErrorMessage(error)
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
