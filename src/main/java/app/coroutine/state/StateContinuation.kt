/*
 * Runs one resumable suspend block whose body is chosen by caseId. The create method copies the
 * captured fields into a fresh instance for each run, invoke builds that instance and takes its
 * first step, and invokeSuspend dispatches on caseId to a body driven by label. Each body stores
 * what it still needs after a suspension in scope or pending, sets label to the point where it
 * should continue, and returns COROUTINE_SUSPENDED when the called function suspends. On resume
 * the same instance re-enters invokeSuspend with the awaited result and continues from label. The
 * bodies cover repository loads emitted to a collector, input checks that emit Failure or Success,
 * lock-held blocks, state-sharing commands, snackbars, drag and frame loops, channel writes and
 * upload results.
 */
package app.coroutine.state

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.ScrollCaptureSession

import androidx.lifecycle.j0_2
import androidx.lifecycle.p_2
import androidx.lifecycle.w_2

import io.ktor.utils.io.m_2
import io.ktor.utils.io.r0_2

import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref

import batches.RemoveItems
import batches.SaveItems
import batches.UpdateItems
import blocks.ScopedBlock
import catalog.LoadCatalogEntry
import catalog.LoadCatalogGroup
import catalog.LoadCatalogSection
import catalog.ReloadCatalogEntry
import catalog.ReloadCatalogSection
import choices.Choice
import clock.Clocks
import codec.ItemWriter
import codechecks.CodeMismatchError
import codechecks.EmptyCodeError
import codechecks.MissingRequestError
import codechecks.NonNumericCodeError
import collections.ListJoins
import composer.ComposerState
import continuation.Continuation
import datetime.TimeZones
import details.LoadDetails
import dispatching.IoDispatcher
import errors.BlankTextError
import errors.NoChoiceError
import failures.SessionExpired
import frames.FrameStep
import functions.Action0
import functions.Action1
import functions.Action2
import gestures.GestureLoops
import graphics.RectConversions
import listing.Lists
import locking.Lock
import locking.SuspendLock
import mainthread.MainDispatchers
import mapping.ErrorMessages
import mapping.PixelBounds
import mapping.TimeMapping
import material.DragGesture
import material.DragState
import material.FractionCallback
import material.SnackbarHost
import material.SnackbarLength
import material.SnackbarOutcome
import messages.Results
import messages.ShowMessage
import messages.SignOut
import messages.TextResource
import motion.AnimationConfig
import motion.Animations
import motion.Animator
import motion.FirstMatch
import motion.Mutations
import motion.ScaleSource
import motion.SeekController
import motion.SeekToTarget
import motion.TransitionRun
import outcomes.CodeRequest
import outcomes.Failure
import outcomes.RecordInput
import outcomes.Success
import packets.Packet
import pointer.PointerScope
import problems.Problem
import queries.RunQuery
import randomness.Randoms
import records.FindRecord
import records.LoadRecord
import records.SaveRecord
import scenes.SceneKey
import scenes.ScopeReader
import search.SearchByText
import sessions.Session
import snapshots.MutableHolder
import snapshots.SnapshotFlows
import storage.StoreOperation
import streams.DistinctStream
import streams.ErrorHandler
import streams.PositiveCount
import streams.ShareCommand
import streams.ShareStart
import streams.ShareStarts
import streams.StateHolder
import streams.Stream
import streams.Streams
import submission.SubmitChoice
import submission.SubmitText
import suspendable.SuspendLambda
import app.coroutine.impl.CoroutineSingletons
import tasks.TaskScope
import tasks.Tasks
import text.TextChecks
import text.TextNumbers

/**
 * Suspend block shared by several call sites; [caseId] selects the body that [invokeSuspend] runs.
 */
class StateContinuation : SuspendLambda, Action2 {
    /**
     * Resume point of the current body: 0 on first entry, then the number of the suspension to
     * continue after. A value the body does not handle throws IllegalStateException, which is what
     * happens if invokeSuspend runs on an instance whose label is out of range.
     */
    var label = 0
    /**
     * Fixed at construction; it selects both the body in invokeSuspend and the constructor that
     * create uses to copy this instance.
     */
    val caseId: Int
    /**
     * Holds a captured input for some cases, while in others create stores the incoming value here
     * (the collector or task scope). Several bodies reuse it as a slot across a suspension and
     * clear it to null once it is no longer read.
     */
    var scope: Any? = null
    /**
     * First captured input, read again by the body each time it resumes; it is never reassigned
     * after construction.
     */
    val argument: Any?
    val extra: Any?
    var pending: Any? = null

    /**
     * Used for case 2: the lifecycle goes to scope, the state to argument and the block to extra.
     * The task scope arrives later through create, which puts it in pending.
     */
    constructor(lifecycle: w_2, state: p_2, block: Action2, completion: Continuation<*>?) : super(2, completion) {
        caseId = 2
        scope = lifecycle
        argument = state
        extra = block
    }

    /**
     * Used for cases 0, 13, 20 and 28, which need four captured values, and by create to copy
     * those four values unchanged into a new run.
     */
    constructor(pending: Any?, scope: Any?, argument: Any?, extra: Any?, completion: Continuation<*>?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.pending = pending
        this.scope = scope
        this.argument = argument
        this.extra = extra
    }

    /**
     * Used for cases that capture three values (3, 16, 17, 18, 19, 23). For all of these except
     * 16, create then places the incoming value in pending.
     */
    constructor(scope: Any?, argument: Any?, extra: Any?, completion: Continuation<*>?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.scope = scope
        this.argument = argument
        this.extra = extra
    }

    /**
     * Used for cases that capture two values; scope starts null and create fills it with the
     * incoming value, which the load-and-emit bodies read as their collector.
     */
    constructor(argument: Any?, extra: Any?, completion: Continuation<*>?, caseId: Int) : super(2, completion) {
        this.caseId = caseId
        this.argument = argument
        this.extra = extra
    }

    /**
     * Case 1: the lock goes to argument and the block to extra. Both are copied into scope and
     * pending on first entry, so they survive the lock wait.
     */
    constructor(lock: SuspendLock, block: Action2, completion: Continuation<*>?) : super(2, completion) {
        caseId = 1
        argument = lock
        extra = block
    }

    /**
     * Case 24: the session factory goes to scope, the shared reference to argument and the block
     * to extra. The task scope arrives through create into pending.
     */
    constructor(factory: Action1, reference: AtomicReference<*>, block: Action2, completion: Continuation<*>?) : super(2, completion) {
        caseId = 24
        scope = factory
        argument = reference
        extra = block
    }

    /**
     * Returns a new instance with label 0 and the same captured fields, then puts value where the
     * body reads it. Cases 2, 3, 17, 18, 19, 23 and 24 get it in pending, and the two-value cases
     * get it in scope. Cases 0, 13, 16, 20 and 28 ignore it. Any caseId not listed is rebuilt as
     * case 29, the frame loop, with value in scope.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (caseId) {
            0, 13, 20, 28 -> StateContinuation(pending, scope, argument, extra, completion, caseId)
            1 -> StateContinuation(argument as SuspendLock, extra as Action2, completion)
            2 -> StateContinuation(scope as w_2, argument as p_2, extra as Action2, completion).also { it.pending = value }
            3, 17, 18, 19, 23 -> StateContinuation(scope, argument, extra, completion, caseId).also { it.pending = value }
            16 -> StateContinuation(scope, argument, extra, completion, caseId)
            24 -> StateContinuation(scope as Action1, argument as AtomicReference<*>, extra as Action2, completion).also { it.pending = value }
            in 4..12, 14, 15, 21, 22, 25, 26, 27 -> StateContinuation(argument, extra, completion, caseId).also { it.scope = value }
            else -> StateContinuation(argument, extra, completion, 29).also { it.scope = value }
        }
    }

    /**
     * Starts one run: builds a fresh instance for receiver p1 and completion p2 and takes its
     * first step, so this instance's own label is never advanced. For cases 0 to 28 it returns
     * what that first step returned. The frame loop only ever returns COROUTINE_SUSPENDED, so for
     * it that value is returned directly.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (caseId in 0..28) {
            return (create(p1, p2 as Continuation<Unit>) as StateContinuation).invokeSuspend(Unit)
        }
        (create(p1, p2 as Continuation<Unit>) as StateContinuation).invokeSuspend(Unit)
        return CoroutineSingletons.COROUTINE_SUSPENDED
    }

    /**
     * Case 28 animates the Animator in scope toward the value in pending, using the
     * AnimationConfig currently held in argument. It then passes the animator's current value to
     * the optional callback held in extra. If pending already equals the target state, it returns
     * Unit at once: no animation runs and the callback is not called.
     */
    private fun resumeUpdate(result: Any?): Any? {
        val context = scope as Animator
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
                if (pending == context.targetState.value) return Unit
                label = 1
                if (Animator.animateTo(context, pending, (argument as MutableHolder).value as AnimationConfig, null, null, this, 12) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            1 -> Results.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        ((extra as MutableHolder).value as Action1?)?.invoke(context.currentValue())
        return Unit
    }

    /**
     * Case 27 saves the RecordInput in extra through the SaveRecord repository, then emits Unit to
     * the collector in scope. Label 1 resumes after the save and label 2 after the emit. A failed
     * save is rethrown by throwOnFailure before anything is emitted.
     */
    private fun resumeCheck(result: Any?): Any? {
        var context = scope as ErrorHandler?
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
                // The collector moves from scope to pending so it is still available after the
                // save suspends; scope is cleared because it is not read again.
                scope = null
                pending = context
                label = 1
                if ((argument as SaveRecord).repository.save(extra as RecordInput, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            1 -> {
                context = pending as ErrorHandler?
                Results.throwOnFailure(result)
            }
            2 -> {
                Results.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The slots are cleared before the final emit because nothing reads them afterwards. A
        // resume at label 2 only rethrows a failure and returns Unit.
        scope = null
        pending = null
        label = 2
        return if (context!!.emit(Unit, this) === CoroutineSingletons.COROUTINE_SUSPENDED) CoroutineSingletons.COROUTINE_SUSPENDED else Unit
    }

    /**
     * Case 26 loads by the string key in extra through the FindRecord repository and emits the
     * loaded value to the collector in scope. It follows the same label 0, 1, 2 pattern as the
     * save-and-emit helper, except that the emitted value is the load result.
     */
    private fun resumeLoad(result: Any?): Any? {
        var context = scope as ErrorHandler?
        val loaded: Any?
        when (label) {
            0 -> {
                Results.throwOnFailure(result)
                scope = null
                pending = context
                label = 1
                loaded = (argument as FindRecord).repository.load(extra as String, this)
                if (loaded === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            1 -> {
                context = pending as ErrorHandler?
                Results.throwOnFailure(result)
                // After the load suspended, the loaded value arrives as the resume result, and the
                // collector is read back from pending.
                loaded = result
            }
            2 -> {
                Results.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        scope = null
        pending = null
        label = 2
        return if (context!!.emit(loaded, this) === CoroutineSingletons.COROUTINE_SUSPENDED) CoroutineSingletons.COROUTINE_SUSPENDED else Unit
    }

    /**
     * Dispatches to the body for caseId. Inside each body, result is the outcome of the last
     * awaited call, and Results.throwOnFailure rethrows it if that call failed, which is why every
     * resume branch starts with it.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            // Case 0 asks the ScrollCaptureHandler in pending to capture the Rect in argument for
            // the capture session in scope. It then hands the returned bounds to the Consumer in
            // extra, converted back to an Android Rect.
            0 -> {
                val captured: Any?
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val handler = pending as ScrollCaptureHandler
                        val session = scope as ScrollCaptureSession
                        val rect = argument as Rect
                        // The Rect edges are copied into PixelBounds in left, top, right, bottom
                        // order. For example, Rect(0, 100, 720, 900) becomes PixelBounds(0, 100,
                        // 720, 900).
                        val bounds = PixelBounds(rect.left, rect.top, rect.right, rect.bottom)
                        label = 1
                        captured = ScrollCaptureHandler.captureImage(handler, session, bounds, this)
                        if (captured === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> {
                        Results.throwOnFailure(result)
                        // On resume the captured bounds come back as the result, so both paths
                        // reach the Consumer with a PixelBounds value.
                        captured = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (extra as Consumer<Rect>).accept(RectConversions.toAndroidRect(captured as PixelBounds))
                return Unit
            }
            1 -> {
                // Runs the block while holding the lock and always releases it.
                val lock: Lock
                // Label 0 takes the lock; label 1 continues after a lock wait that suspended;
                // label 2 continues after the block suspended. While waiting for the lock, the
                // mutex and block are kept in pending and scope.
                when (label) {
                    0, 1 -> {
                        val block: Action2
                        if (label == 0) {
                            Results.throwOnFailure(result)
                            val mutex = argument as SuspendLock
                            block = extra as Action2
                            pending = mutex
                            scope = block
                            label = 1
                            if (mutex.lock(this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                            lock = mutex
                        } else {
                            block = scope as Action2
                            lock = pending as Lock
                            Results.throwOnFailure(result)
                        }
                        val finished: Any?
                        try {
                            // Once the lock is held, any throw while starting the scoped block
                            // releases it before rethrowing, so a failure cannot leave the lock
                            // held.
                            val scoped = ScopedBlock(block, null, 6)
                            pending = lock
                            scope = null
                            label = 2
                            finished = Tasks.runScoped(scoped, this)
                        } catch (t: Throwable) {
                            lock.unlock(null)
                            throw t
                        }
                        // If the block suspended, the lock stays held across the suspension and is
                        // released only when the run resumes at label 2.
                        if (finished === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    2 -> {
                        lock = pending as Lock
                        // A failure delivered on resume also releases the lock before propagating,
                        // matching the handling at label 0 and 1.
                        try {
                            Results.throwOnFailure(result)
                        } catch (t: Throwable) {
                            lock.unlock(null)
                            throw t
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Normal completion for every label passes here, so the lock is released once on
                // success and once on each failure path above, never both.
                lock.unlock(null)
                return Unit
            }
            // Case 2 passes the lifecycle, state, task scope from pending and the block to j0_2.
            // It runs the result on the immediate main dispatcher through Tasks.runWith and
            // finishes when that call does.
            2 -> {
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val taskScope = pending as TaskScope
                        val immediate = MainDispatchers.dispatcher.immediate
                        val lifecycle = scope as w_2
                        val state = argument as p_2
                        val block = j0_2(lifecycle, state, taskScope, extra as Action2, null)
                        label = 1
                        if (Tasks.runWith(immediate, block, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Case 3 builds a DragGesture from the drag state, the item writer and the task scope
            // in pending. It hands the gesture to GestureLoops.awaitEach on the pointer scope and
            // returns Unit once that call completes.
            3 -> {
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val taskScope = pending as TaskScope
                        val pointerScope = scope as PointerScope
                        val gesture = DragGesture(argument as DragState, extra as ItemWriter, taskScope, null)
                        label = 1
                        if (GestureLoops.awaitEach(pointerScope, gesture, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4, 5, 6, 7, 8, 9, 10, 11, 12, 21, 22, 25 -> {
                // Loads a value and emits it to the collector.
                var context = scope as ErrorHandler?
                val loaded: Any?
                when (label) {
                    // For case 12 a null search text returns Unit right away, so the collector
                    // receives nothing and the repository is not called.
                    0 -> {
                        Results.throwOnFailure(result)
                        if (caseId == 12 && (argument as String?) == null) return Unit
                        scope = null
                        // The collector moves to pending before the call so it survives a
                        // suspension; on resume at label 1 it is read back from there.
                        pending = context
                        label = 1
                        // Cases 4 to 8, 21, 22 and 25 call a repository with the string key in
                        // extra; 25 falls to the LoadRecord branch. Cases 9 to 11 run a
                        // StoreOperation on the IO dispatcher with the list in extra and differ
                        // only in the last argument 0, 1 or 2. Case 12 swaps roles: the
                        // SearchByText is in extra and the text in argument.
                        loaded = when (caseId) {
                            4 -> (argument as LoadCatalogEntry).repository.load(extra as String, this)
                            5 -> (argument as LoadCatalogGroup).repository.load(extra as String, this)
                            6 -> (argument as LoadCatalogSection).repository.load(extra as String, this)
                            7 -> (argument as ReloadCatalogEntry).repository.reload(extra as String, this)
                            8 -> (argument as ReloadCatalogSection).repository.reload(extra as String, this)
                            9 -> Tasks.runWith(IoDispatcher.INSTANCE, StoreOperation((argument as SaveItems).store, extra as List<*>, null, 0), this)
                            10 -> Tasks.runWith(IoDispatcher.INSTANCE, StoreOperation((argument as UpdateItems).store, extra as List<*>, null, 1), this)
                            11 -> Tasks.runWith(IoDispatcher.INSTANCE, StoreOperation((argument as RemoveItems).store, extra as List<*>, null, 2), this)
                            12 -> (extra as SearchByText).repository.load(argument as String, this)
                            21 -> (argument as LoadDetails).repository.load(extra as String, this)
                            22 -> (argument as RunQuery).repository.reload(extra as String, this)
                            else -> (argument as LoadRecord).repository.load(extra as String, this)
                        }
                        if (loaded === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> {
                        context = pending as ErrorHandler?
                        Results.throwOnFailure(result)
                        loaded = result
                    }
                    2 -> {
                        Results.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The slots are cleared before the final emit since nothing reads them afterwards.
                // A resume at label 2 only checks for failure and returns Unit.
                scope = null
                pending = null
                label = 2
                return if (context!!.emit(loaded, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else CoroutineSingletons.COROUTINE_SUSPENDED
            }
            // Case 13 dismisses any snackbar currently shown on the host, then shows the text
            // resolved against the Context in argument with short length. When the outcome ordinal
            // is 0, the Action0 in extra runs. Ordinal 1 does nothing, and any other ordinal
            // throws NoWhenBranchMatchedException.
            13 -> {
                val outcome: Any?
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        (pending as SnackbarHost).currentData()?.dismiss()
                        val host = pending as SnackbarHost
                        val text = (scope as TextResource).resolve(argument as Context)
                        label = 1
                        outcome = SnackbarHost.show(host, text, null, SnackbarLength.Short, this, 6)
                        if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1 -> {
                        Results.throwOnFailure(result)
                        outcome = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val ordinal = (outcome as SnackbarOutcome).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) throw NoWhenBranchMatchedException()
                } else {
                    (extra as Action0).invoke()
                }
                return Unit
            }
            // Case 14 checks the choice in extra. A null choice emits Failure(NoChoiceError) and
            // never reaches the service. Otherwise the choice is submitted and the service result
            // is emitted as is. Label 1 follows the failure emit, label 2 the submit and label 3
            // the result emit.
            14 -> {
                val choice = extra as Choice?
                var context = scope as ErrorHandler?
                val submitted: Any?
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val action = argument as SubmitChoice
                        val error = if (choice == null) NoChoiceError.INSTANCE else null
                        if (error != null) {
                            val failure = Failure(error)
                            scope = null
                            pending = null
                            label = 1
                            // The direct return after the failure emit ends the run, so the
                            // service is not called for a missing choice, whether or not the emit
                            // suspended.
                            if (context!!.emit(failure, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                            return Unit
                        }
                        scope = null
                        pending = context
                        label = 2
                        submitted = action.service.submit(choice, this)
                        if (submitted === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1, 3 -> {
                        Results.throwOnFailure(result)
                        return Unit
                    }
                    2 -> {
                        // After submit suspended, the collector comes back from pending and the
                        // service result arrives as the resume value.
                        context = pending as ErrorHandler?
                        Results.throwOnFailure(result)
                        submitted = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                scope = null
                pending = null
                label = 3
                return if (context!!.emit(submitted, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else CoroutineSingletons.COROUTINE_SUSPENDED
            }
            // Case 15 has the same flow as case 14 but for text. Null text, or text that
            // TextChecks.isBlank reports as blank, emits Failure(BlankTextError) without calling
            // the service. Otherwise the text is submitted and the service result is emitted.
            15 -> {
                val text = extra as String?
                var context = scope as ErrorHandler?
                val submitted: Any?
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val action = argument as SubmitText
                        val error = if (text != null && !TextChecks.isBlank(text)) null else BlankTextError.INSTANCE
                        if (error != null) {
                            val failure = Failure(error)
                            scope = null
                            pending = null
                            label = 1
                            // As in case 14, the run ends after the failure emit and resumes at
                            // label 1 only to check for failure.
                            if (context!!.emit(failure, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                            return Unit
                        }
                        scope = null
                        pending = context
                        label = 2
                        submitted = action.service.submit(text, this)
                        if (submitted === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1, 3 -> {
                        Results.throwOnFailure(result)
                        return Unit
                    }
                    2 -> {
                        context = pending as ErrorHandler?
                        Results.throwOnFailure(result)
                        submitted = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                scope = null
                pending = null
                label = 3
                return if (context!!.emit(submitted, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else CoroutineSingletons.COROUTINE_SUSPENDED
            }
            16 -> {
                // Writes the item count, then every item, then flushes the channel.
                val items = argument as List<*>
                val channel = scope as m_2
                val iterator: Iterator<*>
                // Label 0 writes the item count through r0_2.z. Label 1 continues after that write
                // suspended. Label 2 continues inside the item loop after a write suspended.
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val size = items.size
                        label = 1
                        if (r0_2.z(channel, size, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                        iterator = items.iterator()
                    }
                    1 -> {
                        Results.throwOnFailure(result)
                        // After the count write resumes, a fresh iterator starts at the first
                        // item, the same position the synchronous path reaches.
                        iterator = items.iterator()
                    }
                    2 -> {
                        // Label 2 resumes with the saved iterator, so items already written are
                        // not written again. For example, with 3 items and a suspension on the
                        // second, the loop continues with the third.
                        iterator = pending as Iterator<*>
                        Results.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (iterator.hasNext()) {
                    val packet = iterator.next() as Packet
                    val writer = extra as ItemWriter
                    // The iterator is saved before each write so a suspension during that write
                    // can continue with the following item.
                    pending = iterator
                    label = 2
                    if (ItemWriter.write(writer, channel, packet, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                }
                channel.f()
                return Unit
            }
            // Case 17 checks a code against the CodeRequest. A null request gives
            // MissingRequestError, a null or blank code EmptyCodeError, any non-digit
            // NonNumericCodeError, and a number that is null or differs from expectedCode gives
            // CodeMismatchError; otherwise the result is Success(Unit). For example, with
            // expectedCode 1234: "1234" succeeds, "12a4" is non-numeric and "1235" is a mismatch.
            // Exactly one result is emitted to the collector in pending.
            17 -> {
                val collector = pending as ErrorHandler?
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val request = argument as CodeRequest?
                        val code = extra as String?
                        val error: Any?
                        if (request == null) {
                            error = MissingRequestError.INSTANCE
                        } else if (code != null && !TextChecks.isBlank(code)) {
                            // Character.isDigit also accepts digits from other scripts, so such a
                            // code passes this scan and is then judged by TextNumbers.toIntOrNull.
                            var digitsOnly = true
                            for (index in 0 until code.length) {
                                if (!Character.isDigit(code[index])) {
                                    digitsOnly = false
                                    break
                                }
                            }
                            if (!digitsOnly) {
                                error = NonNumericCodeError.INSTANCE
                            } else {
                                // A digit string that toIntOrNull turns into null is also reported
                                // as a mismatch rather than as non-numeric.
                                val number = TextNumbers.toIntOrNull(code)
                                val expected = request.expectedCode
                                error = if (number == null || number != expected) CodeMismatchError.INSTANCE else null
                            }
                        } else {
                            error = EmptyCodeError.INSTANCE
                        }
                        if (error != null) {
                            val failure = Failure(error)
                            pending = null
                            label = 1
                            // Returns Unit when the emit completes at once; otherwise it falls
                            // through to the COROUTINE_SUSPENDED return below, and the resume at
                            // label 1 or 2 then only checks for failure.
                            if (collector!!.emit(failure, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) return Unit
                        } else {
                            val success = Success(Unit)
                            pending = null
                            label = 2
                            if (collector!!.emit(success, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) return Unit
                        }
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1, 2 -> Results.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Case 18 compares the controller's current target with the requested SceneKey. If
            // they differ, it runs SeekToTarget through the controller's mutator when a run
            // exists. If they match, it animates the fraction from its present value back to 0.
            18 -> {
                val target = argument as SceneKey
                val controller = scope as SeekController
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val taskScope = pending as TaskScope
                        val currentTarget = controller.currentTarget
                        val fraction = controller.fraction
                        if (currentTarget.value != target) {
                            label = 1
                            val run = controller.run
                            // With no active run there is nothing to seek, so mutated is Unit and
                            // the body returns Unit immediately.
                            val mutated = if (run == null) Unit else Mutations.mutate(controller.mutator, SeekToTarget(run, controller, target, null), this)
                            if (mutated !== CoroutineSingletons.COROUTINE_SUSPENDED) return Unit
                        } else {
                            // Total duration is converted from nanoseconds to whole milliseconds
                            // by integer division, so 300000000 becomes 300.
                            val durationMillis = ((extra as TransitionRun).totalDurationNanos.value as Number).toLong() / 1000000
                            val start = fraction.floatValue()
                            // The tween length scales with the remaining fraction and is
                            // truncated. For example, at fraction 0.5 and 300 ms the animation
                            // from 0.5 to 0 takes 150 ms; at fraction 0 it takes 0 ms.
                            val spec = Animations.tween((fraction.floatValue() * durationMillis).toInt(), 6, null)
                            val step = FractionCallback(taskScope, controller, target, 14)
                            label = 2
                            if (Animations.animate(start, 0.0f, spec, step, this, 4) !== CoroutineSingletons.COROUTINE_SUSPENDED) return Unit
                        }
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1, 2 -> Results.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            19 -> {
                // Applies one sharing command to the shared state.
                val state = argument as StateHolder
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // Ordinal 0 collects upstream into the state and suspends for as long as
                        // collection runs. Ordinal 1 does nothing. Ordinal 2 assigns the value in
                        // extra to the state. Any other ordinal throws
                        // NoWhenBranchMatchedException.
                        val ordinal = (pending as ShareCommand).ordinal
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) throw NoWhenBranchMatchedException()
                                // When extra holds the NO_VALUE marker there is no value to assign
                                // back, so this command throws instead of changing the state.
                                if (extra === Streams.NO_VALUE) {
                                    throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                                }
                                state.assign(extra)
                            }
                        } else {
                            label = 1
                            if ((scope as Stream).collect(state, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> Results.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            20 -> {
                // Starts collecting the upstream into the shared state according to the start policy.
                val upstream = scope as Stream
                val state = argument as StateHolder
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val started = pending as ShareStart
                        // EAGERLY collects at once and completes only when collection does; label
                        // 1 only checks for failure.
                        if (started === ShareStarts.EAGERLY) {
                            label = 1
                            if (upstream.collect(state, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                            return Unit
                        }
                        // For any policy other than EAGERLY or LAZILY, the commands derived from
                        // the subscriber count are passed through distinctBy unless already a
                        // DistinctStream. Each command is handed to a case 19 instance that shares
                        // this upstream, state and extra.
                        if (started !== ShareStarts.LAZILY) {
                            val commands = started.commands(state.subscriberCount())
                            val distinct = if (commands !is DistinctStream) Streams.distinctBy(commands, Streams.IDENTITY_KEY) else commands
                            val onCommand = StateContinuation(upstream, state, extra, null, 19)
                            label = 4
                            if (Streams.collectLatest(distinct, onCommand, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                            return Unit
                        }
                        // LAZILY first waits for Streams.first on the subscriber count with
                        // PositiveCount, then collects upstream at label 3.
                        val subscribers = state.subscriberCount()
                        label = 2
                        if (Streams.first(subscribers, PositiveCount(2, null), this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    1, 3, 4 -> {
                        Results.throwOnFailure(result)
                        return Unit
                    }
                    2 -> Results.throwOnFailure(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                label = 3
                return if (upstream.collect(state, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) Unit else CoroutineSingletons.COROUTINE_SUSPENDED
            }
            // Case 23 handles the upload result in pending. It sends a message for primaryError
            // and then one for secondaryError, then acts on the outcome. Success prepends a new
            // Attachment to the composer's list; Failure with SessionExpired sends SignOut; any
            // other Failure sends its message. A null outcome does nothing, and any other outcome
            // type throws.
            23 -> {
                val composer = extra as ComposerState
                val upload = pending as UploadResult?
                when (label) {
                    0, 1 -> {
                        Results.throwOnFailure(result)
                        // Label 1 resumes after the primary message and skips straight to the
                        // secondary check, so the primary message is not sent twice.
                        if (label == 0) {
                            val primary = upload!!.primaryError
                            if (primary != null) {
                                val message = ShowMessage(ErrorMessages.toMessage(primary))
                                pending = upload
                                label = 1
                                if (composer.events.send(message, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                            }
                        }
                        val secondary = upload!!.secondaryError
                        if (secondary != null) {
                            val message = ShowMessage(ErrorMessages.toMessage(secondary))
                            pending = upload
                            label = 2
                            if (composer.events.send(message, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    // Label 2 resumes after the secondary message and continues to the outcome
                    // handling below.
                    2 -> Results.throwOnFailure(result)
                    3, 4 -> {
                        Results.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome = upload!!.outcome
                if (outcome is Success) {
                    val id = Randoms.DEFAULT.nextInt(Int.MIN_VALUE, 0)
                    val name = scope as String?
                    val uri = argument as Uri?
                    val now = Clocks.SYSTEM.now()
                    // The creation time is the system clock's current instant mapped to local time
                    // in the current time zone.
                    val createdAt = TimeMapping.toLocalTime(now, TimeZones.current())
                    val attachment = Attachment(id, name, null, uri, false, createdAt, 4)
                    val attachments = composer.attachments
                    var current: Any?
                    do {
                        current = attachments.value
                        val list = current as List<Any?>
                    } while (!attachments.compareAndSet(current, ListJoins.concat(Lists.single(attachment), list)))
                    return Unit
                }
                if (outcome !is Failure) {
                    if (outcome != null) throw NoWhenBranchMatchedException()
                    return Unit
                }
                val problem = outcome.error as Problem
                // Only SessionExpired leads to sign-out; every other Problem is shown as a message
                // through ErrorMessages.
                if (problem == SessionExpired.INSTANCE) {
                    pending = null
                    label = 3
                    if (composer.events.send(SignOut.INSTANCE, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) return Unit
                } else {
                    val message = ShowMessage(ErrorMessages.toMessage(problem))
                    pending = null
                    label = 4
                    if (composer.events.send(message, this) !== CoroutineSingletons.COROUTINE_SUSPENDED) return Unit
                }
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
            24 -> {
                // Replaces the running session, cancelling the previous one, and clears it when done.
                val reference = argument as AtomicReference<Any?>
                val session: Session
                when (label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        val taskScope = pending as TaskScope
                        // The job of the current task scope is recorded in the Session so that a
                        // later run can cancel and join it.
                        val job = Tasks.jobOf(taskScope.currentContext())
                        val value = (scope as Action1).invoke(taskScope)
                        session = Session(job, value)
                        // getAndSet publishes the new session before the previous one is
                        // cancelled, so any later run sees this session as the one to replace.
                        val previous = reference.getAndSet(session) as Session?
                        if (previous != null) {
                            val previousJob = previous.job
                            pending = session
                            label = 1
                            // The previous job is cancelled and then joined, so it has completed
                            // before this block starts; without a previous session the block
                            // starts at once.
                            previousJob.cancel(null)
                            if (previousJob.join(this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        session = pending as Session
                        Results.throwOnFailure(result)
                    }
                    2 -> session = pending as Session
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val outcome: Any?
                try {
                    // Label 2 means the block suspended earlier and its result has now arrived;
                    // any other label runs the block with the session's value.
                    if (label == 2) {
                        Results.throwOnFailure(result)
                        outcome = result
                    } else {
                        val block = extra as Action2
                        val value = session.value
                        pending = session
                        label = 2
                        outcome = block.invoke(value, this)
                        if (outcome === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                } catch (t: Throwable) {
                    // On failure, the reference is cleared only while it still holds this session.
                    // If a newer session has replaced it, the loop stops because get no longer
                    // returns this session, and the newer one stays in place.
                    while (!reference.compareAndSet(session, null) && reference.get() === session) {}
                    throw t
                }
                while (!reference.compareAndSet(session, null) && reference.get() === session) {}
                // After the same clearing step, the block's result becomes the result of this run.
                return outcome
            }
            // Cases 26 to 28 run in separate helper methods but share label, scope, pending and
            // the same return contract as the bodies here.
            26 -> return resumeLoad(result)
            27 -> return resumeCheck(result)
            28 -> return resumeUpdate(result)
            else -> {
                // Runs frame steps forever; while the factor is zero, waits for the next change first.
                var taskScope: TaskScope
                var factor: Ref.FloatRef
                when (label) {
                    // factor starts at 1 and is passed by reference to every FrameStep; the loop
                    // reads it after each frame, and a value of 0 makes it wait before the next
                    // frame.
                    0 -> {
                        Results.throwOnFailure(result)
                        taskScope = scope as TaskScope
                        factor = Ref.FloatRef()
                        factor.element = 1.0f
                    }
                    1 -> {
                        factor = pending as Ref.FloatRef
                        taskScope = scope as TaskScope
                        Results.throwOnFailure(result)
                        // When resuming after a frame that left factor at 0, the loop first waits
                        // for Streams.first on the snapshot updates observed through ScopeReader
                        // before running another frame.
                        if (factor.element == 0.0f) {
                            val updates = SnapshotFlows.observe(ScopeReader(25, taskScope))
                            val match = FirstMatch(2, null)
                            scope = taskScope
                            pending = factor
                            label = 2
                            if (Streams.first(updates, match, this) === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
                        }
                    }
                    // Label 2 resumes after that wait and goes straight to the next frame.
                    2 -> {
                        factor = pending as Ref.FloatRef
                        taskScope = scope as TaskScope
                        Results.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The loop has no exit other than a suspension or an exception. Each iteration
                // saves taskScope and factor in scope and pending before it can suspend, so a
                // resume at label 1 or 2 restores them.
                while (true) {
                    val frame = FrameStep(argument as MutableHolder, extra as ScaleSource, factor, taskScope, 14)
                    scope = taskScope
                    pending = factor
                    label = 1
                    // break is taken only when the frame call suspended; the method then returns
                    // COROUTINE_SUSPENDED and continues later from label 1.
                    if (Animations.onEachFrame(frame, this) === CoroutineSingletons.COROUTINE_SUSPENDED) break
                    if (factor.element == 0.0f) {
                        val updates = SnapshotFlows.observe(ScopeReader(25, taskScope))
                        val match = FirstMatch(2, null)
                        scope = taskScope
                        pending = factor
                        label = 2
                        // Likewise, break here means the wait suspended, and the run continues
                        // later from label 2.
                        if (Streams.first(updates, match, this) === CoroutineSingletons.COROUTINE_SUSPENDED) break
                    }
                }
                return CoroutineSingletons.COROUTINE_SUSPENDED
            }
        }
    }
}
