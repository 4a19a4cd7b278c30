/*
 * Captures the arguments of one of two composable calls and replays that call when invoked with a
 * composer and an Integer. The constructor chosen sets kind. The one taking k_2 and UserState sets
 * kind 1 for UserNavigationPanel, and the other sets kind 0 for IntroVideoSkipButton. Several
 * fields are shared slots whose type differs by kind, and invoke casts them back to match. Each
 * invocation returns z_2.a.
 */
package app.lifecycle;

import app.intro.IntroVideoSkipButtonKt;
import app.navigation.UserNavigationPanelKt;
import app.state.UserState;

import d0.s1_2;

import app.profile.j;
import app.profile.s_2;

import e3.v0_2;

import iw.z_2;

import app.navigation3.k_2;

import s1.r;

import u.o0_2;
import u.p0_2;

public final class ActionLambda implements xw.e_2 {
    public final int kind;
    public final boolean enabled;
    /**
     * In kind 0, first holds an l0.e_2 and second the text String. In kind 1 they hold the k_2
     * handler and the UserState.
     */
    public final Object first;
    public final Object second;
    public final r modifier;
    public final o0_2 options;
    public final p0_2 colors;
    /**
     * content holds a v0_2 text style for kind 0 and a z1.o0_2 for kind 1.
     */
    public final Object content;
    public final long timeout;
    public final s1_2 shape;
    /**
     * callback holds an xw.a_2 for kind 0 and an xw.c_2 for kind 1, and the casts in invoke rely
     * on this pairing.
     */
    public final iw.e_2 callback;

    /**
     * Kind 1 constructor, storing UserNavigationPanel's arguments so invoke can pass them back in
     * the same order.
     */
    public ActionLambda(boolean enabled, k_2 handler, UserState userState, r modifier, o0_2 options, p0_2 colors, z1.o0_2 content, long timeout, s1_2 shape, xw.c_2 callback, int changed) {
        this.kind = 1;
        this.enabled = enabled;
        this.first = handler;
        this.second = userState;
        this.modifier = modifier;
        this.options = options;
        this.colors = colors;
        this.content = content;
        this.timeout = timeout;
        this.shape = shape;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind selects which composable this lambda re-invokes
        switch (this.kind) {
            case 0:
                s_2 $composer = (s_2) obj;
                ((Integer) obj2).getClass();
                // The changed flags come from j.J(1) rather than from the caller's Integer.
                int $changed = j.J(1);
                IntroVideoSkipButtonKt.IntroVideoSkipButton(this.enabled, this.modifier, this.options, this.colors, (l0.e_2) this.first, this.timeout, this.shape, (String) this.second, (v0_2) this.content, (xw.a_2) this.callback, $composer, $changed);
                break;
            default:
                s_2 $composer2 = (s_2) obj;
                ((Integer) obj2).getClass();
                int $changed2 = j.J(1);
                UserNavigationPanelKt.UserNavigationPanel(this.enabled, (k_2) this.first, (UserState) this.second, this.modifier, this.options, this.colors, (z1.o0_2) this.content, this.timeout, this.shape, (xw.c_2) this.callback, $composer2, $changed2);
                break;
        }
        return z_2.a;
    }

    /**
     * Kind 0 constructor. The text goes into second and textStyle into content, matching the casts
     * in case 0.
     */
    public ActionLambda(boolean enabled, r modifier, o0_2 options, p0_2 colors, l0.e_2 first, long timeout, s1_2 shape, String text, v0_2 textStyle, xw.a_2 callback, int changed) {
        this.kind = 0;
        this.enabled = enabled;
        this.modifier = modifier;
        this.options = options;
        this.colors = colors;
        this.first = first;
        this.timeout = timeout;
        this.shape = shape;
        this.second = text;
        this.content = textStyle;
        this.callback = callback;
    }
}
