/*
 * Forwards eleven captured values to a4_2.h in the order they were captured, along with the
 * Composer the callback is invoked with. The values are two booleans, a list, two float ranges, a
 * UiText, a modifier, padding values, button colors, a style and a transform. Two flag words go
 * with the call: one derived from the constant 1 and one derived from the stored count.
 */
package app.action;

import app.event.UiText;

import app.profile.Composer;

import app.profile.ComposerKt;

import styles.Style;

import ranges.FloatRange;

import lang.UnitValue;

import java.util.List;

import modifiers.Modifier2;

import widgets.ButtonColors;

import widgets.PaddingValues;

import functions.Action2;

import functions.Transform;

import com.google.android.gms.internal.measurement.a4_2;

public final class DialogContentLambda implements Action2 {
    public final boolean checked;
    public final boolean enabled;
    public final List items;
    public final FloatRange start;
    public final FloatRange end;
    public final UiText state;
    public final Modifier2 modifier;
    public final PaddingValues paddingValues;
    public final ButtonColors colors;
    public final Style shape;
    public final Transform onDismiss;
    /**
     * Only the constructor's last int is kept here, and it feeds the second flag word in invoke.
     * The int before it is not stored.
     */
    public final int count;

    public DialogContentLambda(boolean z, boolean z2, List list, FloatRange floatrange,
                               FloatRange floatrange2, UiText uitext, Modifier2 modifier2,
                               PaddingValues paddingvalues, ButtonColors buttoncolors,
                               Style textfieldcolors, Transform function1, int i, int i2) {
        checked = z;
        enabled = z2;
        items = list;
        start = floatrange;
        end = floatrange2;
        state = uitext;
        modifier = modifier2;
        paddingValues = paddingvalues;
        colors = buttoncolors;
        shape = textfieldcolors;
        onDismiss = function1;
        count = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Integer) obj2).intValue();
        int i2 = ComposerKt.updateChangedFlags(1);
        // i2 and i3 are passed as the final two arguments of a4_2.h, so swapping them changes
        // which flag word the callee sees in each slot.
        int i3 = ComposerKt.updateChangedFlags(count);
        a4_2.h(checked, enabled, items, start, end, state, modifier, paddingValues, colors, shape, onDismiss, composer, i2, i3);
        return UnitValue.INSTANCE;
    }
}
