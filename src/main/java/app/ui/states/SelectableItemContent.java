/*
 * Draws a clickable item whose body shows either a text label or, while selected, a square
 * progress indicator. The indicator sits in a box sized to the label's last measured size. invoke
 * builds an outer box node, with semantics, background and click handling, from the modifier,
 * scope, colors, shapes, enabled and onClick fields, and puts a padded column inside it. When
 * unselected, the label's size callback stores its width and height in the two
 * AnimatableFloatState fields through a SelectionUpdater. When selected, those stored values size
 * the box around the ProgressBar. Each node opened with startNode is closed by
 * endReplaceGroup(true), innermost first.
 */
package app.ui.states;

import app.core.UnitValue;
import app.draw.PaddingValuesModifierKt;
import app.fonts.FontStyle;
import app.fonts.FontSynthesis;
import app.foundation.ClickableKt;
import app.functions.Action0;
import app.functions.Action2;
import app.functions.Transform;
import app.graphics.BackgroundStyle;
import app.graphics.ColorParser;
import app.insets.WindowInsetsType;
import app.interaction.LayoutNode;
import app.layout.Arrangements;
import app.layout.BoxKt;
import app.layout.ColumnKt;
import app.layout.ColumnModifiers;
import app.layout.LayoutModifiers;
import app.layout.Modifiers;
import app.layout.ShapeSpec;
import app.layout.VerticalArrangement;
import app.measure.Shape2;
import app.measure.SizeChangeModifiers;
import app.modifier.Alignment;
import app.modifier.Alignments;
import app.modifier.BoxAlignment;
import app.modifier.ComposedModifierKt;
import app.modifier.Modifier;
import app.modifier.ModifierCompanion;
import app.node.ComposeUiNode;
import app.node.Function0;
import app.node.Function2;
import app.node.NodeInitializer;
import app.node.NodeSetters;
import app.profile.AnimatableFloatState;
import app.profile.Composer;
import app.profile.ComposerCompanion;
import app.profile.ComposerEmpty;
import app.profile.ComposerKt;
import app.profile.CompositionContext;
import app.semantics.SemanticsModifierKt;
import app.style.TextAlignment;
import app.text.TextStyle;
import app.text.Transform2;
import app.ui2.ButtonSpec;
import app.ui2.Padding;
import app.ui2.PaddingFactory;
import app.ui2.ProgressIndicatorKt;
import app.ui2.TextKt;
import app.units.DpConversions;

public final class SelectableItemContent implements Action2 {
    public final Modifier modifier;
    public final BackgroundStyle scope;
    public final ButtonSpec colors;
    public final LayoutNode shapes;
    public final boolean enabled;
    public final Action0 onClick;
    public final ShapeSpec sizes;
    public final boolean selected;
    /**
     * Receives the high half of the packed size value from the label's callback and is read back
     * as the first box dimension when selected.
     */
    public final AnimatableFloatState selectedColor;
    /**
     * Receives the low half of the packed size value and is read back as the second box dimension
     * when selected.
     */
    public final AnimatableFloatState unselectedColor;
    public final String label;
    public final long containerColor;
    public final long contentColor;
    public final FontStyle textStyle;
    public final long letterSpacing;
    public final int maxLines;
    public final long lineHeight;
    public final int minLines;
    public final boolean singleLine;
    public final int overflow;
    public final TextStyle contentTextStyle;
    public final long fontSize;
    public final float alpha;
    public final long fontWeight;
    public final int softWrapMode;

    public SelectableItemContent(Modifier modifier, BackgroundStyle scope, ButtonSpec colors, LayoutNode shapes, boolean enabled, Action0 onClick, ShapeSpec sizes, boolean selected, AnimatableFloatState selectedColor, AnimatableFloatState unselectedColor, String label, long containerColor, long contentColor, FontStyle textStyle, long letterSpacing, int maxLines, long lineHeight, int minLines, boolean singleLine, int overflow, TextStyle contentTextStyle, long fontSize, float alpha, long fontWeight, int softWrapMode) {
        this.modifier = modifier;
        this.scope = scope;
        this.colors = colors;
        this.shapes = shapes;
        this.enabled = enabled;
        this.onClick = onClick;
        this.sizes = sizes;
        this.selected = selected;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.label = label;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.lineHeight = lineHeight;
        this.minLines = minLines;
        this.singleLine = singleLine;
        this.overflow = overflow;
        this.contentTextStyle = contentTextStyle;
        this.fontSize = fontSize;
        this.alpha = alpha;
        this.fontWeight = fontWeight;
        this.softWrapMode = softWrapMode;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int intValue = (Integer) flagsObj;
        // Passes bit 0 of the flags and whether the two low bits differ from 2; for example, flags
        // 2 gives (0, false). A false result skips the whole item.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Object nextSlot = composer.nextSlot();
            ComposerEmpty composerCompanion = ComposerCompanion.INSTANCE;
            // The empty-slot sentinel appears only on the first pass, so the semantics transform
            // is created once and reused afterwards.
            if (nextSlot == composerCompanion) {
                nextSlot = new Transform2(21);
                composer.updateValue(nextSlot);
            }
            Transform semanticsProperties = (Transform) nextSlot;
            // Each call wraps the previous result: semantics on the caller's modifier first, then
            // applyStyle with scope, then a background in colors.color. The clickable call below
            // then wraps all of these.
            Modifier modifier = ClickableKt.background(PaddingValuesModifierKt.applyStyle(SemanticsModifierKt.semantics(this.modifier, false, semanticsProperties), this.scope), this.colors.color, ColorParser.DEFAULT);
            Padding indication = PaddingFactory.create(0.0f, 7, 0L, false);
            Modifier modifier2 = ClickableKt.clickable(modifier, this.shapes, indication, this.enabled, null, this.onClick, 24);
            Shape2 boxPolicy = BoxKt.boxMeasurePolicy(Alignments.TOP_START, true);
            long uniqueId = composer.uniqueId;
            // Folds the 64-bit id into an int key; for example, 0x0000000100000002 gives 1 ^ 2 =
            // 3.
            int i = (int) (uniqueId ^ (uniqueId >>> 32));
            CompositionContext context = composer.currentContext();
            Modifier materialized = ComposedModifierKt.materialize(composer, modifier2);
            ComposeUiNode.COMPANION.getClass();
            Function0 function0 = NodeSetters.CONSTRUCTOR;
            composer.startNode();
            // When inserting, a fresh node is made with NodeSetters.CONSTRUCTOR. Otherwise the
            // node already at this position is reused, and the setters below update it in place.
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeSetters.SET_MEASURE_POLICY;
            // The setters run in this order: measure policy, context, key hash, init, modifier.
            // The column and the inner box repeat the same order.
            ComposerKt.set(composer, boxPolicy, setMeasurePolicy);
            Function2 setContext = NodeSetters.SET_CONTEXT;
            ComposerKt.set(composer, context, setContext);
            Function2 setKeyHash = NodeSetters.SET_KEY_HASH;
            ComposerKt.setKeyHash(composer, Integer.valueOf(i), setKeyHash);
            NodeInitializer init = NodeSetters.INIT;
            ComposerKt.setInit(composer, init);
            Function2 setModifier = NodeSetters.SET_MODIFIER;
            ComposerKt.set(composer, materialized, setModifier);
            VerticalArrangement arrangement = Arrangements.TOP;
            Alignment alignment = Alignments.CENTER_HORIZONTALLY;
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            Modifier paddedModifier = LayoutModifiers.padding(companion, this.sizes);
            ColumnModifiers columnModifiers = ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, 54);
            long columnId = composer.uniqueId;
            int columnKey = (int) (columnId ^ (columnId >>> 32));
            CompositionContext columnContext = composer.currentContext();
            Modifier columnMaterialized = ComposedModifierKt.materialize(composer, paddedModifier);
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(function0);
            } else {
                composer.useNode();
            }
            ComposerKt.set(composer, columnModifiers, setMeasurePolicy);
            ComposerKt.set(composer, columnContext, setContext);
            // This one call takes both the key hash setter and the init step, which the outer box
            // applied in two separate calls.
            WindowInsetsType.applyKeyHash(columnKey, composer, setKeyHash, composer, init);
            ComposerKt.set(composer, columnMaterialized, setModifier);
            // The two branches open replace groups with different keys, so their slots stay apart
            // when selected flips.
            if (this.selected) {
                composer.startReplaceGroup(2049333198);
                BoxAlignment center = Alignments.CENTER;
                // The stored ints are converted to dp, so the indicator's box takes the footprint
                // the label had when it was last measured.
                Modifier sizeModifier = Modifiers.size(companion, DpConversions.toDp(this.selectedColor.getIntValue(), composer), DpConversions.toDp(this.unselectedColor.getIntValue(), composer));
                Shape2 innerPolicy = BoxKt.boxMeasurePolicy(center, false);
                long innerId = composer.uniqueId;
                int innerKey = (int) (innerId ^ (innerId >>> 32));
                CompositionContext innerContext = composer.currentContext();
                Modifier innerMaterialized = ComposedModifierKt.materialize(composer, sizeModifier);
                composer.startNode();
                if (composer.inserting) {
                    composer.createNode(function0);
                } else {
                    composer.useNode();
                }
                ComposerKt.set(composer, innerPolicy, setMeasurePolicy);
                ComposerKt.set(composer, innerContext, setContext);
                WindowInsetsType.applyKeyHash(innerKey, composer, setKeyHash, composer, init);
                ComposerKt.set(composer, innerMaterialized, setModifier);
                // An aspect ratio of 1 on FILL keeps the indicator square inside that box.
                Modifier ratioModifier = LayoutModifiers.aspectRatio(Modifiers.FILL, 1.0f, true);
                ProgressIndicatorKt.ProgressBar(this.alpha, 0.0f, this.softWrapMode, 6, 32, this.fontSize, this.fontWeight, composer, ratioModifier);
                // The true call closes the inner box node; the false call then closes the replace
                // group opened for this branch.
                composer.endReplaceGroup(true);
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(2050417702);
                // The non-short-circuit | checks both state objects on every pass.
                boolean changed = composer.changed(this.selectedColor) | composer.changed(this.unselectedColor);
                Object sizeListener = composer.nextSlot();
                // The callback is rebuilt on the first pass or when either state object changes,
                // so it always writes into the current pair.
                if (changed || sizeListener == composerCompanion) {
                    // Kind 1 writes the high half of the size to selectedColor and the low half to
                    // unselectedColor.
                    sizeListener = new SelectionUpdater(this.selectedColor, this.unselectedColor, 1);
                    composer.updateValue(sizeListener);
                }
                Modifier modifier5 = SizeChangeModifiers.onSizeChanged(companion, (Transform) sizeListener);
                TextKt.Text(this.label, modifier5, this.containerColor, null, this.contentColor, new FontSynthesis(0), this.textStyle, this.letterSpacing, new TextAlignment(this.maxLines), this.lineHeight, this.minLines, this.singleLine, this.overflow, 0, this.contentTextStyle, composer, 0, 0, 98440);
                // Closes the replace group opened for the unselected branch.
                composer.endReplaceGroup(false);
            }
            // The first call closes the column node and the second closes the outer box node, in
            // reverse order of opening.
            composer.endReplaceGroup(true);
            composer.endReplaceGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
