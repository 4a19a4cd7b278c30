/*
 * Acts as a callback that splits a packed 64-bit IntOffset into two ints and stores them in two
 * AnimatableFloatState objects. The high 32 bits go to startState and the low 32 bits to endState,
 * and both kind values run the same code.
 */
package app.ui.states;

import app.core.UnitValue;
import app.functions.Transform;
import app.profile.AnimatableFloatState;
import app.ui5.IntOffset;

public final class SelectionUpdater implements Transform {
    public final AnimatableFloatState startState;
    public final AnimatableFloatState endState;
    public final int kind;

    public SelectionUpdater(AnimatableFloatState startState, AnimatableFloatState endState, int kind) {
        this.kind = kind;
        this.startState = startState;
        this.endState = endState;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.kind;
        IntOffset offset = (IntOffset) value;
        switch (i) {
            case 0:
                // For example, a packed value of (3L << 32) | 5 stores 3 in startState; the mask
                // below keeps only the low 32 bits, so endState gets 5.
                this.startState.setIntValue((int) (offset.packedValue >> 32));
                this.endState.setIntValue((int) (offset.packedValue & 4294967295L));
                break;
            default:
                this.startState.setIntValue((int) (offset.packedValue >> 32));
                this.endState.setIntValue((int) (offset.packedValue & 4294967295L));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
