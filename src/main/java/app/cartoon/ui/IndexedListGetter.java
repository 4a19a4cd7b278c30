/*
 * Takes a Number, converts it to an int index and reads that element from the stored list, then
 * returns null whatever the element is. The radius value selects one of nine switch branches, but
 * every branch performs the same get and discards the result. Callers therefore always get null
 * back, and an index such as -1 or the list's size makes List.get throw IndexOutOfBoundsException.
 */
package app.cartoon.ui;

import java.util.List;

public final class IndexedListGetter implements kotlin.jvm.functions.Function1 {
    public final int radius;
    public final List $cartoonTown;

    public IndexedListGetter(int i, List list) {
        this.radius = i;
        this.$cartoonTown = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.radius) {
            case 0: {
                // obj must be a Number. A Double such as 2.7 is truncated to index 2.
                int intValue = ((Number) obj).intValue();
                this.$cartoonTown.get(intValue);
                break;
            }
            case 1: {
                int intValue = ((Number) obj).intValue();
                this.$cartoonTown.get(intValue);
                break;
            }
            case 2: {
                int intValue = ((Number) obj).intValue();
                this.$cartoonTown.get(intValue);
                break;
            }
            case 3: {
                int intValue = ((Number) obj).intValue();
                this.$cartoonTown.get(intValue);
                break;
            }
            case 4: {
                int intValue = ((Number) obj).intValue();
                this.$cartoonTown.get(intValue);
                break;
            }
            case 5: {
                int intValue = ((Number) obj).intValue();
                this.$cartoonTown.get(intValue);
                break;
            }
            case 6: {
                int intValue = ((Number) obj).intValue();
                this.$cartoonTown.get(intValue);
                break;
            }
            case 7: {
                int intValue = ((Number) obj).intValue();
                this.$cartoonTown.get(intValue);
                break;
            }
            default: {
                int intValue = ((Number) obj).intValue();
                this.$cartoonTown.get(intValue);
                break;
            }
        }
        return null;
    }
}
