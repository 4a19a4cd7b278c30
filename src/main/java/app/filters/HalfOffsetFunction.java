/*
 * Maps an Integer size to half its value, with the sign chosen by layout direction. The ordinal of
 * the stored LayoutDirection is looked up in LayoutDirectionSwitchMap, where only ordinal 0 maps
 * to 1.
 */
package app.filters;

public final class HalfOffsetFunction implements kotlin.jvm.functions.Function1 {
    public final int direction;
    public final androidx.compose.ui.unit.LayoutDirection offset;

    public HalfOffsetFunction(int direction, androidx.compose.ui.unit.LayoutDirection offset) {
        this.direction = direction;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object input) {
        // Both direction cases run the same lookup, so the result depends only on offset and the
        // input.
        switch(this.direction) {
            case 0: {
                // Unboxing throws NullPointerException on a null input and ClassCastException on a
                // non-Integer one.
                int value = (java.lang.Integer)input;
                switch(app.filters.LayoutDirectionSwitchMap.$SwitchMap$r3$LayoutDirection[this.offset.ordinal()]) {
                    case 1: {
                        // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
                        return Integer.valueOf(value / 2);
                    }
                    default: {
                        // Any other ordinal negates the value before dividing, so 7 gives -3 and
                        // -7 gives 3.
                        return Integer.valueOf(-value / 2);
                    }
                }
            }
            default: {
                int value = (java.lang.Integer)input;
                switch(app.filters.LayoutDirectionSwitchMap.$SwitchMap$r3$LayoutDirection[this.offset.ordinal()]) {
                    case 1: {
                        return Integer.valueOf(value / 2);
                    }
                    default: {
                        return Integer.valueOf(-value / 2);
                    }
                }
            }
        }
    }
}
