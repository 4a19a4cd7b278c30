/*
 * Builds one of two pieces of UI, depending on the constructor used. Variant 0 forwards its
 * captured toggle settings to ComposeComponents.ToggleSection, while variant 1 emits a row node
 * itself and places one 56 by 56 IconTile per entry of the first list. The three Object fields are
 * reused with different types per variant, so each cast in invoke relies on the constructor having
 * set the matching variant. In variant 1 the composer's remembered values hold the click handlers
 * for each tile, rebuilt when the callback or the tile's index changes.
 */
package app.ui.states;

import actions.ToggleActions;
import checks.CollectionChecks;
import composition.ComposeOps;
import app.profile.ComposerCompanion;
import app.profile.ComposerEmpty;
import composition.LocalsMap;
import composition.UiComposer;
import core.FunctionType;
import core.UnitValue;
import app.event.UiText;
import functions.Action0;
import functions.Action2;
import functions.Transform;
import imagery.ListItem;
import java.util.List;
import layout.Arrangements;
import layout.FillModifier;
import layout.HorizontalArrangement;
import layout.Modifiers;
import layout.RowLayouts;
import layout.RowPolicy;
import layout.SpacedArrangement;
import app.compose2.NavigationActionRunner;
import nodes.ComposeSlot;
import nodes.ComposeSlots;
import nodes.UiNode;
import toggles.ToggleColors;
import toggles.ToggleStyle;
import ui.Modifier2;
import ui.ModifierCompanion;
import ui.ModifierDefaults;
import ui.ModifierFactories;
import ui.VerticalAlignment;

public final class ItemListLambda implements Action2 {
    public final int variant;
    /**
     * Variant 1 stores the list of tile numbers here; variant 0 stores the Modifier2.
     */
    public final Object val$groups;
    /**
     * Variant 1 stores a UiText that is only null-checked to set the selected flag; variant 0
     * stores the ToggleColors.
     */
    public final Object val$availableKeys;
    /**
     * Variant 1 stores the ListItem list, read by the same index as the numbers; variant 0 stores
     * the ToggleStyle.
     */
    public final Object val$selectedKey;
    public final boolean val$enabled;
    /**
     * Variant 1 stores the Transform given to each tile's handlers; variant 0 stores the
     * ToggleActions.
     */
    public final FunctionType val$onClick;

    public ItemListLambda(List list, UiText uiText, List list2, boolean z8, Transform transform) {
        this.variant = 1;
        this.val$groups = list;
        this.val$availableKeys = uiText;
        this.val$selectedKey = list2;
        this.val$enabled = z8;
        this.val$onClick = transform;
    }

    public ItemListLambda(boolean z8, Modifier2 modifier2, ToggleColors toggleColors, ToggleStyle toggleStyle, ToggleActions toggleActions, int i) {
        this.variant = 0;
        this.val$enabled = z8;
        this.val$groups = modifier2;
        this.val$availableKeys = toggleColors;
        this.val$selectedKey = toggleStyle;
        this.val$onClick = toggleActions;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                ComposeComponents.ToggleSection(this.val$enabled, (Modifier2) this.val$groups, (ToggleColors) this.val$availableKeys, (ToggleStyle) this.val$selectedKey, (ToggleActions) this.val$onClick, (UiComposer) obj, ComposeOps.updateChangedFlags(221185));
                return unitValue;
            default:
                List groups = (List) this.val$groups;
                UiText availableKeys = (UiText) this.val$availableKeys;
                List items = (List) this.val$selectedKey;
                Transform onClick = (Transform) this.val$onClick;
                UiComposer composer = (UiComposer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                // The low bits of the incoming flags decide whether to emit content. Bit 0 is
                // passed as is, and the second argument is false only when the low two bits equal
                // 2. For example, flags 2 give (0, false) and flags 3 give (1, true).
                if (composer.shouldExecute(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    HorizontalArrangement horizontalArrangement = Arrangements.defaultArrangement;
                    // Children are spaced 12 apart and the row is measured with the vertical
                    // anchor; 54 is passed as a fixed constant.
                    SpacedArrangement spacedArrangement = Arrangements.spacedBy(12, ModifierDefaults.horizontalAnchor);
                    VerticalAlignment verticalAlignment = ModifierDefaults.verticalAnchor;
                    FillModifier fillModifier = Modifiers.fill;
                    RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(spacedArrangement, verticalAlignment, composer, 54);
                    long j = composer.compositeKeyHash;
                    // Folds the 64-bit key hash into an int by XOR-ing its halves:
                    // 0x0000000100000002 gives 1 ^ 2 = 3.
                    int iHashCode = (int) (j ^ (j >>> 32));
                    LocalsMap localsMap = composer.currentLocalsMap();
                    Modifier2 modifierC = ModifierFactories.materialize(composer, fillModifier);
                    UiNode.Companion.getClass();
                    ComposeSlot composeSlot = ComposeSlots.Constructor;
                    composer.startNode();
                    // A fresh node is created only while the composer is inserting; otherwise the
                    // node from the previous pass is reused.
                    if (composer.inserting) {
                        composer.createNode(composeSlot);
                    } else {
                        composer.useNode();
                    }
                    // The node is configured in this order: measure policy, locals map, key hash,
                    // Init, then the materialized fill modifier.
                    ComposeOps.set(composer, rowPolicy, ComposeSlots.SetMeasurePolicy);
                    ComposeOps.set(composer, localsMap, ComposeSlots.SetCompositionContext);
                    ComposeOps.setInt(composer, iHashCode, ComposeSlots.SetCompositeKeyHash);
                    ComposeOps.apply(composer, ComposeSlots.Init);
                    ComposeOps.set(composer, modifierC, ComposeSlots.SetModifier);
                    composer.startReplaceableGroup(-689115315);
                    // One fixed-size tile per entry, with callbacks remembered per index
                    int i2 = 0;
                    // i2 counts entries from 0, and i3 holds the next index, which is assigned
                    // back at the end of each pass.
                    for (Object obj3 : groups) {
                        int i3 = i2 + 1;
                        // Guards against the counter wrapping to a negative value after more than
                        // Integer.MAX_VALUE entries.
                        if (i2 < 0) {
                            CollectionChecks.throwIndexOverflow();
                            throw null;
                        }
                        Integer number = (Integer) obj3;
                        // Has the same value for every tile: true whenever availableKeys is
                        // non-null, regardless of index.
                        boolean z8 = availableKeys != null;
                        // The items list needs at least as many entries as groups; otherwise
                        // List.get throws IndexOutOfBoundsException.
                        ListItem listItem = (ListItem) items.get(i2);
                        float f4 = 56;
                        Modifier2 modifierD = Modifiers.height(Modifiers.width(ModifierCompanion.INSTANCE, f4), f4);
                        // Rebuilds the first handler when onClick or the index differs from the
                        // last pass, or when nothing has been remembered yet (the EMPTY marker).
                        // Both change checks run because of the non-short-circuit |.
                        boolean zChanged = composer.changed(onClick) | composer.changedInt(i2);
                        Object objRememberedValue = composer.rememberedValue();
                        ComposerEmpty composerEmpty = ComposerCompanion.EMPTY;
                        if (zChanged || objRememberedValue == composerEmpty) {
                            objRememberedValue = new MatchOptions(onClick, i2, 1);
                            composer.updateRememberedValue(objRememberedValue);
                        }
                        Transform transform = (Transform) objRememberedValue;
                        // The second handler uses the same checks but is built with mode 2 instead
                        // of 1.
                        boolean zChanged2 = composer.changed(onClick) | composer.changedInt(i2);
                        Object objRememberedValue2 = composer.rememberedValue();
                        if (zChanged2 || objRememberedValue2 == composerEmpty) {
                            objRememberedValue2 = new MatchOptions(onClick, i2, 2);
                            composer.updateRememberedValue(objRememberedValue2);
                        }
                        Transform transform2 = (Transform) objRememberedValue2;
                        // Keyed only on onClick, so a change of index alone keeps the earlier
                        // runner.
                        boolean zChanged3 = composer.changed(onClick);
                        Object objRememberedValue3 = composer.rememberedValue();
                        if (zChanged3 || objRememberedValue3 == composerEmpty) {
                            objRememberedValue3 = new NavigationActionRunner(24, onClick);
                            composer.updateRememberedValue(objRememberedValue3);
                        }
                        Action0 action0 = (Action0) objRememberedValue3;
                        // Most tile options are passed as false, null or 0, and the flags are the
                        // fixed value 24576, passed directly rather than through
                        // updateChangedFlags.
                        ComposeComponents.IconTile(this.val$enabled, number, z8, listItem, modifierD, false, null, null, 0L, 0L, null, 0, 0, null, 0, false, 0, 0, 0, null, transform, transform2, action0, null, composer, 24576);
                        i2 = i3;
                    }
                    // Closes what was opened above: end(false) pairs with startReplaceableGroup
                    // and end(true) with startNode, so the order must stay as shown.
                    composer.end(false);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unitValue;
        }
    }
}
