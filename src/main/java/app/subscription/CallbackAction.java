/*
 * No-argument callback that sends an action to a SubscriptionViewModel chosen by kind, or builds a
 * paywall callbacks object.
 */
package app.subscription;

import actions.ViewModelAction;

import core.UnitValue;

import paywall.PaywallCallbacks;

import functions.Action0;

public final class CallbackAction implements Action0 {
    public final int kind;
    public final SubscriptionViewModel viewModel;

    public CallbackAction(SubscriptionViewModel subscriptionViewModel, int i) {
        this.kind = i;
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 both send RestorePurchasesAction; kind 2 sends ReloadAction.
            case 0:
                this.viewModel.onAction(RestorePurchasesAction.INSTANCE);
                return UnitValue.INSTANCE;
            case 1:
                this.viewModel.onAction(RestorePurchasesAction.INSTANCE);
                return UnitValue.INSTANCE;
            case 2:
                this.viewModel.onAction(ReloadAction.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                // Any other kind sends nothing and returns a new PaywallCallbacks wrapping this
                // view model, instead of UnitValue.
                return new PaywallCallbacks(new ViewModelAction(this.viewModel));
        }
    }
}
