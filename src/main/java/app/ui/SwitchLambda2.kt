/*
 * A single callable that stands in for many one-argument lambdas: the integer kind fixed at
 * construction picks which branch of invoke runs. The values in first and second are cast by that
 * branch to the types it needs, and the call argument is cast the same way, so a kind paired with
 * values of other types fails with ClassCastException. Branches cover focus tracking, layer and
 * draw setup, child placement, semantics, callback registration, constraint layouts and coroutine
 * launches. Some branches build further instances of this class, such as kind 13 creating kind 14
 * and kind 27 creating kind 26. Most branches return Unit; the registration branches return a
 * handle object, and kind 21 returns a string.
 */
package app.ui

import accessibility.AccessibilityStateListener
import accessibility.LifecycleCallback
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import animation.AnimatedState
import animation.AnimatedValue
import blocks.ConstrainBlocks
import calendar.DateConverter
import callbacks.BackCallback
import callbacks.BackProgressCallback
import canvas.CanvasScope
import app.catalog.Cartoon
import collections.ChangeSet
import com.gartafen.dozabanesho.R
import composables.ComposableBlock
import constraints.Anchors
import constraints.ConstrainScope
import constraints.ConstrainedRef
import constraints.ConstraintSetScope
import constraints.VisibilityOption
import dispatch.CallbackDispatcher
import download2.DownloadHistoryCartoon
import drawcache.DrawCacheScope
import drawing.DrawBlock
import dsl.Scope
import focus.FocusChange
import focus.FocusState
import geometry.FloatPoint
import graphics.BackgroundStyle
import graphics.ColorInt
import graphics.ColorSource
import graphics.DrawPath
import graphics.LayerScope
import graphics.ShapeOutline
import graphics.SolidFill
import app.childlock2.MultiLambda
import input.DpConversions
import input.PointerChange
import input.PointerChanges
import app.ui.states.ConstraintBlock
import app.ui.states.IconConstraintBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import layout.InsetsTracker
import layout.LambdaOffsetNode
import layout.PositionOffsetNode
import layout.ShiftNode
import lazylist.ListScope
import app.cartoon.ui.IndexedListGetter
import app.downloads2.StateMapper
import material.ActionInvoker
import material.AnimateToTask
import material.AnimatedColorHolder
import material.DisposableHandle
import material.OffsetScaler
import material.PanelScaling
import material.PanelState
import material.SliderParams
import material.ViewListener
import nodes.DrawContext
import paths.PathPainter
import placement.PlaceableItem
import placement.PlacingScope
import app.ui3.RowContentInvoker
import runtime.FloatValue
import runtime.IndexedKeyLambda
import runtime.MutableValue
import runtime.RunnerController
import runtime.RunnerState
import runtime.ValueHolder
import runtime.ValueRecorder
import semantics.LabeledAction
import semantics.SemanticsActionKeys
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import tasks.SuspendTask
import text.ArrayText
import units.DpValue
import units.IntPoint
import app.util3.AppUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Several one-argument lambdas merged into one class; [kind] selects the body that runs.
 */
class SwitchLambda2(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?) -> Any? {

    /**
     * Builds kind 25 with the state stored in first and the lifecycle owner in second, matching
     * the casts in that branch.
     */
    constructor(scope: LifecycleOwner, state: MutableValue) : this(25, state, scope)

    /**
     * Builds kind 15; the scaler argument is never stored, so only the state and the animated
     * value reach the branch.
     */
    constructor(unused: OffsetScaler, listener: AnimatedState, state: MutableValue) : this(15, state, listener)

    /**
     * Dispatches on kind; any value outside 0 to 28, including negative ones, falls through to the
     * list-building else branch.
     */
    override fun invoke(o1: Any?): Any? {
        when (kind) {
            // Copies the focus flags out of the incoming state, isFocused into first and hasFocus
            // into second, so both holders follow every focus change.
            0 -> {
                val b = first as MutableValue
                val c2 = second as MutableValue
                val focus = o1 as FocusState
                val b0 = focus as FocusChange
                b.value = b0.isFocused
                c2.value = b0.hasFocus
                return Unit
            }
            // Runs the stored block before the second lambda on the same scope, so anything the
            // second one sets wins over the first.
            1 -> {
                val b = first as (Scope) -> Unit
                val c2 = second as MultiLambda
                val r1 = o1 as Scope
                b.invoke(r1)
                c2.invoke(r1)
                return Unit
            }
            // Ignores the argument and returns a DisposableHandle built around a listener for the
            // stored view and callback.
            2 -> {
                val b = first as View
                val c2 = second as () -> Unit
                val listener = ViewListener(b, c2)
                return DisposableHandle(0, listener)
            }
            // Shadow elevation is the stored dp value times the scope's density; for example 4 dp
            // at density 2.75 gives 11. The layer is clipped to the given shape.
            3 -> {
                val b = first as BackgroundStyle
                val c2 = second as ValueHolder
                val l = o1 as LayerScope
                val a1 = (c2.value as DpValue).value
                l.setShadowElevation(l.densityScope.density() * a1)
                l.setShape(b)
                l.setClip(true)
                return Unit
            }
            // Content is drawn first so the path lands on top of it. The path is filled with the
            // color animation's current value; the non-null assertion throws if colorAnimation has
            // not been set yet.
            4 -> {
                val b = first as DrawPath
                val c2 = second as AnimatedColorHolder
                val i0 = o1 as DrawContext
                i0.drawContent()
                val y = c2.colorAnimation!!
                val a1 = (y.currentValue() as ColorInt).value
                PathPainter.drawPath(i0, b, SolidFill(a1), 0.0f, null, 60)
                return Unit
            }
            // The callback runs only while the panel reports it is not visible; otherwise the call
            // does nothing.
            5 -> {
                val b = first as PanelState
                val c2 = second as () -> Unit
                if (!b.isVisible()) {
                    c2.invoke()
                }
                return Unit
            }
            // The layer size is packed into a Long, and the low 32 bits are read as a float and
            // used as the extent. The NaN and zero checks skip the whole update, so the origin
            // formula never divides by zero.
            6 -> {
                val b = first as PanelState
                val c2 = second as AnimatedValue
                val l = o1 as LayerScope
                val h = (b.dragState.offset as FloatValue).floatValue()
                val intBits = Float.fromBits((l.size and 0xffffffffL).toInt())
                if (!h.isNaN() && !intBits.isNaN() && intBits != 0.0f) {
                    val floatValue = (c2.currentValue() as Number).toFloat()
                    l.setScaleX(PanelScaling.scaleX(l, floatValue))
                    l.setScaleY(PanelScaling.scaleY(l, floatValue))
                    // The vertical origin is (offset + extent) / extent; with an offset of -50 and
                    // an extent of 200, this gives 150 / 200 = 0.75.
                    l.setTransformOrigin(ShapeOutline.transformOrigin(0.5f, (h + intBits) / intBits))
                }
                return Unit
            }
            // Places the node at traversal index 1.0 and uses the string as its content
            // description. Its onClick action is labelled null and runs the stored lambda.
            7 -> {
                val b = first as String
                val c2 = second as () -> Unit
                val b0 = o1 as SemanticsReceiver
                val t = SemanticsKeys.traversalIndex
                b0.set(t, 1.0f)
                SemanticsSetters.setContentDescription(b0, b)
                val j4 = ActionInvoker(0, c2)
                b0.set(SemanticsActionKeys.onClick, LabeledAction(null, j4))
                return Unit
            }
            // The call argument is unused; every call passes the same stored string to the stored
            // function.
            8 -> {
                val b = first as (String) -> Unit
                val c2 = second as String
                b.invoke(c2)
                return Unit
            }
            // Only the horizontal component, the high 32 bits of the packed position change,
            // drives the slider. It is negated when the slider is reversed and passed with the
            // current ref flag. The change is then consumed so other handlers do not also act on
            // it.
            9 -> {
                val b = first as SliderParams
                val c2 = second as Ref.BooleanRef
                val w = o1 as PointerChange
                val intBits = Float.fromBits((PointerChanges.positionChange(w, false) shr 32).toInt())
                val a1 = c2.element
                b.onDelta(if (b.isReversed()) -intBits else intBits, a1)
                w.consume()
                return Unit
            }
            // Registers the back callback right away and returns a DisposeAction built from the
            // same dispatcher and callback.
            10 -> {
                val b = first as CallbackDispatcher
                val c2 = second as BackCallback
                b.addCallback(c2)
                return DisposeAction(1, b, c2)
            }
            // Does the same as kind 10, but for a progress-aware back callback, and returns
            // DisposeAction kind 2.
            11 -> {
                val b = first as CallbackDispatcher
                val c2 = second as BackProgressCallback
                b.addCallback(c2)
                return DisposeAction(2, b, c2)
            }
            // Reacts to lifecycle events and refreshes the listener from the accessibility manager
            // only on ON_RESUME; every other event is ignored.
            12 -> {
                val b = first as AccessibilityStateListener
                val c2 = second as AccessibilityManager
                if (o1 == Lifecycle.Event.ON_RESUME) {
                    b.update(c2)
                }
                return Unit
            }
            // The outline is computed once per cache pass from the cached size and layout
            // direction. A kind 14 instance then draws it behind the content on each draw.
            13 -> {
                val b = first as BackgroundStyle
                val c2 = second
                val c = o1 as DrawCacheScope
                val a0 = b.createOutline(c.cacheParams.size(), c.cacheParams.layoutDirection, c)
                val l = SwitchLambda2(14, a0, c2)
                return c.onDrawBehind(DrawBlock(2, l))
            }
            // The color source is read on every draw, so color changes show without rebuilding the
            // outline.
            14 -> {
                val b = first as ShapeOutline
                val c2 = second
                ShapeOutline.drawOutline(o1 as CanvasScope, b, (c2 as ColorSource).color())
                return Unit
            }
            // Scales the incoming packed point, with x in the high 32 bits and y in the low 32
            // bits, by the held factor. For example, (2, 3) with factor 1.5 becomes (3, 4.5). The
            // state is written only when either component differs, which avoids a write when the
            // value has not changed.
            15 -> {
                val c2 = second as ValueHolder
                val b = first as MutableValue
                val d = o1 as FloatPoint
                val floatValue = (c2.value as Number).toFloat()
                val f = Float.fromBits((d.packed shr 32).toInt()) * floatValue
                val f1 = Float.fromBits((d.packed and 0xffffffffL).toInt()) * floatValue
                if (Float.fromBits((((b.value as FloatPoint).packed) shr 32).toInt()) != f ||
                    Float.fromBits((((b.value as FloatPoint).packed) and 0xffffffffL).toInt()) != f1
                ) {
                    // The low half is masked because a negative float's raw bits sign-extend to a
                    // Long, which would otherwise overwrite the x half.
                    val l1 = (java.lang.Float.floatToRawIntBits(f).toLong() shl 32) or
                        (0xffffffffL and java.lang.Float.floatToRawIntBits(f1).toLong())
                    b.value = FloatPoint(l1)
                }
                return Unit
            }
            // Sends a signal on the channel only when the incoming string equals the file's name;
            // any other name is ignored.
            16 -> {
                val b = first as File
                val c2 = second as Channel<Unit>
                val s1 = o1 as String
                val a1 = Unit
                if (s1 == b.name) {
                    val o2 = c2.trySend(a1)
                    // The channel is full: fall back to a blocking send.
                    if (o2.isFailure) {
                        runBlocking(EmptyCoroutineContext, SuspendTask(c2, a1, null, 4))
                    }
                }
                return a1
            }
            // When rtlAware is set, placeRelative is used so the x offset can follow layout
            // direction; otherwise place uses x as given. In both cases the dp offsets are rounded
            // to pixels in the placing scope.
            17 -> {
                val b = first as PositionOffsetNode
                val c2 = second as PlaceableItem
                val h1 = o1 as PlacingScope
                if (b.rtlAware) {
                    val o2 = b.x
                    PlacingScope.placeRelative(h1, c2, DpConversions.roundToPx(o2, h1), DpConversions.roundToPx(b.y, h1))
                } else {
                    val o2 = b.x
                    h1.place(c2, DpConversions.roundToPx(o2, h1), DpConversions.roundToPx(b.y, h1), 0.0f)
                }
                return Unit
            }
            // The offset lambda is evaluated on each placement pass, which yields a packed integer
            // point: x from the high 32 bits and y from the low 32 bits.
            18 -> {
                val b = first as LambdaOffsetNode
                val c2 = second as PlaceableItem
                val h1 = o1 as PlacingScope
                val a1 = (b.offset.invoke(h1) as IntPoint).packed
                if (b.rtlAware) {
                    PlacingScope.placeRelativeAt(h1, c2, (a1 shr 32).toInt(), (a1 and 0xffffffffL).toInt())
                } else {
                    PlacingScope.placeWithLayer(h1, c2, (a1 shr 32).toInt(), (a1 and 0xffffffffL).toInt(), null, 12)
                }
                return Unit
            }
            // Places the child in the same way as kind 17, but reads the offsets from a ShiftNode.
            19 -> {
                val b = first as ShiftNode
                val c2 = second as PlaceableItem
                val h1 = o1 as PlacingScope
                if (b.rtlAware) {
                    val o2 = b.x
                    PlacingScope.placeRelative(h1, c2, DpConversions.roundToPx(o2, h1), DpConversions.roundToPx(b.y, h1))
                } else {
                    val o2 = b.x
                    h1.place(c2, DpConversions.roundToPx(o2, h1), DpConversions.roundToPx(b.y, h1), 0.0f)
                }
                return Unit
            }
            // Attaches the tracker to the view and returns a DisposeAction built from the same
            // pair.
            20 -> {
                val b = first as InsetsTracker
                val c2 = second as View
                b.attach(c2)
                return DisposeAction(3, b, c2)
            }
            // Takes a 1-based month number; for example, 1 reads index 0 of the jalali_months
            // array. A value of 0 or above the array length throws ArrayIndexOutOfBoundsException.
            21 -> {
                val b = first as Context
                val c2 = second as Lazy<*>
                val intValue = o1 as Int
                c2.value as DateConverter
                val i1 = intValue - 1
                ArrayText(R.array.jalali_months, i1)
                val s1 = b.resources.getStringArray(R.array.jalali_months)[i1]
                return s1
            }
            // Records every value, and also adds it to the change set when one is present; a null
            // set skips only that step.
            22 -> {
                val b = first as ValueRecorder
                val c2 = second as ChangeSet?
                b.record(o1)
                if (c2 != null) {
                    c2.add(o1)
                }
                return Unit
            }
            // Runs under the controller's stateLock so that the close cause and the state change
            // are seen together.
            23 -> {
                val b = first as RunnerController
                var c2 = second as Throwable?
                var e2 = o1 as Throwable?
                synchronized(b.stateLock) {
                    if (c2 != null) {
                        if (e2 != null) {
                            // A cancellation is not attached to the stored cause; any other
                            // throwable is added to it as suppressed.
                            if (e2 is CancellationException) {
                                e2 = null
                            }
                            if (e2 != null) {
                                AppUtils.addSuppressed(c2, e2)
                            }
                        }
                    } else {
                        c2 = null
                    }
                    // When second is null, closeCause ends up null even if a throwable was passed
                    // in. The state is then moved to ShutDown.
                    b.closeCause = c2
                    val u1 = b.stateFlow
                    val v1 = RunnerState.ShutDown
                    u1.updateState(null, v1)
                }
                return Unit
            }
            // Declares the poster and four refs; each ref's constraints come from a separate
            // block, most of which are tied to the poster and the cartoon.
            24 -> {
                val b = first as Cartoon
                val c2 = second as ValueHolder
                val f = o1 as ConstraintSetScope
                val c = ConstrainedRef("poster")
                val c1 = ConstrainedRef("ageBadge")
                val c3 = ConstrainedRef("languageFlag")
                val c4 = ConstrainedRef("subtitleIndicator")
                val c5 = ConstrainedRef("childName")
                f.constrain(c, ConstrainBlocks(20))
                f.constrain(c1, ConstraintBlock(c, b, 0))
                f.constrain(c3, IconConstraintBlock(c, c2, 0))
                f.constrain(c4, ConstraintLambda(c3, c, b, 9))
                f.constrain(c5, ConstraintBlock(c, b, 1))
                return Unit
            }
            // Adds a lifecycle observer that updates the state, and returns a DisposeAction built
            // from the owner and that observer.
            25 -> {
                val c2 = second as LifecycleOwner
                val b = first as MutableValue
                val a = LifecycleCallback(1, b)
                c2.lifecycle.addObserver(a)
                return DisposeAction(4, c2, a)
            }
            // Aligns the top of the child name with the reference's top and its start with the
            // reference's end. The name is gone when languageTitle is null or blank.
            26 -> {
                val b = first as ConstrainedRef
                val c2 = second as DownloadHistoryCartoon
                val c = o1 as ConstrainScope
                Anchors.linkVertical(c.top, b.top, 0.0f, 6)
                Anchors.linkHorizontal(c.start, b.end, 0.0f, 6)
                val i1 = c2.languageTitle
                c.setVisibility(if (i1 != null && !i1.isBlank()) VisibilityOption.visible else VisibilityOption.gone)
                return Unit
            }
            // Builds a layout like kind 24 around a thumbnail; the childName ref is constrained by
            // a kind 26 instance.
            27 -> {
                val b = first as ValueHolder
                val c2 = second as DownloadHistoryCartoon
                val f = o1 as ConstraintSetScope
                val c = ConstrainedRef("thumbnail")
                val c1 = ConstrainedRef("languageFlag")
                val c3 = ConstrainedRef("subtitleIndicator")
                val c4 = ConstrainedRef("childName")
                f.constrain(c, ConstrainBlocks(28))
                f.constrain(c1, IconConstraintBlock(c, b, 1))
                f.constrain(c3, ConstraintLambda(c1, c, c2, 11))
                f.constrain(c4, SwitchLambda2(26, c, c2))
                return Unit
            }
            // Starts the animation toward the given target in the scope and returns without
            // waiting for it to finish.
            28 -> {
                val b = first as CoroutineScope
                val c2 = second as AnimatedValue
                val floatValue = o1 as Float
                b.launch(block = AnimateToTask(c2, floatValue, null, 2))
                return Unit
            }
            else -> {
                // Registers one lazy item per list element. The key, the item getter and the row
                // content all read the same list, and the row content also receives the stored
                // callback.
                val b = first as List<*>
                val c2 = second as (Any?) -> Unit
                val g = o1 as ListScope
                val k = StateMapper(12)
                val size = b.size
                val t0 = IndexedKeyLambda(4, k, b)
                val s0 = IndexedListGetter(2, b)
                val e = RowContentInvoker(b, c2, 0)
                g.items(size, t0, s0, ComposableBlock(802480018, true, e))
                return Unit
            }
        }
    }
}
