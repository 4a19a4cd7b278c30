/*
 * Re-invokes one of four back-button composables with stored arguments, as a two-argument callback
 * taking a Composer and an Integer. kind picks the target: 0 calls BackIconButton, 1 calls
 * BackIconButtonAlt, 2 calls ToolbarButtons.BackButton and anything else calls TopBars.BackTopBar.
 * Each branch ignores the passed Integer and instead passes the stored flags, with the low bit
 * set, through ComposerKt.updateChangedFlags.
 */
package app.action;

import app.profile.Composer;
import app.profile.ComposerKt;

import graphics.BorderStroke;

import core.UnitValue;

import modifier.Modifier2;

import navigation.BackButtons;

import toolbar.ToolbarButtons;

import topbar.TopBars;

import functions.Action0;
import functions.Action2;

public final class ComposableDelegate implements Action2 {
    public final int kind;
    public final Modifier2 modifier;
    public final BorderStroke icon;
    public final float padding;
    public final long color;
    /**
     * Passed through unchanged to whichever composable kind selects.
     */
    public final Action0 onClick;
    public final int flags;

    public ComposableDelegate(Modifier2 modifier, BorderStroke icon, float padding, long color, Action0 onClick, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.icon = icon;
        this.padding = padding;
        this.color = color;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Forces the lowest bit on without changing the others: flags 6 becomes 7, and
                // flags 7 stays 7.
                int i = flags | 1;
                BackButtons.BackIconButton(modifier, icon, padding, color, onClick, composer, ComposerKt.updateChangedFlags(i));
                return UnitValue.INSTANCE;
            }

            case 1: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int i = flags | 1;
                BackButtons.BackIconButtonAlt(modifier, icon, padding, color, onClick, composer, ComposerKt.updateChangedFlags(i));
                return UnitValue.INSTANCE;
            }

            case 2: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int i = flags | 1;
                ToolbarButtons.BackButton(modifier, icon, padding, color, onClick, composer, ComposerKt.updateChangedFlags(i));
                return UnitValue.INSTANCE;
            }

            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int i = flags | 1;
                TopBars.BackTopBar(modifier, icon, padding, color, onClick, composer, ComposerKt.updateChangedFlags(i));
                return UnitValue.INSTANCE;
            }
        }
    }
}
