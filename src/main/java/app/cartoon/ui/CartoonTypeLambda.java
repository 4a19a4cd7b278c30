/*
 * Replays CartoonTypeItem with every captured argument through the two-argument invoke. Both
 * branches make the same call, so branch does not change what runs.
 */
package app.cartoon.ui;

import com.gartafen.dozabanesho.core.domain.models.CartoonType;

public final class CartoonTypeLambda implements xw.e_2 {
    public final i0.b_2 state;
    public final boolean enabled;
    /**
     * selected holds an s1.r, cartoon a UserState and modifier a nullable Boolean. Each one goes
     * to CartoonTypeItem in the same position its constructor argument had.
     */
    public final s1.r selected;
    public final float width;
    public final e2.b_2 border;
    public final float height;
    public final long tint;
    public final xw.c_2 onClick;
    public final int changed;
    public final int flags;
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    public final CartoonType type;
    public final app.state.UserState cartoon;
    public final Boolean modifier;

    /**
     * All fourteen arguments are stored, with branch first, and none is checked for null here.
     */
    public CartoonTypeLambda(i0.b_2 state, CartoonType type, boolean enabled, app.state.UserState cartoon, Boolean modifier, s1.r selected, float width, e2.b_2 border, float height, long tint, xw.c_2 onClick, int changed, int flags, int branch) {

        this.branch = branch;
        this.state = state;
        this.type = type;
        this.enabled = enabled;
        this.cartoon = cartoon;
        this.modifier = modifier;
        this.selected = selected;
        this.width = width;
        this.border = border;
        this.height = height;
        this.tint = tint;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                {
                    e1.s_2 composer = (e1.s_2) obj;
                    ((Integer) obj2).intValue();
                    // changed gets its lowest bit set before e1.j.J, while flags passes through as
                    // is. So changed = 8 gives 9, while flags = 8 stays 8. The int handed to
                    // invoke is dropped.
                    CartoonComposables.CartoonTypeItem(this.state, this.type, this.enabled, this.cartoon, this.modifier, this.selected, this.width, this.border, this.height, this.tint, this.onClick, composer, e1.j.J(this.changed | 1), e1.j.J(this.flags));
                    break;
                }
            default:
                {
                    e1.s_2 composer = (e1.s_2) obj;
                    ((Integer) obj2).intValue();
                    CartoonComposables.CartoonTypeItem(this.state, this.type, this.enabled, this.cartoon, this.modifier, this.selected, this.width, this.border, this.height, this.tint, this.onClick, composer, e1.j.J(this.changed | 1), e1.j.J(this.flags));
                    break;
                }
        }

        return iw.z_2.a;
    }
}
