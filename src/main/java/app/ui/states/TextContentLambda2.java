/*
 * Repeats a TitledButton call with the twenty-four stored values in declaration order, then the
 * composer, then a single flags word. That word is computed from the constant 385, not from
 * anything stored, so every repeat passes the same flags. The flags integer that invoke receives
 * only has to be a non-null Integer. invoke returns UnitValue.INSTANCE.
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
import app.ui2.ButtonTheme;

public final class TextContentLambda2 implements Action2 {
    public final String title;
    public final boolean enabled;
    public final Modifier modifier;
    public final BackgroundStyle scope;
    public final ButtonTheme colors;
    public final ShapeSpec shape;
    public final ButtonSpec border;
    public final long elevation;
    public final long tonalElevation;
    public final FontStyle textStyle;
    public final int maxLines;
    public final long letterSpacing;
    public final int overflow;
    public final boolean softWrap;
    public final TextStyle style;
    public final int minLines;
    public final long lineHeight;
    public final boolean singleLine;
    public final LayoutNode density;
    public final long fontSize;
    public final long fontWeight;
    public final float alpha;
    public final int textAlign;
    /**
     * Handed to TitledButton as its last value before the composer; this class never calls it.
     */
    public final Action0 onClick;

    public TextContentLambda2(String title, boolean enabled, Modifier modifier, BackgroundStyle scope, ButtonTheme colors, ShapeSpec shape, ButtonSpec border, long elevation, long tonalElevation, FontStyle textStyle, int maxLines, long letterSpacing, int overflow, boolean softWrap, TextStyle style, int minLines, long lineHeight, boolean singleLine, LayoutNode density, long fontSize, long fontWeight, float alpha, int textAlign, Action0 onClick, int flags) {
        this.title = title;
        this.enabled = enabled;
        this.modifier = modifier;
        this.scope = scope;
        this.colors = colors;
        this.shape = shape;
        this.border = border;
        this.elevation = elevation;
        this.tonalElevation = tonalElevation;
        this.textStyle = textStyle;
        this.maxLines = maxLines;
        this.letterSpacing = letterSpacing;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.style = style;
        this.minLines = minLines;
        this.lineHeight = lineHeight;
        this.singleLine = singleLine;
        this.density = density;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.alpha = alpha;
        this.textAlign = textAlign;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        // Fixed flags for every call, independent of the values stored in this object.
        int updateChangedFlags = ComposerKt.updateChangedFlags(385);
        ComposeComponents.TitledButton(this.title, this.enabled, this.modifier, this.scope, this.colors, this.shape, this.border, this.elevation, this.tonalElevation, this.textStyle, this.maxLines, this.letterSpacing, this.overflow, this.softWrap, this.style, this.minLines, this.lineHeight, this.singleLine, this.density, this.fontSize, this.fontWeight, this.alpha, this.textAlign, this.onClick, composer, updateChangedFlags);
        return UnitValue.INSTANCE;
    }
}
