/*
 * Composes the captured content inside one layout node whose modifier is built from scale through
 * Modifiers.sizeModifier. It runs when invoked as an Action2 with a Composer and an Integer of
 * change flags. Every kind runs the same steps: decide whether to run, build a size modifier and a
 * box measure policy, then open a node. It then sets the node's policy, context, key, locals
 * lambda and modifier, composes the content through ClickableKt.surface with a second size
 * modifier, and closes the node. When shouldExecute returns false, the group is skipped instead.
 */
package app.ui.states;

import app.profile.Composer;
import app.profile.CompositionContext;
import app.profile.ComposerKt;
import d0.DismissModifiers;
import d0.Modifiers;
import e2.BorderStroke;
import r2.BoxMeasurePolicy;
import s1.Modifier2;
import s1.ModifierCompanion;
import s1.ModifierDefaults;
import s1.ModifierFactories;
import s1.ModifierFactory;
import t2.ComposeSlot;
import t2.ComposeSlots;
import iw.UnitValue;
import x.ClickableKt;
import xw.Action2;

public final class ScaledContentLambda implements Action2 {
    /**
     * Selects one of four switch branches (0, 1, 2 or anything else); the branches carry the same
     * code, so the choice does not change what is emitted.
     */
    public final int kind;
    /**
     * Passed to Modifiers.sizeModifier twice per invoke: once for the node's own modifier and once
     * for the modifier handed to surface.
     */
    public final float scale;
    public final BorderStroke content;

    public ScaledContentLambda(float scale, BorderStroke content, int kind) {
        this.kind = kind;
        this.scale = scale;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p2) {
        Object obj;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p0;
                // Unlike most lambdas in this package, this one reads the second invoke argument.
                // It must be an Integer or the cast throws ClassCastException, and a null throws
                // NullPointerException on unboxing.
                int changed = (Integer) p2;
                // The first argument is bit 0 of changed. The second is true unless the low two
                // bits are exactly 2: changed 2 gives (0, false), changed 3 gives (1, true),
                // changed 6 gives (0, false) since 6 & 3 is 2, and changed 0 gives (0, true).
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ModifierFactory factory = ModifierDefaults.defaultFactory;
                    ModifierCompanion companion = ModifierCompanion.instance;
                    float factor = this.scale;
                    Modifier2 scaledModifier = Modifiers.sizeModifier(companion, factor);
                    // The box policy is built from the default factory with false as its second
                    // argument, and is stored on the node below through policySetter.
                    BoxMeasurePolicy policy = DismissModifiers.createBoxPolicy(factory, false);
                    // Because >>> binds tighter than ^, the high half is shifted down and XOR-ed
                    // with the whole hash. For a hash of 0x0000000100000002 this gives
                    // 0x0000000100000003, and the int cast keeps the low 32 bits, 3.
                    long keyHash = composer.compoundKeyHash;
                    // fold the 64-bit key hash into an int
                    int key = (int) (keyHash ^ keyHash >>> 32);
                    // Locals and the composed modifier are both obtained before startNode is
                    // called, so they are taken from the composer's state ahead of opening the new
                    // node.
                    CompositionContext locals = composer.currentLocals();
                    Modifier2 modifier = ModifierFactories.composedModifier(composer, scaledModifier);
                    ComposeSlot node = ComposeSlots.nodeConstructor;
                    // When the composer is inserting, createNode builds a node from
                    // nodeConstructor; otherwise useNode is called. Either way the setter calls
                    // below follow, so they act on the node opened here.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(node);
                    } else {
                        composer.useNode();
                    }
                    // The five setters run in a fixed order between startNode and endNode: policy,
                    // context, the folded key as an int, the locals lambda, then the modifier
                    // built from scaledModifier.
                    ComposerKt.setNodeValue(composer, policy, ComposeSlots.policySetter);
                    ComposerKt.setNodeValue(composer, locals, ComposeSlots.contextSetter);
                    ComposerKt.setNodeInt(composer, key, ComposeSlots.keySetter);
                    ComposerKt.setNodeLambda(composer, ComposeSlots.localsSetter);
                    ComposerKt.setNodeValue(composer, modifier, ComposeSlots.modifierSetter);
                    // A second size modifier from the same factor is built for surface, separate
                    // from the one already stored on the node.
                    Modifier2 contentModifier = Modifiers.sizeModifier(companion, factor);
                    // content goes to surface with null and 0.0f in the other argument slots, and
                    // the fixed values 8 and 120 follow the composer.
                    ClickableKt.surface(this.content, null, contentModifier, null, null, 0.0f, composer, 8, 120);
                    // endNode(true) closes the node opened by startNode, so surface is called
                    // while that node is open.
                    composer.endNode(true);
                } else {
                    // On this path no modifier, policy or node call is made; the composer skips to
                    // the end of the group.
                    composer.skipToGroupEnd();
                }
                obj = UnitValue.value;
                break;
            }
            // Kind 1, like kind 2 and the default below, repeats the kind 0 steps line for line,
            // so a change to one branch has to be made in all four to keep them alike.
            case 1: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ModifierFactory factory = ModifierDefaults.defaultFactory;
                    ModifierCompanion companion = ModifierCompanion.instance;
                    float factor = this.scale;
                    Modifier2 scaledModifier = Modifiers.sizeModifier(companion, factor);
                    BoxMeasurePolicy policy = DismissModifiers.createBoxPolicy(factory, false);
                    long keyHash = composer.compoundKeyHash;
                    // fold the 64-bit key hash into an int
                    int key = (int) (keyHash ^ keyHash >>> 32);
                    CompositionContext locals = composer.currentLocals();
                    Modifier2 modifier = ModifierFactories.composedModifier(composer, scaledModifier);
                    ComposeSlot node = ComposeSlots.nodeConstructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(node);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.setNodeValue(composer, policy, ComposeSlots.policySetter);
                    ComposerKt.setNodeValue(composer, locals, ComposeSlots.contextSetter);
                    ComposerKt.setNodeInt(composer, key, ComposeSlots.keySetter);
                    ComposerKt.setNodeLambda(composer, ComposeSlots.localsSetter);
                    ComposerKt.setNodeValue(composer, modifier, ComposeSlots.modifierSetter);
                    Modifier2 contentModifier = Modifiers.sizeModifier(companion, factor);
                    ClickableKt.surface(this.content, null, contentModifier, null, null, 0.0f, composer, 8, 120);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                obj = UnitValue.value;
                break;
            }
            case 2: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ModifierFactory factory = ModifierDefaults.defaultFactory;
                    ModifierCompanion companion = ModifierCompanion.instance;
                    float factor = this.scale;
                    Modifier2 scaledModifier = Modifiers.sizeModifier(companion, factor);
                    BoxMeasurePolicy policy = DismissModifiers.createBoxPolicy(factory, false);
                    long keyHash = composer.compoundKeyHash;
                    // fold the 64-bit key hash into an int
                    int key = (int) (keyHash ^ keyHash >>> 32);
                    CompositionContext locals = composer.currentLocals();
                    Modifier2 modifier = ModifierFactories.composedModifier(composer, scaledModifier);
                    ComposeSlot node = ComposeSlots.nodeConstructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(node);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.setNodeValue(composer, policy, ComposeSlots.policySetter);
                    ComposerKt.setNodeValue(composer, locals, ComposeSlots.contextSetter);
                    ComposerKt.setNodeInt(composer, key, ComposeSlots.keySetter);
                    ComposerKt.setNodeLambda(composer, ComposeSlots.localsSetter);
                    ComposerKt.setNodeValue(composer, modifier, ComposeSlots.modifierSetter);
                    Modifier2 contentModifier = Modifiers.sizeModifier(companion, factor);
                    ClickableKt.surface(this.content, null, contentModifier, null, null, 0.0f, composer, 8, 120);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                obj = UnitValue.value;
                break;
            }
            default: {
                Composer composer = (Composer) p0;
                int changed = (Integer) p2;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    ModifierFactory factory = ModifierDefaults.defaultFactory;
                    ModifierCompanion companion = ModifierCompanion.instance;
                    float factor = this.scale;
                    Modifier2 scaledModifier = Modifiers.sizeModifier(companion, factor);
                    BoxMeasurePolicy policy = DismissModifiers.createBoxPolicy(factory, false);
                    long keyHash = composer.compoundKeyHash;
                    // fold the 64-bit key hash into an int
                    int key = (int) (keyHash ^ keyHash >>> 32);
                    CompositionContext locals = composer.currentLocals();
                    Modifier2 modifier = ModifierFactories.composedModifier(composer, scaledModifier);
                    ComposeSlot node = ComposeSlots.nodeConstructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(node);
                    } else {
                        composer.useNode();
                    }
                    ComposerKt.setNodeValue(composer, policy, ComposeSlots.policySetter);
                    ComposerKt.setNodeValue(composer, locals, ComposeSlots.contextSetter);
                    ComposerKt.setNodeInt(composer, key, ComposeSlots.keySetter);
                    ComposerKt.setNodeLambda(composer, ComposeSlots.localsSetter);
                    ComposerKt.setNodeValue(composer, modifier, ComposeSlots.modifierSetter);
                    Modifier2 contentModifier = Modifiers.sizeModifier(companion, factor);
                    ClickableKt.surface(this.content, null, contentModifier, null, null, 0.0f, composer, 8, 120);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                obj = UnitValue.value;
                break;
            }
        }
        return obj;
    }
}
