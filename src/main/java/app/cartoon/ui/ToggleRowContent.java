/*
 * Stores the arguments for CartoonComposables.ContentCard, including the season files, user state
 * and enter and exit values, and replays them when invoked with a composer. The caller's changed
 * and defaults integers are kept so that each replay derives the same flags.
 */
package app.cartoon.ui;

import cartoon.details.GroupedSeasonFiles;
import app.state.UserState;

import d0.s1_2;

public final class ToggleRowContent implements xw.e_2 {
    public final boolean selected;
    public final GroupedSeasonFiles seasonFiles;
    public final UserState userState;
    public final Boolean toggled;
    public final s1.r modifier;
    /**
     * enter and exit are stored untouched and passed to ContentCard in the same order.
     */
    public final u.o0_2 enter;
    public final u.p0_2 exit;
    public final s1_2 contentPadding;
    public final float elevation;
    public final z1.o0_2 shape;
    public final long backgroundColor;
    public final s1_2 itemPadding;
    public final xw.c_2 onAction;
    public final int changed;
    public final int defaults;

    public ToggleRowContent(boolean selected, GroupedSeasonFiles seasonFiles, UserState userState, Boolean toggled, s1.r modifier, u.o0_2 enter, u.p0_2 exit, s1_2 contentPadding, float elevation, z1.o0_2 shape, long backgroundColor, s1_2 itemPadding, xw.c_2 onAction, int changed, int defaults) {
        this.selected = selected;
        this.seasonFiles = seasonFiles;
        this.userState = userState;
        this.toggled = toggled;
        this.modifier = modifier;
        this.enter = enter;
        this.exit = exit;
        this.contentPadding = contentPadding;
        this.elevation = elevation;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.itemPadding = itemPadding;
        this.onAction = onAction;
        // changed feeds the flags computed in invoke; defaults is forwarded unchanged as the last
        // argument.
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        // The low bit of changed is forced on before J, so changed = 6 passes J(7), while 7 stays
        // 7. The defaults value is passed on as stored.
        int flags = e1.j.J(this.changed | 1);
        CartoonComposables.ContentCard(this.selected, this.seasonFiles, this.userState, this.toggled, this.modifier, this.enter, this.exit, this.contentPadding, this.elevation, this.shape, this.backgroundColor, this.itemPadding, this.onAction, composer, flags, this.defaults);
        return iw.z_2.a;
    }
}
