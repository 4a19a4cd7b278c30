/*
 * Copies the upper 32 bits of an IntOffset's packed long into an AnimatableFloatState. invoke
 * casts its argument to IntOffset, extracts the high half as a signed int, stores it with setValue
 * and returns UnitValue.UNIT. caseIndex selects a switch branch, but every branch, including
 * default, computes the offset with the same shift.
 */
package app.ui.states;

import app.core.UnitValue;
import app.coroutine.Transform;
import app.profile.AnimatableFloatState;
import app.ui5.IntOffset;

public final class PositionChangeHandler implements Transform {
    public final int caseIndex;

    /**
     * Written on every invoke, so any other holder of this same state object sees each new value.
     */
    public final AnimatableFloatState scrollState;

    public PositionChangeHandler(AnimatableFloatState scrollState, int caseIndex) {
        this.caseIndex = caseIndex;

        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj) {
        int offset = 0;
        switch (caseIndex) {
            case 1: {
                long packed = ((IntOffset) obj).packedValue;
                // The arithmetic shift followed by the int cast keeps the signed high half and
                // drops the low 32 bits. For example, 0x00000005_FFFFFFFD gives 5, and a high half
                // of 0xFFFFFFFE gives -2.
                offset =  (int) (packed >> 32);
                break;
            }
            case 2: {
                long packed = ((IntOffset) obj).packedValue;
                offset =  (int) (packed >> 32);
                break;
            }
            case 3: {
                long packed = ((IntOffset) obj).packedValue;
                offset =  (int) (packed >> 32);
                break;
            }
            case 4: {
                long packed = ((IntOffset) obj).packedValue;
                offset =  (int) (packed >> 32);
                break;
            }
            case 5: {
                long packed = ((IntOffset) obj).packedValue;
                offset =  (int) (packed >> 32);
                break;
            }
            case 6: {
                long packed = ((IntOffset) obj).packedValue;
                offset =  (int) (packed >> 32);
                break;
            }
            case 7: {
                long packed = ((IntOffset) obj).packedValue;
                offset =  (int) (packed >> 32);
                break;
            }
            case 8: {
                long packed = ((IntOffset) obj).packedValue;
                offset =  (int) (packed >> 32);
                break;
            }
            case 9: {
                long packed = ((IntOffset) obj).packedValue;
                offset =  (int) (packed >> 32);
                break;
            }
            default: {
                long packed = ((IntOffset) obj).packedValue;
                offset =  (int) (packed >> 32);
            }
        }
        // Each call overwrites the previous value. A null or non-IntOffset argument has already
        // failed at the cast, so nothing is written in that case.
        scrollState.setValue(offset);
        return UnitValue.UNIT;
    }
}
