/*
 * Captures a labelled section with its modifier, background, a long value, button colors, text
 * style, click action and a transform. When invoked with a Composer it renders the section through
 * f5_2.c, adding bit 1 to the first flag word and passing the second unchanged.
 */
package app.childlock2;

import app.background.BackgroundStyle;

import app.buttons.ButtonColors;

import app.function.Action0;
import app.function.Action2;
import app.function.Transform;

import app.lang.UnitValue;

import app.modifier.Modifier2;

import app.profile.Composer;
import app.profile.ComposerKt;

import app.text.TextStyle;

import com.google.android.gms.internal.measurement.f5_2;

public final class ChildLockSection implements Action2 {
    public final String label;
    public final Modifier2 modifier;
    public final BackgroundStyle background;
    public final long content;
    public final ButtonColors colors;
    public final TextStyle textStyle;
    public final Action0 onClick;
    public final Transform transform;
    /**
     * Flag word that invoke ORs with 1 and then normalizes through updateChangedFlags.
     */
    public final int flags;
    /**
     * Flag word forwarded exactly as stored, unlike the first one, which is normalized.
     */
    public final int extraFlags;

    public ChildLockSection(String str, Modifier2 modifier2, BackgroundStyle backgroundStyle, long j, ButtonColors buttonColors, TextStyle textStyle, Action0 action0, Transform transform, int i, int i2) {
        this.label = str;
        this.modifier = modifier2;
        this.background = backgroundStyle;
        this.content = j;
        this.colors = buttonColors;
        this.textStyle = textStyle;
        this.onClick = action0;
        this.transform = transform;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The transform follows onClick, then come the Composer, the normalized flags and the raw
        // extraFlags.
        f5_2.c(this.label, this.modifier, this.background, this.content, this.colors, this.textStyle, this.onClick, this.transform, composer, ComposerKt.updateChangedFlags(this.flags | 1), this.extraFlags);
        return UnitValue.INSTANCE;
    }
}
