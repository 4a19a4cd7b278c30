/*
 * Defers a call to ComposeComponents.PlainTextField. The constructor captures 23 field values plus
 * the caller's changed flags, and invoke passes them in the same order with the first argument
 * cast to a UiComposer. The stored flags get bit 0 set before updateChangedFlags, so a stored 0 is
 * passed as updateChangedFlags(1) and a stored 4 as updateChangedFlags(5).
 */
package app.ui.states;

import composition.ComposeOps;
import composition.UiComposer;
import controls.FieldColors;
import core.UnitValue;
import fonts.FontSpec;
import functions.Action2;
import functions.Transform;
import input.InputOptions;
import typography.TypeStyle;
import ui.Modifier2;

public final class IconLambda implements Action2 {
    public final boolean val$enabled;
    public final String val$name;
    public final String val$description;
    public final Modifier2 val$modifier;
    public final boolean val$singleLine;
    public final int val$maxLines;
    public final int val$minLines;
    public final FieldColors val$colors;
    public final long val$width;
    public final long val$height;
    public final FontSpec val$fontSpec;
    public final int val$iconResId;
    public final TypeStyle val$style;
    public final long val$startOffset;
    public final long val$endOffset;
    public final FontSpec val$hintFont;
    public final int val$scale;
    public final int val$elevation;
    public final int val$touchActionId;
    public final int val$index;
    public final boolean val$readOnly;
    public final InputOptions val$visualTransform;
    public final Transform val$onValueChange;
    /**
     * The caller's flags, kept as given and only adjusted when invoke runs.
     */
    public final int val$$changed;

    public IconLambda(boolean z8, String str, String str2, Modifier2 modifier2, boolean z9, int i, int i2, FieldColors fieldColors, long j, long j8, FontSpec fontSpec, int i8, TypeStyle typeStyle, long j9, long j10, FontSpec fontSpec2, int i9, int i10, int i11, int i12, boolean z10, InputOptions inputOptions, Transform transform, int i13) {
        this.val$enabled = z8;
        this.val$name = str;
        this.val$description = str2;
        this.val$modifier = modifier2;
        this.val$singleLine = z9;
        this.val$maxLines = i;
        this.val$minLines = i2;
        this.val$colors = fieldColors;
        this.val$width = j;
        this.val$height = j8;
        this.val$fontSpec = fontSpec;
        this.val$iconResId = i8;
        this.val$style = typeStyle;
        this.val$startOffset = j9;
        this.val$endOffset = j10;
        this.val$hintFont = fontSpec2;
        this.val$scale = i9;
        this.val$elevation = i10;
        this.val$touchActionId = i11;
        this.val$index = i12;
        this.val$readOnly = z10;
        this.val$visualTransform = inputOptions;
        this.val$onValueChange = transform;
        this.val$$changed = i13;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The order mirrors the constructor. Ints such as maxLines, minLines, iconResId and scale
        // share a type, so swapping them would compile but pass the wrong values.
        ComposeComponents.PlainTextField(this.val$enabled, this.val$name, this.val$description, this.val$modifier, this.val$singleLine, this.val$maxLines, this.val$minLines, this.val$colors, this.val$width, this.val$height, this.val$fontSpec, this.val$iconResId, this.val$style, this.val$startOffset, this.val$endOffset, this.val$hintFont, this.val$scale, this.val$elevation, this.val$touchActionId, this.val$index, this.val$readOnly, this.val$visualTransform, this.val$onValueChange, (UiComposer) obj, ComposeOps.updateChangedFlags(this.val$$changed | 1));
        return UnitValue.INSTANCE;
    }
}
