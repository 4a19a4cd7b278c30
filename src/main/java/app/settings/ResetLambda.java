/*
 * Zero-argument callback that calls refresh on the PrivacyPolicyViewModel. Both kind branches run
 * the same code. They compare StoragePermConfig.INSTANCE with itself, call refresh when equals
 * reports a match, and otherwise throw NoWhenBranchMatchedException. On success the result is
 * Unit.
 */
package app.settings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetLambda implements Function0 {
    /**
     * Selects a branch only, and 0 behaves the same as any other value.
     */
    public final int kind;
    public final PrivacyPolicyViewModel controller;

    public ResetLambda(PrivacyPolicyViewModel privacyPolicyViewModel, int kind) {
        this.kind = kind;
        this.controller = privacyPolicyViewModel;
    }

        @Override
        public final Object invoke() {
            final StoragePermConfig allLambda = StoragePermConfig.INSTANCE;
            switch (kind) {
                case 0:
                    if (allLambda.equals(StoragePermConfig.INSTANCE)) {
                        controller.refresh();
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    break;
                default:
                    if (allLambda.equals(StoragePermConfig.INSTANCE)) {
                        controller.refresh();
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
            }
            return Unit.INSTANCE;
        }
}
