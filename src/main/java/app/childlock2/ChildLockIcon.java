/*
 * Captures an icon spec together with its modifier, background, border, text, numeric sizing
 * values and click action. When invoked with a Composer it renders them by calling f5_2.a once.
 */
package app.childlock2;

import app.background.BackgroundStyle;

import app.border.BorderStroke;

import app.function.Action0;
import app.function.Action2;

import app.lang.UnitValue;

import app.modifier.Modifier2;

import app.profile.Composer;
import app.profile.ComposerKt;

import app.ui5.IconSpec;

import com.google.android.gms.internal.measurement.f5_2;

public final class ChildLockIcon implements Action2 {
    public final IconSpec icon;
    public final Modifier2 modifier;
    public final BackgroundStyle background;
    public final long width;
    public final BorderStroke border;
    public final String content;
    public final long height;
    public final float style;
    public final Action0 onClick;

    /**
     * Only the icon, styling values and click action are stored from the constructor arguments.
     */
    public ChildLockIcon(IconSpec iconSpec, Modifier2 modifier2, BackgroundStyle backgroundStyle, long j, BorderStroke borderStroke, String str, long j2, float f, Action0 action0, int i) {
        this.icon = iconSpec;
        this.modifier = modifier2;
        this.background = backgroundStyle;
        this.width = j;
        this.border = borderStroke;
        this.content = str;
        this.height = j2;
        this.style = f;
        this.onClick = action0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The change flags are always updateChangedFlags(1), and the Integer passed to invoke
        // takes no part in them.
        int iUpdateChangedFlags = ComposerKt.updateChangedFlags(1);
        // The arguments are passed in field order, followed by the Composer and the normalized
        // flags.
        f5_2.a(this.icon, this.modifier, this.background, this.width, this.border, this.content, this.height, this.style, this.onClick, composer, iUpdateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
