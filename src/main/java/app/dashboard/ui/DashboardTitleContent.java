/*
 * Composes a dashboard title area in one of two ways, chosen by showNav: either a
 * NoteColorPickerDialog inside a sized, clipped box, or a MatchFilter.render call. That call
 * carries the title, a localized dashboard title string, an optionally bordered modifier, a
 * preview slot and a nested content lambda. The Composer's flag integer decides whether the body
 * runs at all; when it does not, the whole group is skipped.
 */
package app.dashboard.ui;

import com.gartafen.dozabanesho.R;

import app.cartoon.ui.SubcomposeImageContent;

import app.common.AppUtilsKt;

import app.profile.Composer;

import composables.ComposableLambda;

import composables.ComposableLambdaKt;

import core.UnitValue;

import draw.PaddingValuesModifierKt;

import foundation.BackgroundModifier;

import app.ui.states.ComposeComponents;

import layout.ContentShape;

import layout.Modifiers;

import modifier.Modifier2;

import modifier.ModifierCompanion;

import paint.BackgroundColor;

import paint.BackgroundStyle;

import shape.PaddingValues;

import shape.PaddingValuesKt;

import theme.IconSource;

import titlebar.TitleBarState;

import ui.image.scope.MatchFilter;

import vector.BorderStroke;

/**
 * Dashboard title content; draws an optional border when {@code showBorder} is set.
 */
public final class DashboardTitleContent implements functions.Action2 {

    public final boolean showNav;
    public final float titleSpacing;
    public final BackgroundStyle colors;
    public final boolean showBorder;
    public final String title;
    public final long textStyle;
    public final ContentShape actionStyle;
    public final BorderStroke navIcon;

    /**
     * Constructor parameters map to fields under different names: isNav to showNav,
     * navHorizontalPadding to titleSpacing, textColor to colors, isBack to showBorder, titleStyle
     * to textStyle, buttonStyle to actionStyle and buttonShadow to navIcon.
     */
    public DashboardTitleContent(final boolean isNav, final float navHorizontalPadding, final BackgroundStyle textColor, final boolean isBack, final String title, final long titleStyle, final ContentShape buttonStyle, final BorderStroke buttonShadow) {
        this.showNav = isNav;
        this.titleSpacing = navHorizontalPadding;
        this.colors = textColor;
        this.showBorder = isBack;
        this.title = title;
        this.textStyle = titleStyle;
        this.actionStyle = buttonStyle;
        this.navIcon = buttonShadow;
    }

    @Override
    public final Object invoke(final Object value, final Object value2) {
        Composer composer = (Composer) value;
        int intValue = ((Integer) value2).intValue();
        // Bit 0 of the flags, plus a test of the low two bits against 2, decide execution. For
        // flags 2 that test yields false; a skip goes to skipToGroupEnd.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            if (showNav) {
                // Each branch opens its own replace group key and closes it with end(false), so
                // toggling showNav swaps the group rather than updating it in place.
                composer.startReplaceGroup(758341757);
                ComposeComponents.NoteColorPickerDialog(TitleBarState.KindOf(composer, PaddingValuesModifierKt.clip(Modifiers.size(ModifierCompanion.INSTANCE, titleSpacing), colors)), composer, 0);
                composer.end(false);
            } else {
                composer.startReplaceGroup(758611395);
                String stringResource = AppUtilsKt.stringResource(R.string.base_nav_title_dashboard, composer);
                Modifier2 titleModifier = PaddingValuesModifierKt.clip(Modifiers.size(ModifierCompanion.INSTANCE, titleSpacing), colors);
                PaddingValues paddingValues = PaddingValuesKt.roundShape;
                float width = 2;
                // A border of width 2 in the outline color with roundShape is appended after the
                // size and clip only when showBorder is set.
                if (showBorder) {
                    titleModifier = titleModifier.then(new BackgroundModifier(width, new BackgroundColor(IconSource.outlineColor), paddingValues));
                }
                ComposableLambda content = ComposableLambdaKt.composableLambda(-315117577, new SubcomposeImageContent(this.textStyle, this.actionStyle, this.navIcon, 1), composer);
                MatchFilter.render(this.title, stringResource, titleModifier, AppDialogsKt.dashboardLogoutPreviewContent, content, composer, 1597440);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
