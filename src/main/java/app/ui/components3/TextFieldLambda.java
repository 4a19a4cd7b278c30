/*
 * Captures the arguments of one DashboardComposablesKt.DashboardScreen call and replays it with a
 * Composer provided at invoke time. Unlike the neighbouring lambdas, it holds no flags field, so
 * the flags word it passes is the same on every invocation.
 */
package app.ui.components3;

import layout.LayoutSpec;

import app.catalog.UserProfile;

import app.profile.Composer;

import app.profile.ComposerKt;

import base.UnitValue;

import modifier.Modifier2;

import functions.Action0;

import functions.Action2;

import functions.Transform;

public final class TextFieldLambda implements Action2 {


    public final boolean enabled;
    /**
     * checked is a boxed Boolean and may be null; it is passed on as it is.
     */
    public final Boolean checked;
    public final UserProfile state;
    public final boolean readOnly;
    public final Modifier2 modifier;
    public final LayoutSpec colors;
    public final Transform onValueChange;
    public final Action0 onDone;
    public final Action0 keyboard;
    public final Action0 onSubmit;
    public final Action0 isError;
    public final Transform visualTransformation;
    public final Action0 label;


    public TextFieldLambda(boolean enabled, Boolean checked, UserProfile state, boolean readOnly, Modifier2 modifier, LayoutSpec colors, Transform onValueChange, Action0 onDone, Action0 keyboard, Action0 onSubmit, Action0 isError, Transform visualTransformation, Action0 label, int flag) {

        this.enabled = enabled;
        this.checked = checked;
        this.state = state;
        this.readOnly = readOnly;
        this.modifier = modifier;
        this.colors = colors;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.keyboard = keyboard;
        this.onSubmit = onSubmit;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {

        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer) obj;
        ((Number) changed).intValue();
        // Starts from the constant 1 rather than a captured value, so every replay passes
        // updateChangedFlags(1).
        int flags = ComposerKt.updateChangedFlags(1);
        // Arguments go in constructor order, enabled through label, with the Composer and flags
        // last.
        DashboardComposablesKt.DashboardScreen(this.enabled, this.checked, this.state, this.readOnly, this.modifier, this.colors, this.onValueChange, this.onDone, this.keyboard, this.onSubmit, this.isError, this.visualTransformation, this.label, composer, flags);
        return UnitValue.INSTANCE;
    }
}
