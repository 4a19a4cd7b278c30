/*
 * A zero-argument callback that forwards one fixed event to an AppStateViewModel, chosen by
 * variant. Variants 0 and 1 send GetUserProfile, 2 sends Logout and 3 sends OpenSettings. Any
 * other value sends CloseDialog. Each call returns Unit.INSTANCE.
 */
package app.state2;

import app.account.AppStateViewModel;
import app.account.CloseDialog;
import app.account.GetUserProfile;
import app.account.Logout;
import app.account.OpenSettings;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class BindingAction implements Function0 {
    public final int variant;
    public final AppStateViewModel viewModel;

    public BindingAction(AppStateViewModel appStateViewModel, int i) {
        this.variant = i;
        this.viewModel = appStateViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.handleEvent(GetUserProfile.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleEvent(GetUserProfile.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.handleEvent(Logout.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.handleEvent(OpenSettings.INSTANCE);
                return Unit.INSTANCE;
            // This branch handles every variant outside 0 to 3, for example 4 or -1, so no value
            // is rejected.
            default:
                this.viewModel.handleEvent(CloseDialog.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
