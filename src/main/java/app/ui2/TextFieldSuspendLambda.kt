/*
 * Runs five suspending pointer and flow routines in one coroutine class; variant picks the routine
 * and label drives it as a state machine. invoke builds a fresh instance through create and starts
 * it with a unit result. Before each suspending call the code saves its live values in receiver or
 * firstArg and sets label. If the call suspends, it returns COROUTINE_SUSPENDED, and on resume
 * label selects where execution continues. The routines wait for a press and then a final pointer
 * result, hold a PressTracker pressed, rerun a gesture block, drain a ValueSource into a
 * FlowCollector, and classify a long press into a shared Ref holder.
 */
package app.ui2

import app.core.UnitValue
import app.coroutine.Continuation
import app.coroutine.CoroutineContext
import app.coroutine.impl.CoroutineSingletons
import app.coroutine.impl.SuspendLambda
import app.event.ResultUtils
import app.flow.FlowCollector
import app.gestures.GestureUtils
import app.gestures.LongPressCanceled
import app.gestures.LongPressReleased
import app.gestures.LongPressSuccess
import app.gestures.ProfileScreenEditable
import app.input.PointerChanges
import app.input.PointerEvent
import app.input.PointerEventPass
import app.input.Range
import app.input.Scope
import app.interaction.PressTracker
import app.job.JobUtils
import app.pointer.PointerEvents
import app.source.ValueSource
import app.support2.Action2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

/**
 * By variant, firstArg is a marker string, unused, a context, a collector or a pointer pass.
 * secondArg is a callback, a PressTracker, a gesture block, a ValueSource or a Ref holder.
 */
class TextFieldSuspendLambda(
    var firstArg: Any?,
    val secondArg: Any?,
    continuation: Continuation<*>?,
    val variant: Int
) : SuspendLambda(2, continuation), Action2 {

    /**
     * label is 0 on the first run and is otherwise the value set just before the last suspending
     * call; any unexpected value raises the resume-before-invoke error.
     */
    var label: Int = 0

    /**
     * receiver first holds what create was given, usually the pointer scope. Later it holds what
     * must survive a suspension, such as the scope or the last emitted value.
     */
    var receiver: Any? = null

    /**
     * Used by variants 1 and 3, which need only secondArg; variant 3 later fills firstArg with the
     * collector.
     */
    constructor(secondArg: Any?, continuation: Continuation<*>?, variant: Int) :
        this(null, secondArg, continuation, variant)

    /**
     * Fixes the variant at 2, with the coroutine context in firstArg and the gesture block in
     * secondArg.
     */
    constructor(context: CoroutineContext, block: Action2, continuation: Continuation<*>?) :
        this(context, block, continuation, 2)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call runs on a new instance from create, so separate invocations never share label
        // or saved state.
        return (create(p1, p2 as Continuation<*>?) as TextFieldSuspendLambda).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(receiver: Any?, continuation: Continuation<*>?): Continuation<*> {
        // Each branch copies the inputs into a fresh instance and stores the incoming receiver
        // where that variant's invokeSuspend reads it. Any variant other than 0 to 3 is created as
        // variant 4.
        when (variant) {
            0 -> {
                val lambda = TextFieldSuspendLambda(firstArg, secondArg, continuation, 0)
                lambda.receiver = receiver
                return lambda
            }
            1 -> {
                val lambda = TextFieldSuspendLambda(secondArg, continuation, 1)
                lambda.receiver = receiver
                return lambda
            }
            2 -> {
                val lambda = TextFieldSuspendLambda(firstArg as CoroutineContext, secondArg as Action2, continuation)
                lambda.receiver = receiver
                return lambda
            }
            3 -> {
                // The collector is kept in firstArg for this variant.
                val lambda = TextFieldSuspendLambda(secondArg, continuation, 3)
                lambda.firstArg = receiver
                return lambda
            }
            else -> {
                val lambda = TextFieldSuspendLambda(firstArg, secondArg, continuation, 4)
                lambda.receiver = receiver
                return lambda
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                // Waits for a press and its release, then runs the callback.
                val second: Any?
                if (label == 2) {
                    // Label 2 means the final wait resumed, and its result decides whether the
                    // callback runs.
                    ResultUtils.throwOnFailure(result)
                    second = result
                } else {
                    val scope: Scope
                    val editable: Any?
                    when (label) {
                        0 -> {
                            ResultUtils.throwOnFailure(result)
                            scope = receiver as Scope
                            receiver = scope
                            label = 1
                            editable = ProfileScreenEditable.await(scope, this, 1)
                            if (editable === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            scope = receiver as Scope
                            ResultUtils.throwOnFailure(result)
                            editable = result
                        }
                        else -> {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                    }
                    // The awaited result is reset only when firstArg equals the string
                    // SecondaryEditable.
                    if (firstArg == "SecondaryEditable") {
                        (editable as Range).reset()
                    }
                    // receiver is cleared because nothing after the final wait reads the scope.
                    receiver = null
                    label = 2
                    second = ProfileScreenEditable.awaitFinal(scope, PointerEventPass.Initial, this)
                    if (second === suspended) {
                        return suspended
                    }
                }
                // Only a non-null final result runs the callback; null ends the routine with no
                // effect.
                if (second != null) {
                    (secondArg as Action0).invoke()
                }
                return UnitValue.INSTANCE
            }
            1 -> {
                // Keeps the tracker pressed until the pointer that went down is no longer pressed.
                val tracker = secondArg as PressTracker
                val scope: Scope
                val down: Range
                var event: Any? = null
                var hasEvent: Boolean
                // On resume at label 2, the down change and the scope are restored from firstArg
                // and receiver, where they were saved before the event wait.
                if (label == 2) {
                    down = firstArg as Range
                    scope = receiver as Scope
                    ResultUtils.throwOnFailure(result)
                    event = result
                    hasEvent = true
                } else {
                    val first: Any?
                    when (label) {
                        0 -> {
                            ResultUtils.throwOnFailure(result)
                            scope = receiver as Scope
                            receiver = scope
                            label = 1
                            first = ProfileScreenEditable.await(scope, this, 2)
                            if (first === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            scope = receiver as Scope
                            ResultUtils.throwOnFailure(result)
                            first = result
                        }
                        else -> {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                    }
                    down = first as Range
                    val downTime = down.uptimeMillis
                    // press is called once after the down arrives, and release is called once when
                    // the loop finds that pointer no longer pressed.
                    tracker.press()
                    hasEvent = false
                }
                while (true) {
                    if (hasEvent) {
                        val changes = (event as PointerEvent).changes as List<*>
                        var stillPressed = false
                        for (i in 0 until changes.size) {
                            val change = changes[i] as Range
                            // Pointers are matched by id, so other pointers never keep the tracker
                            // pressed. For example, if down id 3 lifts while id 5 stays down, the
                            // tracker is released.
                            if (PointerChanges.idsEqual(change.id, down.id) && change.pressed) {
                                stillPressed = true
                                break
                            }
                        }
                        if (!stillPressed) {
                            tracker.release()
                            return UnitValue.INSTANCE
                        }
                    }
                    // Scope and down go into fields because locals are lost when
                    // COROUTINE_SUSPENDED is returned.
                    receiver = scope
                    firstArg = down
                    label = 2
                    event = PointerEvents.awaitEvent(scope, this)
                    if (event === suspended) {
                        return suspended
                    }
                    hasEvent = true
                }
            }
            2 -> {
                // Runs the gesture block again for every gesture while the context is active.
                val context = firstArg as CoroutineContext
                val scope: Scope
                var cancellation: CancellationException? = null
                var step: Int
                // On resume, label 1 (block finished) leads to step 2, and labels 2 and 3
                // (pointer-up waits finished) lead to step 1. A CancellationException on resume at
                // label 1 or 2 leads to step 0, but a failure at label 3 is not caught and ends
                // the routine.
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        scope = receiver as Scope
                        step = 1
                    }
                    1 -> {
                        scope = receiver as Scope
                        step = try {
                            ResultUtils.throwOnFailure(result)
                            2
                        } catch (e: CancellationException) {
                            cancellation = e
                            0
                        }
                    }
                    2 -> {
                        scope = receiver as Scope
                        step = try {
                            ResultUtils.throwOnFailure(result)
                            1
                        } catch (e: CancellationException) {
                            cancellation = e
                            0
                        }
                    }
                    3 -> {
                        scope = receiver as Scope
                        ResultUtils.throwOnFailure(result)
                        step = 1
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Step 1 runs the block, and step 2 waits for all pointers up in the Final pass.
                // Step 0 handles a cancelled block: it rethrows if the context is inactive,
                // otherwise it waits for pointers up and reruns. Example: a block cancelled while
                // the context is active goes 1 → 0 → wait → 1.
                while (true) {
                    when (step) {
                        0 -> {
                            if (!JobUtils.isActive(context)) {
                                // cancellation is set whenever step 0 runs, since that step is
                                // only reached from a catch.
                                throw cancellation!!
                            }
                            receiver = scope
                            label = 3
                            if (GestureUtils.awaitAllPointersUp(scope, PointerEventPass.Final, this) === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            if (!JobUtils.isActive(context)) {
                                // An inactive context at the start of a round ends the loop with a
                                // normal return rather than an exception.
                                return UnitValue.INSTANCE
                            }
                            step = try {
                                receiver = scope
                                label = 1
                                if ((secondArg as Action2).invoke(scope, this) === suspended) {
                                    return suspended
                                }
                                2
                            } catch (e: CancellationException) {
                                cancellation = e
                                0
                            }
                        }
                        else -> {
                            step = try {
                                receiver = scope
                                label = 2
                                if (GestureUtils.awaitAllPointersUp(scope, PointerEventPass.Final, this) === suspended) {
                                    return suspended
                                }
                                1
                            } catch (e: CancellationException) {
                                cancellation = e
                                0
                            }
                        }
                    }
                }
            }
            3 -> {
                // Emits values from the source until it returns null.
                val collector: FlowCollector
                var value: Any? = null
                var resumed: Boolean
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        // At label 0 the collector is in firstArg, placed there by create; at
                        // label 1 the emitted value is back in receiver.
                        collector = firstArg as FlowCollector
                        resumed = false
                    }
                    1 -> {
                        value = receiver
                        collector = firstArg as FlowCollector
                        ResultUtils.throwOnFailure(result)
                        resumed = true
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // resumed marks that the source has just been handled. A non-null value means read
                // the next one, and null means finish. Example: a source giving a, then b, then
                // null emits a and b and returns.
                while (true) {
                    if (resumed) {
                        if (value != null) {
                            resumed = false
                            continue
                        }
                    } else {
                        value = (secondArg as ValueSource).invoke()
                        if (value == null) {
                            resumed = true
                            continue
                        }
                        // The collector and value are saved before emit so that a suspended emit
                        // can resume at label 1.
                        firstArg = collector
                        receiver = value
                        label = 1
                        if (collector.emit(value, this) === suspended) {
                            return suspended
                        }
                        resumed = true
                        continue
                    }
                    return UnitValue.INSTANCE
                }
            }
            else -> {
                // Waits for the outcome of a long press and stores it in the shared holder.
                val outcome = secondArg as Ref.ObjectRef<Any?>
                val canceled = LongPressCanceled.INSTANCE
                val scope: Scope
                var finalEvent: Any? = null
                var event: Any? = null
                var step: Int
                when (label) {
                    0 -> {
                        ResultUtils.throwOnFailure(result)
                        scope = receiver as Scope
                        step = 0
                    }
                    1 -> {
                        scope = receiver as Scope
                        ResultUtils.throwOnFailure(result)
                        event = result
                        step = 1
                    }
                    2 -> {
                        scope = receiver as Scope
                        ResultUtils.throwOnFailure(result)
                        finalEvent = result
                        step = 2
                    }
                    else -> {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // Step 0 waits for an event on the pass given in firstArg, and step 1 classifies
                // it. Step 2 checks the Final pass of the same event round before looping back to
                // step 0.
                while (true) {
                    when (step) {
                        0 -> {
                            val pass = firstArg as PointerEventPass
                            receiver = scope
                            label = 1
                            event = scope.awaitPointerEvent(pass, this)
                            if (event === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            val pointerEvent = event as PointerEvent
                            val changes = pointerEvent.changes as List<*>
                            var allUp = true
                            // Every change must have changed to up for a release, and the first
                            // change is stored in LongPressReleased.
                            for (i in 0 until changes.size) {
                                if (!PointerChanges.changedToUp(changes[i] as Range)) {
                                    allUp = false
                                    break
                                }
                            }
                            if (allUp) {
                                outcome.element = LongPressReleased(changes[0] as Range)
                                return UnitValue.INSTANCE
                            }
                            // A classification of 2 wins before the consumed and bounds checks, so
                            // it is stored as LongPressSuccess even if a change is consumed.
                            if (pointerEvent.classification == 2) {
                                outcome.element = LongPressSuccess.INSTANCE
                                return UnitValue.INSTANCE
                            }
                            for (i in 0 until changes.size) {
                                val change = changes[i] as Range
                                // Any change that is already consumed, or lies outside the node
                                // size extended by extendedTouchPadding, stores the cancel
                                // outcome.
                                if (change.isConsumed() ||
                                    PointerChanges.isOutOfBounds(change, scope.node.size, scope.extendedTouchPadding())
                                ) {
                                    outcome.element = canceled
                                    return UnitValue.INSTANCE
                                }
                            }
                            receiver = scope
                            label = 2
                            // A second wait on the Final pass checks consumption again. A consumed
                            // change there cancels, and otherwise the next event is awaited.
                            finalEvent = scope.awaitPointerEvent(PointerEventPass.Final, this)
                            if (finalEvent === suspended) {
                                return suspended
                            }
                            step = 2
                        }
                        else -> {
                            val changes = (finalEvent as PointerEvent).changes as List<*>
                            for (i in 0 until changes.size) {
                                if ((changes[i] as Range).isConsumed()) {
                                    outcome.element = canceled
                                    return UnitValue.INSTANCE
                                }
                            }
                            step = 0
                        }
                    }
                }
            }
        }
    }
}
