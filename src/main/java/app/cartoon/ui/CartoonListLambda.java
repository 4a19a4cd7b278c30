/*
 * Replays one of three dialog composables with the same captured arguments, chosen by branch.
 * Branch 0 calls SelectionDialog, branch 1 calls DownloadsDialog, and any other value calls
 * OptionsDialog.
 */
package app.cartoon.ui;

import app.dashboard.ui.AppDialogsKt;

import app.downloads2.DownloadsComposables;

import java.util.List;

public final class CartoonListLambda implements xw.e_2 {
    public final boolean enabled;
    public final s1.r modifier;
    public final xw.a_2 onDismiss;
    // Selects which of the merged lambda bodies runs.
    public final int branch;
    public final List items;
    public final xw.c_2 onSelect;

    public CartoonListLambda(boolean enabled, List items, s1.r modifier, xw.a_2 onDismiss, xw.c_2 onSelect, int changed, int branch) {
        this.branch = branch;
        this.enabled = enabled;
        this.items = items;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                {
                    e1.s_2 composer = (e1.s_2) obj;
                    ((Integer) obj2).intValue();
                    // Each case ignores the int given to invoke and passes e1.j.J(1) as its flags.
                    // The output therefore depends only on the captured fields and the composer.
                    CartoonComposables.SelectionDialog(this.enabled, this.items, this.modifier, this.onDismiss, this.onSelect, composer, e1.j.J(1));
                    break;
                }
            case 1:
                {
                    e1.s_2 composer = (e1.s_2) obj;
                    ((Integer) obj2).intValue();
                    DownloadsComposables.DownloadsDialog(this.enabled, this.items, this.modifier, this.onDismiss, this.onSelect, composer, e1.j.J(1));
                    break;
                }
            default:
                {
                    e1.s_2 composer = (e1.s_2) obj;
                    ((Integer) obj2).intValue();
                    AppDialogsKt.OptionsDialog(this.enabled, this.items, this.modifier, this.onDismiss, this.onSelect, composer, e1.j.J(1));
                    break;
                }
        }

        // Every case breaks to here, so each branch returns iw.z_2.a.
        return iw.z_2.a;
    }
}
