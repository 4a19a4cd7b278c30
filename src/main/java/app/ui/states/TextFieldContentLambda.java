/*
 * Repeats a TextInput call with eleven stored values, text through placeholder, then the composer,
 * two flags words and maxLines. maxLength and minLines are not passed as values. maxLength, with
 * bit 0 added, becomes the first flags word, and minLines becomes the second. maxLines goes last,
 * unchanged.
 */
package app.ui.states;

import app.core.UnitValue;
import app.functions.Action2;
import app.modifier.Modifier;
import app.profile.Composer;
import app.profile.ComposerKt;

public final class TextFieldContentLambda implements Action2 {
    public final String text;
    public final int start;
    public final int end;
    public final int cursor;
    public final String hint;
    public final Modifier modifier;
    public final boolean enabled;
    public final int inputType;
    public final int imeAction;
    public final long textColor;
    public final String placeholder;
    public final int maxLength;
    public final int minLines;
    public final int maxLines;

    public TextFieldContentLambda(String text, int start, int end, int cursor, String hint, Modifier modifier, boolean enabled, int inputType, int imeAction, long textColor, String placeholder, int maxLength, int minLines, int maxLines) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.cursor = cursor;
        this.hint = hint;
        this.modifier = modifier;
        this.enabled = enabled;
        this.inputType = inputType;
        this.imeAction = imeAction;
        this.textColor = textColor;
        this.placeholder = placeholder;
        this.maxLength = maxLength;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        // For example, a stored maxLength of 2 is sent as updateChangedFlags(3).
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.maxLength | 1);
        int updateChangedFlags2 = ComposerKt.updateChangedFlags(this.minLines);
        ComposeComponents.TextInput(this.text, this.start, this.end, this.cursor, this.hint, this.modifier, this.enabled, this.inputType, this.imeAction, this.textColor, this.placeholder, composer, updateChangedFlags, updateChangedFlags2, this.maxLines);
        return UnitValue.INSTANCE;
    }
}
