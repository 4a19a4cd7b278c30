/*
 * Captures a child-lock destination with its button colors, shape, border, label, text style and
 * click action, and re-renders them on demand. When invoked with a Composer it forwards every
 * captured value to ModelMappers.childLockLayout in a single call. Both stored flag words pass
 * through ComposerKt.updateChangedFlags, and the first also has bit 1 set.
 */
package app.childlock2;

import app.border.BorderStroke;

import app.buttons.ButtonColors;

import app.function.Action0;
import app.function.Action2;

import app.lang.UnitValue;

import app.mapping.ModelMappers;

import app.modifier.Modifier2;

import app.profile.Composer;
import app.profile.ComposerKt;

import app.shape.Shape;

import app.text.TextStyle;

import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination;

public final class ChildLockContent implements Action2 {
    public final ChildLockDestination destination;
    public final Modifier2 modifier;
    public final ButtonColors colors;
    public final Shape shape;
    public final long width;
    public final ButtonColors contentColors;
    public final BorderStroke border;
    public final float style;
    public final long borderColor;
    public final String label;
    public final TextStyle textStyle;
    public final Action0 onClick;
    /**
     * First flag word; invoke ORs in 1 before normalizing it, so a stored 4 is sent as
     * updateChangedFlags(5).
     */
    public final int flags;
    /**
     * Second flag word; invoke normalizes it without adding any bit.
     */
    public final int extraFlags;

    /**
     * Each argument goes straight into the field of the same position with no checks, so nulls are
     * kept and forwarded as they are.
     */
    public ChildLockContent(ChildLockDestination childLockDestination, Modifier2 modifier2, ButtonColors buttonColors, Shape shape, long j, ButtonColors buttonColors2, BorderStroke borderStroke, float f, long j2, String str, TextStyle textStyle, Action0 action0, int i, int i2) {
        this.destination = childLockDestination;
        this.modifier = modifier2;
        this.colors = buttonColors;
        this.shape = shape;
        this.width = j;
        this.contentColors = buttonColors2;
        this.border = borderStroke;
        this.style = f;
        this.borderColor = j2;
        this.label = str;
        this.textStyle = textStyle;
        this.onClick = action0;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The arguments follow childLockLayout's parameter order, with the Composer placed after
        // onClick and the two normalized flag words last; reordering the fields here would pass
        // values into the wrong parameters.
        ModelMappers.childLockLayout(this.destination, this.modifier, this.colors, this.shape, this.width, this.contentColors, this.border, this.style, this.borderColor, this.label, this.textStyle, this.onClick, composer, ComposerKt.updateChangedFlags(this.flags | 1), ComposerKt.updateChangedFlags(this.extraFlags));
        return UnitValue.INSTANCE;
    }
}
