/*
 * Zero-argument callback that calls EncodingHelpersKt.setLengthFlag on the stored context and then
 * sends LoadingEvent.INSTANCE to the stored RegisterViewModel.
 */
package app.loading;

import app.fling.EncodingHelpersKt;

import lang.UnitValue;

import holders.ContextHolder;

import functions.Action0;

public final class InitAction implements Action0 {
    public final ContextHolder context;
    public final int kind;
    public final RegisterViewModel onDone;

    public InitAction(ContextHolder contextholder, RegisterViewModel registerviewmodel, int i) {
        kind = i;
        context = contextholder;
        onDone = registerviewmodel;
    }

    @Override // functions.Action0
    public final Object invoke() {
        // Both kinds run the same two steps in the same order: the flag call finishes before the
        // event reaches onEvent.
        switch (kind) {
            case 0:
                EncodingHelpersKt.setLengthFlag(context);
                onDone.onEvent(LoadingEvent.INSTANCE);
                return UnitValue.INSTANCE;
            default:
                EncodingHelpersKt.setLengthFlag(context);
                onDone.onEvent(LoadingEvent.INSTANCE);
                return UnitValue.INSTANCE;
        }
    }
}
