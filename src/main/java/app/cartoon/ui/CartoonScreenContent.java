/*
 * Emits a row that holds a text and then a nested node with two text buttons, both wired to the
 * same onClick. Branch 0 comes from the constructor taking a FileAlreadyDownloadedDialogState. It
 * shows that state's message and gives the second button an action that also carries the state.
 * Branch 1 shows title as the text and uses a plain ClickAction for each button. Each composer.e0
 * opens a node that a later composer.p(true) closes, so keep the composer calls in their current
 * order.
 */
package app.cartoon.ui;

import actions.ClickAction;
import actions.DialogClickAction;

import app.ui2.gc_2;

import app.ui.states.TextButtonContent;

import d0.a2_2;
import d0.e2_2;
import d0.s1_2;
import d0.u1_2;
import d0.y1_2;

import app.cartoon.state.FileAlreadyDownloadedDialogState;

public final class CartoonScreenContent implements xw.e_2 {
    public final s1.r modifier;
    public final z1.o0_2 textStyle;
    public final e3.v0_2 titleColor;
    public final e3.v0_2 subtitleColor;
    public final long timeMillis;
    public final xw.c_2 onClick;
    public final s1_2 shape;
    /**
     * Holds a FileAlreadyDownloadedDialogState under branch 0 and the subtitleText string under
     * branch 1. invoke casts it by branch, so pairing a constructor with the wrong case throws
     * ClassCastException.
     */
    public final Object item;
    public final e3.v0_2 gradient;
    public final String title;
    public final String subtitle;
    // Selects which of the merged lambda bodies runs.
    public final int branch;

    public CartoonScreenContent(s1.r modifier, z1.o0_2 textStyle, long timeMillis, s1_2 shape, FileAlreadyDownloadedDialogState item, e3.v0_2 gradient, xw.c_2 onClick, e3.v0_2 titleColor, e3.v0_2 subtitleColor, String title, String subtitle) {
        this.branch = 0;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.timeMillis = timeMillis;
        this.shape = shape;
        this.item = item;
        this.gradient = gradient;
        this.onClick = onClick;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Same parameter types as the other constructor except the fifth, which is a String here.
     * title goes to title, subtitle to subtitle, and subtitleText to item.
     */
    public CartoonScreenContent(s1.r modifier, z1.o0_2 textStyle, long timeMillis, s1_2 shape, String title, e3.v0_2 gradient, xw.c_2 onClick, e3.v0_2 titleColor, e3.v0_2 subtitleColor, String subtitle, String subtitleText) {
        this.branch = 1;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.timeMillis = timeMillis;
        this.shape = shape;
        this.title = title;
        this.gradient = gradient;
        this.onClick = onClick;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.subtitle = subtitle;
        this.item = subtitleText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                {
                    FileAlreadyDownloadedDialogState dialogState = (FileAlreadyDownloadedDialogState) this.item;
                    e1.s_2 composer = (e1.s_2) obj;
                    int changed = ((Integer) obj2).intValue();
                    // If this check fails, only composer.U() runs and nothing is emitted. changed
                    // = 2 gives inputs 0 and false, and changed = 1 gives 1 and true.
                    if (com.gartafen.dozabanesho.R(changed & 1, (changed & 3) != 2)) {
                        d0.h_2 spacing = d0.j.g(16);
                        // Both branches build the same wrapper chain here, with this.modifier
                        // innermost, combined with textStyle, timeMillis and shape.
                        s1.r rowModifier = d0.e_2.y(x.m_2.f(w1.f_2.b(w1.f_2.g(this.modifier, this.textStyle, new f2.d_2(24, ih.a_2.j, 0L, 0.24F, 44)), this.textStyle), this.timeMillis, z1.a0_2.b), this.shape);
                        d0.y_2 rowPolicy = d0.x_2.a(spacing, s1.c_2.n, composer, 54);
                        long compoundKey = composer.T;
                        // XOR of the key's upper and lower 32 bits, as Long.hashCode does. For
                        // example, 0x0000000200000007 gives 2 ^ 7 = 5.
                        int keyHash = (int) (compoundKey ^ (compoundKey >>> 32));
                        e1.n1_2 locals = composer.l();
                        s1.r materialized = s1.a_2.c(composer, rowModifier);
                        t2.h_2.d0.getClass();
                        t2.f_2 nodeFactory = t2.g_2.b;
                        // Opens the outer node: composer.k with the factory when composer.S is
                        // set, composer.o0 otherwise. The e1.j setters that follow attach the
                        // policy, locals, key hash and modifier to it.
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        e1.j.G(composer, rowPolicy, t2.g_2.f);
                        e1.j.G(composer, locals, t2.g_2.e);
                        e1.j.x(composer, Integer.valueOf(keyHash), t2.g_2.g);
                        e1.j.C(composer, t2.g_2.h);
                        e1.j.G(composer, materialized, t2.g_2.d);
                        // The message is turned into text with asString(composer) each time this
                        // branch runs.
                        gc_2.b(dialogState.message.asString(composer), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.gradient, composer, 0, 0, 131070);
                        // A second node is opened inside the first for the buttons, reusing
                        // nodeFactory. Its key hash is taken from composer.T after the text was
                        // emitted.
                        a2_2 buttonsPolicy = y1_2.a(d0.j.f, s1.c_2.k, composer, 54);
                        long buttonsKey = composer.T;
                        int buttonsKeyHash = (int) (buttonsKey ^ (buttonsKey >>> 32));
                        e1.n1_2 buttonsLocals = composer.l();
                        s1.r buttonsModifier = s1.a_2.c(composer, e2_2.a);
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        e1.j.G(composer, buttonsPolicy, t2.g_2.f);
                        e1.j.G(composer, buttonsLocals, t2.g_2.e);
                        v8.d_2.w(buttonsKeyHash, composer, t2.g_2.g, composer, t2.g_2.h);
                        e1.j.G(composer, buttonsModifier, t2.g_2.d);
                        boolean callbackChanged = composer.f(this.onClick);
                        Object firstAction = composer.O();
                        // The action is rebuilt only when composer.f reports a changed onClick or
                        // composer.O() returns e1.n_2.a. The new action is stored with
                        // composer.l0; otherwise the object from composer.O() is reused.
                        if (callbackChanged || firstAction == e1.n_2.a) {
                            firstAction = new ClickAction(15, this.onClick);
                            composer.l0(firstAction);
                        }
                        xw.a_2 firstClick = (xw.a_2) firstAction;
                        u1_2 buttonDefault = b1.y_2.a;
                        // The first button's colors come from titleColor, and its content shows
                        // title. The trailing ints are passed as fixed values.
                        b1.s_2.s(firstClick, null, false, null, b1.y_2.d(this.titleColor.b(), composer), null, m1.j.c(1293259107, new TextButtonContent(this.title, this.titleColor, 13), composer), composer, 805306368, 494);
                        // Uses | rather than || so composer.f also runs for dialogState when
                        // onClick already reports a change. A change in either one rebuilds the
                        // action.
                        boolean secondChanged = composer.f(this.onClick) | composer.f(dialogState);
                        Object secondAction = composer.O();
                        if (secondChanged || secondAction == e1.n_2.a) {
                            secondAction = new DialogClickAction(21, this.onClick, dialogState);
                            composer.l0(secondAction);
                        }
                        b1.s_2.s((xw.a_2) secondAction, null, false, null, b1.y_2.d(this.subtitleColor.b(), composer), null, m1.j.c(-1594059878, new TextButtonContent(this.subtitle, this.subtitleColor, 14), composer), composer, 805306368, 494);
                        // Two closes: one for the button node, then one for the outer row node,
                        // matching the two e0 calls above.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.U();
                    }
                    // Returns iw.z_2.a whether or not anything was emitted.
                    return iw.z_2.a;
                }
            default:
                {
                    // In this branch item holds the subtitleText string given to the second
                    // constructor.
                    String itemText = (String) this.item;
                    e1.s_2 composer = (e1.s_2) obj;
                    int changed = ((Integer) obj2).intValue();
                    if (com.gartafen.dozabanesho.R(changed & 1, (changed & 3) != 2)) {
                        d0.h_2 spacing = d0.j.g(16);
                        s1.r rowModifier = d0.e_2.y(x.m_2.f(w1.f_2.b(w1.f_2.g(this.modifier, this.textStyle, new f2.d_2(24, ih.a_2.j, 0L, 0.24F, 44)), this.textStyle), this.timeMillis, z1.a0_2.b), this.shape);
                        d0.y_2 rowPolicy = d0.x_2.a(spacing, s1.c_2.n, composer, 54);
                        long compoundKey = composer.T;
                        int keyHash = (int) (compoundKey ^ (compoundKey >>> 32));
                        e1.n1_2 locals = composer.l();
                        s1.r materialized = s1.a_2.c(composer, rowModifier);
                        t2.h_2.d0.getClass();
                        t2.f_2 nodeFactory = t2.g_2.b;
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        e1.j.G(composer, rowPolicy, t2.g_2.f);
                        e1.j.G(composer, locals, t2.g_2.e);
                        e1.j.x(composer, Integer.valueOf(keyHash), t2.g_2.g);
                        e1.j.C(composer, t2.g_2.h);
                        e1.j.G(composer, materialized, t2.g_2.d);
                        // Unlike branch 0, the text shown is this.title, and the buttons show
                        // subtitle and item instead of title and subtitle.
                        gc_2.b(this.title, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.gradient, composer, 0, 0, 131070);
                        a2_2 buttonsPolicy = y1_2.a(d0.j.f, s1.c_2.k, composer, 54);
                        long buttonsKey = composer.T;
                        int buttonsKeyHash = (int) (buttonsKey ^ (buttonsKey >>> 32));
                        e1.n1_2 buttonsLocals = composer.l();
                        s1.r buttonsModifier = s1.a_2.c(composer, e2_2.a);
                        composer.e0();
                        if (composer.S) {
                            composer.k(nodeFactory);
                        } else {
                            composer.o0();
                        }
                        e1.j.G(composer, buttonsPolicy, t2.g_2.f);
                        e1.j.G(composer, buttonsLocals, t2.g_2.e);
                        v8.d_2.w(buttonsKeyHash, composer, t2.g_2.g, composer, t2.g_2.h);
                        e1.j.G(composer, buttonsModifier, t2.g_2.d);
                        boolean callbackChanged = composer.f(this.onClick);
                        Object firstAction = composer.O();
                        if (callbackChanged || firstAction == e1.n_2.a) {
                            // Same reuse rule as in branch 0. ClickAction takes 19 here and 20 for
                            // the second button, and neither action receives a dialog state.
                            firstAction = new ClickAction(19, this.onClick);
                            composer.l0(firstAction);
                        }
                        xw.a_2 firstClick = (xw.a_2) firstAction;
                        u1_2 buttonDefault = b1.y_2.a;
                        b1.s_2.s(firstClick, null, false, null, b1.y_2.d(this.titleColor.b(), composer), null, m1.j.c(596767681, new TextButtonContent(this.subtitle, this.titleColor, 16), composer), composer, 805306368, 494);
                        // Only onClick is checked, because this branch's second action captures
                        // nothing else.
                        boolean secondChanged = composer.f(this.onClick);
                        Object secondAction = composer.O();
                        if (secondChanged || secondAction == e1.n_2.a) {
                            secondAction = new ClickAction(20, this.onClick);
                            composer.l0(secondAction);
                        }
                        b1.s_2.s((xw.a_2) secondAction, null, false, null, b1.y_2.d(this.subtitleColor.b(), composer), null, m1.j.c(1672439786, new TextButtonContent(itemText, this.subtitleColor, 17), composer), composer, 805306368, 494);
                        // Closes the button node first and then the outer node.
                        composer.p(true);
                        composer.p(true);
                    } else {
                        composer.U();
                    }
                    return iw.z_2.a;
                }
        }
    }
}
