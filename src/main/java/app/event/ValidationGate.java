package app.event;

import app.connectivity.ConnectivityState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class ValidationGate {

    /**
     * Starts at null, so isValidated() is false until a status is stored.
     */
    public static final MutableStateFlow<Object> validationState =
            StateFlowKt.MutableStateFlow(null);

    // True for VALIDATED (ordinal 0) and for the status declared right after it.
    public static boolean isValidated() {
        ConnectivityState current = (ConnectivityState) validationState.getValue();
        // Null is the initial value and means not validated.
        if (current == null) return false;
        int ordinal = current.ordinal();
        return ordinal == 0 || ordinal == 1;
    }
}
