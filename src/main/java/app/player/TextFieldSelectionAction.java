package app.player;

import core.UnitValue;

import functions.Action0;

/**
 * Zero-argument callback that forwards a fixed event to a VerificationViewModel and returns
 * UnitValue. Index 0 sends PrimaryActionEvent and any other index sends SecondaryActionEvent.
 */
public final class TextFieldSelectionAction implements Action0 {
    /**
     * Only 0 is special; every other value picks the secondary event.
     */
    public final int index;
    public final VerificationViewModel controller;

    public TextFieldSelectionAction(VerificationViewModel verificationViewModel, int n) {
        this.index = n;
        this.controller = verificationViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            default: {
                this.controller.handleAction(SecondaryActionEvent.INSTANCE);
                return UnitValue.INSTANCE;
            }
            case 0: 
        }
        this.controller.handleAction(PrimaryActionEvent.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
