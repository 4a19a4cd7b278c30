/*
 * Composable callback with two modes fixed by the constructor used. Kind 0 delegates to
 * HomeScreenKt.HomeDivider. Kind 1 checks whether color equals 9205357640488583168L: if not, it
 * emits a node whose modifier is derived from the color; if so, it makes a single m0.a_2.b call on
 * the plain modifier.
 */
package app.compose2;

import app.profile.ComposerImpl;
import app.profile.n1_2;

import iw.Unit;

import r2.q0_2;

import s1.Modifier;

import xw.Function2;

public final class ColoredBoxContent implements Function2 {
    
    public final Modifier modifier;
    public final long color;
    public final int kind;

    public ColoredBoxContent(long color, Modifier modifier) {
        this.kind = 1;
        this.color = color;
        this.modifier = modifier;
    }

    /**
     * The int argument only selects this constructor; it is not stored, and kind is fixed at 0.
     */
    public ColoredBoxContent(Modifier modifier, long color, int unused) {
        this.kind = 0;
        this.modifier = modifier;
        this.color = color;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposerImpl c = (ComposerImpl) composer;
        int value = ((Integer) changed).intValue();

        switch (kind) {

            case 0:
                // The incoming flags are replaced by updateChangedFlags(1), so HomeDivider's flags
                // do not depend on the caller's value.
                value = e1.j.updateChangedFlags(1);
                HomeScreenKt.HomeDivider(modifier, color, c, value);
                return Unit.INSTANCE;

            default:
                // (value & 3) != 2 is false only when bit 1 is set and bit 0 is clear: 2 or 6 give
                // false, while 0 or 3 give true; the other operand is value & 1.
                if (c.R(value & 1, (value & 3) != 2)) {
                    // 9205357640488583168L is the packed "unspecified" sentinel
                    if (color != 9205357640488583168L) {
                        c.a0(-1244013944);

                        Modifier modified = d0.e2_2.j(
                                this.modifier,
                                r3.k_2.b(this.color),
                                r3.k_2.a(this.color),
                                0.0f, 0.0f, 12
                        );

                        q0_2 policy =
                                d0.q_2.d(s1.c_2.b, false);

                        // Folds the 64-bit T into an int by XORing its halves; T =
                        // 0x0000000100000002 gives 1 ^ 2 = 3.
                        int l = (int) (c.T ^ (c.T >>> 32));

                        n1_2 ctx = c.l();

                        Modifier realized = s1.a_2.c(c, modified);

                        var ct = t2.g_2.b;

                        c.startReusableNode();

                        // The node is created from the factory ct only while inserting; otherwise
                        // useNode is called, and both paths then get the same five e1.j calls.
                        if (c.inserting) {
                            c.createNode(ct);
                        } else {
                            c.useNode();
                        }

                        e1.j.G(c, policy, t2.g_2.f);
                        e1.j.G(c, ctx, t2.g_2.e);
                        e1.j.x(c, l, t2.g_2.g);
                        e1.j.C(c, t2.g_2.h);
                        e1.j.G(c, realized, t2.g_2.d);

                        m0.a_2.b(
                                null,
                                c,
                                0,
                                1
                        );

                        // p(true) appears only in this branch, the one that called
                        // startReusableNode; the else branch ends with p(false) alone.
                        c.p(true);
                        c.p(false);

                    } else {
                        c.a0(-1243644858);
                        m0.a_2.b(
                            this.modifier,
                            c,
                            0,
                            0
                        );
                        c.p(false);
                    }
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

}
