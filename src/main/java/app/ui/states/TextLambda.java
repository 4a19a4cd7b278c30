/*
 * Replays a TextKt.text call with a captured string, font size, FontStyle, letter spacing and line
 * limit. invoke reads the Integer flags and asks composer.shouldExecute whether to compose; it
 * then either emits the text or calls skipToGroupEnd. caseIndex selects one of five branches, and
 * every branch, default included, makes the same call with the same arguments.
 */
package app.ui.states;

import app.profile.Composer;
import app.ui2.TextKt;
import app.coroutine.Action2;
import app.core.UnitValue;
import font.FontStyle;

public final class TextLambda implements Action2 {
    public final String text;
    public final long fontSize;
    public final FontStyle fontWeight;

    public final long letterSpacing;
    public final int maxLines;
    /**
     * Taken from the constructor's last argument. Any value outside 0 to 3 takes the default
     * branch, which behaves like the others.
     */
    public final int caseIndex;

    public TextLambda(String text, long fontSize, FontStyle fontWeight, long letterSpacing, int maxLines, int idx) {
        this.caseIndex = idx;
        this.text = text;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
    }

    /**
     * @param instance1 Composer
     */
    @Override
    public final Object invoke(Object instance1, Object integerParam) {
        // Unboxed before the switch, so a null second argument throws NullPointerException here in
        // every case.
        int flags = (Integer) integerParam;
        switch (this.caseIndex) {
            case 0: {
                Composer composer = (Composer) instance1;
                // With flags 2, shouldExecute gets 0 and false; with flags 1 or 3, it gets 1 and
                // true.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    // Only text, fontSize, fontWeight, letterSpacing and maxLines come from
                    // fields. The remaining slots get null, 0 or false, with 242606 as the final
                    // mask.
                    TextKt.text(this.text, null, 0L, null, this.fontSize, null, this.fontWeight, 0L, null, this.letterSpacing, 0, false, this.maxLines, 0, null, composer, 0, 0, 242606);
                } else {
                    // A skipped group still returns UnitValue.UNIT below, so the caller sees the
                    // same result either way.
                    composer.skipToGroupEnd();
                }
                return UnitValue.UNIT;
            }

            case 1: {
                Composer composer = (Composer) instance1;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextKt.text(this.text, null, 0L, null, this.fontSize, null, this.fontWeight, 0L, null, this.letterSpacing, 0, false, this.maxLines, 0, null, composer, 0, 0, 242606);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.UNIT;
            }
            case 2: {
                Composer composer = (Composer) instance1;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextKt.text(this.text, null, 0L, null, this.fontSize, null, this.fontWeight, 0L, null, this.letterSpacing, 0, false, this.maxLines, 0, null, composer, 0, 0, 242606);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.UNIT;
            }
            case 3: {
                Composer composer = (Composer) instance1;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextKt.text(this.text, null, 0L, null, this.fontSize, null, this.fontWeight, 0L, null, this.letterSpacing, 0, false, this.maxLines, 0, null, composer, 0, 0, 242606);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.UNIT;
            }

            default: {
                Composer composer = (Composer) instance1;
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextKt.text(this.text, null, 0L, null, this.fontSize, null, this.fontWeight, 0L, null, this.letterSpacing, 0, false, this.maxLines, 0, null, composer, 0, 0, 242606);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.UNIT;
            }
        }
    }
}
