/*
 * Captures the whole argument list of ComposeComponents.textField and replays it when invoked with
 * a Composer and an Integer. That list includes a list, several strings, a modifier, boolean
 * switches, line limits, styles, many long values, floats, a shape and two Transform callbacks.
 * The constructor copies each argument into a same-named final field, and invoke forwards them all
 * in the same order, followed by the composer and three flag words, then returns UnitValue.UNIT.
 * Adding or reordering a textField parameter therefore means changing the fields, the constructor
 * and the invoke call together.
 */
package app.ui.states;

import app.ui2.TextFieldColors;

import java.util.List;

import app.profile.Composer;
import app.profile.ComposerKt;
import app.coroutine.Action2;
import app.coroutine.Transform;
import app.core.UnitValue;
import app.event.UiText;
import app.coroutine.state.BorderStroke;
import styles.TextStyle;
import font.FontStyle;
import layout.Shape;
import modifier.Modifier2;
import graphics.BackgroundStyle;

public final class TextFieldContent implements Action2 {
    /**
     * A raw List; its element type is not checked here, and it is handed to textField as is.
     */
    public final List items;
    public final String text;
    public final String placeholder;
    public final String hint;
    public final Modifier2 modifier;
    /**
     * Held as Object and forwarded without a cast, so its concrete type is up to the caller and
     * textField.
     */
    public final Object value;
    public final boolean enabled;
    /**
     * A UiText value, forwarded as the eighth argument to textField.
     */
    public final UiText colors;
    public final boolean readOnly;
    public final boolean singleLine;
    public final boolean visible;
    public final boolean active;
    public final int minLines;
    public final int maxLines;
    public final BackgroundStyle textStyle;
    public final TextFieldColors shape;
    /**
     * startPadding through helperText mix many long fields. Adjacent ones share a type, so a
     * swapped argument compiles without error and only shows at runtime.
     */
    public final long startPadding;
    public final long endPadding;
    public final FontStyle leadingIconTint;
    public final int trailingIconTint;
    public final long focusedColor;
    public final long unfocusedColor;
    public final long disabledColor;
    public final FontStyle supportingTint;
    public final TextStyle interactionSource;
    public final long animationDuration;
    public final long errorColor;
    public final FontStyle keyboardType;
    public final long iconPadding;
    public final long helperText;
    public final FontStyle contentPadding;
    public final int typography;
    public final BorderStroke imeAction;
    public final float fontScale;
    public final float onValueChange;
    public final String onDone;
    public final Shape visualTransformation;
    public final TextStyle iconSize;
    public final int borderWidth;
    public final float cornerRadius;
    /**
     * keyboardType2 and interactionSource2 are not called here; they are only forwarded, just
     * before the composer.
     */
    public final Transform keyboardType2;
    public final Transform interactionSource2;

    /**
     * At invoke time extraFlagsA and extraFlagsB pass through ComposerKt.updateChangedFlags, while
     * extraFlagsC is forwarded untouched.
     */
    public final int extraFlagsA;
    public final int extraFlagsB;
    public final int extraFlagsC;

    /**
     * The parameter order must stay in step with the argument order of the textField call in
     * invoke. Many neighbours share a type (long, FontStyle, float, boolean), so a mismatch is not
     * caught at compile time.
     */
    public TextFieldContent(
     List items, String text, String placeholder, String hint, Modifier2 modifier,
     Object value, boolean enabled, UiText colors,
     boolean readOnly, boolean singleLine, boolean visible, boolean active, int minLines, int maxLines, BackgroundStyle textStyle,
     TextFieldColors shape, long startPadding, long endPadding,
     FontStyle leadingIconTint, int trailingIconTint, long focusedColor,
     long unfocusedColor, long disabledColor,
     FontStyle supportingTint, TextStyle interactionSource, long animationDuration,
     long errorColor, FontStyle keyboardType, long iconPadding, long helperText,
     FontStyle contentPadding, int typography, BorderStroke imeAction, float fontScale, float onValueChange, String onDone,
     Shape visualTransformation, TextStyle iconSize, int borderWidth, float cornerRadius,
     Transform keyboardType2, Transform interactionSource2, int extraFlagsA, int extraFlagsB, int extraFlagsC)
{
        this.items = items;
        this.text = text;
        this.placeholder = placeholder;
        this.hint = hint;
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.colors = colors;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.visible = visible;
        this.active = active;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.textStyle = textStyle;
        this.shape = shape;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.leadingIconTint = leadingIconTint;
        this.trailingIconTint = trailingIconTint;
        this.focusedColor = focusedColor;
        this.unfocusedColor = unfocusedColor;
        this.disabledColor = disabledColor;
        this.supportingTint = supportingTint;
        this.interactionSource = interactionSource;
        this.animationDuration = animationDuration;
        this.errorColor = errorColor;
        this.keyboardType = keyboardType;
        this.iconPadding = iconPadding;
        this.helperText = helperText;
        this.contentPadding = contentPadding;
        this.typography = typography;
        this.imeAction = imeAction;
        this.fontScale = fontScale;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.visualTransformation = visualTransformation;
        this.iconSize = iconSize;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.keyboardType2 = keyboardType2;
        this.interactionSource2 = interactionSource2;
        this.extraFlagsA = extraFlagsA;
        this.extraFlagsB = extraFlagsB;
        this.extraFlagsC = extraFlagsC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;

        ((Integer) obj2).getClass();
        // Bit 0 is forced on in the first flag word before the update, so 0 becomes 1 and 6
        // becomes 7.
        int extraFlagsA = ComposerKt.updateChangedFlags(this.extraFlagsA | 1);
        // The second word is updated as stored, without the bit-0 adjustment applied to the first.
        int extraFlagsB = ComposerKt.updateChangedFlags(this.extraFlagsB);
        // Forwards every field in declaration order, then the composer, the two recomputed words
        // and the raw extraFlagsC.
        ComposeComponents.textField(this.items, this.text, this.placeholder, this.hint, this.modifier, this.value, this.enabled, this.colors, this.readOnly, this.singleLine, this.visible, this.active, this.minLines, this.maxLines, this.textStyle, this.shape, this.startPadding, this.endPadding, this.leadingIconTint, this.trailingIconTint, this.focusedColor, this.unfocusedColor, this.disabledColor, this.supportingTint, this.interactionSource, this.animationDuration, this.errorColor, this.keyboardType, this.iconPadding, this.helperText, this.contentPadding, this.typography, this.imeAction, this.fontScale, this.onValueChange, this.onDone, this.visualTransformation, this.iconSize, this.borderWidth, this.cornerRadius, this.keyboardType2, this.interactionSource2, composer, extraFlagsA, extraFlagsB, this.extraFlagsC);
        return UnitValue.UNIT;
    }
}
