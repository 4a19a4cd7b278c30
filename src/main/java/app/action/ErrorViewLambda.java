/*
 * Zero-argument callback that calls EncodingHelpersKt.setLengthFlag on the captured ContextHolder
 * and returns UnitValue.INSTANCE.
 */
package app.action;

import app.fling.EncodingHelpersKt;

import lang.UnitValue;

import holders.ContextHolder;

import functions.Action0;

public final class ErrorViewLambda implements Action0 {
    public final ContextHolder context;
    public final int kind;

    public ErrorViewLambda(ContextHolder contextholder, int i) {
        kind = i;
        context = contextholder;
    }

    @Override // functions.Action0
    public final Object invoke() {
        // Both branches make the same call, so the kind given to the constructor does not change
        // behaviour.
        switch (kind) {
            case 0:
                EncodingHelpersKt.setLengthFlag(context);
                return UnitValue.INSTANCE;
            default:
                EncodingHelpersKt.setLengthFlag(context);
                return UnitValue.INSTANCE;
        }
    }
}
