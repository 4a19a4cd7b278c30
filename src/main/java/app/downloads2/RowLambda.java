package app.downloads2;

import app.ui2.jb_2;

import app.catalog.Child;

import app.profile.f1_2;
import app.profile.w2;
import app.profile.z0_2;

import e3.v0_2;

import java.util.Iterator;
import java.util.List;

public final class RowLambda implements xw.e_2 {
    public final int mode;
    public final Object tabsState;
    public final iw.e_2 onSelect;
    public final long enterMillis;
    public final long exitMillis;
    public final Object indexState;
    public final int flags;
    public final Object labelStyle;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The constructor that takes a z0_2 stores its last int as mode, so its caller picks 0 or
        // 1; mode 2 comes only from the slot-content constructor.
        switch (this.mode) {
            case 0:
                w2 tabsState = (z0_2) this.tabsState;
                xw.c_2 onSelect = (xw.c_2) this.onSelect;
                f1_2 indexState = (f1_2) this.indexState;
                v0_2 labelStyle = (v0_2) this.labelStyle;
                e1.s_2 composer = (e1.s_2) obj;
                int intValue = (Integer) obj2;
                // The loop runs only when R accepts bit 0 and whether the low two bits differ from
                // 2; otherwise composer.U() is called and no items are drawn.
                if (com.gartafen.dozabanesho.R(1 & intValue, (intValue & 3) != 2)) {
                    // The state's value is read on each pass and cast to List, so it must hold a
                    // List of Child; an empty list draws no items.
                    Iterator it = ((List) tabsState.getValue()).iterator();
                    int i = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i2 = i + 1;
                        // i counts up from 0, so this branch is reached only if the count wraps
                        // past Integer.MAX_VALUE. In that case t0 is called, and if it returns,
                        // throw null raises a NullPointerException.
                        if (i < 0) {
                            ld.b_2.t0();
                            throw null;
                        }
                        Child child = (Child) next;
                        // For example, with three tabs and h() returning 1, only the second item
                        // is selected; if h() matches no position, no item is selected.
                        boolean selected = i == indexState.h();
                        // The click action is rebuilt when onSelect, the position or the child
                        // reports a change, or when O() returned e1.n_2.a, so each item's action
                        // stays bound to its own index and child.
                        boolean changed = composer.f(onSelect) | composer.d(i) | composer.f(child);
                        Object action0 = composer.O();
                        if (changed || action0 == e1.n_2.a) {
                            action0 = new RowItemLambda(onSelect, i, child, 0);
                            composer.l0(action0);
                        }
                        // enterMillis and exitMillis go to jb_2.b unchanged for every item; the
                        // content key 1003342330 differs from the 269650042 used in mode 1.
                        jb_2.b(selected, (xw.a_2) action0, null, false, m1.j.c(1003342330, new CoreData(child, this.flags, labelStyle, 0), composer), this.enterMillis, this.exitMillis, composer,
                                24576);
                        i = i2;
                    }
                } else {
                    composer.U();
                }
                return iw.z_2.a;
            case 1:
                w2 tabsState2 = (z0_2) this.tabsState;
                xw.c_2 onSelect2 = (xw.c_2) this.onSelect;
                f1_2 indexState2 = (f1_2) this.indexState;
                v0_2 labelStyle2 = (v0_2) this.labelStyle;
                e1.s_2 composer3 = (e1.s_2) obj;
                int intValue2 = (Integer) obj2;
                if (com.gartafen.dozabanesho.R(1 & intValue2, (intValue2 & 3) != 2)) {
                    Iterator it2 = ((List) tabsState2.getValue()).iterator();
                    int i3 = 0;
                    while (it2.hasNext()) {
                        Object next2 = it2.next();
                        int i4 = i3 + 1;
                        if (i3 < 0) {
                            ld.b_2.t0();
                            throw null;
                        }
                        Child child2 = (Child) next2;
                        boolean selected2 = i3 == indexState2.h();
                        boolean changed2 = composer3.f(onSelect2) | composer3.d(i3) | composer3.f(child2);
                        Object action02 = composer3.O();
                        if (changed2 || action02 == e1.n_2.a) {
                            // Same as mode 0, except that variant 1 is passed to both
                            // RowItemLambda and CoreData.
                            action02 = new RowItemLambda(onSelect2, i3, child2, 1);
                            composer3.l0(action02);
                        }
                        jb_2.b(selected2, (xw.a_2) action02, null, false, m1.j.c(269650042, new CoreData(child2, this.flags, labelStyle2, 1), composer3), this.enterMillis, this.exitMillis, composer3,
                                24576);
                        i3 = i4;
                    }
                } else {
                    composer3.U();
                }
                return iw.z_2.a;
            default:
                s1.r modifier = (s1.r) this.tabsState;
                m1.e_2 slotContent = (m1.e_2) this.onSelect;
                m1.e_2 slotContent2 = (m1.e_2) this.indexState;
                m1.e_2 slotContent3 = (m1.e_2) this.labelStyle;
                e1.s_2 composer5 = (e1.s_2) obj;
                ((Integer) obj2).getClass();
                // Mode 2 takes its modifier from tabsState and its three slot contents from
                // onSelect, indexState and labelStyle; flags gets bit 0 set before e1.j.J.
                b1.s_2.r(modifier, this.enterMillis, this.exitMillis, slotContent, slotContent2, slotContent3, composer5, e1.j.J(this.flags | 1));
                return iw.z_2.a;
        }
    }

    /**
     * Forwarding variant (mode 2), in which tabsState, onSelect, indexState and labelStyle hold
     * the modifier and slot contents rather than tab data.
     */
    public RowLambda(s1.r modifier2, long j, long j2, m1.e_2 slotContent, m1.e_2 slotContent2, m1.e_2 slotContent3, int i) {
        this.mode = 2;
        this.tabsState = modifier2;
        this.enterMillis = j;
        this.exitMillis = j2;
        this.onSelect = slotContent;
        this.indexState = slotContent2;
        this.flags = i;
        this.labelStyle = slotContent3;
    }

    /**
     * Tab variant: i2 becomes mode, and i becomes the flags handed to each CoreData.
     */
    public RowLambda(z0_2 mutableState2, xw.c_2 transform, long j, long j2, f1_2 animatableFloatState, int i, v0_2 textStyle, int i2) {
        this.mode = i2;
        this.tabsState = mutableState2;
        this.onSelect = transform;
        this.enterMillis = j;
        this.exitMillis = j2;
        this.indexState = animatableFloatState;
        this.flags = i;
        this.labelStyle = textStyle;
    }
}
