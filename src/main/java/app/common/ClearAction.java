/*
 * A no-argument callback that sends one of two conversation actions to WelteRaViewModel.onAction,
 * chosen by the variant fixed at construction.
 */
package app.common;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ClearAction implements Function0 {
    public final int variant;
    public final WelteRaViewModel viewModel;

    public ClearAction(WelteRaViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                this.viewModel.onAction(ConversationPrimaryAction.INSTANCE);
                break;
            }
            case 1: {
                this.viewModel.onAction(ConversationSecondaryAction.INSTANCE);
                break;
            }
            // Variants other than 0 and 1 fall back to the primary action, so variant 5 behaves
            // like 0.
            default: {
                this.viewModel.onAction(ConversationPrimaryAction.INSTANCE);
                break;
            }
        }
        // Function0 must return an object, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
