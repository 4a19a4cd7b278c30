/*
 * Zero-argument action that forwards CrashContext.INSTANCE to viewModel.onAction and returns Unit;
 * kind 0 and every other kind do the same thing.
 */
package app.preferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreferenceResetAction implements Function0 {
    public final int kind;
    public final UpsertChildViewModel viewModel;

    public PreferenceResetAction(UpsertChildViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches send the same action, so the kind value does not change behaviour.
        switch (kind) {
            case 0:
                viewModel.onAction(CrashContext.INSTANCE);
                break;
            default:
                viewModel.onAction(CrashContext.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
