/*
 * Replays one of two CartoonFile composables with the captured arguments. Branch 0 calls
 * CartoonFileInfo, and any other branch calls CartoonFileDetails.
 */
package app.cartoon.ui;

import d0.s1_2;

import app.catalog.CartoonFile;

public final class CartoonSectionLambda implements xw.e_2 {
    public final s1.r modifier;
    public final s1_2 shape;
    public final CartoonFile item;
    public final int changed;
    // Selects which of the merged lambda bodies runs.
    public final int branch;

    public CartoonSectionLambda(CartoonFile item, s1.r modifier, s1_2 shape, int changed, int branch) {
        this.branch = branch;
        this.item = item;
        this.modifier = modifier;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both casts run before the switch, so a wrong obj or a null obj2 fails whichever branch
        // is set.
        e1.s_2 composer = (e1.s_2) obj;
        ((Integer) obj2).intValue();
        switch (this.branch) {
            case 0:
                {
                    // Forces the lowest bit of changed before e1.j.J. For example, changed = 6
                    // becomes 7, and changed = 7 stays 7.
                    int updatedFlags = e1.j.J(this.changed | 1);
                    CartoonComposables.CartoonFileInfo(this.item, this.modifier, this.shape, composer, updatedFlags);
                    break;
                }
            default:
                {
                    int updatedFlags = e1.j.J(this.changed | 1);
                    CartoonComposables.CartoonFileDetails(this.item, this.modifier, this.shape, composer, updatedFlags);
                    break;
                }
        }

        return iw.z_2.a;
    }
}
