/*
 * Callback that emits a button through ButtonComposables.INSTANCE.Button, using the captured
 * LayoutNode and ButtonShape and passing the inverse of the enabled flag. It first asks the
 * composer whether to run, and if not it skips the group.
 */
package app.action;

import app.profile.Composer;

import app.ui2.ButtonComposables;

import app.ui2.ButtonShape;

import nodes.LayoutNode;

import lang.UnitValue;

import functions.Action2;

public final class ToggleContentLambda implements Action2 {
    public final boolean enabled;
    public final LayoutNode interactions;
    public final ButtonShape colors;
    public final int kind;

    public ToggleContentLambda(boolean z, LayoutNode layoutnode, ButtonShape buttonshape, int i) {
        kind = i;
        enabled = z;
        interactions = layoutnode;
        colors = buttonshape;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The second argument is false only when the incoming int's low two bits are
                // exactly 2: 6 gives false and 5 gives true. The first argument is the int's
                // lowest bit.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The fourth argument is !enabled, so a captured true arrives as false. All
                    // arguments match in both branches, so the kind has no effect on the output.
                    ButtonComposables.INSTANCE.Button(interactions, null, colors, !enabled, 0L, composer, 196614, 18);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ButtonComposables.INSTANCE.Button(interactions, null, colors, !enabled, 0L, composer2, 196614, 18);
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
