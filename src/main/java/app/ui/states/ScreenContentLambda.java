/*
 * Emits a row containing a label text and a button whose content is a LabelLambda built from title
 * and labelStyle. invoke reads the Integer flags, and when composer.shouldExecute allows it,
 * builds a modifier chain, then creates or reuses a layout node and fills its measure policy,
 * local map, key hash and modifier slots. It then emits the children and closes with
 * composer.end(true); otherwise it skips the whole group. caseIndex chooses among three
 * near-identical branches, which differ in row spacing, an extra indicator and label padding, and
 * the key and index used for the button content.
 */
package app.ui.states;

import app.core.UnitValue;
import app.coroutine.Action0;
import app.coroutine.Action2;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.profile.LocalMap;
import app.ui2.ButtonColors;
import app.ui2.ButtonDefaults;
import app.ui2.ButtonKt;
import app.ui2.TextKt;
import composable.ComposableLambda;
import composable.ComposableLambdaKt;
import draw.PaddingValuesModifierKt;
import effects.ShadowSpec;
import foundation.ClickableKt;
import graphics.BackgroundStyle;
import graphics.ColorParser;
import graphics.ColorSpec;
import layout.Arrangement;
import layout.HorizontalArrangement;
import layout.PaddingKt;
import layout.PaddingValues;
import layout.RowKt;
import layout.RowMeasurePolicy;
import layout.Shape;
import modifier.Alignment;
import modifier.Modifier2;
import modifier.ModifierCompanion;
import modifier.ModifierDefaults;
import modifier.ModifierFactories;
import node.ComposeSlot;
import node.ComposeSlots;
import node.UiNode;
import palette.IconSource;
import styles.TextStyle;

public final class ScreenContentLambda implements Action2 {
    /**
     * 0 and 1 have their own branches, and every other value takes the default branch.
     */
    public final int caseIndex;
    public final Modifier2 modifier;
    public final BackgroundStyle theme;
    public final long duration;
    public final Shape contentAlignment;
    public final String label;
    public final TextStyle textStyle;
    public final Action0 onClick;
    public final TextStyle labelStyle;
    public final String title;

    public ScreenContentLambda(Modifier2 modifier, BackgroundStyle theme, long duration, Shape contentAlignment, String label, TextStyle textStyle, Action0 onClick, TextStyle labelStyle, String title, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.theme = theme;
        this.duration = duration;
        this.contentAlignment = contentAlignment;
        this.label = label;
        this.textStyle = textStyle;
        this.onClick = onClick;
        this.labelStyle = labelStyle;
        this.title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = caseIndex;
        UnitValue unit = UnitValue.UNIT;
        // Passed as the argument after duration to ClickableKt.background in every branch.
        ColorSpec backgroundShape = ColorParser.DEFAULT;
        String title = this.title;
        TextStyle labelStyle = this.labelStyle;
        Shape contentAlignment = this.contentAlignment;
        long duration = this.duration;
        BackgroundStyle theme = this.theme;
        Modifier2 modifier = this.modifier;
        switch (index) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // shouldExecute receives bit 0 of the flags and whether the low two bits differ
                // from 2. Flags 2 (binary 10) give 0 and false, and flags 3 give 1 and true. When
                // it declines, the else branch skips to the group end instead of composing.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Alignment alignment = ModifierDefaults.ALIGNMENT;
                    HorizontalArrangement arrangement = Arrangement.spacedBy(8);
                    // The chain is built inside-out: shadow with theme and a ShadowSpec, clip to
                    // theme, background with duration and backgroundShape, and finally padding by
                    // contentAlignment as the outermost call.
                    Modifier2 rowModifier = PaddingKt.padding(ClickableKt.background(PaddingValuesModifierKt.clip(PaddingValuesModifierKt.shadow(modifier, theme, new ShadowSpec(24, IconSource.shadowColor, 0L, 0.24F, 44)), theme),
                            duration, backgroundShape), contentAlignment);
                    // Built before the node exists so it can be written into the node's
                    // measurePolicy slot below.
                    RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, alignment, composer, 54);
                    // For example, keyHash 0x00000001_00000002 folds to 1 ^ 2 = 3, and that int
                    // goes into the keyHash slot.
                    long keyHash = composer.compoundKeyHash;
                    // fold the 64-bit key hash into an int
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    LocalMap localMap = composer.currentLocalMap();
                    Modifier2 materialized = ModifierFactories.materialize(composer, rowModifier);
                    UiNode.Companion.getClass();
                    ComposeSlot factory = ComposeSlots.create;
                    // The order kept here is: start a reusable node, create or reuse it, write its
                    // slots, emit the children, then end(true). The slot writes therefore apply to
                    // the node chosen just below.
                    composer.startReusableNode();
                    // While the composer is inserting, a fresh node is built from the create
                    // factory; otherwise the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, measurePolicy, ComposeSlots.measurePolicy);
                    ComposerKt.set(composer, localMap, ComposeSlots.localMap);
                    ComposerKt.setKeyHash(composer, hash, ComposeSlots.keyHash);
                    ComposerKt.applySlot(composer, ComposeSlots.nodeCheck);
                    ComposerKt.set(composer, materialized, ComposeSlots.modifier);
                    // Only case 0 draws this indicator ahead of the label, passing null and zero
                    // arguments.
                    ComposeComponents.indicator(null, 0, 0.0F, composer, 0);
                    // Only case 0 pads the label, and it passes 48 and mask 131068 with this
                    // modifier. Cases 1 and default pass a null modifier with 0 and 131070.
                    Modifier2 labelModifier = PaddingKt.paddingDefault(ModifierCompanion.INSTANCE, 0.0F, 0.0F, 0.0F, 4, 7);
                    TextKt.text(label, labelModifier, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 131068);
                    PaddingValues contentPadding = ButtonDefaults.contentPadding;
                    // The button colors come from labelStyle's color, the same style the button's
                    // LabelLambda content uses for the title.
                    ButtonColors colors = ButtonDefaults.colors(labelStyle.getColor(), composer);
                    // Each branch remembers its content under its own constant key. This branch
                    // uses 1586753765 with LabelLambda index 0; case 1 uses index 15, and default
                    // uses index 20.
                    ComposableLambda content = ComposableLambdaKt.rememberLambda(1586753765, new LabelLambda(title, labelStyle, 0), composer);
                    // Only onClick, colors and the remembered content vary; the other arguments
                    // are null or false placeholders plus fixed flag words.
                    ButtonKt.button(onClick, null, false, null, colors, null, content, composer, 805306368, 494);
                    // Closes the node opened by startReusableNode, after the label, the button and
                    // (in this branch) the indicator have been emitted.
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                // The same UnitValue.UNIT is returned whether the branch composed or skipped.
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Alignment alignment = ModifierDefaults.ALIGNMENT;
                    // Repeats case 0's steps with 16 spacing, no indicator and an unpadded label.
                    HorizontalArrangement arrangement = Arrangement.spacedBy(16);
                    Modifier2 rowModifier = PaddingKt.padding(ClickableKt.background(PaddingValuesModifierKt.clip(PaddingValuesModifierKt.shadow(modifier, theme, new ShadowSpec(24, IconSource.shadowColor, 0L, 0.24F, 44)), theme),
                            duration, backgroundShape), contentAlignment);
                    RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, alignment, composer, 54);
                    long keyHash = composer.compoundKeyHash;
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    LocalMap localMap = composer.currentLocalMap();
                    Modifier2 materialized = ModifierFactories.materialize(composer, rowModifier);
                    UiNode.Companion.getClass();
                    ComposeSlot factory = ComposeSlots.create;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, measurePolicy, ComposeSlots.measurePolicy);
                    ComposerKt.set(composer, localMap, ComposeSlots.localMap);
                    ComposerKt.setKeyHash(composer, hash, ComposeSlots.keyHash);
                    ComposerKt.applySlot(composer, ComposeSlots.nodeCheck);
                    ComposerKt.set(composer, materialized, ComposeSlots.modifier);
                    TextKt.text(label, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131070);
                    PaddingValues contentPadding = ButtonDefaults.contentPadding;
                    ButtonColors colors = ButtonDefaults.colors(labelStyle.getColor(), composer);
                    // Case 1 keys its content with 947894916 and builds LabelLambda with index 15.
                    ComposableLambda content = ComposableLambdaKt.rememberLambda(947894916, new LabelLambda(title, labelStyle, 15), composer);
                    ButtonKt.button(onClick, null, false, null, colors, null, content, composer, 805306368, 494);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Identical to case 1 except for the rememberLambda key 2132551343 and LabelLambda
            // index 20.
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Alignment alignment = ModifierDefaults.ALIGNMENT;
                    HorizontalArrangement arrangement = Arrangement.spacedBy(16);
                    Modifier2 rowModifier = PaddingKt.padding(ClickableKt.background(PaddingValuesModifierKt.clip(PaddingValuesModifierKt.shadow(modifier, theme, new ShadowSpec(24, IconSource.shadowColor, 0L, 0.24F, 44)), theme),
                            duration, backgroundShape), contentAlignment);
                    RowMeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, alignment, composer, 54);
                    long keyHash = composer.compoundKeyHash;
                    int hash = (int) (keyHash ^ keyHash >>> 32);
                    LocalMap localMap = composer.currentLocalMap();
                    Modifier2 materialized = ModifierFactories.materialize(composer, rowModifier);
                    UiNode.Companion.getClass();
                    ComposeSlot factory = ComposeSlots.create;
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.set(composer, measurePolicy, ComposeSlots.measurePolicy);
                    ComposerKt.set(composer, localMap, ComposeSlots.localMap);
                    ComposerKt.setKeyHash(composer, hash, ComposeSlots.keyHash);
                    ComposerKt.applySlot(composer, ComposeSlots.nodeCheck);
                    ComposerKt.set(composer, materialized, ComposeSlots.modifier);
                    TextKt.text(label, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131070);
                    PaddingValues contentPadding = ButtonDefaults.contentPadding;
                    ButtonColors colors = ButtonDefaults.colors(labelStyle.getColor(), composer);
                    ComposableLambda content = ComposableLambdaKt.rememberLambda(2132551343, new LabelLambda(title, labelStyle, 20), composer);
                    ButtonKt.button(onClick, null, false, null, colors, null, content, composer, 805306368, 494);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
