/*
 * Renders one of two confirm dialogs from stored arguments when invoked with a composer and an
 * integer. Tag 0, from the first constructor, builds inline a shadowed column: a title read from a
 * state holder, then a row with a dismiss text button and an outlined confirm button. Tag 1, from
 * the second constructor, forwards everything to ConfirmDialogs.ConfirmSelectionDialog. Four
 * Object-typed fields change type with the tag and are cast back in invoke. In tag 0 both click
 * handlers are cached through the composer, and the confirm one is also keyed on the dialog state
 * and Context.
 */
package app.cartoon.ui;

import android.content.Context;

import app.cartoon.state.DownloadSeasonDialogState;
import app.dialogs.ConfirmDialogs;
import app.fling.EncodingHelpersKt;
import app.ui.DispatchAction;
import app.ui.SequenceEmitter;
import app.ui.states.ComposeComponents;
import app.ui.states.TextButtonContent;

import app.ui2.gc_2;

import d0.a2_2;
import d0.e2_2;
import d0.s1_2;
import d0.u1_2;
import d0.y1_2;

public final class HeaderCardContent implements xw.e_2 {
    public final int i;
    /**
     * An s1_2 button padding for tag 0 and an Integer value for tag 1. The three other Object
     * fields switch type the same way.
     */
    public final Object paddingOrValue;
    public final s1.r modifier;
    public final Object titleOrProperties;
    public final z1.o0_2 shape;
    public final long backgroundColor;
    public final s1_2 contentPadding;
    public final String primaryText;
    public final e3.v0_2 titleStyle;
    public final String dismissText;
    public final e3.v0_2 dismissStyle;
    public final Object stateOrText;
    public final Object contextOrStyle;
    public final xw.c_2 onAction;

    /**
     * titleState is stored as the holder, not its text, so each invoke reads its current value.
     */
    public HeaderCardContent(s1.r modifier, z1.o0_2 shape, long backgroundColor, s1_2 contentPadding, e3.v0_2 titleStyle, e1.z0_2 titleState, xw.c_2 onAction, e3.v0_2 dismissStyle, String primaryText, s1_2 buttonPadding, DownloadSeasonDialogState downloadSeasonDialogState, Context context, String dismissText) {
        this.i = 0;
        this.modifier = modifier;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentPadding = contentPadding;
        this.titleStyle = titleStyle;
        this.titleOrProperties = titleState;
        this.onAction = onAction;
        this.dismissStyle = dismissStyle;
        this.primaryText = primaryText;
        this.paddingOrValue = buttonPadding;
        this.stateOrText = downloadSeasonDialogState;
        this.contextOrStyle = context;
        this.dismissText = dismissText;
    }

    /**
     * Sets tag 1. flags is not stored, and invoke passes J(1) instead.
     */
    public HeaderCardContent(Integer value, s1.r modifier, v3.t_2 properties, z1.o0_2 shape, long backgroundColor, s1_2 contentPadding, String primaryText, e3.v0_2 titleStyle, String dismissText, e3.v0_2 dismissStyle, String confirmText, e3.v0_2 confirmStyle, xw.c_2 onAction, int flags) {
        this.i = 1;
        this.paddingOrValue = value;
        this.modifier = modifier;
        this.titleOrProperties = properties;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentPadding = contentPadding;
        this.primaryText = primaryText;
        this.titleStyle = titleStyle;
        this.dismissText = dismissText;
        this.dismissStyle = dismissStyle;
        this.stateOrText = confirmText;
        this.contextOrStyle = confirmStyle;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        iw.z_2 unitValue = iw.z_2.a;
        Object contextOrStyle = this.contextOrStyle;
        Object stateOrText = this.stateOrText;
        Object titleOrProperties = this.titleOrProperties;
        Object paddingOrValue = this.paddingOrValue;
        switch (this.i) {
            case 0:
                e1.z0_2 titleState = (e1.z0_2) titleOrProperties;
                s1_2 buttonPadding = (s1_2) paddingOrValue;
                DownloadSeasonDialogState downloadSeasonDialogState = (DownloadSeasonDialogState) stateOrText;
                Context context = (Context) contextOrStyle;
                e1.s_2 composer = (e1.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // Only U runs when R returns false. For example, intValue 2 gives R(0, false).
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    s1.h_2 horizontalAlignment = s1.c_2.n;
                    d0.h_2 verticalArrangement = d0.j.g(16);
                    f2.d_2 shadow = new f2.d_2(24, ih.a_2.j, 0L, 0.24F, 44);
                    s1.r modifier = this.modifier;
                    z1.o0_2 shape = this.shape;
                    // Same wrapping order as the other dialog column: shape with shadow, then the
                    // same shape, then the background color, then contentPadding.
                    s1.r clipped = w1.f_2.b(w1.f_2.g(modifier, shape, shadow), shape);
                    z1.k0_2 rectangle = z1.a0_2.b;
                    s1.r padded = d0.e_2.y(x.m_2.f(clipped, this.backgroundColor, rectangle), this.contentPadding);
                    d0.y_2 columnPolicy = d0.x_2.a(verticalArrangement, horizontalAlignment, composer, 54);
                    long j = composer.T;
                    // The column key is the XOR of T's high and low 32 bits.
                    int i = (int) (j ^ (j >>> 32));
                    e1.n1_2 localMap = composer.l();
                    s1.r columnModifier = s1.a_2.c(composer, padded);
                    t2.h_2.d0.getClass();
                    t2.f_2 constructor = t2.g_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.o0();
                    }
                    t2.e_2 setMeasurePolicy = t2.g_2.f;
                    e1.j.G(composer, columnPolicy, setMeasurePolicy);
                    t2.e_2 setLocalMap = t2.g_2.e;
                    e1.j.G(composer, localMap, setLocalMap);
                    t2.e_2 setCompositeKey = t2.g_2.g;
                    e1.j.x(composer, Integer.valueOf(i), setCompositeKey);
                    t2.d_2 applyCompositeKey = t2.g_2.h;
                    e1.j.C(composer, applyCompositeKey);
                    t2.e_2 setModifier = t2.g_2.d;
                    e1.j.G(composer, columnModifier, setModifier);
                    // The title text is cast from getValue(), so the holder must contain a String.
                    gc_2.b((String) titleState.getValue(), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.titleStyle, composer, 0, 0, 131070);
                    d0.f_2 rowArrangement = d0.j.f;
                    s1.i_2 rowAlignment = s1.c_2.k;
                    d0.g0_2 fillWidth = e2_2.a;
                    a2_2 rowPolicy = y1_2.a(rowArrangement, rowAlignment, composer, 54);
                    long j2 = composer.T;
                    int i2 = (int) (j2 ^ (j2 >>> 32));
                    e1.n1_2 localMap2 = composer.l();
                    // The button row carries only e2_2.a, not the outer modifier.
                    s1.r rowModifier = s1.a_2.c(composer, fillWidth);
                    composer.e0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.o0();
                    }
                    e1.j.G(composer, rowPolicy, setMeasurePolicy);
                    e1.j.G(composer, localMap2, setLocalMap);
                    // Writes the row key with the same setters as the column, using the key folded
                    // from T just above.
                    EncodingHelpersKt.writeNestedPair(i2, composer, setCompositeKey, composer, applyCompositeKey);
                    e1.j.G(composer, rowModifier, setModifier);
                    xw.c_2 onAction = this.onAction;
                    boolean changed = composer.f(onAction);
                    Object dismissAction = composer.O();
                    e1.g_2 empty = e1.n_2.a;
                    // A new SequenceEmitter(13, onAction) is built and stored only when onAction
                    // changed or the slot holds the e1.n_2.a sentinel.
                    if (changed || dismissAction == empty) {
                        dismissAction = new SequenceEmitter(13, onAction);
                        composer.l0(dismissAction);
                    }
                    xw.a_2 onDismiss = (xw.a_2) dismissAction;
                    u1_2 colors = b1.y_2.a;
                    e3.v0_2 dismissStyle = this.dismissStyle;
                    b1.s_2.s(onDismiss, null, false, null, b1.y_2.d(dismissStyle.b(), composer), null, m1.j.c(-1971272330, new TextButtonContent(this.dismissText, dismissStyle, 12), composer), composer, 805306368, 494);
                    // context is checked with h, while the other two use f. All three checks run
                    // because | does not short-circuit, and any change builds a fresh
                    // DispatchAction from the current three values.
                    boolean changed2 = composer.f(downloadSeasonDialogState) | composer.h(context) | composer.f(onAction);
                    Object confirmAction = composer.O();
                    if (changed2 || confirmAction == empty) {
                        confirmAction = new DispatchAction(downloadSeasonDialogState, context, onAction);
                        composer.l0(confirmAction);
                    }
                    xw.a_2 onConfirm = (xw.a_2) confirmAction;
                    // primaryText labels the confirm button and buttonPadding pads it, with the
                    // cached onConfirm as its click handler. dismissText labels the other button,
                    // and the title comes from titleState.
                    ComposeComponents.OutlinedButton(this.primaryText, false, null, null, buttonPadding, null, 0L, 0L, null, 0, 0L, 0, false, null, 0, 0L, false, null, 0L, 0L, 0.0F, 0, onConfirm, composer, 48, 0, 0, 16777196);
                    // One call for the row and one for the column, matching the two e0 calls.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.U();
                }
                return unitValue;
            default:
                Integer value = (Integer) paddingOrValue;
                v3.t_2 properties = (v3.t_2) titleOrProperties;
                String confirmText = (String) stateOrText;
                e3.v0_2 confirmStyle = (e3.v0_2) contextOrStyle;
                e1.s_2 composer2 = (e1.s_2) obj;
                ((Integer) obj2).intValue();
                // This branch ignores the integer argument and always passes J(1).
                int flags = e1.j.J(1);
                ConfirmDialogs.ConfirmSelectionDialog(value, this.modifier, properties, this.shape, this.backgroundColor, this.contentPadding, this.primaryText, this.titleStyle, this.dismissText, this.dismissStyle, confirmText, confirmStyle, this.onAction, composer2, flags);
                return unitValue;
        }
    }
}
