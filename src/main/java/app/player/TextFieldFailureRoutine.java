/*
 * Three-argument suspend lambda bound to a VerificationViewModel that updates its
 * LoginVerificationState. The index chooses one of three updates, and each one is an atomic copy
 * of the current state with a different set of arguments to copy. invoke takes a collector, a
 * Throwable and a continuation. It builds a new routine with a matching index, runs invokeSuspend
 * on it with UnitValue and returns UnitValue.
 */
package app.player;

import app.coroutine.impl.CoroutineSingletons;
import app.event.ResultUtils;
import app.login2.LoginVerificationState;

import continuations.Continuation;

import core.UnitValue;

import flow.ErrorHandler;
import flow.MutableStateFlowCompat;

import functions.Action3;

import lambdas.SuspendLambda;

public final class TextFieldFailureRoutine extends SuspendLambda implements Action3 {
    /**
     * Its state flow is the only thing the routine changes.
     */
    public final VerificationViewModel controller;
    /**
     * Takes the values 0, 1 or anything else, and every index above 1 behaves like 2.
     */
    public final int index;

    public TextFieldFailureRoutine(int n, Continuation continuation, VerificationViewModel verificationViewModel) {
        // The arity of 3 matches invoke's three parameters.
        super(3, continuation);
        this.index = n;
        this.controller = verificationViewModel;
    }

    @Override
    public final Object invoke(Object input, Object error, Object completion) {
        switch (this.index) {
            default: {
                ErrorHandler collector = (ErrorHandler)input;
                Throwable throwable = (Throwable)error;
                Continuation continuation = (Continuation)completion;
                // Any index other than 0 or 1 yields a routine with index 2, which invokeSuspend's
                // default branch handles.
                TextFieldFailureRoutine textFieldFailureRoutine = new TextFieldFailureRoutine(2, continuation, this.controller);
                UnitValue unitValue = UnitValue.INSTANCE;
                textFieldFailureRoutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 1: {
                ErrorHandler collector = (ErrorHandler)input;
                Throwable throwable = (Throwable)error;
                Continuation continuation = (Continuation)completion;
                TextFieldFailureRoutine textFieldFailureRoutine = new TextFieldFailureRoutine(1, continuation, this.controller);
                UnitValue unitValue = UnitValue.INSTANCE;
                textFieldFailureRoutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 0: 
        }
        // Index 0 path: build a fresh routine with index 0 and run it.
        ErrorHandler errorHandler = (ErrorHandler)input;
        Throwable throwable = (Throwable)error;
        Continuation continuation = (Continuation)completion;
        TextFieldFailureRoutine textFieldFailureRoutine = new TextFieldFailureRoutine(0, continuation, this.controller);
        UnitValue unitValue = UnitValue.INSTANCE;
        textFieldFailureRoutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Each branch passes the resumed result to throwOnFailure first, so a failed result throws
        // before the state is touched.
        switch (this.index) {
            default: {
                // Branches differ only in copy's three booleans and trailing number. Here they are
                // all false with 63; index 1 sets the first to true with 111; index 0 passes all
                // false with 95.
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // Retry until compareAndSet accepts a copy built from the value just read, so
                // writes from other callers are not overwritten.
                MutableStateFlowCompat mutableStateFlowCompat = this.controller.state;
                Object expected;
                Object current;
                do {
                    expected = current = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(expected, LoginVerificationState.copy((LoginVerificationState)current, null, null, null, false, false, false, 63)));
                return UnitValue.INSTANCE;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                MutableStateFlowCompat mutableStateFlowCompat = this.controller.state;
                Object expected;
                Object current;
                do {
                    // This is the only branch that passes true for the first boolean.
                    expected = current = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(expected, LoginVerificationState.copy((LoginVerificationState)current, null, null, null, true, false, false, 111)));
                return UnitValue.INSTANCE;
            }
            case 0: 
        }
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        MutableStateFlowCompat mutableStateFlowCompat = this.controller.state;
        Object expected;
        Object current;
        do {
            // Same retry loop as the other branches, with 95 as the trailing copy argument.
            expected = current = mutableStateFlowCompat.getValue();
        } while (!mutableStateFlowCompat.compareAndSet(expected, LoginVerificationState.copy((LoginVerificationState)current, null, null, null, false, false, false, 95)));
        return UnitValue.INSTANCE;
    }
}
