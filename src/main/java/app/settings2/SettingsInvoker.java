/*
 * Adapts a Compose-style two-argument call into a ResendOtpButton render. The constructor keeps
 * the seven display values, and each invoke passes them on with the supplied s_2 and the result of
 * j.J(1), then returns Unit.
 */
package app.settings2;

import app.sync.ComposeScreensKt;

import app.event.UiText;

import app.profile.j;
import app.profile.s_2;

import e3.v0_2;

import iw.Unit;

import s1.r;

import xw.Function2;
import xw.c_2;

public final class SettingsInvoker implements Function2 {
    public final boolean amount;
    public final boolean balance;
    public final UiText gift;
    public final r network;
    public final c_2 onClicked;
    public final String other;
    public final v0_2 storage;

    public SettingsInvoker(boolean z, boolean z2, UiText uiText, r modifier2, String str, v0_2 textStyle, c_2 function3, int i) {
        this.amount = z;
        this.balance = z2;
        this.gift = uiText;
        this.network = modifier2;
        this.other = str;
        this.storage = textStyle;
        this.onClicked = function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be an s_2 and obj2 an Integer, or these casts throw.
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = j.J(1);
        // The captured values are passed in the order they were given to the constructor, so any
        // change to ResendOtpButton's parameter list must be reflected here.
        ComposeScreensKt.ResendOtpButton(this.amount, this.balance, this.gift, this.network, this.other, this.storage, this.onClicked, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
