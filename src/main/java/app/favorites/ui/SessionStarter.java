/*
 * Composable content lambda taking a Composer and a changed-flags Integer: kind 0 renders the
 * profile screen through ScreenComponentsKt.showProfileScreen, kind 1 renders a LabeledCard from
 * two strings, a modifier, a background style and a border stroke. Each constructor fixes kind and
 * stores its arguments in shared Object fields that invoke casts back.
 */
package app.favorites.ui;

import app.account.AppStateViewModel;

import app.components.LabeledCardKt;

import app.drawing.BorderStroke;

import app.functions.Action0;

import app.functions.Action2;

import app.functions.Transform;

import app.modifier.Modifier2;

import app.profile.Composer;

import app.profile.ComposerKt;

import app.runtime.UnitValue;

import app.style.BackgroundStyle;

import app.ui5.ScreenComponentsKt;

public final class SessionStarter implements Action2 {
    /**
     * Set to 0 by the view-model constructor and to 1 by the string constructor; invoke treats any
     * value other than 0 as 1.
     */
    public final int kind;
    /**
     * context, handler, scope and job hold different types per kind, so each must be read with the
     * cast that matches the constructor which filled it.
     */
    public final Object context;
    public final Object handler;
    public final Object scope;
    public final Object job;
    public final BackgroundStyle dispatcher;

    public SessionStarter(AppStateViewModel appStateViewModel, Action0 action0, Transform transform, FavoritesViewModel favoritesViewModel, BackgroundStyle backgroundStyle, int i) {
        this.kind = 0;
        this.context = appStateViewModel;
        this.handler = action0;
        this.scope = transform;
        this.job = favoritesViewModel;
        this.dispatcher = backgroundStyle;
    }

    public SessionStarter(String str, String str2, Modifier2 modifier2, BackgroundStyle backgroundStyle, BorderStroke borderStroke, int i) {
        this.kind = 1;
        this.context = str;
        this.handler = str2;
        this.scope = modifier2;
        this.dispatcher = backgroundStyle;
        // The border stroke goes in job, the same field kind 0 uses for the FavoritesViewModel.
        this.job = borderStroke;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        Composer composer;
        int updateChangedFlags;
        switch (this.kind) {
            case 0:
                AppStateViewModel appStateViewModel = (AppStateViewModel) this.context;
                Action0 action0 = (Action0) this.handler;
                Transform transform = (Transform) this.scope;
                AppStateViewModel tmp = appStateViewModel;
                composer = (Composer) value;
                ((Integer) value2).intValue();
                updateChangedFlags = ComposerKt.updateChangedFlags(1);
                ScreenComponentsKt.showProfileScreen(tmp, action0, transform, (FavoritesViewModel) this.job, this.dispatcher, composer, updateChangedFlags);
                break;
            default:
                String str = (String) this.context;
                String str2 = (String) this.handler;
                Modifier2 modifier2 = (Modifier2) this.scope;
                String str3 = str;
                composer = (Composer) value;
                BackgroundStyle backgroundStyle = this.dispatcher;
                ((Integer) value2).intValue();
                updateChangedFlags = ComposerKt.updateChangedFlags(1);
                LabeledCardKt.LabeledCard(str3, str2, modifier2, backgroundStyle, (BorderStroke) this.job, composer, updateChangedFlags);
                break;
        }
        return UnitValue.INSTANCE;
    }
}
