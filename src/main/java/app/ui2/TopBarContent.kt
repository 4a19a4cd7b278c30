/*
 * Composes a top bar made of a box holding the header, then a scrollable inner layout whose
 * children are body and a footer wrapper. invoke first restores remembered objects: a coroutine
 * scope, a drag state keyed on state and that scope, and an offset holder. It then emits the outer
 * node, composes header inside it, and emits the inner node measured by TopBarLayout. The two
 * end(true) calls close the inner node and then the outer node.
 */
package app.ui2

import collections.Lists
import composables.ComposableLambda
import composables.ComposableLambdas
import core.UnitValue
import coroutines.CoroutineScope
import draw.PaddingValuesModifierKt
import app.fling.EncodingHelpersKt
import foundation.DismissibleSheetSupport
import foundation.SizeModifiers
import functions.Action2
import gestures.ClickableKt
import gestures.ScrollPosition
import layout.BoxMeasurePolicy
import layout.MeasurePolicy
import layout.PolicyWrapper
import layout.RowChildren
import modifier.Alignments
import modifier.ModifierDefaults
import modifier.ModifierFactories
import motion.MotionSchemeKey
import nodes.ComposeSlots
import properties.PropertyLambda
import runtime.Composer
import runtime.ComposerDefaults
import app.profile.ComposerKt
import semantics.SemanticsModifiers

class TopBarContent(
    val state: ScrollPosition,
    val header: ComposableLambda,
    val body: ComposableLambda,
    val offsetX: Float,
    val offsetY: Float,
    val count: Int,
    val footer: ComposableLambda,
) : Action2 {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val topBar = p1 as Composer
        val groupedItems = p2 as Int
        val stackedDown = 0
        val groupedCount = groupedItems and 1
        if (!topBar.shouldExecute(groupedCount, (groupedItems and 3) != 2)) {
            topBar.skipToGroupEnd()
        } else {
            // Slots are read by position with no key, so these remember blocks must stay in this
            // order. Reordering them would pair each read with a different stored object.
            var requestClosePagerOverlay = topBar.rememberedValue()
            if (requestClosePagerOverlay == ComposerDefaults.empty) {
                requestClosePagerOverlay = ComposerKt.createCoroutineScope(topBar)
                topBar.updateRememberedValue(requestClosePagerOverlay)
            }
            val dpValue = requestClosePagerOverlay as CoroutineScope
            // The same spec is fetched twice: one copy goes to the drag state and the other to the
            // offset holder.
            val sort = SpringHolder.animationSpec(MotionSchemeKey.DefaultSpatial, topBar)
            val otherRecompose = SpringHolder.animationSpec(MotionSchemeKey.DefaultSpatial, topBar)
            var itemKey = topBar.changed(state)
            itemKey = itemKey or topBar.changed(dpValue)
            var thumbSize = topBar.rememberedValue()
            if (itemKey || thumbSize == ComposerDefaults.empty) {
                // DragState is rebuilt whenever the scroll state or the scope changes. The
                // OffsetHolder below is created once and kept for the life of the slot.
                thumbSize = DragState(state, dpValue, sort)
                topBar.updateRememberedValue(thumbSize)
            }
            val dragState = thumbSize as DragState
            var position = topBar.rememberedValue()
            if (position == ComposerDefaults.empty) {
                position = OffsetHolder(otherRecompose)
                topBar.updateRememberedValue(position)
            }
            val position2 = position as OffsetHolder

            // Outer box holding the header and the scrollable content
            val alphaModifier = DismissibleSheetSupport.measurePolicy(Alignments.boxAlignment, false)
            val previousComposer = ComposerKt.currentCompositeKeyHash(topBar)
            val currentCompositeKeyHash = topBar.currentCompositionLocalMap()
            val greenModifier = ModifierFactories.materialize(topBar, ModifierDefaults.empty)
            val composeUiNodeInitializer = ComposeSlots.factory
            topBar.startReusableNode()
            if (topBar.inserting) {
                topBar.createNode(composeUiNodeInitializer)
            } else {
                topBar.useNode()
            }
            ComposerKt.updateNode(topBar, alphaModifier, ComposeSlots.setMeasurePolicy)
            ComposerKt.updateNode(topBar, currentCompositeKeyHash, ComposeSlots.setLocalMap)
            if (topBar.inserting || topBar.rememberedValue() != previousComposer) {
                EncodingHelpersKt.applyKeyHash(previousComposer, topBar, previousComposer, ComposeSlots.setCompositeKeyHash)
            }
            ComposerKt.updateNode(topBar, greenModifier, ComposeSlots.setModifier)
            // The header is composed inside the outer box, before the inner layout, and gets flags
            // 0.
            header.invoke(topBar, stackedDown)
            // The footer wrapper is remembered under a fixed key, and body and this wrapper become
            // the inner layout's two children, in that order.
            val composableLambda = ComposableLambdas.remember(509386037, FooterLambda(footer, position2, 10), topBar)
            val nonHorizontalDegrees = Lists.listOf(arrayOf<Action2>(body, composableLambda))
            // The inner layout fills the width and wraps its height. It scrolls with state,
            // carries semantics and is clipped, so scrolled content does not draw outside it.
            val swipeModifier = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth, Alignments.wrapAlignment, 2)
            val cursorString = PropertyLambda(8)
            val clearActiveCount = SemanticsModifiers.semantics(
                ClickableKt.scroll(swipeModifier, state, false, false),
                false,
                cursorString,
            )
            val greenModifier2 = PaddingValuesModifierKt.clipToBounds(clearActiveCount)
            val c0 = offsetX
            val getItemId = topBar.changed(c0)
            val cornerSize3 = offsetY
            val overlay2Runnable = getItemId or topBar.changed(cornerSize3)
            val blueFraction = count
            // The measure policy is rebuilt when offsetX, offsetY, count or the drag state
            // instance changes. Any one change is enough because the checks are combined with or.
            val swipeProgress = overlay2Runnable or topBar.changed(blueFraction) or topBar.changedInstance(dragState)
            var cornerGreen = topBar.rememberedValue()
            if (swipeProgress || cornerGreen == ComposerDefaults.empty) {
                cornerGreen = TopBarLayout(c0, cornerSize3, position2, blueFraction, dragState)
                topBar.updateRememberedValue(cornerGreen)
            }
            val row = cornerGreen as BoxMeasurePolicy
            val cursorExpandTarget = RowChildren(0, nonHorizontalDegrees)
            val rootAlias = ComposableLambda(1271844412, true, cursorExpandTarget)
            val swipeAnim = topBar.changed(row)
            var ringColor = topBar.rememberedValue()
            if (swipeAnim || ringColor == ComposerDefaults.empty) {
                // The wrapper is rebuilt only when the underlying policy changes, so the node
                // keeps the same measure policy object between unchanged recompositions.
                ringColor = PolicyWrapper(row)
                topBar.updateRememberedValue(ringColor)
            }
            val cursorExpandRatio = ringColor as MeasurePolicy
            val trackSwipe = ComposerKt.currentCompositeKeyHash(topBar)
            val cursorExpandState = topBar.currentCompositionLocalMap()
            val cursorYOrigin = ModifierFactories.materialize(topBar, greenModifier2)
            topBar.startReusableNode()
            if (topBar.inserting) {
                topBar.createNode(composeUiNodeInitializer)
            } else {
                topBar.useNode()
            }
            ComposerKt.updateNode(topBar, cursorExpandRatio, ComposeSlots.setMeasurePolicy)
            ComposerKt.updateNode(topBar, cursorExpandState, ComposeSlots.setLocalMap)
            val strokeApplied = topBar.inserting || topBar.rememberedValue() != trackSwipe
            if (strokeApplied) {
                EncodingHelpersKt.applyKeyHash(trackSwipe, topBar, trackSwipe, ComposeSlots.setCompositeKeyHash)
            }
            ComposerKt.updateNode(topBar, cursorYOrigin, ComposeSlots.setModifier)
            // Invoking rootAlias composes body and the footer wrapper as the inner node's
            // children. It must come after the node setup and before the closing end calls.
            rootAlias.invoke(topBar, stackedDown)
            topBar.end(true)
            topBar.end(true)
        }
        return UnitValue
    }
}
