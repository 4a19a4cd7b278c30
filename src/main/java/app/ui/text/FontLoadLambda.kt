/*
 * Three suspend bodies, chosen by kind, that install pointer input handling for a text field on
 * the given pointer scope. Kind 0 runs an entry point inside a child coroutine scope. Kind 1 runs
 * a text field handler for each gesture. Kind 2 hands the observer's drag callbacks to a
 * per-gesture drag detector. Each body is a two-step state machine on label: step 0 starts the
 * work and may return COROUTINE_SUSPENDED, and step 1 is the resume, which rethrows any failure
 * and finishes.
 */
package app.ui.text

import app.ui.ContentLambda2
import app.ui2.DragCallback
import app.ui2.TextFieldSuspendLambda
import app.downloads2.EntryPoint
import jx.Builders
import jx.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import app.event.ResultUtils
import n2.PointerInputScope
import sx.Action3
import x.ConditionLambda
import app.ui6.DragGestureDefaults
import app.ui6.EnumLoader
import app.ui6.Gestures

class FontLoadLambda(
    val node: PointerInputScope,
    val text: TextDragObserver,
    completion: Continuation<*>?,
    val kind: Int) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
  /**
   * Holds 0 before the first run and 1 once the suspending call has started; any other value means
   * a resume arrived out of order and raises an error.
   */
  var label: Int = 0

  override fun invoke(p1: Any?, p2: Any?): Any? {
    val state = create(p1 as CoroutineScope, p2 as Continuation<*>) as FontLoadLambda
    // The invokeSuspend result is returned, so COROUTINE_SUSPENDED reaches the caller when the
    // body suspends.
    return state.invokeSuspend(Unit)
  }

  /**
   * value is ignored because these bodies need no receiver, and any kind other than 0 or 1 builds
   * a kind 2 instance.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    when (this.kind) {
      0 -> {

        return FontLoadLambda(this.node, this.text, completion, 0)
      }
      1 -> {

        return FontLoadLambda(this.node, this.text, completion, 1)
      }

    }

    return  FontLoadLambda(this.node, this.text, completion, 2)
  }

  override fun invokeSuspend(value: Any?): Any? {
    when (this.kind) {
      0 -> {

        val state = COROUTINE_SUSPENDED
        val step = this.label
        if (step != 0) {
          if (step != 1) {
            error("call to 'resume' before 'invoke' with coroutine")
          }
          ResultUtils.throwOnFailure(value)
        } else {
          ResultUtils.throwOnFailure(value)
          this.label = 1
          val body = EntryPoint(this.node, this.text, null, 7)
          if (Builders.coroutineScope(body, this) === state) {
            return state
          }
        }
        return Unit
      }
      1 -> {

        val state = COROUTINE_SUSPENDED
        val seq = this.label
        if (seq != 0) {
          if (seq != 1) {
            error("call to 'resume' before 'invoke' with coroutine")
          }
          ResultUtils.throwOnFailure(value)
        } else {
          ResultUtils.throwOnFailure(value)
          this.label = 1
          val body = TextFieldSuspendLambda(this.text, null, 1)
          if (Gestures.awaitEachGesture(this.node, body, this) === state) {
            return state
          }
        }
        return Unit
      }

    }

    val coroutineSuspended = COROUTINE_SUSPENDED
    when (this.label) {
      0 -> {

        ResultUtils.throwOnFailure(value)
        this.label = 1
        // The start, stop and cancel handlers are bound to the observer and wrapped in adapters,
        // then passed with the drag callback to the detector. The LongRef is a mutable long holder
        // shared with the detector.
        val onStart = UserProfile(this.text, 0)
        val onStop = ChangeTask(this.text, 0)
        val onCancel = ChangeTask(this.text, 1)
        val onDrag = DragCallback(22, this.text)
        val startAdapter = ContentLambda2(23, onStart)
        val stopAdapter = Action3(16, onStop)
        val condition = ConditionLambda(29)
        val threshold = DragGestureDefaults.threshold
        val overSlop = Ref.LongRef()
        val outcome = Gestures.awaitEachGesture(this.node, EnumLoader(condition, overSlop, null, startAdapter, onDrag, onCancel, stopAdapter, null), this)
        // COROUTINE_SUSPENDED is passed up while the gesture loop waits, so the later resume
        // enters at label 1.
        return if (outcome === coroutineSuspended) coroutineSuspended else Unit
      }
      1 -> {

        ResultUtils.throwOnFailure(value)
        return Unit
      }
      else -> {

        error("call to 'resume' before 'invoke' with coroutine")
      }
    }
  }
}
