/*
 * Measures a box layout by handing the constraints, layout direction, a constraint spec and the
 * children to a LayoutMeasurer. It then reports the size the measurer packs into a long, along
 * with a FetchHandler for placement. The three variants differ only in the number (0, 1 or 2)
 * passed on to FetchHandler; intrinsic size queries go to IntrinsicDefaults with this policy and
 * ignore the variant. Each measure call fills a new map, and the same FetchHandler receives it,
 * tying placement to that pass's measurement.
 */
package app.ui.states;

import collections.EmptyMap;
import app.profile.MutableState2;
import constraints.ConstraintSpec;
import constraints.LayoutMeasurer;
import intrinsics.IntrinsicDefaults;
import java.util.LinkedHashMap;
import java.util.List;
import measure.BoxMeasurePolicy;
import measure.IntrinsicScope;
import measure.LayoutMeasureScope;
import measure.MeasureOutcome;

public final class MeasurePolicyImpl implements BoxMeasurePolicy {
    public final int variant;
    public final MutableState2 val$stateHolder;
    public final LayoutMeasurer val$measurer;
    public final ConstraintSpec val$constraintSpec;

    /**
     * The last argument picks the variant; values other than 0 and 1 fall into the default branch,
     * which passes 2 to FetchHandler.
     */
    public MeasurePolicyImpl(MutableState2 mutableState2, LayoutMeasurer measurer, ConstraintSpec constraintSpec, int i) {
        this.variant = i;
        this.val$stateHolder = mutableState2;
        this.val$measurer = measurer;
        this.val$constraintSpec = constraintSpec;
    }

    @Override // measure.BoxMeasurePolicy
    public final int maxIntrinsicHeight(IntrinsicScope _this, List list, int i) {
        // Every branch makes the same call, so intrinsic answers do not depend on the variant.
        switch (this.variant) {
            case 0:
                return IntrinsicDefaults.maxHeight(this, _this, list, i);
            case 1:
                return IntrinsicDefaults.maxHeight(this, _this, list, i);
            default:
                return IntrinsicDefaults.maxHeight(this, _this, list, i);
        }
    }

    @Override // measure.BoxMeasurePolicy
    public final int maxIntrinsicWidth(IntrinsicScope _this, List list, int i) {
        switch (this.variant) {
            case 0:
                return IntrinsicDefaults.maxWidth(this, _this, list, i);
            case 1:
                return IntrinsicDefaults.maxWidth(this, _this, list, i);
            default:
                return IntrinsicDefaults.maxWidth(this, _this, list, i);
        }
    }

    @Override // measure.BoxMeasurePolicy
    public final int minIntrinsicHeight(IntrinsicScope _this, List list, int i) {
        switch (this.variant) {
            case 0:
                return IntrinsicDefaults.minHeight(this, _this, list, i);
            case 1:
                return IntrinsicDefaults.minHeight(this, _this, list, i);
            default:
                return IntrinsicDefaults.minHeight(this, _this, list, i);
        }
    }

    @Override // measure.BoxMeasurePolicy
    public final int minIntrinsicWidth(IntrinsicScope _this, List list, int i) {
        switch (this.variant) {
            case 0:
                return IntrinsicDefaults.minWidth(this, _this, list, i);
            case 1:
                return IntrinsicDefaults.minWidth(this, _this, list, i);
            default:
                return IntrinsicDefaults.minWidth(this, _this, list, i);
        }
    }

    // The measurer returns the size packed into one long: width in the high 32 bits, height in the low 32 bits.
    @Override // measure.BoxMeasurePolicy
    public final MeasureOutcome measure(LayoutMeasureScope scope, List measurables, long j) {
        // Worked example: a packed value 0x000000C800000064 gives width (int)(value >> 32) = 200
        // and height value & 4294967295L = 100, since the mask keeps the low 32 bits.
        switch (this.variant) {
            case 0:
                // A new map is created per call, filled by the measurer and then given to
                // FetchHandler, so one pass's entries never reach another pass.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // Reads the state holder's value before each measurement.
                this.val$stateHolder.getValue();
                long jMeasure = this.val$measurer.measure(j, scope.getLayoutDirection(), this.val$constraintSpec, measurables, linkedHashMap);
                // EmptyMap.INSTANCE goes in the third slot, so no extra entries are reported with
                // the size.
                return scope.layout((int) (jMeasure >> 32), (int) (jMeasure & 4294967295L), EmptyMap.INSTANCE, new FetchHandler(this.val$measurer, measurables, linkedHashMap, 0));
            case 1:
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                this.val$stateHolder.getValue();
                long jMeasure2 = this.val$measurer.measure(j, scope.getLayoutDirection(), this.val$constraintSpec, measurables, linkedHashMap2);
                return scope.layout((int) (jMeasure2 >> 32), (int) (jMeasure2 & 4294967295L), EmptyMap.INSTANCE, new FetchHandler(this.val$measurer, measurables, linkedHashMap2, 1));
            default:
                LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                this.val$stateHolder.getValue();
                long jMeasure3 = this.val$measurer.measure(j, scope.getLayoutDirection(), this.val$constraintSpec, measurables, linkedHashMap3);
                return scope.layout((int) (jMeasure3 >> 32), (int) (jMeasure3 & 4294967295L), EmptyMap.INSTANCE, new FetchHandler(this.val$measurer, measurables, linkedHashMap3, 2));
        }
    }
}
