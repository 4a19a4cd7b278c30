/*
 * Holds the eleven arguments of one card call and replays them when invoked, with caseIndex
 * choosing the target. A caseIndex of 0 goes to CartoonComposables.CartoonCard, and any other
 * value goes to CommonComposables.TitledCard with the same argument list. Both paths pass the
 * e1.s_2 cast from the first argument and the value of e1.j.J(1), then return iw.z_2.a.
 */
package app.cartoon.ui;

import d0.s1_2;
import app.ui4.CommonComposables;

public final class CartoonCardComposable implements xw.e_2 {
    /**
     * Set from the constructor's last argument. Only 0 is told apart, so 1, 2 or -1 all reach
     * TitledCard.
     */
    public final int caseIndex;
    public final boolean $checked;
    public final s1.r $modifier;
    public final v3.t_2 $showActions;
    public final z1.o0_2 $manageTabs;
    public final long $present;
    public final s1_2 $iconSize;
    public final String $iconModifier;
    public final e3.v0_2 $users;
    public final String $textStyle;
    public final e3.v0_2 $isExpanded;
    public final xw.a_2 $startAction;

    /**
     * Arguments are kept in the order that both CartoonCard and TitledCard take them, so invoke
     * can pass them straight through.
     */
    public CartoonCardComposable(boolean z, s1.r modifier, v3.t_2 showActions, z1.o0_2 manageTabs, long j, s1_2 iconSize, String str, e3.v0_2 users, String str2,
            e3.v0_2 isExpanded, xw.a_2 action0, int i, int i2) {
        this.caseIndex = i2;
        this.$checked = z;
        this.$modifier = modifier;
        this.$showActions = showActions;
        this.$manageTabs = manageTabs;
        this.$present = j;
        this.$iconSize = iconSize;
        this.$iconModifier = str;
        this.$users = users;
        this.$textStyle = str2;
        this.$isExpanded = isExpanded;
        this.$startAction = action0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        e1.s_2 composer = (e1.s_2) obj;
        switch (caseIndex) {
            case 0: {
                ((Integer) obj2).intValue();
                int updateChangedFlags = e1.j.J(1);
                CartoonComposables.CartoonCard(this.$checked, this.$modifier, this.$showActions, this.$manageTabs, this.$present, this.$iconSize, this.$iconModifier, this.$users, this.$textStyle, this.$isExpanded, this.$startAction, composer, updateChangedFlags);
                break;
            }
            default: {
                ((Integer) obj2).intValue();
                int updateChangedFlags = e1.j.J(1);
                CommonComposables.TitledCard(this.$checked, this.$modifier, this.$showActions, this.$manageTabs, this.$present, this.$iconSize, this.$iconModifier, this.$users, this.$textStyle, this.$isExpanded, this.$startAction, composer, updateChangedFlags);
                break;
            }
        }
        return iw.z_2.a;
    }
}
