/*
 * Draws a clickable, draggable surface node that wraps caller content. invoke builds one modifier
 * chain: base surface, then shape, color, border and elevation, then click handling tied to
 * sheetState, then a drag modifier. It then emits a layout node and composes content inside it.
 * The node calls must run in order, from startReusableNode through create or reuse, the measure
 * policy, locals, key hash and modifier, to the children and endNode.
 */
package app.ui2

import composables.ComposableLambda
import core.UnitValue
import app.fling.EncodingHelpersKt
import formatting.StringFormatter
import foundation.DismissibleSheetSupport
import functions.Action0
import functions.Action2
import gestures.BorderStyle
import gestures.ClickableKt
import graphics.SurfaceShape
import insets.DraggableModifier
import interaction.DismissState
import lambdas.BranchLambda
import modifier.Alignments
import modifier.Modifier2
import modifier.ModifierFactories
import nodes.ComposeSlots
import platform.CompositionLocals
import runtime.Composer
import app.profile.ComposerKt
import units.PaddingDpHolder

class DraggableContent(
    val modifier: Modifier2,
    val shape: SurfaceShape,
    val color: Long,
    val elevation: Float,
    val border: BorderStyle?,
    val sheetState: DismissState,
    val enabled: Boolean,
    val onClick: Action0,
    val padding: Float,
    val content: ComposableLambda,
) : Action2 {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val shouldRecompose = p1 as Composer
        val sum = p2 as Int
        val mask = sum and 1
        // Bit 0 of the flags and the test on bits 0 and 1 (mask 3 against 2) decide whether the
        // body runs. When it does not, skipping keeps the group balanced.
        if (!shouldRecompose.shouldExecute(mask, (sum and 3) != 2)) {
            shouldRecompose.skipToGroupEnd()
        } else {
            val contentModifier = SurfaceModifiers.base
            val baseSurfaceModifier = modifier.then(contentModifier)
            val tonalElevation = ColorHolder.surfaceColor(color, elevation, shouldRecompose)
            // padding is converted to pixels with the density from the composition locals, then
            // passed to surface alongside the tonal color.
            val containerColor = (shouldRecompose.consume(CompositionLocals.density) as PaddingDpHolder).toPx(padding)
            val shapedSurfaceModifier = ColorHolder.surface(baseSurfaceModifier, shape, tonalElevation, border, containerColor)
            val pressedState = PaddingValues.create(0.0f, 7, 0L, false)
            val clickableModifier = ClickableKt.clickable(shapedSurfaceModifier, sheetState, pressedState, enabled, null, onClick, 24)
            // The drag modifier is appended after the clickable one, so both act on the same
            // surface.
            val onDrag = DraggableModifier(BranchLambda(27))
            val interactiveModifier = clickableModifier.then(onDrag)
            val scrimColor = DismissibleSheetSupport.measurePolicy(
                Alignments.contentAlignment,
                true,
            )
            val previousComposer = ComposerKt.currentCompositeKeyHash(shouldRecompose)
            val currentCompositeKeyHash = shouldRecompose.currentCompositionLocalMap()
            val sheetModifier = interactiveModifier
            val materializedModifier = ModifierFactories.materialize(shouldRecompose, sheetModifier)
            val composeUiNodeInitializer = ComposeSlots.factory
            shouldRecompose.startReusableNode()
            if (shouldRecompose.inserting) {
                shouldRecompose.createNode(composeUiNodeInitializer)
            } else {
                shouldRecompose.useNode()
            }
            ComposerKt.updateNode(shouldRecompose, scrimColor, ComposeSlots.setMeasurePolicy)
            ComposerKt.updateNode(shouldRecompose, currentCompositeKeyHash, ComposeSlots.setLocalMap)
            val index = previousComposer
            val shouldSetComposite = shouldRecompose.inserting
            // The key hash is written only on first insertion or when the stored value differs,
            // which avoids a redundant update on each recomposition.
            if (shouldSetComposite || shouldRecompose.rememberedValue() != index) {
                EncodingHelpersKt.applyKeyHash(previousComposer, shouldRecompose, previousComposer, ComposeSlots.setCompositeKeyHash)
            }
            ComposerKt.updateNode(shouldRecompose, materializedModifier, ComposeSlots.setModifier)
            val contentColor = true
            val removeOverlay = 0
            // The content must be composed between the node setup and endNode so that it becomes
            // this node's children.
            StringFormatter.content(removeOverlay, shouldRecompose, content, contentColor)
            shouldRecompose.endNode()
        }
        return UnitValue
    }
}
