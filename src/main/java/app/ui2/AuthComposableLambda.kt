/*
 * Renders several screen pieces behind one three-argument function, chosen by kind: a navigation
 * tab (0), a settings switch row (1), result, list and detail screens (2, 3, 7), the register and
 * login forms (4, 5), a text cursor modifier (6), a label (8), and a gallery column for any other
 * value. The four constructor values are cast to the inputs of the chosen body, and invoke
 * supplies a scope or base modifier, the composer and an Int of change flags. Most bodies first
 * ask the composer whether to run, then open layout nodes and set each node's measure policy,
 * locals, key hash and modifier in a fixed order. Lambdas and animations are cached in remembered
 * slots and rebuilt only when their inputs change. Every group or node that a body opens is closed
 * before it returns.
 */
package app.ui2

import animation.AnimatedValue
import animation.Animatables
import appbar.AppBars
import com.gartafen.dozabanesho.R
import components.Components
import composablelambdas.ComposableLambdas
import core.ItemSelection
import cursor.CursorBlink
import detail.DetailActions
import detail.DetailBody
import detailui.DetailState
import drawing.DrawModifiers
import effects.SuspendBlock
import focus.FocusController
import font.Weight
import gallery.GalleryViews
import graphics.Brush
import graphics.GraphicsLayers
import graphics.SolidColor
import header.HeaderImage
import labels.LabelConfig
import labels.LabelRenderer
import labels.LabelScope
import lambdas.ClickBlock
import lambdas.DrawBlock
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.InsetsHolder
import layout.InsetsRegistry
import layout.LayoutFunctions
import layout.LayoutScope
import layout.RowPolicies
import layout.SizeModifiers
import layout.WeightModifier
import lazy.ItemScope
import list.ListActions
import listui.ListState
import login.LoginSubmit
import app.dialog.LoginViewModel
import ui.login.LoginState
import motion.MotionKey
import navbar.NavBars
import nodehelpers.NodeHelpers
import node.NodeSetters
import platform.PlatformLocals
import platform.WindowFocusInfo
import precondition.Preconditions
import preferences.PreferenceHandler
import register.RegisterFieldChange
import register.RegisterSubmit
import app.loading.RegisterViewModel
import app.register2.RegisterState
import requirement.Requirements
import resources.ResourceLoader
import resources.StringLoader
import result.ResultActions
import resultui.ResultState
import runtime.MutableValueState
import runtime.RuntimeOps
import runtime.SlotComposer
import runtime.Slots
import runtime.ValueState
import scroll.Scrolling
import semantics.SemanticsModifiers
import settings.SettingOption
import settingsrows.SettingRows
import sizing.Fractions
import text.Range
import text.StyleSpec
import textfield.TextFieldFocus
import textinput.EditValue
import textinput.PositionMapping
import textutil.InputLambda
import topbar.TopBars
import ui.Alignments
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer
import visibility.VisibilityScope

// Several composable lambda bodies share this class; [kind] selects which body runs.
// The bodies call the composer directly, group by group, as compiled composable code does.
class AuthComposableLambda(
  @JvmField val state: Any?,
  @JvmField val viewModel: Any?,
  @JvmField val content: Any?,
  @JvmField val onClick: Any?,
  @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any> {

  // Adds the blinking cursor drawing when the window and the field are focused and nothing is selected.
  private fun cursorModifier(p1: Any?, p2: Any?, p3: Any?): Any {
    // The four constructor values are cast to this body's inputs: the cursor brush, the focus, the
    // edited value and an optional offset mapping. Building this object with values of other types
    // for kind 6 fails here with ClassCastException.
    val brush = state as Brush
    val focus = viewModel as TextFieldFocus
    val editValue = content as EditValue
    val mapping = onClick as PositionMapping?
    val baseModifier = p1 as Modifier
    val composer = p2 as SlotComposer
    // The flags are cast but never read, and there is no shouldExecute check, so this body runs on
    // every call instead of skipping.
    p3 as Int
    // Opens the outer group that the final end(false) closes. Each branch below opens and closes
    // its own inner group in between, so the starts and ends stay paired.
    composer.startGroup(-84507373)
    val inspectionMode = composer.consume(PlatformLocals.localInspectionMode) as Boolean
    // The blink object is rebuilt when inspection mode flips or when its slot has never been
    // written, so it survives recomposition otherwise.
    val modeChanged = composer.changedBoolean(inspectionMode)
    var blinkValue = composer.rememberedValue()
    val empty = Slots.EMPTY
    if (modeChanged || blinkValue === empty) {
      blinkValue = CursorBlink(inspectionMode)
      composer.updateRememberedValue(blinkValue)
    }
    val blink = blinkValue as CursorBlink
    // A solid color with the unspecified value (16L) draws no cursor.
    val hasBrush = !(brush is SolidColor && brush.value == 16L)
    val cursorModifier: Modifier
    // The cursor is drawn only if all four conditions hold: the window has focus, the field has
    // focus, the selection is collapsed (a caret such as 5..5, not a span such as 3..7), and the
    // brush is drawable.
    if ((composer.consume(PlatformLocals.localWindowInfo) as WindowFocusInfo).isWindowFocused() && focus.hasFocus() &&
      Range.isCollapsed(editValue.selection) && hasBrush
    ) {
      // The two branches use different group keys, so the composer can tell which branch ran last
      // time and replace the slots when it switches.
      composer.startGroup(-707487962)
      val text = editValue.annotatedString
      val selection = editValue.selection
      val range = Range(selection)
      val blinkChanged = composer.changedInstance(blink)
      var blinkEffect = composer.rememberedValue()
      if (blinkChanged || blinkEffect === empty) {
        // The blink effect is remembered per blink object and then handed to keyedEffect with the
        // current text and range as its keys.
        blinkEffect = SuspendBlock(blink, null, 18)
        composer.updateRememberedValue(blinkEffect)
      }
      RuntimeOps.keyedEffect(text, range, blinkEffect as Function2<*, *, *>, composer)
      // The checks are joined with or rather than ||, so every changed call is evaluated and each
      // one compares its own input. Any one of the five changing rebuilds the draw block.
      val drawChanged = composer.changedInstance(blink) or composer.changedInstance(mapping) or
        composer.changed(editValue) or composer.changedInstance(focus) or composer.changed(brush)
      var drawBlock = composer.rememberedValue()
      if (drawChanged || drawBlock === empty) {
        val draw = DrawBlock(blink, mapping, editValue, focus, brush, 5)
        composer.updateRememberedValue(draw)
        drawBlock = draw
      }
      // Wraps the base modifier with the cached draw block, which captures the blink, mapping,
      // value, focus and brush.
      cursorModifier = DrawModifiers.drawWithContent(baseModifier, drawBlock as Function1<*, *>)
      composer.end(false)
    } else {
      // The empty group keeps the slot layout matching the drawing branch. In this branch the
      // result is EmptyModifier.
      composer.startGroup(-705473241)
      composer.end(false)
      cursorModifier = EmptyModifier.INSTANCE
    }
    // Closes the outer group opened at the top. The modifier chosen by the branch is what invoke
    // returns for kind 6.
    composer.end(false)
    return cursorModifier
  }

  /**
   * Builds a full-size column with a back top bar titled from the DetailState, followed by a
   * loading container that takes the remaining height through weight 1 and shows DetailBody. The
   * state is read through getValue at each use, so every read sees its current value.
   */
  private fun detailContent(p1: Any?, p2: Any?, p3: Any?): Any {
    val onBack = state as Function0<*>?
    val uiState = viewModel as ValueState
    val actions = content as DetailActions?
    val onEvent = onClick as Function1<*, *>?
    p1 as LayoutScope
    val composer = p2 as SlotComposer
    val intValue = p3 as Int
    // The second argument is false only when bit 4 is set and bit 0 is clear. For example, flags
    // 16 give false, while 17 and 0 give true. When shouldExecute says no, the else branch skips
    // the whole group.
    if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
      val fillSize = SizeModifiers.fillSize
      val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
      val keyHash = composer.compoundKeyHash
      // If compoundKeyHash is a Long, this folds its high 32 bits into the low 32 so the key fits
      // an Int. For example, 0x1_0000_0002 xor 0x1 gives 0x1_0000_0003, which toInt turns into 3.
      val hash = (keyHash xor (keyHash ushr 32)).toInt()
      val locals = composer.currentLocals()
      val materialized = ModifierMaterializer.materialize(composer, fillSize)
      val factory = NodeSetters.factory
      // The order is fixed: start the node, create it on first insert or reuse the existing one,
      // apply the setters, emit the children, then end(true). Children emitted before end(true)
      // belong to this column.
      composer.startNode()
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      // The setters run in the same order in every body: measure policy, locals, key hash, the
      // on-attach hook, then the materialized modifier.
      RuntimeOps.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
      RuntimeOps.set(composer, locals, NodeSetters.setLocals)
      RuntimeOps.setHash(composer, hash, NodeSetters.setKeyHash)
      RuntimeOps.applyOnAttach(composer, NodeSetters.onApply)
      RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
      TopBars.backTopBar((uiState.getValue() as DetailState).title, null, null, onBack, composer, 0)
      val isLoading = (uiState.getValue() as DetailState).isLoading
      // Guards the weight passed to WeightModifier below. With a weight of 1.0 the check passes
      // and nothing is thrown.
      if (!(1.0f > 0.0)) {
        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
      }
      // The body lambda is stored through ComposableLambdas.remember under a fixed key, with the
      // actions, onEvent and state as its captured inputs.
      Components.loadingContainer(
        isLoading, WeightModifier(1.0f, true), null, null,
        ComposableLambdas.remember(-2009442156, DetailBody(actions, onEvent, uiState, 0), composer), composer,
        24576, 12,
      )
      composer.end(true)
    } else {
      composer.skipToGroupEnd()
    }
    return Unit
  }

  /**
   * Validates the label text from the provider and then hands it to LabelRenderer with the scope,
   * decoration and dismiss callback. config must be non-null.
   */
  private fun labelContent(p1: Any?, p2: Any?, p3: Any?): Any {
    val labelProvider = state as Function2<Any?, Any?, Any?>
    val config = viewModel as LabelConfig?
    val decoration = content as Function3<*, *, *, *>?
    val onDismiss = onClick as Function0<*>?
    val scope = p1 as LabelScope?
    val composer = p2 as SlotComposer
    var intValue = p3 as Int
    // When bits 1 and 2 are both clear, the caller gave no change information for the scope, so it
    // is compared here and 4 (changed) or 2 (unchanged) is recorded. For example, flags 0 with a
    // new scope become 4.
    if ((intValue and 6) == 0) {
      intValue = intValue or (if (composer.changed(scope)) 4 else 2)
    }
    // The masked value equals 18 only when bits 1 and 4 are set and bit 0 is clear, and only then
    // is the body skipped. For example, 18 skips, while 20 (scope changed, bit 4 set) masks to 16
    // and runs.
    if (composer.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
      // The provider is itself composable. It is called with the composer and flags of 0, and its
      // result is cast to String.
      val label = labelProvider.invoke(composer, 0) as String
      // A blank label, such as one made only of spaces, is rejected through Requirements before
      // anything is rendered.
      if (label.isBlank()) {
        Requirements.throwIllegalArgument("Label must not be blank")
      }
      // Fails with NullPointerException when no config was supplied.
      config!!
      // Moves flag bits 1 to 3, which hold the scope's change state recorded above, to bits 10 to
      // 12. For example, 4 shl 9 is 0x800, which survives the 0x1c00 mask.
      LabelRenderer.INSTANCE.render(label, true, scope, decoration, onDismiss, composer, intValue shl 9 and 0x1c00)
    } else {
      composer.skipToGroupEnd()
    }
    return Unit
  }

  /**
   * Dispatches on kind. Kinds 6 to 8 delegate to the private bodies, any value outside 0 to 8
   * builds the gallery column, and the rest are written inline. Each inline branch returns Unit.
   */
  override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
    // modifier is the base for the spacer heights in kinds 4 and 5. empty marks a remembered slot
    // that has never been written, and every cache check compares against it.
    val modifier = EmptyModifier.INSTANCE
    val empty = Slots.EMPTY
    return when (kind) {
      0 -> {
        // Tab item: a box whose scale and alpha follow selection, with a cached select action and
        // semantics, wrapped around the caller's tab content.
        val tab = state as NavTab?
        val selectedTab = viewModel as NavTab?
        val navigator = content as TabNavigator?
        val label = onClick as String?
        val tabContent = p1 as Function2<Any?, Any?, Any?>
        val composer = p2 as SlotComposer
        var intValue = p3 as Int
        // The same scheme as labelContent, but it compares the tabContent instance. A new lambda
        // instance records 4, and the same instance records 2.
        if ((intValue and 6) == 0) {
          intValue = intValue or (if (composer.changedInstance(tabContent)) 4 else 2)
        }
        if (composer.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
          // Two null tabs compare equal here, so a null tab counts as selected when selectedTab is
          // also null.
          val isSelected = tab == selectedTab
          val fadeSpec = MotionSpecs.spec(MotionKey.FastEffects, composer)
          // The select action is rebuilt when the tab or the navigator changes, and it is kept
          // across recompositions otherwise.
          val selectChanged = composer.changed(tab) or composer.changedInstance(navigator)
          var onSelect = composer.rememberedValue()
          if (selectChanged || onSelect === empty) {
            onSelect = ClickBlock(7, tab, navigator)
            composer.updateRememberedValue(onSelect)
          }
          val selectAction = onSelect as Function0<*>
          // Starts at alpha 1 for an unselected tab and 0 for a selected one. The slot has no key,
          // so later selection changes reach the animatable only through the effect below.
          var alphaValue = composer.rememberedValue()
          val fullScale = 1.0f
          if (alphaValue === empty) {
            alphaValue = Animatables.create(if (!isSelected) 1.0f else 0.0f)
            composer.updateRememberedValue(alphaValue)
          }
          val alpha = alphaValue as AnimatedValue
          // The fade effect is rebuilt when the animatable, the selection, the motion spec or the
          // select action changes. The select action is passed into the effect.
          val alphaChanged = composer.changedInstance(alpha) or composer.changedBoolean(isSelected) or
            composer.changedInstance(fadeSpec) or composer.changed(selectAction)
          var alphaEffect = composer.rememberedValue()
          if (alphaChanged || alphaEffect === empty) {
            alphaEffect = FadeEffect(alpha, isSelected, fadeSpec, selectAction, null)
            composer.updateRememberedValue(alphaEffect)
          }
          // Runs the fade effect keyed on isSelected, so a new run is launched each time selection
          // flips.
          RuntimeOps.effect(composer, isSelected, alphaEffect as Function2<*, *, *>)
          val alphaState = alpha.state
          val scaleSpec = MotionSpecs.spec(MotionKey.FastSpatial, composer)
          var scaleValue = composer.rememberedValue()
          if (scaleValue === empty) {
            // Starts at scale 0.8 when selected and 1.0 otherwise. Like alpha, it is remembered
            // once with no key.
            scaleValue = Animatables.create(if (isSelected) 0.8f else fullScale)
            composer.updateRememberedValue(scaleValue)
          }
          val scale = scaleValue as AnimatedValue
          val scaleChanged = composer.changedInstance(scale) or composer.changedBoolean(isSelected) or
            composer.changedInstance(scaleSpec)
          var scaleEffect = composer.rememberedValue()
          if (scaleChanged || scaleEffect === empty) {
            scaleEffect = ScaleEffect(scale, isSelected, scaleSpec, null)
            composer.updateRememberedValue(scaleEffect)
          }
          RuntimeOps.effect(composer, isSelected, scaleEffect as Function2<*, *, *>)
          val scaleState = scale.state
          // The scale value fills both of the first two arguments and alpha the third. For
          // example, on first composition a selected tab gets 0.8, 0.8 and alpha 0.
          val layered = GraphicsLayers.layer(
            (scaleState.current.getValue() as Number).toFloat(),
            (scaleState.current.getValue() as Number).toFloat(), (alphaState.current.getValue() as Number).toFloat(), 0.0f,
            null, 131064,
          )
          // The semantics block is rebuilt when the selection, the tab or the label text changes.
          val semanticsChanged = composer.changedBoolean(isSelected) or composer.changed(tab) or composer.changed(label)
          var semanticsBlock = composer.rememberedValue()
          if (semanticsChanged || semanticsBlock === empty) {
            semanticsBlock = TabSemantics(isSelected, label, tab, 0)
            composer.updateRememberedValue(semanticsBlock)
          }
          val tabModifier = SemanticsModifiers.semantics(layered, false, semanticsBlock as Function1<*, *>)
          val boxPolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
          // This kind takes its key hash from RuntimeOps instead of folding compoundKeyHash as the
          // other bodies do.
          val keyHash = RuntimeOps.currentKeyHash(composer)
          val locals = composer.currentLocals()
          val materialized = ModifierMaterializer.materialize(composer, tabModifier)
          val factory = NodeSetters.factory
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          RuntimeOps.set(composer, boxPolicy, NodeSetters.setMeasurePolicy)
          RuntimeOps.set(composer, locals, NodeSetters.setLocals)
          val setKeyHash = NodeSetters.setKeyHash
          // The stored hash is compared with the remembered slot here, and it is rewritten only on
          // insert or when it differs.
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
          }
          RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
          // Forwards only bits 1 to 3, which hold tabContent's change state recorded above, as the
          // content's own flags.
          tabContent.invoke(composer, intValue and 0xe)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      1 -> {
        // Settings row: a switch reflecting option.isChecked, whose click lambda is cached on the
        // toggle callback, the enabled flag, the handler and the option.
        val option = state as SettingOption
        val onToggle = viewModel as Function1<*, *>?
        val enabled = content as Boolean?
        val handler = onClick as PreferenceHandler?
        p1 as ItemScope
        val composer = p2 as SlotComposer
        val intValue = p3 as Int
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
          val checked = option.isChecked
          val clickChanged = composer.changed(onToggle) or composer.changed(enabled) or
            composer.changedInstance(handler) or composer.changedInstance(option)
          var clickBlock = composer.rememberedValue()
          if (clickChanged || clickBlock === empty) {
            // The remembered click captures all four inputs, so a change to any of them replaces
            // it.
            val click = SettingClick(onToggle, enabled, handler, option, 4)
            composer.updateRememberedValue(click)
            clickBlock = click
          }
          SettingRows.switchRow(checked, null, null, null, null, null, null, 0.0f, null, clickBlock as Function0<*>, composer, 0)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      2 -> {
        // Result screen: a vertically scrolling, full-size column with IME padding, centered
        // children 16 apart, a top bar, and a state container holding the screen section.
        val onBack = state as Function0<*>?
        val uiState: ValueState = viewModel as MutableValueState
        val actions = content as ResultActions?
        val dialogState = onClick as MutableValueState?
        p1 as LayoutScope
        val composer = p2 as SlotComposer
        val intValue = p3 as Int
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
          val centered = Alignments.centerHorizontally
          val spacing = Arrangements.spacedBy(16f)
          // Scroll is applied before the IME insets padding, so the padding wraps the scrolling
          // area.
          val scrolled = Scrolling.verticalScroll(SizeModifiers.fillSize, Scrolling.rememberScrollState(composer), 14)
          val insetsHolders = InsetsRegistry.holders
          val padded = LayoutFunctions.insetsPadding(scrolled, InsetsHolder.current(composer).ime)
          val columnPolicy = ColumnPolicies.measurePolicy(spacing, centered, composer, 54)
          val keyHash = composer.compoundKeyHash
          val hash = (keyHash xor (keyHash ushr 32)).toInt()
          val locals = composer.currentLocals()
          val materialized = ModifierMaterializer.materialize(composer, padded)
          val factory = NodeSetters.factory
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          RuntimeOps.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
          RuntimeOps.set(composer, locals, NodeSetters.setLocals)
          RuntimeOps.setHash(composer, hash, NodeSetters.setKeyHash)
          RuntimeOps.applyOnAttach(composer, NodeSetters.onApply)
          RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
          // Passes whether the ResultState currently holds a non-null result as the bar's first
          // argument.
          NavBars.topBar((uiState.getValue() as ResultState).result != null, null, null, onBack, composer, 0)
          // The section captures the actions, the state and the optional dialog state, and is
          // stored under its own fixed key.
          Components.stateContainer(
            (uiState.getValue() as ResultState).isLoading, null, null, null,
            ComposableLambdas.remember(983305365, ScreenSection(actions, uiState, dialogState, 10), composer), composer,
            24576, 14,
          )
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      3 -> {
        // List screen: the same structure as detailContent, with a ListState title, AppBars
        // instead of TopBars, and a ScreenSection built with 11.
        val onBack = state as Function0<*>?
        val uiState = viewModel as ValueState
        val actions = content as ListActions?
        val onEvent = onClick as Function1<*, *>?
        p1 as LayoutScope
        val composer = p2 as SlotComposer
        val intValue = p3 as Int
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
          val fillSize = SizeModifiers.fillSize
          val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
          val keyHash = composer.compoundKeyHash
          val hash = (keyHash xor (keyHash ushr 32)).toInt()
          val locals = composer.currentLocals()
          val materialized = ModifierMaterializer.materialize(composer, fillSize)
          val factory = NodeSetters.factory
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          RuntimeOps.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
          RuntimeOps.set(composer, locals, NodeSetters.setLocals)
          RuntimeOps.setHash(composer, hash, NodeSetters.setKeyHash)
          RuntimeOps.applyOnAttach(composer, NodeSetters.onApply)
          RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
          AppBars.topBar((uiState.getValue() as ListState).title, null, null, onBack, composer, 0)
          val isLoading = (uiState.getValue() as ListState).isLoading
          if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
          }
          Components.loadingContainer(
            isLoading, WeightModifier(1.0f, true), null, null,
            ComposableLambdas.remember(1330152878, ScreenSection(actions, onEvent, uiState, 11), composer), composer,
            24576, 12,
          )
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      4 -> {
        // Register form: a row holding a header image and a scrolling column with a title, four
        // text fields and a submit button. Two nodes are open at once and are closed by the two
        // end(true) calls at the end.
        val onHeaderClick = state as Function0<*>?
        val registerViewModel = viewModel as RegisterViewModel?
        val focusController = content as FocusController?
        val uiState = onClick as ValueState
        p1 as LayoutScope
        val composer = p2 as SlotComposer
        val intValue = p3 as Int
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
          val fillSize = SizeModifiers.fillSize
          // The outer row fills the screen. Its setters are kept in locals so the inner column
          // below can reuse them.
          val rowPolicy = RowPolicies.measurePolicy(Arrangements.start, Alignments.top, composer, 0)
          val rowKey = composer.compoundKeyHash
          val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
          val rowLocals = composer.currentLocals()
          val rowModifier = ModifierMaterializer.materialize(composer, fillSize)
          val factory = NodeSetters.factory
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = NodeSetters.setMeasurePolicy
          RuntimeOps.set(composer, rowPolicy, setMeasurePolicy)
          val setLocals = NodeSetters.setLocals
          RuntimeOps.set(composer, rowLocals, setLocals)
          val setKeyHash = NodeSetters.setKeyHash
          RuntimeOps.setHash(composer, rowHash, setKeyHash)
          val onApply = NodeSetters.onApply
          RuntimeOps.applyOnAttach(composer, onApply)
          val setModifier = NodeSetters.setModifier
          RuntimeOps.set(composer, rowModifier, setModifier)
          // The header takes a 0.4 fraction and full height, and clicks on it go to onHeaderClick.
          val headerPainter = ResourceLoader.painter(R.drawable.ic_auth_header_register, composer)
          val headerFraction = Fractions.fraction(0.4f)
          val fillHeight = SizeModifiers.fillHeight
          HeaderImage.show(headerPainter, headerFraction.then(fillHeight), null, onHeaderClick, composer, 8)
          val centered = Alignments.centerHorizontally
          // The scrolling column takes the other 0.6 fraction and full height, so the header and
          // the column split the row.
          val scrolled = Scrolling.verticalScroll(
            Fractions.fraction(0.6f).then(fillHeight), Scrolling.rememberScrollState(composer), 14,
          )
          val insetsHolders = InsetsRegistry.holders
          val imePadded = LayoutFunctions.insetsPadding(scrolled, InsetsHolder.current(composer).ime)
          val spacing = 16f
          // Adds 16 on three sides and 8 on one side, in the argument order that
          // LayoutFunctions.padding takes, inside the IME padding.
          val padded = LayoutFunctions.padding(imePadded, spacing, 8f, spacing, spacing)
          val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, centered, composer, 48)
          val columnKey = composer.compoundKeyHash
          val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
          val columnLocals = composer.currentLocals()
          val columnModifier = ModifierMaterializer.materialize(composer, padded)
          // The second node is opened while the row is still open, so the column becomes the row's
          // second child after the header.
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          RuntimeOps.set(composer, columnPolicy, setMeasurePolicy)
          RuntimeOps.set(composer, columnLocals, setLocals)
          // Combines the key-hash update and the on-attach hook for the column in a single helper
          // call.
          NodeHelpers.updateKeyHashAndApply(columnHash, composer, setKeyHash, composer, onApply)
          RuntimeOps.set(composer, columnModifier, setModifier)
          val title = StringLoader.string(R.string.register_title, composer)
          val baseStyle = composer.consume(Texts.localTextStyle) as StyleSpec
          val fontSize = ResourceLoader.sp(24)
          val lineHeight = ResourceLoader.sp(24)
          val weight = Weight.bold
          // Derives the title style from the current text style, with the palette's title color,
          // 24sp size and line height, and bold weight.
          val titleStyle = StyleSpec.copy(
            baseStyle, (composer.consume(PaletteLocals.localPalette) as AppPalette).title, fontSize, weight, null, 0L,
            null, null, 3, 0, lineHeight, null, null, 16613368,
          )
          val fillWidth = SizeModifiers.fillWidth
          Texts.text(title, fillWidth, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 131068)
          // A 28-unit gap between the title and the first field.
          LayoutFunctions.spacer(composer, SizeModifiers.height(modifier, 28f))

          // Each field block follows the same steps: read the loading flag and text from
          // RegisterState, load the strings and icon, resolve the optional error, cache a change
          // lambda, then draw the field.
          val firstNameLoading = (uiState.getValue() as RegisterState).isLoading
          val firstName = (uiState.getValue() as RegisterState).firstName.value.annotatedString.text
          val firstNameTitle = StringLoader.string(R.string.register_textfield_first_name_title, composer)
          val firstNamePlaceholder = StringLoader.string(R.string.register_textfield_first_name_placeholder, composer)
          val firstNameIcon = ResourceLoader.painter(R.drawable.ic_core_textfield_name, composer)
          val firstNameText = (uiState.getValue() as RegisterState).firstName.error
          // Separate group keys for the null and non-null error let the composer track which
          // branch ran. A missing error yields null, and a present one is resolved to text inside
          // its group.
          val firstNameError: String?
          if (firstNameText == null) {
            composer.startGroup(-834368466)
            composer.end(false)
            firstNameError = null
          } else {
            composer.startGroup(-1273841101)
            firstNameError = firstNameText.asString(composer)
            composer.end(false)
          }
          // The change lambda is rebuilt only when the view model instance changes.
          val firstNameChanged = composer.changedInstance(registerViewModel)
          var firstNameChange = composer.rememberedValue()
          if (firstNameChanged || firstNameChange === empty) {
            // The second argument is the field index: 0 first name, 1 last name, 2 phone, 3 child
            // name.
            firstNameChange = RegisterFieldChange(registerViewModel, 0)
            composer.updateRememberedValue(firstNameChange)
          }
          // Disabled or loading state comes from isLoading, the current text and error come from
          // state, and changes go to the cached lambda.
          Components.textField(
            firstNameLoading, firstName, firstNameTitle, firstNamePlaceholder, firstNameError, 1, 6, fillWidth, false,
            false, false, false, 0, 0, null, null, 0L, 0L, null, 0, 0L, 0L, 0L, null, null, null, 0L, 0L, null, 0L, 0L,
            null, 0, firstNameIcon, 0.0f, null, 0.0f, 2, false, null, 0.0f, firstNameChange as Function1<*, *>, null,
            composer, 14352384, 0, 0, 16777216, 3072, 2147483392, 978879,
          )
          LayoutFunctions.spacer(composer, SizeModifiers.height(modifier, spacing))

          // Last name repeats the first-name block with index 1 and its own resource strings and
          // group keys.
          val lastNameLoading = (uiState.getValue() as RegisterState).isLoading
          val lastName = (uiState.getValue() as RegisterState).lastName.value.annotatedString.text
          val lastNameTitle = StringLoader.string(R.string.register_textfield_last_name_title, composer)
          val lastNamePlaceholder = StringLoader.string(R.string.register_textfield_last_name_placeholder, composer)
          val lastNameIcon = ResourceLoader.painter(R.drawable.ic_core_textfield_name, composer)
          val lastNameText = (uiState.getValue() as RegisterState).lastName.error
          val lastNameError: String?
          if (lastNameText == null) {
            composer.startGroup(-833240562)
            composer.end(false)
            lastNameError = null
          } else {
            composer.startGroup(-1273804717)
            lastNameError = lastNameText.asString(composer)
            composer.end(false)
          }
          val lastNameChanged = composer.changedInstance(registerViewModel)
          var lastNameChange = composer.rememberedValue()
          if (lastNameChanged || lastNameChange === empty) {
            lastNameChange = RegisterFieldChange(registerViewModel, 1)
            composer.updateRememberedValue(lastNameChange)
          }
          Components.textField(
            lastNameLoading, lastName, lastNameTitle, lastNamePlaceholder, lastNameError, 1, 6, fillWidth, false, false,
            false, false, 0, 0, null, null, 0L, 0L, null, 0, 0L, 0L, 0L, null, null, null, 0L, 0L, null, 0L, 0L, null, 0,
            lastNameIcon, 0.0f, null, 0.0f, 2, false, null, 0.0f, lastNameChange as Function1<*, *>, null, composer,
            14352384, 0, 0, 16777216, 3072, 2147483392, 978879,
          )
          LayoutFunctions.spacer(composer, SizeModifiers.height(modifier, spacing))

          // Phone repeats the block with index 2, its own icon and strings, and some field
          // arguments that differ from the name fields.
          val phoneLoading = (uiState.getValue() as RegisterState).isLoading
          val phoneNumber = (uiState.getValue() as RegisterState).phoneNumber.value.annotatedString.text
          val phoneTitle = StringLoader.string(R.string.register_textfield_phone_number_title, composer)
          val phonePlaceholder = StringLoader.string(R.string.register_textfield_phone_number_placeholder, composer)
          val phoneIcon = ResourceLoader.painter(R.drawable.ic_core_textfield_phone_number, composer)
          val phoneText = (uiState.getValue() as RegisterState).phoneNumber.error
          val phoneError: String?
          if (phoneText == null) {
            composer.startGroup(-832083890)
            composer.end(false)
            phoneError = null
          } else {
            composer.startGroup(-1273767405)
            phoneError = phoneText.asString(composer)
            composer.end(false)
          }
          val phoneChanged = composer.changedInstance(registerViewModel)
          var phoneChange = composer.rememberedValue()
          if (phoneChanged || phoneChange === empty) {
            phoneChange = RegisterFieldChange(registerViewModel, 2)
            composer.updateRememberedValue(phoneChange)
          }
          Components.textField(
            phoneLoading, phoneNumber, phoneTitle, phonePlaceholder, phoneError, 3, 6, fillWidth, false, false, false,
            false, 0, 0, null, null, 0L, 0L, null, 0, 0L, 0L, 0L, null, null, null, 0L, 0L, null, 0L, 0L, null, 0,
            phoneIcon, 0.0f, null, 0.0f, 0, false, null, 0.0f, phoneChange as Function1<*, *>, null, composer, 14352384,
            0, 0, 16777216, 0, 2147483392, 982975,
          )
          LayoutFunctions.spacer(composer, SizeModifiers.height(modifier, spacing))

          // Child name is the last field, so it also gets a done action in addition to the change
          // lambda with index 3.
          val childNameLoading = (uiState.getValue() as RegisterState).isLoading
          val childName = (uiState.getValue() as RegisterState).childName.value.annotatedString.text
          val childNameTitle = StringLoader.string(R.string.register_textfield_child_name_title, composer)
          val childNamePlaceholder = StringLoader.string(R.string.register_textfield_child_name_placeholder, composer)
          val childNameIcon = ResourceLoader.painter(R.drawable.ic_core_textfield_name, composer)
          val childNameText = (uiState.getValue() as RegisterState).childName.error
          val childNameError: String?
          if (childNameText == null) {
            composer.startGroup(-831021458)
            composer.end(false)
            childNameError = null
          } else {
            composer.startGroup(-1273733133)
            childNameError = childNameText.asString(composer)
            composer.end(false)
          }
          val childNameChanged = composer.changedInstance(registerViewModel)
          var childNameChange = composer.rememberedValue()
          if (childNameChanged || childNameChange === empty) {
            childNameChange = RegisterFieldChange(registerViewModel, 3)
            composer.updateRememberedValue(childNameChange)
          }
          val onChildNameChange = childNameChange as Function1<*, *>
          // The done action is rebuilt when either the focus controller or the view model changes.
          val doneChanged = composer.changedInstance(focusController) or composer.changedInstance(registerViewModel)
          var onDone = composer.rememberedValue()
          if (doneChanged || onDone === empty) {
            // The done action uses RegisterSubmit with 1, while the button below uses 0.
            onDone = RegisterSubmit(focusController, registerViewModel, 1)
            composer.updateRememberedValue(onDone)
          }
          Components.textField(
            childNameLoading, childName, childNameTitle, childNamePlaceholder, childNameError, 1, 7, fillWidth, false,
            false, false, false, 0, 0, null, null, 0L, 0L, null, 0, 0L, 0L, 0L, null, null, null, 0L, 0L, null, 0L, 0L,
            null, 0, childNameIcon, 0.0f, null, 0.0f, 2, false, null, 0.0f, onChildNameChange, onDone as Function0<*>,
            composer, 14352384, 0, 0, 16777216, 3072, 2147483392, 454591,
          )
          // A 40-unit gap separates the last field from the button.
          LayoutFunctions.spacer(composer, SizeModifiers.height(modifier, 40f))

          val buttonLoading = (uiState.getValue() as RegisterState).isLoading
          val buttonText = StringLoader.string(R.string.register_btn_register, composer)
          // The button fills the width at a height of 48 and shows loading from the same isLoading
          // flag as the fields.
          val buttonModifier = SizeModifiers.height(fillWidth, 48f)
          val submitChanged = composer.changedInstance(focusController) or composer.changedInstance(registerViewModel)
          var onSubmit = composer.rememberedValue()
          if (submitChanged || onSubmit === empty) {
            // The submit action is cached on the same two inputs as the done action, but built
            // with 0.
            onSubmit = RegisterSubmit(focusController, registerViewModel, 0)
            composer.updateRememberedValue(onSubmit)
          }
          Components.button(
            buttonText, buttonLoading, buttonModifier, null, null, null, null, 0L, 0L, null, 0, 0L, 0, false, null, 0, 0L,
            false, null, 0L, 0L, 0.0f, 0, onSubmit as Function0<*>, composer, 384,
          )
          // The first end closes the inner column and the second closes the outer row, in reverse
          // order of opening.
          composer.end(true)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      5 -> {
        // Login form: the same row, header, scrolling column and title layout as kind 4, but with
        // LoginState, a single phone field and a login button.
        val onHeaderClick = state as Function0<*>?
        val loginViewModel = viewModel as LoginViewModel?
        val focusController = content as FocusController?
        val uiState = onClick as ValueState
        p1 as LayoutScope
        val composer = p2 as SlotComposer
        val intValue = p3 as Int
        if (composer.shouldExecute(intValue and 1, (intValue and 0x11) != 16)) {
          val fillSize = SizeModifiers.fillSize
          val rowPolicy = RowPolicies.measurePolicy(Arrangements.start, Alignments.top, composer, 0)
          val rowKey = composer.compoundKeyHash
          val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
          val rowLocals = composer.currentLocals()
          val rowModifier = ModifierMaterializer.materialize(composer, fillSize)
          val factory = NodeSetters.factory
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          val setMeasurePolicy = NodeSetters.setMeasurePolicy
          RuntimeOps.set(composer, rowPolicy, setMeasurePolicy)
          val setLocals = NodeSetters.setLocals
          RuntimeOps.set(composer, rowLocals, setLocals)
          val setKeyHash = NodeSetters.setKeyHash
          RuntimeOps.setHash(composer, rowHash, setKeyHash)
          val onApply = NodeSetters.onApply
          RuntimeOps.applyOnAttach(composer, onApply)
          val setModifier = NodeSetters.setModifier
          RuntimeOps.set(composer, rowModifier, setModifier)
          val headerPainter = ResourceLoader.painter(R.drawable.ic_auth_header_login, composer)
          val headerFraction = Fractions.fraction(0.4f)
          val fillHeight = SizeModifiers.fillHeight
          HeaderImage.show(headerPainter, headerFraction.then(fillHeight), null, onHeaderClick, composer, 8)
          val centered = Alignments.centerHorizontally
          val scrolled = Scrolling.verticalScroll(
            Fractions.fraction(0.6f).then(fillHeight), Scrolling.rememberScrollState(composer), 14,
          )
          val insetsHolders = InsetsRegistry.holders
          val imePadded = LayoutFunctions.insetsPadding(scrolled, InsetsHolder.current(composer).ime)
          val spacing = 16f
          val padded = LayoutFunctions.padding(imePadded, spacing, 8f, spacing, spacing)
          val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, centered, composer, 48)
          val columnKey = composer.compoundKeyHash
          val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
          val columnLocals = composer.currentLocals()
          val columnModifier = ModifierMaterializer.materialize(composer, padded)
          composer.startNode()
          if (composer.inserting) {
            composer.createNode(factory)
          } else {
            composer.useNode()
          }
          RuntimeOps.set(composer, columnPolicy, setMeasurePolicy)
          RuntimeOps.set(composer, columnLocals, setLocals)
          NodeHelpers.updateKeyHashAndApply(columnHash, composer, setKeyHash, composer, onApply)
          RuntimeOps.set(composer, columnModifier, setModifier)
          val title = StringLoader.string(R.string.login_title, composer)
          val baseStyle = composer.consume(Texts.localTextStyle) as StyleSpec
          val fontSize = ResourceLoader.sp(24)
          val lineHeight = ResourceLoader.sp(24)
          val weight = Weight.bold
          val titleStyle = StyleSpec.copy(
            baseStyle, (composer.consume(PaletteLocals.localPalette) as AppPalette).title, fontSize, weight, null, 0L,
            null, null, 3, 0, lineHeight, null, null, 16613368,
          )
          val fillWidth = SizeModifiers.fillWidth
          Texts.text(title, fillWidth, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 131068)
          LayoutFunctions.spacer(composer, SizeModifiers.height(modifier, 28f))

          // All values are read from LoginState. The phone field is the only input field in this
          // form.
          val phoneLoading = (uiState.getValue() as LoginState).isLoading
          val phoneNumber = (uiState.getValue() as LoginState).phoneNumber.value.annotatedString.text
          val phoneTitle = StringLoader.string(R.string.login_textfield_phone_number_title, composer)
          val phonePlaceholder = StringLoader.string(R.string.login_textfield_phone_number_placeholder, composer)
          val phoneIcon = ResourceLoader.painter(R.drawable.ic_core_textfield_phone_number, composer)
          val phoneText = (uiState.getValue() as LoginState).phoneNumber.error
          val phoneError: String?
          if (phoneText == null) {
            // Separate group keys for the null and non-null error, as in the register form, so the
            // branch taken is tracked.
            composer.startGroup(541422628)
            composer.end(false)
            phoneError = null
          } else {
            composer.startGroup(-1090913411)
            phoneError = phoneText.asString(composer)
            composer.end(false)
          }
          val phoneChanged = composer.changedInstance(loginViewModel)
          var phoneChange = composer.rememberedValue()
          if (phoneChanged || phoneChange === empty) {
            // The phone change lambda is InputLambda built with 16 and the view model, and it is
            // rebuilt when the view model instance changes.
            phoneChange = InputLambda(16, loginViewModel)
            composer.updateRememberedValue(phoneChange)
          }
          val onPhoneChange = phoneChange as Function1<*, *>
          val doneChanged = composer.changedInstance(focusController) or composer.changedInstance(loginViewModel)
          var onDone = composer.rememberedValue()
          if (doneChanged || onDone === empty) {
            // The keyboard done action uses LoginSubmit with 0, while the button below uses
            // LoginSubmit with 1.
            onDone = LoginSubmit(focusController, loginViewModel, 0)
            composer.updateRememberedValue(onDone)
          }
          Components.textField(
            phoneLoading, phoneNumber, phoneTitle, phonePlaceholder, phoneError, 3, 7, fillWidth, false, false, false,
            false, 0, 0, null, null, 0L, 0L, null, 0, 0L, 0L, 0L, null, null, null, 0L, 0L, null, 0L, 0L, null, 0,
            phoneIcon, 0.0f, null, 0.0f, 0, false, null, 0.0f, onPhoneChange, onDone as Function0<*>, composer, 14352384,
            0, 0, 16777216, 0, 2147483392, 458687,
          )
          // A 40-unit gap before the button, matching the register form.
          LayoutFunctions.spacer(composer, SizeModifiers.height(modifier, 40f))

          val buttonLoading = (uiState.getValue() as LoginState).isLoading
          val buttonText = StringLoader.string(R.string.login_btn_login, composer)
          val buttonModifier = SizeModifiers.height(fillWidth, 48f)
          val submitChanged = composer.changedInstance(focusController) or composer.changedInstance(loginViewModel)
          var onSubmit = composer.rememberedValue()
          if (submitChanged || onSubmit === empty) {
            // Rebuilt when the focus controller or the view model changes, like the done action
            // above.
            onSubmit = LoginSubmit(focusController, loginViewModel, 1)
            composer.updateRememberedValue(onSubmit)
          }
          Components.button(
            buttonText, buttonLoading, buttonModifier, null, null, null, null, 0L, 0L, null, 0, 0L, 0, false, null, 0, 0L,
            false, null, 0L, 0L, 0.0f, 0, onSubmit as Function0<*>, composer, 384,
          )
          // Closes the inner column and then the outer row.
          composer.end(true)
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      6 -> cursorModifier(p1, p2, p3)
      7 -> detailContent(p1, p2, p3)
      8 -> labelContent(p1, p2, p3)
      else -> {
        // Gallery column: fills the width of the given base modifier and, depending on the number
        // of items, shows either a compact view or a header with an item list.
        val baseModifier = state as Modifier
        val items = viewModel as List<*>?
        val selection = content as ItemSelection?
        val onItemClick = onClick as Function1<*, *>?
        p1 as VisibilityScope
        val composer = p2 as SlotComposer
        // The flags are cast only. There is no shouldExecute check, so this branch always emits.
        p3 as Int
        // Group marker to return to once the chosen content is emitted.
        val marker = if (composer.inserting) {
          -composer.writer.parent
        } else {
          composer.reader.parent
        }
        val filled = baseModifier.then(SizeModifiers.fillWidth)
        val columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val keyHash = composer.compoundKeyHash
        val hash = (keyHash xor (keyHash ushr 32)).toInt()
        val locals = composer.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, filled)
        val factory = NodeSetters.factory
        composer.startNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        RuntimeOps.set(composer, columnPolicy, NodeSetters.setMeasurePolicy)
        RuntimeOps.set(composer, locals, NodeSetters.setLocals)
        RuntimeOps.setHash(composer, hash, NodeSetters.setKeyHash)
        RuntimeOps.applyOnAttach(composer, NodeSetters.onApply)
        RuntimeOps.set(composer, materialized, NodeSetters.setModifier)
        // This group wraps whichever content branch runs. It is closed by end(false) in the list
        // branch or by endToMarker in the compact branches.
        composer.startGroup(-2078099596)
        // Null or empty items show the compact view, one item shows the compact view, and two or
        // more show a header and the list. For example, a list of three items reaches the list
        // branch.
        if (items != null && !items.isEmpty()) {
          composer.startGroup(-2080797589)
          composer.end(false)
          if (items.size == 1) {
            composer.startGroup(-2077952688)
            GalleryViews.compactView(0, 0, 0L, null, composer, null, null, null)
            // Closes the open inner group, the wrapping group and the column node in one call by
            // unwinding to the marker.
            composer.endToMarker(marker)
          } else {
            composer.startGroup(-2080797589)
            composer.end(false)
            GalleryViews.expandedHeader(0, 0, 0L, null, composer, null, null, null)
            // The list receives all items, the selection and onItemClick. The header is drawn once
            // above it.
            GalleryViews.itemList(items, selection, null, null, 0L, 0L, 0L, 0L, 0L, 0L, null, 0, onItemClick, composer, 0)
            // The first end closes the wrapping group and end(true) closes the column node. This
            // path does not use the marker.
            composer.end(false)
            composer.end(true)
          }
        } else {
          // The null or empty case uses its own group key but the same compact view and marker
          // unwind as the single-item case.
          composer.startGroup(-2078080656)
          GalleryViews.compactView(0, 0, 0L, null, composer, null, null, null)
          composer.endToMarker(marker)
        }
        Unit
      }
    }
  }
}
