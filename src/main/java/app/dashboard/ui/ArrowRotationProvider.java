/*
 * Maps the captured LayoutOrientation to a boxed Float rotation each time it is invoked; the kind
 * value is stored, but every kind takes the same default branch.
 */
package app.dashboard.ui;

import app.ui5.LayoutOrientation;

import kotlin.NoWhenBranchMatchedException;

/**
 * Supplies a rotation in degrees for a {@link LayoutOrientation}: 0 for the first
 * constant, 180 for the second.
 */
public final class ArrowRotationProvider implements functions.Action0 {

    public final LayoutOrientation state;
    public final int kind;

    public ArrowRotationProvider(final int kind, final LayoutOrientation state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                int ordinal = this.state.ordinal();
                if (ordinal != 0) {
                    if (ordinal == 1) return (Object) Float.valueOf(180.0f);
                    // Any ordinal beyond the second constant has no rotation and fails with
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                return (Object) Float.valueOf(0.0f);
        }
    }
}
