/*
 * Deferred click handler. When invoked, it sends one fixed action, chosen by index, to
 * CartoonViewModel.onAction and returns Unit.
 */
package app.cartoon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchActionTask implements Function0 {
    public final CartoonViewModel viewModel;
    public final int index;

    public DispatchActionTask(CartoonViewModel cartoonViewModel, int index) {
        this.index = index;
        this.viewModel = cartoonViewModel;
    }

    @Override
    public final Object invoke() {
        // Indices 0, 1 and 2 all send SharedClickAction, and 3 to 6 each send their own action.
        // Any other value, negatives included, sends FallbackClickAction.
        switch (this.index) {
            case 0:
                this.viewModel.onAction(SharedClickAction.INSTANCE);
                break;
            case 1:
                this.viewModel.onAction(SharedClickAction.INSTANCE);
                break;
            case 2:
                this.viewModel.onAction(SharedClickAction.INSTANCE);
                break;
            case 3:
                this.viewModel.onAction(AlternateClickAction.INSTANCE);
                break;
            case 4:
                this.viewModel.onAction(ExtraClickAction.INSTANCE);
                break;
            case 5:
                this.viewModel.onAction(OptionalClickAction.INSTANCE);
                break;
            case 6:
                this.viewModel.onAction(SecondaryClickAction.INSTANCE);
                break;
            default:
                this.viewModel.onAction(FallbackClickAction.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
