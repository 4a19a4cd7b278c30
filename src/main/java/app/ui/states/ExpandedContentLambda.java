/*
 * Stores the 24 values a tile needs. When invoked with a UiComposer as the first argument, it
 * forwards them unchanged to ComposeComponents.IconTile, together with flags derived from a fixed
 * constant. Nothing is computed here; the instance only defers the call until the composer
 * supplies itself, so IconTile receives exactly the stored values each time invoke runs.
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
import imagery.ListItem;
import input.InputOptions;
import surfaces.BackgroundStyle;
import typography.TypeStyle;
import ui.Modifier2;

public final class ExpandedContentLambda implements Action2 {
    public final boolean val$enabled;
    public final Integer val$number;
    public final boolean val$selected;
    public final ListItem val$item;
    public final Modifier2 val$modifier;
    public final boolean val$readOnly;
    public final BackgroundStyle val$shape;
    public final FieldColors val$colors;
    /**
     * Two long values sit side by side, so their constructor positions must be kept apart: j fills
     * containerColor and j8 fills contentColor.
     */
    public final long val$containerColor;
    public final long val$contentColor;
    public final FontSpec val$textStyle;
    public final int val$minLines;
    public final int val$maxLines;
    public final TypeStyle val$style;
    public final int val$iconSize;
    public final boolean val$singleLine;
    public final int val$imeAction;
    public final int val$keyboardType;
    public final int val$capitalization;
    public final InputOptions val$options;
    public final Transform val$onValueChange;
    public final Transform val$onFocusChange;
    public final Action0 val$onClick;
    public final Action0 val$onLongClick;

    /**
     * Copies the arguments into the fields in declaration order, from z8 into val$enabled through
     * action02 into val$onLongClick.
     */
    public ExpandedContentLambda(boolean z8, Integer num, boolean z9, ListItem listItem, Modifier2 modifier2, boolean z10, BackgroundStyle backgroundStyle, FieldColors fieldColors, long j, long j8, FontSpec fontSpec, int i, int i2, TypeStyle typeStyle, int i8, boolean z11, int i9, int i10, int i11, InputOptions inputOptions, Transform transform, Transform transform2, Action0 action0, Action0 action02, int i12) {
        this.val$enabled = z8;
        this.val$number = num;
        this.val$selected = z9;
        this.val$item = listItem;
        this.val$modifier = modifier2;
        this.val$readOnly = z10;
        this.val$shape = backgroundStyle;
        this.val$colors = fieldColors;
        this.val$containerColor = j;
        this.val$contentColor = j8;
        this.val$textStyle = fontSpec;
        this.val$minLines = i;
        this.val$maxLines = i2;
        this.val$style = typeStyle;
        this.val$iconSize = i8;
        this.val$singleLine = z11;
        this.val$imeAction = i9;
        this.val$keyboardType = i10;
        this.val$capitalization = i11;
        this.val$options = inputOptions;
        this.val$onValueChange = transform;
        this.val$onFocusChange = transform2;
        this.val$onClick = action0;
        this.val$onLongClick = action02;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The argument list follows field declaration order, with the composer and flags appended
        // last. Many neighbours share a type (several ints, booleans and longs, and two
        // Transforms), so a reordering here or in IconTile would still compile yet pass values to
        // the wrong parameters.
        ComposeComponents.IconTile(this.val$enabled, this.val$number, this.val$selected, this.val$item, this.val$modifier, this.val$readOnly, this.val$shape, this.val$colors, this.val$containerColor, this.val$contentColor, this.val$textStyle, this.val$minLines, this.val$maxLines, this.val$style, this.val$iconSize, this.val$singleLine, this.val$imeAction, this.val$keyboardType, this.val$capitalization, this.val$options, this.val$onValueChange, this.val$onFocusChange, this.val$onClick, this.val$onLongClick, (UiComposer) obj, ComposeOps.updateChangedFlags(24577));
        return UnitValue.INSTANCE;
    }
}
