/*
 * Emits a clickable box that holds a single icon. The caller's modifier is sized, clipped to the
 * shape and filled with the background color, then made clickable (enabled unless disabled) and
 * padded. The click handler is a ClickAction built from the focus manager and onClick. It is kept
 * in a composer slot and rebuilt only when one of those two changes. A box layout node is then
 * created or reused, given its measure policy, locals, key hash and modifier, and the icon is
 * emitted inside it so that it fills the box.
 */
package app.cartoon.ui

import draw.Clipping
import focus.FocusHandle
import foundation.FoundationUi
import functions.Action0
import functions.Action3
import functions.Transform
import graphics.ShapeSpec
import graphics.Shapes
import layout.NodeUpdates
import layouts.BoxPolicies
import layouts.InsetValues
import layouts.Paddings
import layouts.SizeModifiers
import material.IconContent
import modifier.Alignments
import modifier.ModifierMaterializer
import modifier.UiModifier
import painting.ImagePainter
import platform.PlatformLocals
import runtime.SlotMarkers
import runtime.UiComposer
import runtime.Updates
import semantics.RoleSpec

class AnimatedVisibilityContent(
    val modifier: UiModifier,
    val size: Float,
    val shape: ShapeSpec,
    val backgroundColor: Long,
    val disabled: Boolean,
    val onClick: Transform,
    val padding: InsetValues,
    val icon: ImagePainter,
    val contentDescription: String?,
    val tint: Long
) : Action3 {

    /**
     * Only p2, the composer, is used; p1 and p3 are ignored.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as UiComposer
        val focusHandle = composer.consume(PlatformLocals.focusManager) as FocusHandle
        val alignment = Alignments.center
        val clipped = Clipping.clip(SizeModifiers.size(modifier, size), shape)
        val rectangle = Shapes.rectangle
        val background = FoundationUi.background(clipped, backgroundColor, rectangle)
        val enabled = !disabled
        val role = RoleSpec(0)
        val focusChanged = composer.changedInstance(focusHandle)
        val clickHandler = onClick
        // If either input has changed since the last composition, the remembered ClickAction is
        // out of date and must be rebuilt.
        val invalid = focusChanged or composer.changed(clickHandler)
        var clickAction = composer.rememberedValue()
        // The slot holds SlotMarkers.empty on the first composition, so a ClickAction is also
        // created then, even when nothing counts as changed.
        if (invalid || clickAction === SlotMarkers.empty) {
            clickAction = ClickAction(focusHandle, clickHandler, 0)
            composer.updateRememberedValue(clickAction)
        }
        val boxModifier = Paddings.padding(
            FoundationUi.clickable(background, enabled, null, role, clickAction as Action0, 10),
            padding
        )
        val measurePolicy = BoxPolicies.measurePolicy(alignment, false)
        val keyHash = composer.compoundKeyHash
        // The 64-bit key hash is folded into an Int by XORing its high half into its low half; for
        // example 0x1_00000002 becomes 3.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val locals = composer.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, boxModifier)
        val factory = NodeUpdates.constructor
        composer.startReusableNode()
        // A new box node is created while the composer is inserting; otherwise the node from the
        // previous composition is reused, and the setters below update it.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        Updates.set(composer, measurePolicy, NodeUpdates.setMeasurePolicy)
        Updates.set(composer, locals, NodeUpdates.setLocals)
        Updates.setInt(composer, compositeKeyHash, NodeUpdates.setKeyHash)
        Updates.update(composer, NodeUpdates.deactivationCheck)
        Updates.set(composer, materialized, NodeUpdates.setModifier)
        // The icon is emitted as the box's child before end(true) closes the node, and
        // SizeModifiers.fill makes it take up the whole box.
        IconContent.icon(icon, contentDescription, SizeModifiers.fill, tint, composer, 392, 0)
        composer.end(true)
        return Unit
    }
}
