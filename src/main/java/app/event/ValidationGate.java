package app.event;

import mx.MutableStateFlow;
import mx.StateFlowKt;
import yg.ValidationStatus;

public abstract class ValidationGate {

    /**
     * Starts at null, so isValidated() is false until a status is stored.
     */
    public static final MutableStateFlow validationState =
            StateFlowKt.MutableStateFlow(null);

    // True for VALIDATED (ordinal 0) and for the status declared right after it.
    public static boolean isValidated() {
        ValidationStatus current = (ValidationStatus) validationState.getValue();
        // Null is the initial value and means not validated.
        if (current == null) return false;
        int ordinal = current.ordinal();
        return ordinal == 0 || ordinal == 1;
    }
}
