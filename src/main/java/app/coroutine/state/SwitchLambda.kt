/*
 * Packs many unrelated one-argument callbacks into a single function class. caseId picks the
 * branch, target carries the captured object, and p1 is the call's argument; each is cast to the
 * type that branch expects. The branches cover semantics setters, listener forwarding, clipped
 * drawing, alignment-line propagation, inset rulers, color building and copying properties onto a
 * layer scope. The return value depends on the branch: Unit for side effects, true after list
 * appends, a string in the collection cases, or a computed object. Nothing is checked at
 * construction, so a caseId paired with the wrong target or argument type fails with a cast error
 * only when invoked.
 */
package app.coroutine.state

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import animation.ColorComponents
import animation.TraversalOwner
import app.fling.resetAndSeek
import app.network.pipeline.SuspendAction
import app.profile.MutableState2
import app.support2.DrawContextHolder
import app.ui2.DisposeCallback
import async.Launcher
import canvas.ResponseReader
import channel.SignalChannel
import collection.ChangeSet
import collection.IntLookup
import collection.ItemList
import collection.ItemMap
import colorspace.ColorModel
import colorspace.ColorSpaceTable
import draw.DrawReceiver
import focus.FocusChange
import gesture.FloatProvider
import graphics.ColorInt
import graphics.ColorParser
import graphics.LayerScope
import graphics.TicketError
import insets.InputReceiver
import insets.InsetsRulers
import insets.InsetsType
import insets.InsetsValues
import insets.LineKey
import insets.RectRulers
import keyinput.InputEvent
import layer.LayerNode
import measure.MeasureReceiver
import measure.MeasureValue
import modifier.ElementNode
import node.AlignmentOwner
import node.AlignmentTracker
import node.DensityNode
import node.NodeTraversal
import node.OwnedNode
import node.RulerScope
import node.TraversalAction
import pending.PendingRequest
import platform.DispatchGate
import platform.EditorViewModel
import platform.InsetsController
import platform.LayerDrawer
import platform.PlatformSemantics
import platform.ViewRegistry
import pointer.InputHandler
import pointer.UserViewModel
import scrolling.ScrollNode
import semantics.ClickableArgs
import semantics.ErrorMessage
import semantics.SemanticsEntry
import semantics.SemanticsSetters
import shadow.ShadowSpec
import transform.LayerAttributes
import traversal.TraversalNode
import unit.DensityInfo
import vector.ScopeList
import viewholder.ViewEntry

/**
 * caseId values 0 to 28 select named branches; any other value, including a negative one, falls to
 * the last branch, which copies a TicketError onto a LayerScope.
 */
class SwitchLambda(val caseId: Int, val target: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // dummyFloat and oneFloat are simply 0 and 1. They serve as clamp bounds in case 14, as
        // scale defaults in case 28, and as the zeroed translations and rotations in the last
        // branch.
        return 0f.let { dummyFloat ->
            1f.let { oneFloat ->
                when (caseId) {
                    // The signal is cancelled only when a non-null Throwable arrives; a null
                    // argument leaves it untouched and the branch still returns Unit.
                    0 -> {
                        (p1 as Throwable?)?.let {
                            this@SwitchLambda.target as android.os.CancellationSignal
                        }.let { signal ->
                            signal?.let {
                                signal.cancel()
                            }
                        }
                        Unit
                    }

                    // Marks the semantics receiver clickable, using the onClick stored in the
                    // captured ClickableArgs.
                    1 -> {
                        (p1 as ErrorMessage).let {
                            SemanticsSetters.setClickable(
                                it,
                                (this@SwitchLambda.target as ClickableArgs).onClick
                            )
                        }
                        Unit
                    }

                    2 -> {
                        // Applies the captured string as the label on the semantics receiver.
                        SemanticsSetters.setLabel(p1 as ErrorMessage, this@SwitchLambda.target as String)
                        Unit
                    }

                    // Appends the provider's current value to the incoming list and returns true
                    // rather than Unit.
                    3 -> {
                        (p1 as MutableList<Float>).add(
                            (this@SwitchLambda.target as FloatProvider).invoke() as Float
                        )
                        true
                    }

                    // Draws the layer content clipped to clipPath only when the node is attached
                    // and clipEnabled is set. If either check fails, the elvis branch draws the
                    // same content without a clip.
                    4 -> {
                        (p1 as DrawReceiver).let { receiverScope ->
                            (this@SwitchLambda.target as LayerNode).let { node ->
                                node.clipPath.apply someNode@{
                                    this@someNode.takeIf {
                                        node.isAttached
                                    }?.takeIf {
                                        node.clipEnabled
                                    }?.apply {
                                        receiverScope.drawContext().let { drawScope ->
                                            drawScope.currentSize().let { canvasBefore ->
                                                drawScope.canvas().apply {
                                                    // The canvas is saved before the clip is applied.
                                                    // The finally block passes the size captured in
                                                    // canvasBefore to resetAndSeek whether or not
                                                    // drawContent throws.
                                                    save()
                                                }
                                                try {
                                                    ((drawScope.context as DrawContextHolder).context as ResponseReader).canvas().clipToPath(
                                                        this@apply
                                                    )
                                                    // Content is drawn inside the try, so the clip set
                                                    // just above applies to it.
                                                    node.drawContent(receiverScope)
                                                } finally {
                                                    drawScope.resetAndSeek(canvasBefore)
                                                }
                                            }
                                        }
                                    } ?: node.drawContent(receiverScope)
                                }
                            }
                        }
                        Unit
                    }

                    // The handler receives the data first; the optional onEvent callback then gets
                    // the same object, and is skipped when null.
                    5 -> {
                        (p1 as UserViewModel).let { data ->
                            (this@SwitchLambda.target as InputHandler).let { object_ ->
                                object_.handle(data)
                                object_.onEvent.apply something@{
                                    this@something?.invoke(data)
                                }
                            }
                        }
                        Unit
                    }

                    // Cancels the pending request's continuation with the received throwable, if
                    // one is set.
                    6 -> {
                        (p1 as Throwable).let { throwable ->
                            (this@SwitchLambda.target as PendingRequest).let { aj ->
                                aj.continuation.apply something@{
                                    this@something?.cancel(throwable)
                                }
                                // Clearing the field means a second failure finds null and cancels
                                // nothing.
                                aj.continuation = null
                            }
                        }
                        Unit
                    }

                    // Hands the input event straight to the captured receiver.
                    7 -> {
                        (p1 as InputEvent).let { event ->
                            (this@SwitchLambda.target as InputReceiver).receive(event)
                        }
                        Unit
                    }

                    // Cases 8, 9 and 10 render one element for a collection's string form. An
                    // element that is the collection itself, checked by identity (!==), prints as
                    // "(this)" instead of calling its own toString, which would recurse without
                    // end.
                    8 -> {
                        (p1 !== this@SwitchLambda.target as ItemList).let { result ->
                            if (result) {
                                p1.toString()
                            } else {
                                "(this)"
                            }
                        }
                    }

                    9 -> {
                        (p1 !== this@SwitchLambda.target as ItemMap).let { result ->
                            if (result) {
                                p1.toString()
                            } else {
                                "(this)"
                            }
                        }
                    }

                    10 -> {
                        (p1 !== this@SwitchLambda.target as ChangeSet).let { result ->
                            if (result) {
                                p1.toString()
                            } else {
                                "(this)"
                            }
                        }
                    }

                    // Runs only when the owner's version is not Int.MAX_VALUE. It first
                    // recalculates a dirty alignment state and records each of the owner's
                    // alignment lines against its inner node. It then walks outward through
                    // wrappedBy, recording each wrapper's lines at that wrapper's position, and
                    // stops at the tracker owner's inner node.
                    11 -> {
                        (p1 as AlignmentOwner).let { composition ->
                            (this@SwitchLambda.target as AlignmentTracker).let { trackingInstance ->
                                composition.version().let { composerReadVersion ->
                                    (composerReadVersion != Int.MAX_VALUE).let { p1 ->
                                        if (p1) {
                                            composition.alignmentState().let { recordMap ->
                                                recordMap.dirty.let { isDirty ->
                                                    if (isDirty) {
                                                        composition.recalculate()
                                                    }
                                                }
                                                // The state is read again after a possible
                                                // recalculate, so the entries copied here reflect
                                                // that update.
                                                composition.alignmentState().lines.entries.forEach { entry ->
                                                    AlignmentTracker.record(
                                                        trackingInstance,
                                                        entry.key as LineKey,
                                                        (entry.value as Number).toInt(),
                                                        composition.innerNode()
                                                    )
                                                }
                                                // Because of the !! here and in the loop, each node
                                                // on the path needs a wrapper until the tracker
                                                // owner's inner node is reached.
                                                var previousState = composition.innerNode().wrappedBy!!
                                                // The comparison uses equals, and the owner's inner
                                                // node itself is not visited in this loop.
                                                while (previousState != (trackingInstance.owner as AlignmentOwner).innerNode()) {
                                                    trackingInstance.linesOf(
                                                        previousState
                                                    ).keys.forEach { line ->
                                                        AlignmentTracker.record(
                                                            trackingInstance,
                                                            line as LineKey,
                                                            trackingInstance.positionOf(previousState, line),
                                                            previousState
                                                        )
                                                    }
                                                    // Steps one wrapper outward. Each pass records every
                                                    // line key the tracker knows for the current node,
                                                    // using the position the tracker reports for it.
                                                    previousState = previousState.wrappedBy!!
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Unit
                    }

                    // Adds the element node to the captured list and returns true.
                    12 -> {
                        (p1 as ElementNode).let { node ->
                            (this@SwitchLambda.target as ScopeList).add(node)
                        }
                        true
                    }

                    13 -> {
                        // Compares by equals, not identity, and returns the Boolean result.
                        p1 == this@SwitchLambda.target
                    }

                    14 -> {
                        // each component is clamped into its valid range before the color is built
                        (p1 as ColorComponents).let { hsv ->
                            hsv.lightness.let { hue ->
                                if (hue < dummyFloat) dummyFloat else hue
                            }.let { hue ->
                                if (hue > oneFloat) oneFloat else hue
                            }.let { hue ->
                                hsv.componentA.let { saturation ->
                                    if (saturation < -.5f) -.5f else saturation
                                }.let { saturation ->
                                    if (saturation > .5f) .5f else saturation
                                }.let { saturationLowered ->
                                    hsv.componentB.let { value ->
                                        if (value < -.5f) -.5f else value
                                    }.let { value ->
                                        if (value > .5f) .5f else value
                                    }.let { valueLowered ->
                                        ColorParser.fromComponents(
                                            hue,
                                            saturationLowered,
                                            valueLowered,
                                            hsv.alpha.let { alpha ->
                                                if (alpha < dummyFloat) dummyFloat else alpha
                                            }.let { alpha ->
                                                if (alpha > oneFloat) oneFloat else alpha
                                            },
                                            ColorSpaceTable.defaultSpace
                                        ).let {
                                            // Example: lightness 1.3, componentA -0.8, componentB
                                            // 0.2 and alpha -0.1 become 1, -0.5, 0.2 and 0. The
                                            // color is built in ColorSpaceTable.defaultSpace,
                                            // converted into the captured ColorModel, and returned
                                            // wrapped in a ColorInt.
                                            ColorInt(ColorInt.convert(it, this@SwitchLambda.target as ColorModel))
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Resolves the captured amount through the measure receiver and returns the
                    // result as is.
                    15 -> {
                        (p1 as MeasureReceiver).let { scope ->
                            scope.resolve((this@SwitchLambda.target as MeasureValue).amount)
                        }
                    }

                    // Does nothing unless the insets listener has at least one animation. In that
                    // case it supplies ruler values for each inset type, then for each rect ruler,
                    // using the layout's packed size as the bounds.
                    16 -> {
                        (p1 as RulerScope).let { ct ->
                            (this@SwitchLambda.target as InsetsController).view.let { controller ->
                                if (controller.insetsListener.animations.count() > 0) {
                                    // For example, a packed size of (1080 shl 32) or 1920 yields
                                    // width 1080 and height 1920. The !! below requires every type
                                    // in InsetsRulers.types to have an entry in insetsByType.
                                    InsetsRulers.defaults.let { _ ->
                                        // the size is packed as width in the high and height in the low 32 bits
                                        ct.layout().packedSize().let { canvasSize ->
                                            controller.insetsListener.insetsByType.let { insetsByType ->
                                                (canvasSize shr 32).toInt().let { canvasWidth ->
                                                    canvasSize.toInt().let { canvasHeight ->
                                                        InsetsRulers.types.forEach { type ->
                                                            (insetsByType.get(type)!! as InsetsValues).let { layoutState ->
                                                                (type as InsetsType).let { layoutCategory ->
                                                                    InsetsRulers.provide(
                                                                        ct,
                                                                        layoutCategory.currentRuler,
                                                                        layoutState.currentInsets,
                                                                        canvasWidth,
                                                                        canvasHeight
                                                                    )
                                                                    (layoutState.visible.value as Boolean).let { isLayoutVisible ->
                                                                        if (isLayoutVisible) {
                                                                            // Source and target rulers are provided only while
                                                                            // that type's visible state is true. Current and
                                                                            // maximum rulers are provided for every type.
                                                                            InsetsRulers.provide(
                                                                                ct,
                                                                                layoutState.sourceRuler,
                                                                                layoutState.sourceInsets,
                                                                                canvasWidth,
                                                                                canvasHeight
                                                                            )
                                                                            InsetsRulers.provide(
                                                                                ct,
                                                                                layoutState.targetRuler,
                                                                                layoutState.targetInsets,
                                                                                canvasWidth,
                                                                                canvasHeight
                                                                            )
                                                                        }
                                                                    }
                                                                    // The maximum ruler comes after the visibility
                                                                    // check, so it is provided whether the type is
                                                                    // visible or not.
                                                                    InsetsRulers.provide(
                                                                        ct,
                                                                        layoutCategory.maximumRuler,
                                                                        layoutState.maximumInsets,
                                                                        canvasWidth,
                                                                        canvasHeight
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The rect state at each index is paired with the rect ruler
                                    // at the same index, so rectRulers needs an entry for every
                                    // index up to rectStates.size. Nothing is provided when there
                                    // are no rect states.
                                    controller.insetsListener.rectStates.let { useConstrainBlocks ->
                                        if (useConstrainBlocks.isNotEmpty()) {
                                            controller.insetsListener.rectRulers.let { rulers ->
                                                useConstrainBlocks.content.let { object_ ->
                                                    useConstrainBlocks.size.let { sizeOfUseArray ->
                                                        for (currentIndex in 0 until sizeOfUseArray) {
                                                            (object_[currentIndex] as MutableState2).let { block ->
                                                                (rulers.get(currentIndex) as RectRulers).let { constraint ->
                                                                    (block.value as Rect).let { value ->
                                                                        ct.provide(
                                                                            constraint.left(),
                                                                            value.left
                                                                        )
                                                                        // Each Rect edge goes to the ruler for the same
                                                                        // edge: left, top, right, then bottom.
                                                                        ct.provide(
                                                                            constraint.top(),
                                                                            value.top
                                                                        )
                                                                        ct.provide(
                                                                            constraint.right(),
                                                                            value.right
                                                                        )
                                                                        ct.provide(
                                                                            constraint.bottom(),
                                                                            value.bottom
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Unit
                    }

                    // Looks up the entry's id in the captured IntLookup and returns the result of
                    // that lookup.
                    17 -> {
                        (p1 as SemanticsEntry).let { constraints ->
                            (this@SwitchLambda.target as IntLookup).let { lines ->
                                lines.lookup(constraints.id)
                            }
                        }
                    }

                    // Returns the platform description of the entry, built with the captured
                    // Resources.
                    18 -> {
                        (p1 as SemanticsEntry).let { constraints ->
                            (this@SwitchLambda.target as Resources).let { displayMetrics ->
                                PlatformSemantics.describe(constraints, displayMetrics)
                            }
                        }
                    }

                    // Ignores p1 and returns a new DisposeCallback built from the constant 10 and
                    // the captured view model.
                    19 -> {
                        (this@SwitchLambda.target as EditorViewModel).let { scene ->
                            DisposeCallback(10, scene)
                        }
                    }

                    // Ignores p1.
                    20 -> {
                        // compareAndSet flips the shared flag from false to true atomically, and
                        // only the call that wins the flip offers Unit to the channel. While the
                        // flag stays true, later calls send nothing, so concurrent callers produce
                        // at most one signal.
                        DispatchGate.pending.compareAndSet(
                            false,
                            true
                        ).let { result ->
                            if (result) {
                                (this@SwitchLambda.target as SignalChannel).offer(Unit)
                            }
                        }
                        Unit
                    }

                    // Calls the drawer's optional onDraw with the current canvas and the draw
                    // context's layer, cast to LayerNode. Without an onDraw nothing is drawn.
                    21 -> {
                        (p1 as DrawReceiver).let { receiverScope ->
                            (this@SwitchLambda.target as LayerDrawer).let { object_ ->
                                receiverScope.drawContext().canvas().let { canvas ->
                                    object_.onDraw.apply upa@{
                                        this@upa?.invoke(
                                            canvas,
                                            receiverScope.drawContext().layer as LayerNode
                                        )
                                    }
                                }
                            }
                        }
                        Unit
                    }

                    // Releases the entry's handle if it has one, then removes the first registry
                    // entry equal to it. onEmpty fires whenever the registry is left empty, which
                    // includes the case where nothing matched and the list was already empty.
                    22 -> {
                        (p1 as ViewEntry).apply {
                            handle.apply someNode@{
                                this@someNode?.let {
                                    // The handle is released before being set to null, so a second
                                    // call on the same entry finds no handle and releases nothing.
                                    this@apply.release(it)
                                    this@apply.handle = null
                                }
                            }
                        }.let { entry ->
                            (this@SwitchLambda.target as ViewRegistry).let { object_ ->
                                object_.entries.let { nodes ->
                                    nodes.content.let { nodeList ->
                                        nodes.size.let { sizeOfNodesList ->
                                            var index = -1
                                            for (currentIndex in 0 until sizeOfNodesList) {
                                                // Elements are compared with equals against the
                                                // released entry; the loop stops at the first match,
                                                // so duplicates after it stay in the list.
                                                val dataObject: Any = nodeList[currentIndex] as OwnedNode
                                                if (dataObject == entry) {
                                                    index = currentIndex
                                                    break
                                                }
                                            }
                                            if (index >= 0) {
                                                // Removal happens only when a match was found, since
                                                // index stays -1 otherwise.
                                                nodes.removeAt(index)
                                            }
                                        }
                                    }
                                    nodes.size.let { updatedSize ->
                                        if (updatedSize == 0) {
                                            // Checked after removal on the updated size.
                                            object_.onEmpty.invoke()
                                        }
                                    }
                                }
                            }
                        }
                        Unit
                    }

                    // Passes the received density info to the captured node.
                    23 -> {
                        (p1 as DensityInfo).let { constraints ->
                            (this@SwitchLambda.target as DensityNode).setDensity(constraints)
                        }
                        Unit
                    }

                    // Starts the scroll node's suspend action for this focus change in the node's
                    // own coroutine scope, but only while the node is attached; a detached node
                    // ignores the request.
                    24 -> {
                        (p1 as FocusChange).let { request ->
                            (this@SwitchLambda.target as ScrollNode).let { client ->
                                if (client.isAttached) {
                                    // The constants 27 and 3 are passed through unchanged to
                                    // SuspendAction and Launcher.launch.
                                    Launcher.launch(
                                        client.coroutineScope(),
                                        null,
                                        null,
                                        SuspendAction(client, request, null, 27),
                                        3
                                    )
                                }
                            }
                        }
                        Unit
                    }

                    // The argument Context is ignored; the captured Context is wrapped in a new
                    // ContextView with 0.
                    25 -> (p1 as Context).let {
                        ContextView(this@SwitchLambda.target as Context, 0)
                    }

                    // A traversal visitor. A detached node yields SkipSubtreeAndContinueTraversal.
                    // For an attached node, it first visits the node in next with a fresh visitor
                    // of this same case, then unlinks the node by clearing next and previous, and
                    // returns ContinueTraversal.
                    26 -> {
                        (p1 as TraversalNode).let { modifierNode ->
                            if (!modifierNode.node.isAttached) {
                                TraversalAction.SkipSubtreeAndContinueTraversal
                            } else {
                                modifierNode.next.apply before@{
                                    this@before?.let {
                                        // The fresh visitor casts target to TraversalOwner, so
                                        // this case works only with such a target.
                                        SwitchLambda(26, this@SwitchLambda.target as TraversalOwner).let { function1 ->
                                            if (function1.invoke(it) == TraversalAction.ContinueTraversal) {
                                                // Descendants of next are walked only when visiting
                                                // next itself returned ContinueTraversal, so a
                                                // detached next skips its subtree.
                                                NodeTraversal.traverseDescendants(it, function1)
                                            }
                                        }
                                    }
                                }
                                // Links are cleared only after next has been visited; clearing
                                // them first would lose the node the visit starts from.
                                modifierNode.next = null
                                modifierNode.previous = null
                                TraversalAction.ContinueTraversal
                            }
                        }
                    }

                    // Copies a shadow spec onto the layer scope. Elevation is scaled by the
                    // scope's density, so elevation 4 at density 2.5 becomes 10. Shape, clip,
                    // ambient color and spot color are then set in that order.
                    27 -> {
                        (p1 as LayerScope).let { ct ->
                            (this@SwitchLambda.target as ShadowSpec).let { scalingContent ->
                                scalingContent.elevation.let { doubledScaleFactor ->
                                    ct.shadowElevation(ct.density() * doubledScaleFactor)
                                }
                                ct.shape(scalingContent.shape)
                                    .let {
                                        ct.clip(scalingContent.clip)
                                            .let {
                                                ct.ambientShadowColor(scalingContent.ambientColor)
                                                    .let {
                                                        ct.spotShadowColor(scalingContent.spotColor)
                                                    }
                                            }
                                    }
                            }
                        }
                        Unit
                    }

                    // Copies only the attributes that are set, treating NaN as unset. Pivot and
                    // scale are handled as pairs: if either half is set, the missing half falls
                    // back to 0.5 for pivot or 1 for scale. Example: pivotX 0.2 with pivotY NaN
                    // sends packPivot(0.2, 0.5), and scaleX NaN with scaleY 2 sets scaleX 1 and
                    // scaleY 2.
                    28 -> {
                        (p1 as LayerScope).let { ct ->
                            (this@SwitchLambda.target as LayerAttributes).let { widgetAttributes ->
                                (!widgetAttributes.pivotX.isNaN() || !widgetAttributes.pivotY.isNaN()).let { isPivotSet ->
                                    if (isPivotSet) {
                                        // The transform origin is set only when at least one pivot
                                        // coordinate is set; otherwise the scope keeps its current
                                        // origin.
                                        ct.transformOrigin(
                                            ColorParser.packPivot(
                                                if (widgetAttributes.pivotX.isNaN()) .5f else widgetAttributes.pivotX,
                                                if (widgetAttributes.pivotY.isNaN()) .5f else widgetAttributes.pivotY
                                            )
                                        )
                                    }
                                }.let { _ ->
                                    widgetAttributes.rotationX.let { rotationX ->
                                        rotationX.isNaN().let { isRotationXNaN ->
                                            isRotationXNaN.not().let { isRotationXNonNaNValue ->
                                                if (isRotationXNonNaNValue) {
                                                    ct.rotationX(rotationX)
                                                }
                                            }
                                        }
                                    }
                                }.let { _ ->
                                    widgetAttributes.rotationY.let { rotationY ->
                                        rotationY.isNaN().let { isRotationYNaN ->
                                            isRotationYNaN.not().let { isRotationYNonNaNValue ->
                                                if (isRotationYNonNaNValue) {
                                                    ct.rotationY(rotationY)
                                                }
                                            }
                                        }
                                    }
                                }.let { _ ->
                                    widgetAttributes.rotationZ.let { rotationZ ->
                                        rotationZ.isNaN().let { isRotationZNaN ->
                                            isRotationZNaN.not().let { isRotationZNonNaNValue ->
                                                if (isRotationZNonNaNValue) {
                                                    ct.rotationZ(rotationZ)
                                                }
                                            }
                                        }
                                    }
                                }.let { _ ->
                                    widgetAttributes.translationX.let { translationX ->
                                        translationX.isNaN().let { isTranslationXNaN ->
                                            isTranslationXNaN.not().let { isTranslationXNonNaNValue ->
                                                if (isTranslationXNonNaNValue) {
                                                    ct.translationX(translationX)
                                                }
                                            }
                                        }
                                    }
                                }.let { _ ->
                                    widgetAttributes.translationY.let { translationY ->
                                        translationY.isNaN().let { isTranslationYNaN ->
                                            isTranslationYNaN.not().let { isTranslationYNonNaNValue ->
                                                if (isTranslationYNonNaNValue) {
                                                    ct.translationY(translationY)
                                                }
                                            }
                                        }
                                    }
                                }.let { _ ->
                                    widgetAttributes.elevation.let { elevation ->
                                        elevation.isNaN().let { isElevationNaN ->
                                            isElevationNaN.not().let { isElevationNonNaNValue ->
                                                if (isElevationNonNaNValue) {
                                                    // Unlike case 27, this elevation is passed as is,
                                                    // without multiplying by density.
                                                    ct.shadowElevation(elevation)
                                                }
                                            }
                                        }
                                    }
                                }.let { _ ->
                                    (!widgetAttributes.scaleX.isNaN() || !widgetAttributes.scaleY.isNaN()).let { isScaleSet ->
                                        if (isScaleSet) {
                                            (ct.scaleX(
                                                if (widgetAttributes.scaleX.isNaN()) oneFloat else widgetAttributes.scaleX
                                            ).let {
                                                // scaleX and scaleY are always set together, so a
                                                // set scaleY also writes scaleX, using 1 when scaleX
                                                // is NaN.
                                                ct.scaleY(
                                                    if (widgetAttributes.scaleY.isNaN()) oneFloat else widgetAttributes.scaleY
                                                )
                                            })
                                        }
                                    }
                                }.let { _ ->
                                    widgetAttributes.alpha.let { alpha ->
                                        alpha.isNaN().let { isAlphaNaN ->
                                            isAlphaNaN.not().let { isAlphaNonNaNValue ->
                                                if (isAlphaNonNaNValue) {
                                                    // A NaN alpha leaves the scope's alpha unchanged.
                                                    ct.alpha(alpha)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Unit
                    }

                    else -> {
                        (p1 as LayerScope).let { ct ->
                            (this@SwitchLambda.target as TicketError).let { textAttributes ->
                                ct.scaleX(textAttributes.scaleX)
                                // The last branch copies every property with no NaN checks.
                                ct.scaleY(textAttributes.scaleY)
                                ct.alpha(textAttributes.alpha)
                                // Translations and X and Y rotations are forced to 0 whatever the
                                // scope held before; only rotationZ comes from the attributes.
                                ct.translationX(dummyFloat)
                                ct.translationY(dummyFloat)
                                ct.shadowElevation(textAttributes.shadowElevation)
                                ct.rotationX(dummyFloat)
                                ct.rotationY(dummyFloat)
                                ct.rotationZ(textAttributes.rotationZ)
                                textAttributes.cameraDistance.let { distance ->
                                    // written to the field directly so the dirty bit is only raised on a change
                                    if (ct.cameraDistance != distance) {
                                        ct.dirtyFlags = ct.dirtyFlags or 0x800
                                        ct.cameraDistance = distance
                                    }
                                }
                                // The transform origin is taken from the attributes as already
                                // packed, with no defaulting.
                                ct.transformOrigin(textAttributes.transformOrigin)
                                // Shape, clip, ambient color and spot color are set in the same
                                // order as in case 27.
                                ct.shape(textAttributes.shape)
                                    .let {
                                        ct.clip(textAttributes.clip)
                                            .let {
                                                ct.ambientShadowColor(textAttributes.ambientShadowColor)
                                                    .let {
                                                        ct.spotShadowColor(textAttributes.spotShadowColor)
                                                    }
                                            }
                                    }
                                // Uses the same compare-then-flag pattern as camera distance, but
                                // ORs in bit 0x80000 only when the strategy differs.
                                textAttributes.compositingStrategy.let { strategy ->
                                    if (ct.compositingStrategy != strategy) {
                                        ct.dirtyFlags = ct.dirtyFlags or 0x80000
                                        ct.compositingStrategy = strategy
                                    }
                                }
                            }
                        }
                        Unit
                    }
                }
            }
        }
    }
}
