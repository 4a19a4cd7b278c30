/*
 * Stores every argument of ComposeComponents.SearchBar and, when invoked as an Action2, forwards
 * them in the same order. The Composer comes from the first argument, and two change-flag words
 * follow it. All fields are final and set once in the constructor, so each invoke forwards
 * identical inputs.
 */
package app.ui.states;

import app.profile.Composer;
import app.profile.ComposerKt;
import app.ui2.Brush;
import app.ui2.TextFieldColors;
import b0.LayoutNode;
import d0.Insets;
import e2.BorderStroke;
import i3.FontStyle;
import iw.UnitValue;
import s1.Modifier2;
import xw.Action2;
import xw.Transform;
import z1.BackgroundStyle;

public final class BorderedLambda implements Action2 {
    public final String title;
    public final String subtitle;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final BackgroundStyle shape;
    public final TextFieldColors border;
    public final Brush brush;
    public final long startOffset;
    public final long endOffset;
    public final FontStyle padding;
    /**
     * Passed to SearchBar as its own argument between padding and content; it is separate from
     * flagsA and flagsB, which only feed updateChangedFlags.
     */
    public final int flags;
    public final BorderStroke content;
    public final float width;
    public final float height;
    public final float top;
    public final float bottom;
    public final Insets insets;
    public final LayoutNode colors;
    public final Transform onClick;
    public final Transform onLongClick;
    public final Transform onHover;
    /**
     * flagsA and flagsB become the two change-flag words, in that order, at the end of the
     * SearchBar call.
     */
    public final int flagsA;
    public final int flagsB;

    public BorderedLambda(String title, String subtitle, Modifier2 modifier, boolean enabled, BackgroundStyle shape, TextFieldColors border, Brush brush, long startOffset, long endOffset, FontStyle padding, int flags, BorderStroke content, float width, float height, float top, float bottom, Insets insets, LayoutNode colors, Transform onClick, Transform onLongClick, Transform onHover, int flagsA, int flagsB) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.border = border;
        this.brush = brush;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.padding = padding;
        this.flags = flags;
        this.content = content;
        this.width = width;
        this.height = height;
        this.top = top;
        this.bottom = bottom;
        this.insets = insets;
        this.colors = colors;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onHover = onHover;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override 
    public final Object invoke(Object p0, Object p2) {
        Composer composer = (Composer) p0;
        // OR-ing 1 forces bit 0 on flagsA only: flagsA 4 becomes 5 and flagsA 5 stays 5. flagsB
        // goes through updateChangedFlags as stored, without that bit added.
        int changed = ComposerKt.updateChangedFlags(this.flagsA | 1);
        ComposeComponents.SearchBar(this.title, this.subtitle, this.modifier, this.enabled, this.shape, this.border, this.brush, this.startOffset, this.endOffset, this.padding, this.flags, this.content, this.width, this.height, this.top, this.bottom, this.insets, this.colors, this.onClick, this.onLongClick, this.onHover, composer, changed, ComposerKt.updateChangedFlags(this.flagsB));
        return UnitValue.value;
    }
}
