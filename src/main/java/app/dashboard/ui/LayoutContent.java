/*
 * Emits one layout node and fills it with the logout animation, an 8-high spacer, the logout
 * message, a 12-high spacer and the logout actions. The node is at most 250 wide, carries a
 * shadow, clip, background and padding, and is measured with a vertical arrangement. It is created
 * on first insertion and reused afterwards. Its measure policy, locals, key hash and modifier are
 * written through ComposerKt updates before the children are emitted. When the flag integer calls
 * for a skip, the whole group is skipped instead.
 */
package app.dashboard.ui;

import app.profile.Composer;

import app.profile.ComposerKt;

import app.profile.CompositionContext;

import core.UnitValue;

import draw.PaddingValuesModifierKt;

import foundation.ClickableKt;

import layout.Arrangement;

import layout.Arrangements;

import layout.BoxLayoutKt;

import layout.ContentShape;

import layout.MeasurePolicy;

import layout.Modifiers;

import layout.PaddingDpKt;

import modifier.Alignment;

import modifier.Modifier2;

import modifier.ModifierCompanion;

import modifier.ModifierDefaults;

import modifier.ModifierFactories;

import node.ClickableDefaults;

import node.ComposeSlot;

import node.ComposeSlots;

import paint.BackgroundStyle;

import paint.ColorParser;

import theme.IconSource;

/**
 * Composable lambda that emits a column node holding the logout animation,
 * message and actions, separated by spacers.
 */
public final class LayoutContent implements functions.Action2 {

    public final BackgroundStyle colors;
    public final long padding;
    public final ContentShape shape;
    public final boolean enabled;
    public final functions.Action0 leading;
    public final functions.Action0 trailing;

    public LayoutContent(final BackgroundStyle colors, final long padding, final ContentShape shape, final boolean enabled, final functions.Action0 leading, final functions.Action0 trailing) {
        this.colors = colors;
        this.padding = padding;
        this.shape = shape;
        this.enabled = enabled;
        this.leading = leading;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        Composer composer = (Composer) value;
        int intValue = ((Integer) value2).intValue();
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Alignment alignment = ModifierDefaults.defaultAlignment;
            Arrangement arrangement = Arrangements.vertical;
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // The modifier chain is built in order: width bound, shadow, clip to colors,
            // background, then padding by shape. Reordering these steps changes what each one
            // applies to.
            Modifier2 bounded = Modifiers.widthIn(modifierCompanion, 0.0f, 250, 1);
            effects.ShadowSpec shadowSpec = new effects.ShadowSpec(24, IconSource.outlineColor, 0L, 0.24f, 44);
            BackgroundStyle backgroundStyle = this.colors;
            Modifier2 clipped = PaddingValuesModifierKt.clip(PaddingValuesModifierKt.shadow(bounded, backgroundStyle, shadowSpec), backgroundStyle);
            Modifier2 background = ClickableKt.background(clipped, this.padding, ColorParser.plainShape);
            Modifier2 padded = PaddingDpKt.padding(background, this.shape);
            MeasurePolicy measurePolicy = BoxLayoutKt.measurePolicy(arrangement, alignment, composer, 54);
            long hash = composer.compoundKeyHash;
            // The 64-bit compound key hash is folded into an int by XORing its high and low
            // halves; for example, 0x0000000100000002 becomes 1 ^ 2 = 3.
            int keyHash = (int) (hash ^ (hash >>> 32));
            CompositionContext locals = composer.currentLocalMap();
            Modifier2 materialized = ModifierFactories.materialize(composer, padded);
            ClickableDefaults.companion.getClass();
            ComposeSlot constructor = ComposeSlots.CONSTRUCTOR;
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused through useNode.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposerKt.update(composer, measurePolicy, ComposeSlots.SET_MEASURE_POLICY);
            ComposerKt.update(composer, locals, ComposeSlots.SET_LOCALS);
            ComposerKt.updateInt(composer, keyHash, ComposeSlots.SET_KEY_HASH);
            ComposerKt.applyPending(composer, ComposeSlots.KEY_HASH_APPLIER);
            ComposerKt.update(composer, materialized, ComposeSlots.SET_MODIFIER);
            // Children are emitted inside the node after its setters have run, and end(true) below
            // closes this node group.
            AppDialogsKt.LogoutAnimation(null, 0, 0.0f, composer, 0);
            PaddingDpKt.spacer(composer, Modifiers.height(modifierCompanion, 8));
            AppDialogsKt.LogoutDialogMessage(null, null, null, composer, 0);
            PaddingDpKt.spacer(composer, Modifiers.height(modifierCompanion, 12));
            // Only enabled and the two captured callbacks reach the actions; the remaining slots
            // are passed as null.
            AppDialogsKt.LogoutDialogActions(this.enabled, null, null, null, null, null, this.leading, this.trailing, composer, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
