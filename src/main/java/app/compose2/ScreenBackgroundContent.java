/*
 * Composable callback with two modes fixed by the constructor used. Kind 0 emits one node whose
 * modifier is built from the captured shape, the long value and the s1_2 background. Inside that
 * node it emits ExitAnimation, ExitMessage and ExitDialogButtons. Kind 1 delegates to
 * ChildLockScreens.SupportCategoryScreen. The fields content and holder hold different types for
 * each kind and are cast back in invoke.
 */
package app.compose2;

import d0.s1_2;

import app.profile.ComposerImpl;
import app.profile.n1_2;

import f2.ShimmerSpec;

import ih.IconSource;

import iw.Unit;

import oi.AnimatedContentModel;

import s1.Modifier;

import xw.Function0;
import xw.Function2;

import z1.Shape;

import app.ui.components.ChildLockScreens;

public final class ScreenBackgroundContent implements Function2 {

    public final int kind;

    public final Object content;

    public final Object holder;

    public final Shape scope;

    public final long duration;

    // Constructor used for SupportCategoryScreen
    public ScreenBackgroundContent(
            AnimatedContentModel model,
            Modifier modifier,
            Shape style,
            long unchanged,
            int changed) {
        // The changed argument is not stored; invoke passes updateChangedFlags(1) instead.
        kind = 1;
        this.content = model;
        this.holder = modifier;
        scope = style;
        duration = unchanged;
    }

    public ScreenBackgroundContent(
            Shape scope,
            long state,
            s1_2 background,
            Function0 onOk) {
        // In this mode content holds the s1_2 background and holder holds onOk; swapping them
        // makes the casts at the start of the kind 0 branch throw ClassCastException.
        kind = 0;
        this.scope = scope;
        duration = state;
        content = background;
        holder = onOk;
    }


    @Override
    public Object invoke(Object composer, Object changed) {

        switch (kind) {

            case 0 -> {

                s1_2 background = (s1_2) content;

                Function0 onOk = (Function0) holder;

                ComposerImpl c = (ComposerImpl) composer;

                int value = ((Integer) changed).intValue();

                if (c.R(value & 1, (value & 3) != 2)) {
                    var alignment = s1.c_2.n;
                    final var defaultArrangement = d0.j.d;
                    var companion = s1.o_2.b;
                    var base = d0.e2_2.r(companion, 0.0f, 250, 1);
                    var shimmerSpec = new ShimmerSpec(24, IconSource.DEFAULT, 0L, 0.24f, 44);

                    // Each call wraps the previous result, so the shape steps come before duration
                    // and background; reordering these calls changes the resulting chain.
                    base = w1.f_2.g(base, this.scope, shimmerSpec);
                    base = w1.f_2.b(base, this.scope);
                    base = x.m_2.f(base, this.duration, z1.a0_2.b);
                    var modifier2 = d0.e_2.y(base, background);
                    var state = d0.x_2.a(
                            defaultArrangement,
                            alignment,
                            c,
                            54
                    );

                    // The 64-bit T folds to an int by XORing its halves; 0x0000000500000003 gives
                    // 5 ^ 3 = 6.
                    long keyCompound = c.T;
                    int keyHash = (int) (keyCompound ^ (keyCompound >>> 32));
                    n1_2 context = c.l();
                    Modifier realizedModifier = s1.a_2.c(c, modifier2);
                    var slot = t2.g_2.b;
                    c.startReusableNode();
                    // createNode with slot runs only while inserting; otherwise useNode is called,
                    // and both paths then get the same five e1.j calls.
                    if (c.inserting) {
                        c.createNode(slot);
                    } else {
                        c.useNode();
                    }
                    e1.j.G(c, state, t2.g_2.f);
                    e1.j.G(c, context, t2.g_2.e);
                    e1.j.x(c, keyHash, t2.g_2.g);
                    e1.j.C(c, t2.g_2.h);
                    e1.j.G(c, realizedModifier, t2.g_2.d);
                    HomeScreenKt.ExitAnimation(
                            null, 0, 0.0f, c, 0
                    );

                    // The d0.e_2.h calls, with 8 and then 12, sit between the three children in
                    // that order; onOk is passed only to ExitDialogButtons.
                    d0.e_2.h(c, d0.e2_2.d(companion, 8));

                    HomeScreenKt.ExitMessage(
                            null, null, null, c, 0
                    );

                    d0.e_2.h(c, d0.e2_2.d(companion, 12));

                    HomeScreenKt.ExitDialogButtons(
                            null, null, null, null, null, onOk, c, 0
                    );

                    c.p(true);
                } else {
                    c.skipToGroupEnd();
                }
            }


            default -> {

                AnimatedContentModel model = (AnimatedContentModel) content;

                Modifier modifier = (Modifier) holder;

                ComposerImpl c = (ComposerImpl) composer;

                ((Integer) changed).intValue();

                // The incoming flags are unboxed and dropped; SupportCategoryScreen gets
                // updateChangedFlags(1) together with the stored shape and duration.
                final int changedFlags = e1.j.updateChangedFlags(1);

                ChildLockScreens.SupportCategoryScreen((AnimatedContentModel) model, modifier, this.scope, this.duration, c, changedFlags);

            }

        }

        return Unit.INSTANCE;

    }

}
