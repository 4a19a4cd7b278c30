/*
 * Stores the arguments for one of three dialog renderings and replays them when invoked with a
 * composer and an integer. Tags 0 and 1 come from the first constructor's last argument and
 * forward the stored values to CartoonComposables.DownloadSeasonsDialog or showDownloadPrompt. Any
 * other tag, including the 2 set by the second constructor, builds inline a shadowed column
 * holding a title text above a row of two text buttons. Three Object-typed fields change type with
 * the tag and are cast back in each branch. The button click handlers are cached through the
 * composer and rebuilt only when their inputs change.
 */
package app.cartoon.ui;

import app.cartoon.state.DownloadSeasonDialogState;
import app.cartoon.state.FileAlreadyDownloadedDialogState;
import app.fling.EncodingHelpersKt;
import app.ui.DispatchingFunction;
import app.ui.SequenceEmitter;
import app.ui.states.TextButtonContent;

import app.ui2.gc_2;

import d0.a2_2;
import d0.e2_2;
import d0.s1_2;
import d0.u1_2;
import d0.y1_2;

public final class FormSectionContent implements xw.e_2 {
    public final int i;
    public final Object stateOrValue;
    public final s1.r modifier;
    public final Object propertiesOrStyle;
    public final z1.o0_2 shape;
    public final long backgroundColor;
    public final s1_2 contentPadding;
    public final e3.v0_2 titleStyle;
    public final String titleText;
    public final e3.v0_2 dismissStyle;
    public final String dismissText;
    public final Object confirmSpec;
    public final xw.c_2 onAction;

    /**
     * The trailing i becomes the tag. With 0, state must be a DownloadSeasonDialogState and
     * confirmSpec an s1_2. With 1, they must be a FileAlreadyDownloadedDialogState and an e3.v0_2.
     * flags is not stored.
     */
    public FormSectionContent(Object state, s1.r modifier, v3.t_2 properties, z1.o0_2 shape, long backgroundColor, s1_2 contentPadding, e3.v0_2 titleStyle, String titleText, e3.v0_2 dismissStyle, String dismissText, Object confirmSpec, xw.c_2 onAction, int flags, int i) {
        this.i = i;
        this.stateOrValue = state;
        this.modifier = modifier;
        this.propertiesOrStyle = properties;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentPadding = contentPadding;
        this.titleStyle = titleStyle;
        this.titleText = titleText;
        this.dismissStyle = dismissStyle;
        this.dismissText = dismissText;
        this.confirmSpec = confirmSpec;
        this.onAction = onAction;
    }

    /**
     * Sets tag 2. value, confirmStyle and confirmText go into the shared Object fields that the
     * default branch reads back.
     */
    public FormSectionContent(s1.r modifier, z1.o0_2 shape, long backgroundColor, s1_2 contentPadding, String titleText, e3.v0_2 titleStyle, xw.c_2 onAction, e3.v0_2 dismissStyle, Integer value, e3.v0_2 confirmStyle, String dismissText, String confirmText) {
        this.i = 2;
        this.modifier = modifier;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentPadding = contentPadding;
        this.titleText = titleText;
        this.titleStyle = titleStyle;
        this.onAction = onAction;
        this.dismissStyle = dismissStyle;
        this.stateOrValue = value;
        this.propertiesOrStyle = confirmStyle;
        this.dismissText = dismissText;
        this.confirmSpec = confirmText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        iw.z_2 unitValue = iw.z_2.a;
        Object confirmSpec = this.confirmSpec;
        Object propertiesOrStyle = this.propertiesOrStyle;
        Object stateOrValue = this.stateOrValue;
        switch (this.i) {
            case 0:
                DownloadSeasonDialogState downloadSeasonDialogState = (DownloadSeasonDialogState) stateOrValue;
                v3.t_2 properties = (v3.t_2) propertiesOrStyle;
                // In this branch confirmSpec is read as button padding; in the next branch it is a
                // button style.
                s1_2 buttonPadding = (s1_2) confirmSpec;
                e1.s_2 composer = (e1.s_2) obj;
                ((Integer) obj2).intValue();
                CartoonComposables.DownloadSeasonsDialog(downloadSeasonDialogState, this.modifier, properties, this.shape, this.backgroundColor, this.contentPadding, this.titleStyle, this.titleText, this.dismissStyle, this.dismissText, buttonPadding, this.onAction, composer, e1.j.J(1));
                return unitValue;
            case 1:
                FileAlreadyDownloadedDialogState fileAlreadyDownloadedDialogState = (FileAlreadyDownloadedDialogState) stateOrValue;
                v3.t_2 properties2 = (v3.t_2) propertiesOrStyle;
                e3.v0_2 buttonStyle = (e3.v0_2) confirmSpec;
                e1.s_2 composer2 = (e1.s_2) obj;
                ((Integer) obj2).intValue();
                CartoonComposables.showDownloadPrompt(fileAlreadyDownloadedDialogState, this.modifier, properties2, this.shape, this.backgroundColor, this.contentPadding, this.titleStyle, this.titleText, this.dismissStyle, this.dismissText, buttonStyle, this.onAction, composer2, e1.j.J(1));
                return unitValue;
            default:
                Integer value = (Integer) stateOrValue;
                e3.v0_2 confirmStyle = (e3.v0_2) propertiesOrStyle;
                String confirmText = (String) confirmSpec;
                e1.s_2 composer3 = (e1.s_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // When R returns false, only U runs. For example, intValue 2 gives R(0, false) and
                // skips the whole column.
                if (composer3.R(intValue & 1, (intValue & 3) != 2)) {
                    s1.h_2 horizontalAlignment = s1.c_2.n;
                    d0.h_2 verticalArrangement = d0.j.g(16);
                    f2.d_2 shadow = new f2.d_2(24, ih.a_2.j, 0L, 0.24F, 44);
                    s1.r modifier = this.modifier;
                    z1.o0_2 shape = this.shape;
                    // Wrapping order: g applies shape and shadow, b applies the same shape, then
                    // the background color is added with a rectangle, and contentPadding comes
                    // last.
                    s1.r clipped = w1.f_2.b(w1.f_2.g(modifier, shape, shadow), shape);
                    z1.k0_2 rectangle = z1.a0_2.b;
                    s1.r padded = d0.e_2.y(x.m_2.f(clipped, this.backgroundColor, rectangle), this.contentPadding);
                    d0.y_2 columnPolicy = d0.x_2.a(verticalArrangement, horizontalAlignment, composer3, 54);
                    long j = composer3.T;
                    // Folds T into an int key by XORing its halves. When the high half is zero, as
                    // with T = 5, the key is 5.
                    int i = (int) (j ^ (j >>> 32));
                    e1.n1_2 localMap = composer3.l();
                    s1.r columnModifier = s1.a_2.c(composer3, padded);
                    t2.h_2.d0.getClass();
                    t2.f_2 constructor = t2.g_2.b;
                    composer3.e0();
                    if (composer3.S) {
                        composer3.k(constructor);
                    } else {
                        composer3.o0();
                    }
                    // The setter handles are held in locals because the nested row below reuses
                    // them, along with constructor.
                    t2.e_2 setMeasurePolicy = t2.g_2.f;
                    e1.j.G(composer3, columnPolicy, setMeasurePolicy);
                    t2.e_2 setLocalMap = t2.g_2.e;
                    e1.j.G(composer3, localMap, setLocalMap);
                    t2.e_2 setCompositeKey = t2.g_2.g;
                    e1.j.x(composer3, Integer.valueOf(i), setCompositeKey);
                    t2.d_2 applyCompositeKey = t2.g_2.h;
                    e1.j.C(composer3, applyCompositeKey);
                    t2.e_2 setModifier = t2.g_2.d;
                    e1.j.G(composer3, columnModifier, setModifier);
                    // The title is the first child of the column, above the button row. Apart from
                    // the style, every other argument is a default placeholder.
                    gc_2.b(this.titleText, null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.titleStyle, composer3, 0, 0, 131070);
                    d0.f_2 rowArrangement = d0.j.f;
                    s1.i_2 rowAlignment = s1.c_2.k;
                    d0.g0_2 fillWidth = e2_2.a;
                    a2_2 rowPolicy = y1_2.a(rowArrangement, rowAlignment, composer3, 54);
                    long j2 = composer3.T;
                    int i2 = (int) (j2 ^ (j2 >>> 32));
                    e1.n1_2 localMap2 = composer3.l();
                    // The row gets only e2_2.a. The outer modifier, shadow and padding belong to
                    // the column alone.
                    s1.r rowModifier = s1.a_2.c(composer3, fillWidth);
                    composer3.e0();
                    if (composer3.S) {
                        composer3.k(constructor);
                    } else {
                        composer3.o0();
                    }
                    e1.j.G(composer3, rowPolicy, setMeasurePolicy);
                    e1.j.G(composer3, localMap2, setLocalMap);
                    // For the row, writeNestedPair takes the key and both key setters in place of
                    // the x and C calls used for the column.
                    EncodingHelpersKt.writeNestedPair(i2, composer3, setCompositeKey, composer3, applyCompositeKey);
                    e1.j.G(composer3, rowModifier, setModifier);
                    xw.c_2 onAction = this.onAction;
                    // Dismiss handler cache. A new SequenceEmitter(22, onAction) is built and
                    // stored with l0 when f reports onAction changed, or when the slot still holds
                    // the e1.n_2.a sentinel. Otherwise the stored one is reused.
                    boolean changed = composer3.f(onAction);
                    Object dismissAction = composer3.O();
                    e1.g_2 empty = e1.n_2.a;
                    if (changed || dismissAction == empty) {
                        dismissAction = new SequenceEmitter(22, onAction);
                        composer3.l0(dismissAction);
                    }
                    xw.a_2 onDismiss = (xw.a_2) dismissAction;
                    u1_2 colors = b1.y_2.a;
                    e3.v0_2 dismissStyle = this.dismissStyle;
                    // The button colors come from the dismiss style's b() value. The label is a
                    // TextButtonContent carrying dismissText and dismissStyle.
                    b1.s_2.s(onDismiss, null, false, null, b1.y_2.d(dismissStyle.b(), composer3), null, m1.j.c(-1250416007, new TextButtonContent(this.dismissText, dismissStyle, 18), composer3), composer3, 805306368, 494);
                    // The confirm handler also depends on value, so a change in either input
                    // rebuilds the DispatchingFunction. Both f calls run because | does not
                    // short-circuit.
                    boolean changed2 = composer3.f(onAction) | composer3.f(value);
                    Object confirmAction = composer3.O();
                    if (changed2 || confirmAction == empty) {
                        confirmAction = new DispatchingFunction(24, onAction, value);
                        composer3.l0(confirmAction);
                    }
                    b1.s_2.s((xw.a_2) confirmAction, null, false, null, b1.y_2.d(confirmStyle.b(), composer3), null, m1.j.c(-1452591326, new TextButtonContent(confirmText, confirmStyle, 19), composer3), composer3, 805306368, 494);
                    // Two calls, first for the row and then for the column, matching the two e0
                    // calls above.
                    composer3.p(true);
                    composer3.p(true);
                } else {
                    composer3.U();
                }
                return unitValue;
        }
    }
}
