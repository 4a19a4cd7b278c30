/*
 * Shows a text resolved from a FlagStateProvider, styled with the captured color, font style and
 * line height. When the composer lets the group skip, invoke jumps to the group end without
 * resolving anything.
 */
package app.ui.states;

import app.core.UnitValue;
import app.flags.FlagStateProvider;
import app.fonts.FontStyle;
import app.functions.Action2;
import app.profile.Composer;
import app.text.TextStyle;
import app.ui2.TextKt;

public final class TextContentLambda implements Action2 {
    public final FlagStateProvider source;
    public final boolean enabled;
    public final long color;
    public final FontStyle textStyle;
    public final long lineHeight;

    public TextContentLambda(FlagStateProvider source, boolean enabled, long color, FontStyle textStyle, long lineHeight) {
        this.source = source;
        this.enabled = enabled;
        this.color = color;
        this.textStyle = textStyle;
        this.lineHeight = lineHeight;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int intValue = (Integer) flagsObj;
        // Passes bit 0 of the flags and whether the two low bits differ from 2; for example, flags
        // 2 gives (0, false), and a false result skips the text.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // The text comes from a state created for the enabled flag and resolved against the
            // composer on every run. The TextStyle is rebuilt each time from color, textStyle and
            // lineHeight.
            TextKt.Text(this.source.createState(this.enabled).resolve(composer), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, new TextStyle(0L, this.color, this.textStyle, 0L, 0, this.lineHeight, 16646137), composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
