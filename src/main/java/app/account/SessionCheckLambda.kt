/*
 * Packs twenty-two two-argument suspend bodies into one class, with the body picked by caseIndex,
 * which runs 0 to 20 plus a catch-all branch. A call enters through invoke, which casts the first
 * argument and calls create to build a fresh instance with the same caseIndex and that argument
 * stored in the argument field. It then runs invokeSuspend on that new instance with a successful
 * Unit result. The bodies test UI or network state and return a Boolean, return a UserPreferences
 * copy with one filter cleared, write into the shared ValidationGate.validationState flow, or log
 * an error. The argument field is read only after create has filled it in.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.account

import android.util.Log
import androidx.compose.runtime.Recomposer
import app.cartoon.state.CartoonState
import app.catalog.UserPreferences
import app.event.ResultUtils
import app.event.ValidationGate
import app.flow.state.ChangelogResult
import app.flow.state.ChangelogResultSuccess
import app.parcel2.WelteRaState
import app.profile.ProfileStatus
import app.request.defaults.DefaultRequestKey
import app.util2.StringUtils
import download2.DownloadFile
import download2.status.DownloadStatus
import home.HomeState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.SharingCommand
import network.response.HttpResponseBase
import notifications3.NotificationsState
import reply.ReplyState
import validation.ValidationState

/**
 * Several two-argument suspend lambdas sharing one class; [caseIndex] selects the body that runs.
 */
class SessionCheckLambda(arity: Int, completion: Continuation<Any?>?, val caseIndex: Int) : SuspendLambda(arity, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the lambda's first argument for invokeSuspend. It is assigned only on instances made
     * by create and stays null on the instance that invoke is called on, because each call builds
     * a new instance.
     */
    var argument: Any? = null

    /**
     * Treats the second parameter as the caller's continuation. The nullable casts let null
     * through but throw on a value of the wrong type, so each caseIndex expects one input type,
     * for example UserState for 0 and UserPreferences for 11 to 17.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        when (caseIndex) {
            0 -> return (create(value as UserState?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            // Unlike most branches, this one drops what invokeSuspend returns. Since invokeSuspend
            // case 1 returns null or throws, the caller always gets null unless an exception
            // escapes.
            1 -> {
                (create(value as HttpResponseBase?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
                return null
            }
            2 -> return (create(value as ChangelogResult?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            3 -> return (create(value as List<*>?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            4 -> return (create(value as CartoonState?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            5 -> return (create(value as CartoonState?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            6 -> return (create(value as Recomposer.State?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            7 -> return (create(value as WelteRaState?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            8 -> return (create(value as ProfileStatus?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            // The body's own return value is ignored and Unit is returned directly, which matches
            // what invokeSuspend case 9 returns.
            9 -> {
                val lambda = create(value as ValidationState?, continuation as Continuation<*>) as SessionCheckLambda
                val unit = Unit
                lambda.invokeSuspend(Result.success(unit))
                return unit
            }
            10 -> return (create(value as SharingCommand?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            11 -> return (create(value as UserPreferences?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            12 -> return (create(value as UserPreferences?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            13 -> return (create(value as UserPreferences?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            14 -> return (create(value as UserPreferences?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            15 -> return (create(value as UserPreferences?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            16 -> return (create(value as UserPreferences?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            17 -> return (create(value as UserPreferences?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            18 -> return (create(value as ReplyState?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            19 -> return (create(value as NotificationsState?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            20 -> return (create(value as HomeState?, continuation as Continuation<*>) as SessionCheckLambda).invokeSuspend(Result.success(Unit))
            else -> {
                val lambda = create(value as String?, continuation as Continuation<*>) as SessionCheckLambda
                val unit = Unit
                lambda.invokeSuspend(Result.success(unit))
                return unit
            }
        }
    }

    /**
     * Builds a new arity-2 instance bound to completion, so each invocation has its own argument
     * and no state is shared between calls.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (caseIndex) {
            0 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 0)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            1 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 1)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            2 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 2)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            3 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 3)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            4 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 4)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            5 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 5)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            6 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 6)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            7 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 7)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            8 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 8)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            9 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 9)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            10 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 10)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            11 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 11)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            12 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 12)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            13 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 13)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            14 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 14)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            15 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 15)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            16 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 16)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            17 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 17)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            18 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 18)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            19 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 19)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            20 -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 20)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
            else -> {
                val continuation = SessionCheckLambda(2, completion as Continuation<Any?>, 21)
                continuation.argument = value
                return continuation as Continuation<Unit>
            }
        }
    }

    /**
     * Each branch passes result to ResultUtils.throwOnFailure before returning. Branches that cast
     * argument without a question mark throw on a null argument: 0, 1, 4, 5, 7, 8, 11 to 19.
     * Branches 2, 3, 6, 9, 10 and 20 accept null.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                val state = argument as UserState
                ResultUtils.throwOnFailure(result)
                // Only an explicit true counts, so a false flag gives false.
                return state.isUserLoggedIn == true
            }
            1 -> {
                val response = argument as HttpResponseBase
                ResultUtils.throwOnFailure(result)
                // A request carrying the default-request attribute cannot be handled here.
                if (response.call.request.attributes.getOrNull(DefaultRequestKey.key) != null) {
                    // Any non-null value stored under DefaultRequestKey.key ends this body with a
                    // ClassCastException. If the attribute is absent, the body returns null.
                    throw ClassCastException()
                }
                return null
            }
            2 -> {
                ResultUtils.throwOnFailure(result)
                // Null is not a ChangelogResultSuccess, so a null or non-success result gives true
                // and only a success gives false.
                return (argument as ChangelogResult?) !is ChangelogResultSuccess
            }
            3 -> {
                var list = argument as List<DownloadFile>?
                ResultUtils.throwOnFailure(result)
                // A null list is treated as empty, so any returns false. For example, [PAUSED,
                // PAUSED] gives false, while [PAUSED, any other status] gives true.
                if (list == null) {
                    list = emptyList()
                }
                return list.any { it.status != DownloadStatus.PAUSED }
            }
            4 -> {
                val state = argument as CartoonState
                ResultUtils.throwOnFailure(result)
                // True when the comment box text is non-blank by StringUtils.isNullOrBlank. An
                // empty or whitespace-only draft gives false.
                return !StringUtils.isNullOrBlank(state.cartoonCommentsState.commentInput.bodyState.value.annotatedText.text)
            }
            5 -> {
                val state = argument as CartoonState
                ResultUtils.throwOnFailure(result)
                // The safe-call chain turns a missing reply input into null, which gives false.
                // Only present, non-blank reply text gives true.
                val text = state.cartoonCommentsState.replyInput?.bodyState?.value?.annotatedText?.text
                return !(text == null || StringUtils.isNullOrBlank(text))
            }
            6 -> {
                ResultUtils.throwOnFailure(result)
                // True only for ShutDown. Null and every other Recomposer state give false.
                return (argument as Recomposer.State?) == Recomposer.State.ShutDown
            }
            7 -> {
                val state = argument as WelteRaState
                ResultUtils.throwOnFailure(result)
                // Same non-blank test as case 4, applied to the WelteRaState input body.
                return !StringUtils.isNullOrBlank(state.input.bodyState.value.annotatedText.text)
            }
            8 -> {
                val status = argument as ProfileStatus
                ResultUtils.throwOnFailure(result)
                // Passes isComplete straight through as the body's result.
                return status.isComplete
            }
            9 -> {
                // A null state is allowed here and is written as is.
                val validationState = argument as ValidationState?
                ResultUtils.throwOnFailure(result)
                // Compare-and-set loop on the shared MutableStateFlow. It rereads the current
                // value and retries until its swap wins, so a concurrent writer cannot make this
                // store get lost. Afterwards the flow holds validationState, and compareAndSet
                // emits only when the new value differs from the old one.
                val stateFlow = ValidationGate.validationState
                do {
                    val currentValidationState = stateFlow.value
                } while (!stateFlow.compareAndSet(currentValidationState, validationState))
                return Unit
            }
            10 -> {
                ResultUtils.throwOnFailure(result)
                // True for every command other than START, including null and both stop commands.
                return (argument as SharingCommand?) != SharingCommand.START
            }
            11 -> {
                val preferences = argument as UserPreferences
                ResultUtils.throwOnFailure(result)
                // Returns a new preferences object with ratingFilter set to 0 and every other
                // field carried over. The object the caller passed in is left unchanged.
                return preferences.copy(ratingFilter = 0)
            }
            12 -> {
                val preferences = argument as UserPreferences
                ResultUtils.throwOnFailure(result)
                // Clears only the status filter; the other filters keep their values.
                return preferences.copy(statusFilter = null)
            }
            13 -> {
                val preferences = argument as UserPreferences
                ResultUtils.throwOnFailure(result)
                // Clears the language selection by setting it to null.
                return preferences.copy(language = null)
            }
            14 -> {
                val preferences = argument as UserPreferences
                ResultUtils.throwOnFailure(result)
                // Clears the genre filter while keeping the rest of the preferences.
                return preferences.copy(genreFilter = null)
            }
            15 -> {
                val preferences = argument as UserPreferences
                ResultUtils.throwOnFailure(result)
                // Resets the sort order to null, leaving the filters unchanged.
                return preferences.copy(sortOrder = null)
            }
            16 -> {
                val preferences = argument as UserPreferences
                ResultUtils.throwOnFailure(result)
                // Clears both date bounds in one copy, so the range is never left half set.
                return preferences.copy(startDate = null, endDate = null)
            }
            17 -> {
                val preferences = argument as UserPreferences
                ResultUtils.throwOnFailure(result)
                // Clears the year filter only.
                return preferences.copy(yearFilter = null)
            }
            18 -> {
                val state = argument as ReplyState
                ResultUtils.throwOnFailure(result)
                // Same non-blank test on the reply editor's body text. Blank or empty text gives
                // false.
                return !StringUtils.isNullOrBlank(state.replyBodyState.value.annotatedText.text)
            }
            19 -> {
                val state = argument as NotificationsState
                ResultUtils.throwOnFailure(result)
                val notifications = state.notifications
                // A null list gives false. For example, three notifications with one unread give
                // true, and all read or an empty list give false.
                return notifications != null && notifications.any { !it.isRead }
            }
            20 -> {
                val state = argument as HomeState?
                ResultUtils.throwOnFailure(result)
                // True once any HomeState is present; null gives false.
                return state != null
            }
            else -> {
                ResultUtils.throwOnFailure(result)
                // Logs an error that appends the String argument, which shows as "null" when
                // missing, and then completes with Unit.
                Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + (argument as String?))
                return Unit
            }
        }
    }
}
