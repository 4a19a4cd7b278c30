/*
 * Collects flow values in one of three ways chosen by kind, and the constructor slots hold
 * different types for each kind. Kind 0 opens or closes a text input session as a Boolean flow
 * changes. Kind 1 cancels and joins the previous job for each value, then launches a new transform
 * block, so only the latest value's block keeps running. Any other kind folds interaction events
 * into press, hover and focus counters and pushes the resulting flags into an indication node.
 */
package app.ui.text

import b0.Focus
import b0.HoverEnter
import b0.HoverExit
import b0.Interaction
import b0.Press
import b0.PressCancel
import b0.Release
import b0.Unfocus
import j3.ImeOptions
import j3.TextInputService
import jx.Builders
import jx.CoroutineScope
import jx.CoroutineStart
import jx.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.ChildCancelledException
import app.event.ResultUtils
import mx.FlowCollector
import app.coroutine.flow.EmitContinuation
import app.coroutine.flow.TransformBlock
import app.coroutine.flow.TransformLatestFlow
import t2.NodeInvalidation
import x.IndicationNode
import x0.TextFieldState

class StateFlowCollector(
    val target: Any,
    val scope: Any,
    val source: Any,
    val collector: Any,
    val kind: Int) : FlowCollector {
  override fun emit(value: Any?, continuation: Continuation<*>): Any? {
    when (this.kind) {
      0 -> {

        val flag = value as Boolean
        val state = this.source as TextFieldState
        val textState = this.target as UserDataStore
        // A true value starts a session only while the field has focus; any other case ends the
        // session.
        if (flag && textState.hasFocus()) {
          Composer.startInputSession(this.scope as TextInputService, textState, state.value(), this.collector as ImeOptions, state.offsetMapping)
        } else {
          Composer.endInputSession(textState)
        }
        return Unit
      }
      1 -> {

        val frame: EmitContinuation
        // A continuation of this frame type with the top bit set is a resume of this same call, so
        // the bit is cleared and the frame reused; otherwise a new frame wraps the caller's
        // continuation.
        if (continuation is EmitContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
          frame = continuation
          frame.label -= Int.MIN_VALUE
        } else {
          frame = EmitContinuation(this, continuation)
        }
        val result = frame.result
        val suspended = COROUTINE_SUSPENDED
        var current = value
        val entry: StateFlowCollector
        when (frame.label) {
          0 -> {

            ResultUtils.throwOnFailure(result)
            val previous = (this.target as Ref.ObjectRef<*>).element as Job?
            if (previous != null) {
              // cancel the running block and wait for it before starting the next one
              previous.cancel(ChildCancelledException())
              // The collector and value are saved in the frame because, after join resumes, this
              // call reenters at label 1 and reads them back from there.
              frame.collector = this
              frame.value = value
              frame.label = 1
              if (previous.join(frame) === suspended) return suspended
            }
            entry = this
          }
          1 -> {

            current = frame.value
            entry = frame.collector
            ResultUtils.throwOnFailure(result)
          }
          else -> {

            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
          }
        }
        (entry.target as Ref.ObjectRef<Any?>).element = Builders.launch(entry.scope as CoroutineScope, null, CoroutineStart.UNDISPATCHED, TransformBlock(entry.source as TransformLatestFlow, entry.collector as FlowCollector, current, null), 1)
        return Unit
      }

    }

    val interaction = value as Interaction
    val focusCount = this.source as Ref.IntRef
    val hoverCount = this.scope as Ref.IntRef
    val pressCount = this.target as Ref.IntRef
    // Counters let overlapping interactions balance out: Press, Press, Release leaves the press
    // count at 1, so the node still reads as pressed.
    if (interaction is Press) {
      pressCount.element++
    } else if (interaction is Release) {
      pressCount.element--
    } else if (interaction is PressCancel) {
      pressCount.element--
    } else if (interaction is HoverEnter) {
      hoverCount.element++
    } else if (interaction is HoverExit) {
      hoverCount.element--
    } else if (interaction is Focus) {
      focusCount.element++
    } else if (interaction is Unfocus) {
      focusCount.element--
    }
    val pressed = pressCount.element > 0
    val hovered = hoverCount.element > 0
    val focused = focusCount.element > 0
    val host = this.collector as IndicationNode
    // Draw is invalidated once, and only when at least one of the three flags actually changed.
    var repaint = false
    if (host.isPressed != pressed) {
      host.isPressed = pressed
      repaint = true
    }
    if (host.isHovered != hovered) {
      host.isHovered = hovered
      repaint = true
    }
    if (host.isFocused != focused) {
      host.isFocused = focused
      repaint = true
    }
    if (repaint) {
      NodeInvalidation.invalidateDraw(host)
    }
    return Unit
  }
}
