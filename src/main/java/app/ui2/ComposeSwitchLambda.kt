/*
 * Packs many small composable, measure and slot-release callbacks into one two-argument function
 * object, choosing the body by lambdaIndex and casting the two captured values and both call
 * arguments to the types that body needs. Most bodies receive a Composer and a changed-flags Int.
 * They either skip to the group end or emit layout nodes in a fixed order: start node, create or
 * reuse it, set measure policy, composition locals, key hash and modifier, run the child content,
 * end. Callbacks built along the way are kept in the composer's remembered slots. Other bodies act
 * as measure policies taking a measure scope or Density with Constraints, or as a slot-release
 * callback taking an index and a slot value. Index 17 builds a new instance with index 18 to wrap
 * content for subcomposition, so those two bodies work as a pair.
 */
package app.ui2

import changelog.ChangelogActionLambda
import changelog.ui.ChangelogViewModel
import changelogstate.ChangelogState
import changelogui.ChangelogComposables
import app.cartoon.ui.CartoonComposables
import cartoonmodel.Cartoon
import checks.Checks
import components.Components
import composables.ComposableLambda
import composables.RememberEventDispatcher
import contentoutlines.ContentOutlines
import dispatch.FunctionDispatcher
import draw.ClipKt
import foundation.IndicationKt
import foundation.ScrollKt
import graphics.Color
import graphics.GraphicsLayerKt
import graphics.Shape
import grid.AdaptiveGridCells
import interaction.ContentScope
import interaction.InteractionSource
import lambdas.TextSemanticsBlock
import layout.Arrangement
import layout.BoxKt
import layout.BoxWithConstraintsScopeImpl
import layout.ColumnKt
import layout.ColumnScopeInstance
import layout.HorizontalArrangement
import layout.PaddingKt
import layout.PaddingValues
import layout.RowKt
import layout.RowScopeInstance
import layout.SizeKt
import lazy.CachedItemContent
import lazy.LazyItemScope
import lazy.LazyLayoutItemContentFactory
import lazy.LazyLayoutItemProvider
import lazy.LazyLayoutItems
import lazy.LazyLayoutMeasurePolicy
import lazy.LazyLayoutMeasureScopeImpl
import measure.LayoutModifiers
import measure.MeasurePolicy
import measure.SubcomposeMeasureScope
import node.ComposeUiNodeSetters
import outline.NodeOutlines
import privacypolicy.PrivacyPolicyActionLambda
import app.settings.PrivacyPolicyViewModel
import privacy.PrivacyPolicyState
import references.FunctionReferenceAdapter
import runtime.Composer
import runtime.ComposerDefaults
import app.profile.ComposerKt
import runtime.MutableState
import runtime.NodeLifecycleCallback
import runtime.RecomposeScopeImpl
import runtime.RememberObserverHolder
import runtime.ReusableRememberObserver
import runtime.SlotWriter
import semantics.SemanticsElement
import app.shared.AbstractEncoder
import slots.GridSlots
import stateoutlines.StateOutlines
import app.ui.states.ComposeComponents
import animation.Animatable
import app.subscription.CallbackAction
import app.subscription.SubscriptionViewModel
import subscriptionstate.SubscriptionUiState
import textstyle.TextStyle
import tokens.TypographyKeyTokens
import ui.AlignmentCompanion
import ui.ComposedModifiers
import ui.Modifier
import ui.ModifierCompanion
import app.ui5.Constraints
import app.ui5.Density
import unit.LayoutDirection
import app.util5.CommonHelpers

/**
 * Merged lambda bodies. The lambdaIndex selects which body runs.
 */
class ComposeSwitchLambda(val lambdaIndex: Int, val firstCapture: Any?, val secondCapture: Any?) : (Any?, Any?) -> Any? {

    /**
     * Takes the captures first and the index last, and ignores the third Int, so (a, b, 0, 5)
     * yields the same object as the primary constructor called with (5, a, b).
     */
    constructor(firstCapture: Any?, secondCapture: Any?, unused: Int, lambdaIndex: Int) :
        this(lambdaIndex, firstCapture, secondCapture)

    /**
     * Stores the content lambda as secondCapture and the scope-like value as firstCapture. That is
     * the order case 18 and the scope pass-through cases read them back in; case 17 builds its
     * child instance through this constructor.
     */
    constructor(content: ComposableLambda, firstCapture: Any?, lambdaIndex: Int) :
        this(lambdaIndex, firstCapture, content)

    /**
     * Casts p1 and p2 separately in each branch, so a caller must pass the types the selected
     * index expects or a ClassCastException follows. Most branches take a Composer and a
     * changed-flags Int and return Unit. Cases 17 and 27 return a measure result, case 24 returns
     * GridSlots, and case 19 takes a slot index and a slot value. Any index without its own
     * branch, negatives included, runs the LazyItemScope body in the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Sentinel that rememberedValue returns when nothing has been stored yet. Branches compare
        // against it by identity (===) to decide whether to build and remember a new callback.
        val empty = ComposerDefaults.empty
        val modifierCompanion = ModifierCompanion.instance
        when (this.lambdaIndex) {
            0 -> {
                val contentPadding = this.firstCapture as PaddingValues
                val content = this.secondCapture as ComposableLambda
                val composer = p1 as Composer
                val flags = p2 as Int
                // Passes bit 0 of the flags and whether the low two bits differ from 2. For
                // example, flags 2 gives false, which leaves the composer free to skip, while 0, 1
                // or 3 give true. When shouldExecute returns false, skipToGroupEnd keeps what the
                // previous composition produced. The same check opens nearly every composable
                // branch below.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The minimum size is applied outside the padding, so the padded total, not
                    // the content alone, has to reach ButtonSizes.minWidth and minHeight.
                    val modifier = PaddingKt.padding(
                        SizeKt.defaultMinSize(modifierCompanion, ButtonSizes.minWidth, ButtonSizes.minHeight),
                        contentPadding
                    )
                    // Lays children out in a row, centered along both axes.
                    val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.center, AlignmentCompanion.centerVertically, composer, 54)
                    // The key hash, composition locals and materialized modifier are all read
                    // before the node is started, and are written to it only once it exists.
                    val hash = ComposerKt.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    // Opens a node group. On first composition (inserting) a fresh node comes from
                    // the factory; on later passes the node already in the slot table is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // setNodeProperty writes each value through its setter. The order measure
                    // policy, locals, key hash, modifier repeats in every node-emitting branch of
                    // this method.
                    ComposerKt.setNodeProperty(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    // The key hash is written only on insert or when the remembered hash differs,
                    // so an unchanged node does not receive the setter again.
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeOutlines.updateCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    ComposerKt.setNodeProperty(composer, materialized, ComposeUiNodeSetters.setModifier)
                    // Children run in RowScope with flags 6. Then end(true) closes the node group
                    // opened by startReusableNode; without it the composer's group structure would
                    // be unbalanced.
                    content.invoke(RowScopeInstance.instance, composer, 6)
                    composer.end(true)
                } else {
                    // Emits nothing. The node and children from the previous composition stay as
                    // they were.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Restart body: calls the captured repository value as a composable with the
                // captured component. The incoming flags are cast but not used;
                // updateChangedFlags(1) is passed instead.
                val repository = this.firstCapture as DataStoreRepository
                val component = this.secondCapture as Components
                val composer = p1 as Composer
                p2 as Int
                repository.invoke(component, composer, ComposerKt.updateChangedFlags(1))
                return Unit
            }
            2 -> {
                // Restart body of the same shape: re-invokes the captured task with its state and
                // updateChangedFlags(1), ignoring the incoming flags.
                val task = this.firstCapture as ChangeTask
                val state = this.secondCapture as ChangeTaskState
                val composer = p1 as Composer
                p2 as Int
                task.invoke(state, composer, ComposerKt.updateChangedFlags(1))
                return Unit
            }
            3 -> {
                val ref = this.firstCapture as kotlin.jvm.internal.x_2
                val content = this.secondCapture as ComposableLambda
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Wraps the captured reference in a PlacementRecorder so that the box's
                    // position is handed to it through onGloballyPositioned.
                    val modifier = LayoutModifiers.onGloballyPositioned(modifierCompanion, PlacementRecorder(ref, 0))
                    // Top-start box whose second argument is false, the same policy used by the
                    // other box branches.
                    val measurePolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.topStart, false)
                    val hash = ComposerKt.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNodeProperty(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeOutlines.updateCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    ComposerKt.setNodeProperty(composer, materialized, ComposeUiNodeSetters.setModifier)
                    // invokeAndEndNode runs the content and closes the node group in one call,
                    // taking the place of the separate invoke and end(true) pair in case 0.
                    ContentOutlines.invokeAndEndNode(0, composer, content, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val content = this.secondCapture as ComposableLambda
                // Pure pass-through: no node is emitted. The captured scope goes to the content
                // with flags 6 unless the skip check passes.
                val scope = this.firstCapture as SlotContentScope
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    content.invoke(scope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                // Emits an empty box tagged with layout id "indicatorRipple", clipped to the
                // captured shape, that draws a ripple for interactions reported by
                // interactionSource.
                val shape = this.firstCapture as Shape
                val interactionSource = this.secondCapture as InteractionSource
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The modifier order is layoutId, then clip, then indication, so the ripple is
                    // drawn inside the clipped shape.
                    BoxKt.box(
                        IndicationKt.indication(
                            ClipKt.clip(LayoutModifiers.layoutId(modifierCompanion, "indicatorRipple"), shape),
                            interactionSource,
                            RippleKt.ripple(0.0f, 7, 0L, false)
                        ),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // Box node whose only modifier is the plain companion. The content receives the
                // captured BoxItemScope, not a scope of this box.
                val content = this.secondCapture as ComposableLambda
                val scope = this.firstCapture as BoxItemScope
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    val measurePolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.topStart, false)
                    val hash = ComposerKt.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifierCompanion)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNodeProperty(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeOutlines.updateCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    ComposerKt.setNodeProperty(composer, materialized, ComposeUiNodeSetters.setModifier)
                    content.invoke(scope, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                // Builds a column whose graphics layer is driven by the captured animatable, with
                // a divider in colors.dividerColor above the shared bottomContent.
                val animatable = this.firstCapture as Animatable
                val colors = this.secondCapture as ItemColors
                val bottomContent = ComposeComponents.bottomContent
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The graphics-layer block is rebuilt only when a different Animatable
                    // instance arrives or nothing is stored yet. Otherwise the remembered block is
                    // reused, which keeps the modifier the same object across recompositions.
                    val changed = composer.changedInstance(animatable)
                    var block = composer.rememberedValue()
                    if (changed || block === empty) {
                        block = AnimatedLayerBlock(animatable, 1)
                        composer.updateRememberedValue(block)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val modifier = GraphicsLayerKt.graphicsLayer(modifierCompanion, block as (Any?) -> Unit)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.top, AlignmentCompanion.start, composer, 0)
                    val hash = ComposerKt.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNodeProperty(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeOutlines.updateCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    ComposerKt.setNodeProperty(composer, materialized, ComposeUiNodeSetters.setModifier)
                    // The divider is emitted first, so it sits on top of the column, above
                    // bottomContent.
                    Dividers.horizontalDivider(null, 0.0f, colors.dividerColor, composer, 0, 3)
                    // bottomContent comes from ComposeComponents rather than from the captures,
                    // and runs in ColumnScope with flags 6.
                    bottomContent.invoke(ColumnScopeInstance.instance, composer, 6)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val modifier = this.firstCapture as Modifier
                @Suppress("UNCHECKED_CAST")
                val content = this.secondCapture as (Composer, Int) -> Unit
                val composer = p1 as Composer
                p2 as Int
                // Restart body: forwards the captured modifier and content function to
                // AppUtils.wrapper with updateChangedFlags(1), ignoring the incoming flags.
                AppUtils.wrapper(modifier, content, composer, ComposerKt.updateChangedFlags(1))
                return Unit
            }
            9 -> {
                val content = this.secondCapture as ComposableLambda
                // Same pass-through as case 4, here with an ItemContentScope.
                val scope = this.firstCapture as ItemContentScope
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    content.invoke(scope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val content = this.secondCapture as ComposableLambda
                // Same pass-through again, with a RowItemScope.
                val scope = this.firstCapture as RowItemScope
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    content.invoke(scope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                // Builds a horizontally padded column holding a vertically padded box. The box
                // provides a content color and the body text style to the captured content.
                val colors = this.firstCapture as ContentColors
                val content = this.secondCapture as ComposableLambda
                val composer = p1 as Composer
                val flags = p2 as Int
                val topStart = AlignmentCompanion.topStart
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    TypographyValues.resolve(TypographyKeyTokens.titleToken, composer)
                    TypographyValues.resolve(TypographyKeyTokens.subtitleToken, composer)
                    // The body style resolved here becomes the local text style provided to the
                    // content further down.
                    val textStyle = TypographyValues.resolve(TypographyKeyTokens.bodyToken, composer)
                    // The outer column is padded only horizontally and the inner box only
                    // vertically, so the content ends up inset on both axes.
                    val modifier = PaddingKt.symmetricPadding(modifierCompanion, Paddings.horizontal, 0.0f, 2)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.top, AlignmentCompanion.start, composer, 0)
                    val hash = ComposerKt.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The setter values are held in locals because the inner box below writes its
                    // properties through the same setters.
                    val setMeasurePolicy = ComposeUiNodeSetters.setMeasurePolicy
                    ComposerKt.setNodeProperty(composer, measurePolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNodeSetters.setCompositionLocalMap
                    ComposerKt.setNodeProperty(composer, localMap, setLocalMap)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeOutlines.updateCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    val setModifier = ComposeUiNodeSetters.setModifier
                    ComposerKt.setNodeProperty(composer, materialized, setModifier)
                    // A replace group that is opened and closed immediately, with no content
                    // between the column's start and the inner box.
                    composer.startReplaceGroup(112051624)
                    composer.end(false)
                    val boxModifier = PaddingKt.symmetricPadding(modifierCompanion, 0.0f, Paddings.vertical, 1)
                    val boxPolicy = BoxKt.boxMeasurePolicy(topStart, false)
                    val boxHash = ComposerKt.currentCompositeKeyHash(composer)
                    val boxLocalMap = composer.currentCompositionLocalMap()
                    val boxMaterialized = ComposedModifiers.materialize(composer, boxModifier)
                    // The inner box reuses the node factory fetched for the column and opens a
                    // second node group nested inside it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNodeProperty(composer, boxPolicy, setMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, boxLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != boxHash) {
                        NodeOutlines.updateCompositeKeyHash(boxHash, composer, boxHash, setHash)
                    }
                    ComposerKt.setNodeProperty(composer, boxMaterialized, setModifier)
                    val localContentColor = ContentColorKt.localContentColor
                    val contentColor = colors.contentColor
                    // Supplies the captured content color, wrapped in Color, and the body text
                    // style as composition locals. Text inside the content picks them up unless it
                    // overrides them.
                    ComposerKt.CompositionLocalProvider(
                        arrayOf(
                            localContentColor.provides(Color(contentColor)),
                            TextKt.localTextStyle.provides(textStyle)
                        ),
                        content,
                        composer,
                        8
                    )
                    // Closes the inner box node, then an empty replace group, then the outer
                    // column node. The two end(true) calls match the two startReusableNode calls
                    // above and must stay in this order.
                    composer.end(true)
                    composer.startReplaceGroup(112784836)
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val state = this.firstCapture as MutableState
                @Suppress("UNCHECKED_CAST")
                val content = this.secondCapture as (Composer, Int) -> Unit
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // There is no change check here: the block is built on first composition only
                    // and reused on every later pass for this slot.
                    var block = composer.rememberedValue()
                    if (block === empty) {
                        block = StateUpdateBlock(state, 1)
                        composer.updateRememberedValue(block)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val modifier = LayoutModifiers.onGloballyPositioned(modifierCompanion, block as (Any?) -> Unit)
                    val measurePolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.topStart, false)
                    val hash = ComposerKt.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNodeProperty(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeOutlines.updateCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    ComposerKt.setNodeProperty(composer, materialized, ComposeUiNodeSetters.setModifier)
                    // The content here is a plain (Composer, Int) function, called with flags 0
                    // inside the box node.
                    content.invoke(composer, 0)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val changelogViewModel = this.firstCapture as ChangelogViewModel
                val state = this.secondCapture as MutableState
                val composer = p1 as Composer
                val flags = p2 as Int
                // Chooses one of three screens from the current ChangelogState: loading, error, or
                // the changelog list. With no error and no changelogInfo, an empty group is
                // composed and nothing is drawn.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // isLoading takes priority, so while loading the error is never read.
                    if ((state.value as ChangelogState).isLoading) {
                        // Each branch opens a replace group with its own key, so that when the
                        // state switches branches the composer replaces the slots instead of
                        // reusing another branch's.
                        composer.startReplaceGroup(-1427131782)
                        val changed = composer.changedInstance(changelogViewModel)
                        // The click action is rebuilt only when a different view model instance is
                        // passed. Action 0 serves the loading screen and action 1 the error
                        // screen.
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === empty) {
                            onClick = ChangelogActionLambda(changelogViewModel, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ComposeComponents.LoadingScreen(null, null, 0, 0.0f, null, null, null, null, onClick as () -> Unit, composer, 0, 255)
                        composer.end(false)
                    } else {
                        val error = (StateOutlines.readInGroup(composer, -1428494635, false, state) as ChangelogState).error
                        if (error == null) {
                            val changelogInfo = (StateOutlines.readInGroup(composer, -1426842987, false, state) as ChangelogState).changelogInfo
                            // The keys for the empty and filled cases differ by one, so moving
                            // between them replaces the group rather than reusing it.
                            if (changelogInfo == null) {
                                composer.startReplaceGroup(-1426495291)
                            } else {
                                composer.startReplaceGroup(-1426495290)
                                ChangelogComposables.ChangelogList(changelogInfo.content, null, null, 0, 0, 0, null, composer, 0)
                            }
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1426842986)
                            val changed = composer.changedInstance(changelogViewModel)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick === empty) {
                                onClick = ChangelogActionLambda(changelogViewModel, 1)
                                composer.updateRememberedValue(onClick)
                            }
                            @Suppress("UNCHECKED_CAST")
                            ComposeComponents.ErrorScreen(error, null, null, 0, 0.0f, null, null, null, onClick as () -> Unit, composer, 0, 254)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val text = this.firstCapture as String
                val content = this.secondCapture as ComposableLambda
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Uses changed, a value comparison, rather than changedInstance, so an equal
                    // string arriving as a different object keeps the remembered semantics block.
                    val changed = composer.changed(text)
                    var block = composer.rememberedValue()
                    if (changed || block === empty) {
                        block = TextSemanticsBlock(text, 8)
                        composer.updateRememberedValue(block)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val properties = block as (Any?) -> Unit
                    // The semantics properties become the box's only modifier, with the element's
                    // second argument false.
                    val semantics = SemanticsElement(properties, false)
                    val measurePolicy = BoxKt.boxMeasurePolicy(AlignmentCompanion.topStart, false)
                    val hash = ComposerKt.currentCompositeKeyHash(composer)
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, semantics)
                    val factory = ComposeUiNodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.setNodeProperty(composer, measurePolicy, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposerKt.setNodeProperty(composer, localMap, ComposeUiNodeSetters.setCompositionLocalMap)
                    val setHash = ComposeUiNodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hash) {
                        NodeOutlines.updateCompositeKeyHash(hash, composer, hash, setHash)
                    }
                    ComposerKt.setNodeProperty(composer, materialized, ComposeUiNodeSetters.setModifier)
                    // The captured content runs inside this semantics box and the node is closed
                    // in the same call.
                    ContentOutlines.invokeAndEndNode(0, composer, content, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val content = this.firstCapture as (ContentScope, Composer, Int) -> Unit
                val scope = this.secondCapture as ContentScope
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    content.invoke(scope, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val privacyPolicyViewModel = this.firstCapture as PrivacyPolicyViewModel
                val state = this.secondCapture as MutableState
                val composer = p1 as Composer
                val flags = p2 as Int
                // Same three-way choice as case 13, this time over PrivacyPolicyState. Loading
                // shows LoadingScreen with action 0, an error shows ErrorScreen with action 1, and
                // otherwise PolicyContent is shown when policyTexts is non-null.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    if ((state.value as PrivacyPolicyState).isLoading) {
                        composer.startReplaceGroup(-2320730)
                        val changed = composer.changedInstance(privacyPolicyViewModel)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === empty) {
                            onClick = PrivacyPolicyActionLambda(privacyPolicyViewModel, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ComposeComponents.LoadingScreen(null, null, 0, 0.0f, null, null, null, null, onClick as () -> Unit, composer, 0, 255)
                        composer.end(false)
                    } else {
                        val error = (StateOutlines.readInGroup(composer, -3691581, false, state) as PrivacyPolicyState).error
                        if (error == null) {
                            val policyTexts = (StateOutlines.readInGroup(composer, -2029951, false, state) as PrivacyPolicyState).policyTexts
                            // With no error and no policyTexts, only an empty keyed group is
                            // composed.
                            if (policyTexts == null) {
                                composer.startReplaceGroup(-1679248)
                            } else {
                                composer.startReplaceGroup(-1679247)
                                CommonHelpers.PolicyContent(policyTexts.content, null, null, 0, 0, 0, null, composer, 0)
                            }
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-2029950)
                            val changed = composer.changedInstance(privacyPolicyViewModel)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick === empty) {
                                onClick = PrivacyPolicyActionLambda(privacyPolicyViewModel, 1)
                                composer.updateRememberedValue(onClick)
                            }
                            @Suppress("UNCHECKED_CAST")
                            ComposeComponents.ErrorScreen(error, null, null, 0, 0.0f, null, null, null, onClick as () -> Unit, composer, 0, 254)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                // Measure body: combines the subcompose scope and the incoming constraints into a
                // BoxWithConstraintsScopeImpl, so the content can read the constraints it is
                // measured under.
                val measurePolicy = this.firstCapture as MeasurePolicy
                val content = this.secondCapture as ComposableLambda
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val boxScope = BoxWithConstraintsScopeImpl(scope, constraints.value)
                // Index 18 runs the content with this scope. The three-argument constructor places
                // boxScope first and content second, as case 18 reads them.
                val scopedContent = ComposeSwitchLambda(content, boxScope, 18)
                // Subcomposes under the single slot id Unit on every measure pass, so the same
                // slot is reused with the current constraints. The captured policy then measures
                // the resulting measurables.
                return measurePolicy.measure(
                    scope,
                    scope.subcompose(Unit, ComposableLambda(-431986394, true, scopedContent)),
                    constraints.value
                )
            }
            18 -> {
                val content = this.secondCapture as ComposableLambda
                val boxScope = this.firstCapture as BoxWithConstraintsScopeImpl
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // Passes flags 0, unlike the 6 used by the scope pass-through cases above.
                    content.invoke(boxScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                // Called for each slot of a group being removed, with the slot index and the slot
                // value; the value's type decides the cleanup.
                val dispatcher = this.firstCapture as RememberEventDispatcher
                val writer = this.secondCapture as SlotWriter
                val index = p1 as Int
                // Releases the slot data of a removed group.
                if (p2 is NodeLifecycleCallback) {
                    // Node lifecycle callbacks are only queued on the dispatcher's releasing list;
                    // the writer is not touched for them.
                    dispatcher.releasing.add(p2)
                } else if (p2 !is ReusableRememberObserver) {
                    if (p2 is RememberObserverHolder) {
                        // For a remember observer the slot data is cleared before the dispatcher
                        // records it as forgotten. A recompose scope is cleared and then released
                        // directly. Any other value is left in place.
                        ComposerKt.removeData(writer, index, p2)
                        dispatcher.forgetting(p2)
                    } else if (p2 is RecomposeScopeImpl) {
                        ComposerKt.removeData(writer, index, p2)
                        p2.release()
                    }
                }
                return Unit
            }
            20 -> {
                val singleFlightLoader = this.firstCapture as SingleFlightLoader
                val modifier = this.secondCapture as Modifier
                val composer = p1 as Composer
                p2 as Int
                // Restart body for the item. It passes updateChangedFlags(7), where the other
                // restart bodies pass 1.
                ComposeComponents.Item(singleFlightLoader, modifier, composer, ComposerKt.updateChangedFlags(7))
                return Unit
            }
            21 -> {
                val text = this.firstCapture as String
                val textStyle = this.secondCapture as TextStyle
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The text gets a vertical scroll whose state is remembered in this
                    // composition, so text taller than its space scrolls. The captured style is
                    // passed, and the other parameters are left at zero, null or false.
                    TextKt.Text(
                        text,
                        ScrollKt.verticalScroll(modifierCompanion, ScrollKt.rememberScrollState(composer), 14),
                        0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        textStyle, composer, 0, 0, 131068
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val cartoon = this.firstCapture as Cartoon
                val modifier = this.secondCapture as Modifier
                val composer = p1 as Composer
                p2 as Int
                // Restart body: re-invokes CartoonCard with the captured cartoon and modifier and
                // updateChangedFlags(1).
                CartoonComposables.CartoonCard(cartoon, modifier, composer, ComposerKt.updateChangedFlags(1))
                return Unit
            }
            23 -> {
                val text = this.firstCapture as String
                val modifier = this.secondCapture as Modifier
                val composer = p1 as Composer
                p2 as Int
                // Restart body for the label, following the same pattern with the captured text
                // and modifier.
                AbstractEncoder.Label(text, modifier, composer, ComposerKt.updateChangedFlags(1))
                return Unit
            }
            24 -> {
                // Computes column widths and x offsets for an adaptive vertical grid: as many
                // columns as fit at the minimum cell size, with the width shared as evenly as
                // whole pixels allow.
                val cells = this.firstCapture as AdaptiveGridCells
                val arrangement = this.secondCapture as HorizontalArrangement
                val density = p1 as Density
                val constraints = p2 as Constraints
                // An unbounded max width cannot be divided into columns, so it is rejected with an
                // IllegalArgumentException.
                if (Constraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
                    Checks.throwIllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val gridWidth = Constraints.maxWidth(constraints.value)
                val spacing = density.roundToPx(arrangement.spacing())
                val minCellSize = density.roundToPx(cells.minSize)
                // Adding one spacing to both sides turns n cells and n-1 gaps into the test
                // n*(cell+spacing) <= width+spacing.
                val cellWithSpacing = minCellSize + spacing
                val widthWithSpacing = gridWidth + spacing
                val list: ArrayList<Int>
                // Example: width 100, spacing 10 and min cell 20 give 110/30 = 3 columns and 100 -
                // 2*10 = 80 px for cells. 80/3 is 26 with remainder 2, so the sizes are 27, 27,
                // 26, and they sum with the gaps back to 100.
                if (cellWithSpacing < widthWithSpacing) {
                    val count = widthWithSpacing / cellWithSpacing
                    val available = gridWidth - spacing * (count - 1)
                    list = ArrayList(count)
                    for (i in 0 until count) {
                        // The remainder goes one pixel each to the first columns, so the sizes
                        // always sum exactly to available.
                        list.add(available / count + if (i < available % count) 1 else 0)
                    }
                } else {
                    // When one minimum cell plus spacing is not strictly below width plus spacing,
                    // a single column takes the whole width. For example, width 15 with min 20 and
                    // spacing 10 gives [15].
                    list = ArrayList(1)
                    list.add(gridWidth)
                }
                val sizes = list.toIntArray()
                val positions = IntArray(sizes.size)
                // The arrangement writes each column's x offset into positions, always laid out
                // left to right here.
                arrangement.arrange(density, gridWidth, sizes, LayoutDirection.Ltr, positions)
                return GridSlots(sizes, false, positions, 18)
            }
            25 -> {
                val viewModel = this.firstCapture as SubscriptionViewModel
                val state = this.secondCapture as MutableState
                val composer = p1 as Composer
                val flags = p2 as Int
                // Same loading, error and content choice as cases 13 and 16, over
                // SubscriptionUiState.
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    if ((state.value as SubscriptionUiState).isLoading) {
                        composer.startReplaceGroup(1073717107)
                        val changed = composer.changedInstance(viewModel)
                        var onClick = composer.rememberedValue()
                        if (changed || onClick === empty) {
                            // CallbackAction 1 serves the loading overlay and CallbackAction 0 the
                            // error placeholder, each rebuilt only when a different view model
                            // instance arrives.
                            onClick = CallbackAction(viewModel, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        ComposeComponents.LoadingOverlay(0.0f, 0, 0, null, composer, null, null, null, null, null, onClick as () -> Unit)
                        composer.end(false)
                    } else {
                        // The error is read only when the state is not loading.
                        val error = (StateOutlines.readInGroup(composer, 1064600689, false, state) as SubscriptionUiState).error
                        if (error == null) {
                            val uiState = StateOutlines.readInGroup(composer, 1074076458, false, state) as SubscriptionUiState
                            val changed = composer.changedInstance(viewModel)
                            var onAction = composer.rememberedValue()
                            if (changed || onAction === empty) {
                                // On success the UI state is passed on together with a remembered
                                // reference to the view model's onAction method, rebuilt only when
                                // the view model instance changes.
                                val reference = FunctionReferenceAdapter(
                                    1, viewModel, SubscriptionViewModel::class.java, "onAction",
                                    "onAction(Lcom/gartafen/dozabanesho/feature_subscription/presentation/SubscriptionAction;)V",
                                    0, 15
                                )
                                composer.updateRememberedValue(reference)
                                onAction = reference
                            }
                            @Suppress("UNCHECKED_CAST")
                            com.google.android.gms.internal.measurement.f5_2.i(uiState, null, null, onAction as (Any?) -> Unit, composer, 8)
                        } else {
                            composer.startReplaceGroup(1074076459)
                            val changed = composer.changedInstance(viewModel)
                            var onClick = composer.rememberedValue()
                            if (changed || onClick === empty) {
                                onClick = CallbackAction(viewModel, 0)
                                composer.updateRememberedValue(onClick)
                            }
                            @Suppress("UNCHECKED_CAST")
                            ComposeComponents.ErrorPlaceholder(error, null, null, 0, 0.0f, null, null, null, onClick as () -> Unit, composer, 0)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val factory = this.firstCapture as LazyLayoutItemContentFactory
                val itemContent = this.secondCapture as CachedItemContent
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    // The item provider is fetched from factory.itemProvider on every composition,
                    // so lookups use the current item list.
                    val provider = factory.itemProvider.invoke() as LazyLayoutItemProvider
                    var index = itemContent.lastKnownIndex
                    val key = itemContent.key
                    // The item may have moved since it was last composed; look its index up by key.
                    if (index >= provider.itemCount() || provider.getKey(index) != key) {
                        // Example: with lastKnownIndex 5 and only 4 items, the bounds check fails,
                        // the key lookup finds the item at, say, 2, and 2 is stored. If the key is
                        // gone, getIndex gives -1 and lastKnownIndex keeps its old value.
                        index = provider.getIndex(key)
                        if (index != -1) {
                            itemContent.lastKnownIndex = index
                        }
                    }
                    // A removed item (index -1) composes an empty group under a different key
                    // instead of SkippableItem, so its old slots are dropped.
                    if (index != -1) {
                        composer.startReplaceGroup(-1664741271)
                        LazyLayoutItems.SkippableItem(provider, factory.saveableStateHolder, index, itemContent.key, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1668376610)
                    }
                    composer.end(false)
                    // The DisposableEffect is keyed on the item key, and its callback is
                    // remembered per CachedItemContent instance.
                    val changed = composer.changedInstance(itemContent)
                    var effect = composer.rememberedValue()
                    if (changed || effect === empty) {
                        effect = FunctionDispatcher(1, itemContent)
                        composer.updateRememberedValue(effect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ComposerKt.DisposableEffect(key, effect as (Any?) -> Any?, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val factory = this.firstCapture as LazyLayoutItemContentFactory
                val measurePolicy = this.secondCapture as LazyLayoutMeasurePolicy
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // Measures by handing the captured policy a scope that joins the item content
                // factory with the subcompose scope, then passing the raw constraints value.
                return measurePolicy.measure(LazyLayoutMeasureScopeImpl(factory, scope), constraints.value)
            }
            else -> {
                // Fallback for every other index: runs the content with the captured LazyItemScope
                // and flags 0, or skips.
                val content = this.secondCapture as ComposableLambda
                val scope = this.firstCapture as LazyItemScope
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.shouldExecute(flags and 1, (flags and 3) != 2)) {
                    content.invoke(scope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
