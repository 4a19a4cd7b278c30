/*
 * Defers ComposeComponents.FormField. The constructor captures 43 field values, five flag words
 * and two default masks, and invoke replays them in declaration order with the first argument cast
 * to a UiComposer. Each flag word passes through updateChangedFlags, but only the first has bit 0
 * set beforehand; the two default masks are forwarded without change. The main rule is to keep the
 * constructor, the field order and FormField's parameter list in step, since many neighbouring
 * parameters share a type.
 */
package app.ui.states;

import composition.ComposeOps;
import composition.UiComposer;
import controls.FieldColors;
import core.UnitValue;
import fonts.FontSpec;
import functions.Action0;
import functions.Action2;
import functions.Transform;
import input.InputOptions;
import painting.PaintSpec;
import surfaces.BackgroundStyle;
import typography.TypeStyle;
import ui.Modifier2;

public final class TextLambda3 implements Action2 {
    public final boolean val$enabled;
    public final String val$value;
    public final String val$label;
    public final String val$hint;
    public final String val$supportingText;
    public final int val$maxLines;
    public final int val$minLines;
    public final Modifier2 val$modifier;
    public final boolean val$readOnly;
    public final boolean val$singleLine;
    public final boolean val$isError;
    public final boolean val$showCounter;
    public final int val$imeAction;
    public final int val$keyboardType;
    public final BackgroundStyle val$shape;
    public final FieldColors val$colors;
    /**
     * Colors and font sizes are all long, so the text, label, hint, counter and error values sit
     * next to each other with the same type, and a swapped constructor argument would still
     * compile.
     */
    public final long val$textColor;
    public final long val$textFontSize;
    public final FontSpec val$textFont;
    public final int val$textAlign;
    public final long val$labelColor;
    public final long val$hintColor;
    public final long val$labelFontSize;
    public final FontSpec val$labelFont;
    public final TypeStyle val$style;
    public final String val$counterText;
    public final long val$counterColor;
    public final long val$counterFontSize;
    public final FontSpec val$counterFont;
    public final long val$errorColor;
    public final long val$errorFontSize;
    public final FontSpec val$errorFont;
    public final int val$capitalization;
    public final PaintSpec val$focusedBorder;
    /**
     * Border widths are float values, each stored after its PaintSpec.
     */
    public final float val$focusedBorderWidth;
    public final PaintSpec val$unfocusedBorder;
    public final float val$unfocusedBorderWidth;
    public final int val$maxLength;
    public final boolean val$autoCorrect;
    public final InputOptions val$options;
    public final float val$cornerRadius;
    public final Transform val$onValueChange;
    public final Action0 val$onDone;
    /**
     * The first of five flag words received from the caller; only this one gets bit 0 set in
     * invoke.
     */
    public final int val$$changed;
    public final int val$$changed1;
    public final int val$$changed2;
    public final int val$$changed3;
    public final int val$$changed4;
    /**
     * The two default masks are forwarded to FormField exactly as stored.
     */
    public final int val$$default;
    public final int val$$default1;

    /**
     * Arguments go to fields strictly by position: i8 through i12 fill the five flag words, and
     * i13 and i14 fill the default masks. For example, j3 is labelColor, j4 is hintColor and j5 is
     * labelFontSize.
     */
    public TextLambda3(boolean z8, String str, String str2, String str3, String str4, int i, int i2, Modifier2 modifier2, boolean z9, boolean z10, boolean z11, boolean z12, int i3, int i4, BackgroundStyle backgroundStyle, FieldColors fieldColors, long j, long j2, FontSpec fontSpec, int i5, long j3, long j4, long j5, FontSpec fontSpec2, TypeStyle typeStyle, String str5, long j6, long j7, FontSpec fontSpec3, long j8, long j9, FontSpec fontSpec4, int i6, PaintSpec paintSpec, float f, PaintSpec paintSpec2, float f2, int i7, boolean z13, InputOptions inputOptions, float f3, Transform transform, Action0 action0, int i8, int i9, int i10, int i11, int i12, int i13, int i14) {
        this.val$enabled = z8;
        this.val$value = str;
        this.val$label = str2;
        this.val$hint = str3;
        this.val$supportingText = str4;
        this.val$maxLines = i;
        this.val$minLines = i2;
        this.val$modifier = modifier2;
        this.val$readOnly = z9;
        this.val$singleLine = z10;
        this.val$isError = z11;
        this.val$showCounter = z12;
        this.val$imeAction = i3;
        this.val$keyboardType = i4;
        this.val$shape = backgroundStyle;
        this.val$colors = fieldColors;
        this.val$textColor = j;
        this.val$textFontSize = j2;
        this.val$textFont = fontSpec;
        this.val$textAlign = i5;
        this.val$labelColor = j3;
        this.val$hintColor = j4;
        this.val$labelFontSize = j5;
        this.val$labelFont = fontSpec2;
        this.val$style = typeStyle;
        this.val$counterText = str5;
        this.val$counterColor = j6;
        this.val$counterFontSize = j7;
        this.val$counterFont = fontSpec3;
        this.val$errorColor = j8;
        this.val$errorFontSize = j9;
        this.val$errorFont = fontSpec4;
        this.val$capitalization = i6;
        this.val$focusedBorder = paintSpec;
        this.val$focusedBorderWidth = f;
        this.val$unfocusedBorder = paintSpec2;
        this.val$unfocusedBorderWidth = f2;
        this.val$maxLength = i7;
        this.val$autoCorrect = z13;
        this.val$options = inputOptions;
        this.val$cornerRadius = f3;
        this.val$onValueChange = transform;
        this.val$onDone = action0;
        this.val$$changed = i8;
        this.val$$changed1 = i9;
        this.val$$changed2 = i10;
        this.val$$changed3 = i11;
        this.val$$changed4 = i12;
        this.val$$default = i13;
        this.val$$default1 = i14;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Only the first word gets bit 0: a stored 0 becomes updateChangedFlags(1), while the same
        // 0 in val$$changed1 stays updateChangedFlags(0).
        int iUpdateChangedFlags = ComposeOps.updateChangedFlags(this.val$$changed | 1);
        int iUpdateChangedFlags2 = ComposeOps.updateChangedFlags(this.val$$changed1);
        int iUpdateChangedFlags3 = ComposeOps.updateChangedFlags(this.val$$changed2);
        int iUpdateChangedFlags4 = ComposeOps.updateChangedFlags(this.val$$changed3);
        int iUpdateChangedFlags5 = ComposeOps.updateChangedFlags(this.val$$changed4);
        // The values follow field declaration order, then come the composer, the five adjusted
        // flag words and the two raw default masks.
        ComposeComponents.FormField(this.val$enabled, this.val$value, this.val$label, this.val$hint, this.val$supportingText, this.val$maxLines, this.val$minLines, this.val$modifier, this.val$readOnly, this.val$singleLine, this.val$isError, this.val$showCounter, this.val$imeAction, this.val$keyboardType, this.val$shape, this.val$colors, this.val$textColor, this.val$textFontSize, this.val$textFont, this.val$textAlign, this.val$labelColor, this.val$hintColor, this.val$labelFontSize, this.val$labelFont, this.val$style, this.val$counterText, this.val$counterColor, this.val$counterFontSize, this.val$counterFont, this.val$errorColor, this.val$errorFontSize, this.val$errorFont, this.val$capitalization, this.val$focusedBorder, this.val$focusedBorderWidth, this.val$unfocusedBorder, this.val$unfocusedBorderWidth, this.val$maxLength, this.val$autoCorrect, this.val$options, this.val$cornerRadius, this.val$onValueChange, this.val$onDone, (UiComposer) obj, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, iUpdateChangedFlags4, iUpdateChangedFlags5, this.val$$default, this.val$$default1);
        return UnitValue.INSTANCE;
    }
}
