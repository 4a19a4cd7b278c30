/*
 * Captures every argument of a LabeledField call and repeats that call whenever the composer
 * invokes it. The flags integer that invoke receives is only type-checked. The flags that go out
 * come from the saved fields minWidth, maxWidth and height, each run through updateChangedFlags,
 * while width is passed unchanged in last position. The remaining fields, from label to
 * onValueChange, map one to one and in declaration order onto LabeledField's leading parameters,
 * followed by the composer.
 */
package app.ui.states;

import app.core.UnitValue;
import app.fonts.FontStyle;
import app.functions.Action0;
import app.functions.Action2;
import app.graphics.BackgroundStyle;
import app.interaction.LayoutNode;
import app.layout.ShapeSpec;
import app.modifier.Modifier;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.text.TextStyle;
import app.ui2.ButtonSpec;

public final class LabelContentLambda implements Action2 {
    public final String label;
    public final boolean enabled;
    public final Modifier modifier;
    public final BackgroundStyle scope;
    public final ShapeSpec shapes;
    public final ButtonSpec colors;
    public final long containerColor;
    public final long contentColor;
    public final FontStyle textStyle;
    public final int maxLines;
    public final long letterSpacing;
    public final int minLines;
    public final boolean singleLine;
    public final TextStyle mergedStyle;
    public final int overflow;
    public final long lineHeight;
    public final boolean softWrap;
    public final LayoutNode density;
    public final long fontSize;
    public final long fontWeight;
    public final float alpha;
    public final int softWrapMode;
    public final Action0 onValueChange;
    /**
     * Not passed to LabeledField as a value: invoke ORs bit 0 into it and uses the result as the
     * first flags word.
     */
    public final int minWidth;
    /**
     * Becomes the second flags word, with no bit added.
     */
    public final int maxWidth;
    /**
     * Becomes the third flags word, with no bit added.
     */
    public final int height;
    /**
     * Passed to LabeledField as is, as the argument after the three flags words.
     */
    public final int width;

    public LabelContentLambda(String label, boolean enabled, Modifier modifier, BackgroundStyle scope, ShapeSpec shapes, ButtonSpec colors, long containerColor, long contentColor, FontStyle textStyle, int maxLines, long letterSpacing, int minLines, boolean singleLine, TextStyle mergedStyle, int overflow, long lineHeight, boolean softWrap, LayoutNode density, long fontSize, long fontWeight, float alpha, int softWrapMode, Action0 onValueChange, int minWidth, int maxWidth, int height, int width) {
        this.label = label;
        this.enabled = enabled;
        this.modifier = modifier;
        this.scope = scope;
        this.shapes = shapes;
        this.colors = colors;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.textStyle = textStyle;
        this.maxLines = maxLines;
        this.letterSpacing = letterSpacing;
        this.minLines = minLines;
        this.singleLine = singleLine;
        this.mergedStyle = mergedStyle;
        this.overflow = overflow;
        this.lineHeight = lineHeight;
        this.softWrap = softWrap;
        this.density = density;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.alpha = alpha;
        this.softWrapMode = softWrapMode;
        this.onValueChange = onValueChange;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.height = height;
        this.width = width;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        // Only the first word gets bit 0; for example, a stored minWidth of 4 is sent as
        // updateChangedFlags(5), while maxWidth and height go through unchanged.
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.minWidth | 1);
        int updateChangedFlags2 = ComposerKt.updateChangedFlags(this.maxWidth);
        int updateChangedFlags3 = ComposerKt.updateChangedFlags(this.height);
        ComposeComponents.LabeledField(this.label, this.enabled, this.modifier, this.scope, this.shapes, this.colors, this.containerColor, this.contentColor, this.textStyle, this.maxLines, this.letterSpacing, this.minLines, this.singleLine, this.mergedStyle, this.overflow, this.lineHeight, this.softWrap, this.density, this.fontSize, this.fontWeight, this.alpha, this.softWrapMode, this.onValueChange, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, this.width);
        return UnitValue.INSTANCE;
    }
}
