/*
 * Draws a back icon inside a square box layout node of a given width, as a two-argument callback
 * run during composition. invoke receives a Composer and an Integer of change bits. When the
 * composer reports that work is needed, it opens a node, creating it on first insertion or reusing
 * the existing one. It then writes the measure policy, composition context, key hash, defaults and
 * modifier into that node, draws the icon and closes the node. When no work is needed it skips the
 * rest of the group. The kind field picks one of four switch branches, and all four run the same
 * steps.
 */
package app.action;

import app.profile.Composer;
import app.profile.ComposerKt;
import app.profile.CompositionContext;

import app.ui2.BackIconWithBorder;

import app.common.AppUtilsKt;

import com.gartafen.dozabanesho.R;

import layout.BoxPolicies;
import layout.Modifiers;

import graphics.BorderStroke;

import core.UnitValue;

import measure.BoxMeasurePolicy;

import modifier.Modifier2;
import modifier.ModifierCompanion;
import modifier.ModifierDefaults;
import modifier.ModifierFactories;
import modifier.ModifierFactory;

import node.ComposeSlot;
import node.ComposeSlots;

import functions.Action2;

/**
 * Holds the values captured when the callback is built; the fields are final, so invoke reads the
 * same values on every run.
 */
public final class BackButtonContent implements Action2 {
    /**
     * Switch selector in invoke; every value, including ones above 2, ends in code identical to
     * branch 0.
     */
    public final int kind;
    /**
     * Side length passed to Modifiers.size for both the box and the icon, so the icon is the same
     * size as the box.
     */
    public final float width;
    /**
     * Passed unchanged to BackIconWithBorder.show as its first argument.
     */
    public final BorderStroke icon;
    /**
     * Color value passed to BackIconWithBorder.show as the content color.
     */
    public final long color;

    /**
     * Argument order differs from field order: kind comes last here.
     */
    public BackButtonContent(float width, BorderStroke icon, long color, int kind) {
        this.kind = kind;
        this.width = width;
        this.icon = icon;
        this.color = color;
    }

    @Override
    public final Object invoke(Object p0, Object changed) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                int i = (Integer) changed;
                // Passes the lowest change bit and whether the two lowest bits differ from binary
                // 10. For changed = 2 that is (0, false); for changed = 3 it is (1, true). A false
                // result sends control to skipToGroupEnd below.
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    ModifierFactory modifierFactory = ModifierDefaults.DEFAULT_FACTORY;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    float actionSize = width;

                    // Size modifier for the outer box; it is resolved against the composer before
                    // the node is started.
                    Modifier2 clickableModifier = Modifiers.size(modifierCompanion, actionSize);

                    // Measure policy built from the default factory with false as its second
                    // argument, stored into the node below.
                    BoxMeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(modifierFactory, false);
                    long compositeKeyHash = composer.compositeKeyHash;
                    // Folds the 64-bit key hash into an int by xoring its high half into its low
                    // half; for 0x0000000100000002 this gives 1 ^ 2 = 3.
                    int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                    CompositionContext compositionContext = composer.getCompositionContext();
                    Modifier2 resolvedModifier = ModifierFactories.resolve(composer, clickableModifier);

                    ComposeSlot create = ComposeSlots.CreateNode;
                    // startNode opens the node that endNode(true) closes after the icon is drawn;
                    // everything called between the two, including the icon, runs while this node
                    // is open.
                    composer.startNode();
                    // On insertion a new node is created from the CreateNode slot; otherwise the
                    // node already in place is reused.
                    if (composer.inserting) {
                        composer.createNode(create);
                    } else {
                        composer.useNode();
                    }
                    ComposeSlot setCompositeKeyHash = ComposeSlots.SetCompositeKeyHash;
                    // Each set call writes one value into the open node through its matching slot:
                    // measure policy, composition context, key hash (via setInt, as it is an int),
                    // defaults, then the resolved modifier.
                    ComposerKt.set(composer, measurePolicy, ComposeSlots.SetMeasurePolicy);
                    ComposerKt.set(composer, compositionContext, ComposeSlots.SetCompositionContext);
                    ComposerKt.setInt(composer, keyHash, setCompositeKeyHash);
                    ComposeSlot setDefaults = ComposeSlots.SetDefaults;
                    ComposerKt.setDefaults(composer, setDefaults);
                    ComposerKt.set(composer, resolvedModifier, ComposeSlots.SetModifier);

                    // The localized content description is looked up through the composer on every
                    // run that is not skipped, with the same resource id in all branches.
                    String contentDescription = AppUtilsKt.stringResource(R.string.core_content_description_back, composer);
                    BorderStroke icon = this.icon;
                    long contentColor = this.color;
                    // A second size modifier with the same width is given to the icon itself,
                    // separate from the box modifier resolved above.
                    Modifier2 buttonModifiers = Modifiers.size(modifierCompanion, actionSize);

                    // Icon and color come from this instance's fields, so every branch draws with
                    // the values given to the constructor.
                    BackIconWithBorder.show(icon, contentDescription, buttonModifiers, contentColor, composer, 8, 0);
                    composer.endNode(true);
                    return UnitValue.INSTANCE;
                }
                // Reached only when shouldExecute returns false; nothing is created, set or drawn,
                // and the current group is skipped.
                composer.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }

            case 1: {
                Composer composer = (Composer) p0;
                int i = (Integer) changed;
                // Same steps as branch 0: the same gate, the same node writes and the same icon
                // call, with no value depending on kind.
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    ModifierFactory modifierFactory = ModifierDefaults.DEFAULT_FACTORY;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    float actionSize = width;

                    Modifier2 clickableModifier = Modifiers.size(modifierCompanion, actionSize);

                    BoxMeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(modifierFactory, false);
                    long compositeKeyHash = composer.compositeKeyHash;
                    int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                    CompositionContext compositionContext = composer.getCompositionContext();
                    Modifier2 resolvedModifier = ModifierFactories.resolve(composer, clickableModifier);

                    ComposeSlot create = ComposeSlots.CreateNode;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(create);
                    } else {
                        composer.useNode();
                    }
                    ComposeSlot setCompositeKeyHash = ComposeSlots.SetCompositeKeyHash;
                    ComposerKt.set(composer, measurePolicy, ComposeSlots.SetMeasurePolicy);
                    ComposerKt.set(composer, compositionContext, ComposeSlots.SetCompositionContext);
                    ComposerKt.setInt(composer, keyHash, setCompositeKeyHash);
                    ComposeSlot setDefaults = ComposeSlots.SetDefaults;
                    ComposerKt.setDefaults(composer, setDefaults);
                    ComposerKt.set(composer, resolvedModifier, ComposeSlots.SetModifier);

                    String contentDescription = AppUtilsKt.stringResource(R.string.core_content_description_back, composer);
                    BorderStroke icon = this.icon;
                    long contentColor = this.color;
                    Modifier2 buttonModifiers = Modifiers.size(modifierCompanion, actionSize);

                    BackIconWithBorder.show(icon, contentDescription, buttonModifiers, contentColor, composer, 8, 0);
                    composer.endNode(true);
                    return UnitValue.INSTANCE;
                }
                composer.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }

            case 2: {
                Composer composer = (Composer) p0;
                int i = (Integer) changed;
                // Identical to branch 0; changing one branch alone would make callers that pass
                // kind 2 behave differently from the rest.
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    ModifierFactory modifierFactory = ModifierDefaults.DEFAULT_FACTORY;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    float actionSize = width;

                    Modifier2 clickableModifier = Modifiers.size(modifierCompanion, actionSize);

                    BoxMeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(modifierFactory, false);
                    long compositeKeyHash = composer.compositeKeyHash;
                    int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                    CompositionContext compositionContext = composer.getCompositionContext();
                    Modifier2 resolvedModifier = ModifierFactories.resolve(composer, clickableModifier);

                    ComposeSlot create = ComposeSlots.CreateNode;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(create);
                    } else {
                        composer.useNode();
                    }
                    ComposeSlot setCompositeKeyHash = ComposeSlots.SetCompositeKeyHash;
                    ComposerKt.set(composer, measurePolicy, ComposeSlots.SetMeasurePolicy);
                    ComposerKt.set(composer, compositionContext, ComposeSlots.SetCompositionContext);
                    ComposerKt.setInt(composer, keyHash, setCompositeKeyHash);
                    ComposeSlot setDefaults = ComposeSlots.SetDefaults;
                    ComposerKt.setDefaults(composer, setDefaults);
                    ComposerKt.set(composer, resolvedModifier, ComposeSlots.SetModifier);

                    String contentDescription = AppUtilsKt.stringResource(R.string.core_content_description_back, composer);
                    BorderStroke icon = this.icon;
                    long contentColor = this.color;
                    Modifier2 buttonModifiers = Modifiers.size(modifierCompanion, actionSize);

                    BackIconWithBorder.show(icon, contentDescription, buttonModifiers, contentColor, composer, 8, 0);
                    composer.endNode(true);
                    return UnitValue.INSTANCE;
                }
                composer.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }

            default: {
                Composer composer = (Composer) p0;
                int i = (Integer) changed;
                // Handles kind 3 and any other value not matched above, again with the same steps
                // as branch 0.
                if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
                    ModifierFactory modifierFactory = ModifierDefaults.DEFAULT_FACTORY;
                    ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
                    float actionSize = width;

                    Modifier2 clickableModifier = Modifiers.size(modifierCompanion, actionSize);

                    BoxMeasurePolicy measurePolicy = BoxPolicies.boxMeasurePolicy(modifierFactory, false);
                    long compositeKeyHash = composer.compositeKeyHash;
                    int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                    CompositionContext compositionContext = composer.getCompositionContext();
                    Modifier2 resolvedModifier = ModifierFactories.resolve(composer, clickableModifier);

                    ComposeSlot create = ComposeSlots.CreateNode;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(create);
                    } else {
                        composer.useNode();
                    }
                    ComposeSlot setCompositeKeyHash = ComposeSlots.SetCompositeKeyHash;
                    ComposerKt.set(composer, measurePolicy, ComposeSlots.SetMeasurePolicy);
                    ComposerKt.set(composer, compositionContext, ComposeSlots.SetCompositionContext);
                    ComposerKt.setInt(composer, keyHash, setCompositeKeyHash);
                    ComposeSlot setDefaults = ComposeSlots.SetDefaults;
                    ComposerKt.setDefaults(composer, setDefaults);
                    ComposerKt.set(composer, resolvedModifier, ComposeSlots.SetModifier);

                    String contentDescription = AppUtilsKt.stringResource(R.string.core_content_description_back, composer);
                    BorderStroke icon = this.icon;
                    long contentColor = this.color;
                    Modifier2 buttonModifiers = Modifiers.size(modifierCompanion, actionSize);

                    BackIconWithBorder.show(icon, contentDescription, buttonModifiers, contentColor, composer, 8, 0);
                    composer.endNode(true);
                    return UnitValue.INSTANCE;
                }
                // As in the other branches, the skip path returns the same UnitValue as the
                // drawing path.
                composer.skipToGroupEnd();
                return UnitValue.INSTANCE;
            }
        }
    }
}
