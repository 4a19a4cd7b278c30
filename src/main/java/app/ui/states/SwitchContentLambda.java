/*
 * Repeats a SwitchItem call. invoke passes the first twenty-five stored values in declaration
 * order, then the composer, then two flags words derived from flags and mask. The flags integer
 * that invoke receives is only checked to be a non-null Integer; the stored fields alone decide
 * what SwitchItem gets as flags. invoke returns UnitValue.INSTANCE.
 */
package app.ui.states;

import app.core.UnitValue;
import app.fonts.FontStyle;
import app.functions.Action2;
import app.functions.Transform;
import app.layout.ShapeSpec;
import app.modifier.Modifier;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.text.AnnotatedText;
import app.text.TextStyle;

public final class SwitchContentLambda implements Action2 {
    public final boolean enabled;
    public final AnnotatedText colors;
    public final Modifier modifier;
    public final ShapeSpec shape;
    public final long containerColor;
    public final long contentColor;
    public final long disabledColor;
    public final FontStyle textStyle;
    public final long letterSpacing;
    public final int maxLines;
    public final boolean singleLine;
    public final TextStyle mergedStyle;
    public final long lineHeight;
    public final long fontSize;
    public final long fontWeight;
    public final long tint;
    public final long borderColor;
    public final long shadowColor;
    public final long trackColor;
    public final long thumbColor;
    public final long iconColor;
    public final long focusedColor;
    public final boolean checked;
    public final float alpha;
    /**
     * Handed on to SwitchItem as the last value before the composer; this class never calls it.
     */
    public final Transform onCheckedChange;
    /**
     * Not passed as a value: it becomes the first flags word with bit 0 added, so a stored 8 is
     * sent as updateChangedFlags(9).
     */
    public final int flags;
    /**
     * Becomes the second flags word, with no bit added.
     */
    public final int mask;

    public SwitchContentLambda(boolean enabled, AnnotatedText colors, Modifier modifier, ShapeSpec shape, long containerColor, long contentColor, long disabledColor, FontStyle textStyle, long letterSpacing, int maxLines, boolean singleLine, TextStyle mergedStyle, long lineHeight, long fontSize, long fontWeight, long tint, long borderColor, long shadowColor, long trackColor, long thumbColor, long iconColor, long focusedColor, boolean checked, float alpha, Transform onCheckedChange, int flags, int mask) {
        this.enabled = enabled;
        this.colors = colors;
        this.modifier = modifier;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledColor = disabledColor;
        this.textStyle = textStyle;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.mergedStyle = mergedStyle;
        this.lineHeight = lineHeight;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.tint = tint;
        this.borderColor = borderColor;
        this.shadowColor = shadowColor;
        this.trackColor = trackColor;
        this.thumbColor = thumbColor;
        this.iconColor = iconColor;
        this.focusedColor = focusedColor;
        this.checked = checked;
        this.alpha = alpha;
        this.onCheckedChange = onCheckedChange;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
        int updateChangedFlags2 = ComposerKt.updateChangedFlags(this.mask);
        ComposeComponents.SwitchItem(this.enabled, this.colors, this.modifier, this.shape, this.containerColor, this.contentColor, this.disabledColor, this.textStyle, this.letterSpacing, this.maxLines, this.singleLine, this.mergedStyle, this.lineHeight, this.fontSize, this.fontWeight, this.tint, this.borderColor, this.shadowColor, this.trackColor, this.thumbColor, this.iconColor, this.focusedColor, this.checked, this.alpha, this.onCheckedChange, composer, updateChangedFlags, updateChangedFlags2);
        return UnitValue.INSTANCE;
    }
}
