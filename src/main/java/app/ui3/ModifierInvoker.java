/*
 * Deferred call that renders either CommonComponents.IconLabel for kind 0 or
 * WidgetComponents.IconBadge for any other kind, with the same stored icon, text and style
 * arguments, when invoked with a composer and an Integer; it returns Unit.
 */
package app.ui3;

import components.CommonComponents;
import app.profile.j;
import app.profile.s_2;
import e3.v0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import s1.r;
import widgets.WidgetComponents;
import z1.o0_2;

public final class ModifierInvoker implements Function2 {
    public final int kind;
    public final boolean selected;
    public final r modifier;
    public final float iconSize;
    public final o0_2 icon;
    public final long tint;
    public final String text;
    public final v0_2 textStyle;
    public final int maxLines;
    public final int changed;

    public ModifierInvoker(boolean selected, r modifier, float iconSize, o0_2 icon, long tint, String text, v0_2 textStyle, int maxLines, int changed, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.modifier = modifier;
        this.iconSize = iconSize;
        this.icon = icon;
        this.tint = tint;
        this.text = text;
        this.textStyle = textStyle;
        this.maxLines = maxLines;
        this.changed = changed;
    }

    /**
     * o1 must be a non-null Integer, or the getClass call throws before any rendering.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    s_2 composer = (s_2) o;
                    ((Integer) o1).getClass();
                    // The stored changed value gets its low bit set before j.J, e.g. 4 becomes 5
                    // and 5 stays 5; the local of the same name shadows the field.
                    int changed = j.J(this.changed | 1);
                    CommonComponents.IconLabel(selected, modifier, iconSize, icon, tint, text, textStyle, this.maxLines, composer, changed);
                    break;
                }
            default:
                {
                    s_2 composer = (s_2) o;
                    ((Integer) o1).getClass();
                    int changed = j.J(this.changed | 1);
                    // Same inputs and j.J step as kind 0; only the target function differs.
                    WidgetComponents.IconBadge(selected, modifier, iconSize, icon, tint, text, textStyle, this.maxLines, composer, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
