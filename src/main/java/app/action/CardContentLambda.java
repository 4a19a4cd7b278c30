/*
 * Renders one end of a LimitedAgesSliderRange as text in the captured style: kind 0 shows the
 * label of model.start, and any other kind shows the label of model.endInclusive. Before drawing,
 * it asks the composer whether this group should run, and when the answer is no it skips the group
 * instead.
 */
package app.action;

import app.profile.Composer;

import app.ui2.TextKt;

import childprofile.LimitedAgesSliderRange;

import typography.TextStyle;

import lang.UnitValue;

import functions.Action2;

public final class CardContentLambda implements Action2 {
    public final LimitedAgesSliderRange model;
    public final TextStyle style;
    public final int kind;

    public CardContentLambda(LimitedAgesSliderRange eventmodelwrapper,
                             TextStyle textstyle, int i) {
        kind = i;
        model = eventmodelwrapper;
        style = textstyle;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The first argument is the lowest bit of the incoming int. The second is false
                // only when the low two bits equal 2, so 2 gives (0, false) and 3 gives (1, true).
                // If shouldExecute returns false, skipToGroupEnd runs and no text is emitted.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    TextKt.Text(model.start.label, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    TextKt.Text(model.endInclusive.label, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer2, 0, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
