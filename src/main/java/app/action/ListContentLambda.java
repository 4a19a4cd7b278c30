/*
 * Holds every argument that a4_2.b needs and replays them in a single call when invoked with a
 * Composer. The arguments are a visibility flag, an item list, two float ranges, a
 * LimitedAgesSliderRange, layout and styling values, and two transforms. invoke returns
 * UnitValue.INSTANCE after the call.
 */
package app.action;

import app.profile.Composer;

import app.profile.ComposerKt;

import app.ui2.ButtonShape;

import app.ui2.ListColors;

import childprofile.LimitedAgesSliderRange;

import com.google.android.gms.internal.measurement.a4_2;

import ranges.FloatRange;

import typography.TextStyle;

import lang.UnitValue;

import java.util.List;

import modifiers.Modifier2;

import functions.Action2;

import functions.Transform;

import drawing.BackgroundStyle;

public final class ListContentLambda implements Action2 {
    public final boolean visible;
    public final List items;
    public final FloatRange start;
    public final FloatRange end;
    public final LimitedAgesSliderRange model;
    public final Modifier2 modifier;
    /**
     * Passed to a4_2.b as its seventh argument, between the modifier and the shape. It plays no
     * part in the flags.
     */
    public final int count;
    public final ButtonShape shape;
    public final BackgroundStyle padding;
    public final ListColors colors;
    public final TextStyle style;
    public final Transform leading;
    public final Transform trailing;

    /**
     * The trailing int i2 is not stored. Every other argument maps one-to-one onto a field.
     */
    public ListContentLambda(boolean z, List list, FloatRange floatrange,
                             FloatRange floatrange2, LimitedAgesSliderRange eventmodelwrapper,
                             Modifier2 modifier2, int i,
                             ButtonShape buttonshape, BackgroundStyle backgroundstyle,
                             ListColors buttoncolors,
                             TextStyle textstyle, Transform function1, Transform function12, int i2) {
        visible = z;
        items = list;
        start = floatrange;
        end = floatrange2;
        model = eventmodelwrapper;
        modifier = modifier2;
        count = i;
        shape = buttonshape;
        padding = backgroundstyle;
        colors = buttoncolors;
        style = textstyle;
        leading = function1;
        trailing = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Integer) obj2).intValue();
        // The flags come from the constant 1, not from any captured state or from the paired int
        // argument.
        int i2 = ComposerKt.updateChangedFlags(1);
        a4_2.b(visible, items, start, end, model, modifier, count, shape, padding, colors, style, leading, trailing, composer, i2);
        return UnitValue.INSTANCE;
    }
}
