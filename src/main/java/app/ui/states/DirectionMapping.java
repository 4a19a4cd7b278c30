/*
 * Builds a lookup table sized to the number of LayoutDirection values, holding 1 at index 0 and 2
 * at index 1; any other index stays 0.
 */
package app.ui.states;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class DirectionMapping {
    public static final int[] $SwitchMap$app$ui5$Direction;

    static {
        int[] ordinals = new int[LayoutDirection.values().length];
        // Each write sits in its own try, so a NoSuchFieldError leaves only that entry at 0.
        try {
            LayoutDirection direction = LayoutDirection.Ltr;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LayoutDirection direction = LayoutDirection.Ltr;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui5$Direction = ordinals;
    }
}
