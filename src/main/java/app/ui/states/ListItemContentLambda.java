/*
 * Repeats a ListItem call. The constructor stores thirty values, and invoke passes the first
 * twenty-eight to ComposeComponents.ListItem in declaration order, followed by the composer and
 * two flags words built from minHeight and maxLines. The flags integer that invoke receives is
 * only checked to be a non-null Integer; the saved words alone decide the flags. invoke returns
 * UnitValue.INSTANCE, which fits the two-argument Action2 shape.
 */
package app.ui.states;

import app.core.UnitValue;
import app.flags.FlagStateProvider;
import app.fonts.FontStyle;
import app.functions.Action0;
import app.functions.Action2;
import app.profile.Composer;
import app.profile.ComposerKt;
import app.sheet.SheetProperties;
import app.sheet.SheetStyle;

public final class ListItemContentLambda implements Action2 {
    public final FlagStateProvider source;
    public final boolean checked;
    public final boolean pressed;
    public final boolean hovered;
    public final boolean focused;
    public final boolean dragged;
    public final SheetProperties shape;
    public final SheetStyle border;
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;
    public final long borderColor;
    public final long disabledBorderColor;
    public final FontStyle labelStyle;
    public final long iconColor;
    public final long disabledIconColor;
    public final FontStyle trailingStyle;
    public final String text;
    public final long hoverColor;
    public final long focusColor;
    public final FontStyle supportingStyle;
    public final long supportingColor;
    public final long disabledSupportingColor;
    public final FontStyle descriptionStyle;
    /**
     * The three Action0 values are the last content arguments before the composer, in the order
     * leading, trailing, supporting.
     */
    public final Action0 leadingContent;
    public final Action0 trailingContent;
    public final Action0 supportingContent;
    /**
     * Not passed as a value: it becomes the first flags word, with bit 0 added in invoke.
     */
    public final int minHeight;
    /**
     * Not passed as a value: it becomes the second flags word, unchanged.
     */
    public final int maxLines;

    public ListItemContentLambda(FlagStateProvider source, boolean checked, boolean pressed, boolean hovered, boolean focused, boolean dragged, SheetProperties shape, SheetStyle border, long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor, long borderColor, long disabledBorderColor, FontStyle labelStyle, long iconColor, long disabledIconColor, FontStyle trailingStyle, String text, long hoverColor, long focusColor, FontStyle supportingStyle, long supportingColor, long disabledSupportingColor, FontStyle descriptionStyle, Action0 leadingContent, Action0 trailingContent, Action0 supportingContent, int minHeight, int maxLines) {
        this.source = source;
        this.checked = checked;
        this.pressed = pressed;
        this.hovered = hovered;
        this.focused = focused;
        this.dragged = dragged;
        this.shape = shape;
        this.border = border;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
        this.borderColor = borderColor;
        this.disabledBorderColor = disabledBorderColor;
        this.labelStyle = labelStyle;
        this.iconColor = iconColor;
        this.disabledIconColor = disabledIconColor;
        this.trailingStyle = trailingStyle;
        this.text = text;
        this.hoverColor = hoverColor;
        this.focusColor = focusColor;
        this.supportingStyle = supportingStyle;
        this.supportingColor = supportingColor;
        this.disabledSupportingColor = disabledSupportingColor;
        this.descriptionStyle = descriptionStyle;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.minHeight = minHeight;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        // For example, a minHeight of 0 gives updateChangedFlags(1), so the first word always has
        // bit 0 set while the second passes through without it.
        int updateChangedFlags = ComposerKt.updateChangedFlags(this.minHeight | 1);
        int updateChangedFlags2 = ComposerKt.updateChangedFlags(this.maxLines);
        ComposeComponents.ListItem(this.source, this.checked, this.pressed, this.hovered, this.focused, this.dragged, this.shape, this.border, this.containerColor, this.contentColor, this.disabledContainerColor, this.disabledContentColor, this.borderColor, this.disabledBorderColor, this.labelStyle, this.iconColor, this.disabledIconColor, this.trailingStyle, this.text, this.hoverColor, this.focusColor, this.supportingStyle, this.supportingColor, this.disabledSupportingColor, this.descriptionStyle, this.leadingContent, this.trailingContent, this.supportingContent, composer, updateChangedFlags, updateChangedFlags2);
        return UnitValue.INSTANCE;
    }
}
