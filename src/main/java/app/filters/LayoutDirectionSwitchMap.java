/*
 * Builds a table at class load, indexed by LayoutDirection ordinal, with slot 0 set to 1 and the
 * rest left 0; HalfOffsetFunction reads this table.
 */
package app.filters;

public abstract class LayoutDirectionSwitchMap {
    public static final int[] $SwitchMap$r3$LayoutDirection;

    static {
        int[] mapping = new int[androidx.compose.ui.unit.LayoutDirection.values().length];
        try {
            androidx.compose.ui.unit.LayoutDirection ltr = androidx.compose.ui.unit.LayoutDirection.Ltr;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$r3$LayoutDirection = mapping;
    }
}
