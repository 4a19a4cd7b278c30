/*
 * Coroutine body that writes new text into one field of RegisterViewModel.registerState and
 * finishes without suspending. The kind picks the field: 0 is the child name, 1 the first name, 2
 * the last name, and anything else the phone number. invoke clones the lambda through create,
 * keeping the view model, text and kind, and then runs invokeSuspend at once. Each update is a
 * read, copy and compareAndSet loop on the state flow, repeated against a fresh value whenever the
 * set fails.
 */
package app.loading;

import app.coroutine.impl.CoroutineSingletons;

import app.event.ResultUtils;

import app.register2.RegisterState;

import app.state.CustomTextFieldState;

import app.ui4.AppUtilsKt;

import lang.UnitValue;

import text.TextValue;

import scope.CoroutineScope;

import coroutines.Continuation;

import flow.MutableStateFlowCompat;

import flow.StateFlow;

import suspending.SuspendLambda;

import functions.Action2;

public final class StateUpdateSuspend extends SuspendLambda implements Action2 {
    /**
     * Fixed at construction and copied into every clone that create makes. Any value above 2 acts
     * as the phone-number case, and create normalises it to 3.
     */
    public final int kind;
    /**
     * Source text: its content.text is converted and then placed back into a copy of this same
     * TextValue through TextValue.withText.
     */
    public final TextValue repository;
    public final RegisterViewModel viewModel;

    public StateUpdateSuspend(RegisterViewModel registerviewmodel, TextValue j3texts, Continuation continuation, int i) {
        super(2, continuation);
        kind = i;
        viewModel = registerviewmodel;
        repository = j3texts;
    }

    /**
     * All four branches do the same thing. The first argument is cast to CoroutineScope and the
     * second to Continuation, and the result of invokeSuspend on the new clone is returned.
     */
    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                CoroutineScope coroutinescope = (CoroutineScope) obj;
                return ((StateUpdateSuspend) create(coroutinescope, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                CoroutineScope coroutinescope2 = (CoroutineScope) obj;
                return ((StateUpdateSuspend) create(coroutinescope2, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            case 2:
                CoroutineScope coroutinescope3 = (CoroutineScope) obj;
                return ((StateUpdateSuspend) create(coroutinescope3, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
            default:
                CoroutineScope coroutinescope4 = (CoroutineScope) obj;
                return ((StateUpdateSuspend) create(coroutinescope4, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    /**
     * The first argument is ignored, so the clone differs from this instance only in its
     * continuation.
     */
    @Override // suspending.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                return new StateUpdateSuspend(viewModel, repository, continuation, 0);
            case 1:
                return new StateUpdateSuspend(viewModel, repository, continuation, 1);
            case 2:
                return new StateUpdateSuspend(viewModel, repository, continuation, 2);
            default:
                return new StateUpdateSuspend(viewModel, repository, continuation, 3);
        }
    }

    @Override // suspending.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons;
        UnitValue unitvalue;
        switch (kind) {
            case 0:
                coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows any failure carried by the resume value before any state is touched.
                ResultUtils.throwOnFailure(obj);
                StateFlow stateflow = viewModel.registerState;
                MutableStateFlowCompat stateflowcompat;
                Object value;
                RegisterState registerstate;
                // Reads the current RegisterState and builds a copy in which childNameState gets
                // the converted text. It loops until compareAndSet accepts the copy, and if the
                // set fails, the next pass rebuilds the copy from the newer value.
                do {
                    stateflowcompat = (MutableStateFlowCompat) stateflow;
                    value = stateflowcompat.getValue();
                    registerstate = (RegisterState) value;
                } while (!stateflowcompat.compareAndSet(value, RegisterState.copy$default(registerstate, null, null, null, CustomTextFieldState.copy$default(registerstate.childNameState, TextValue.withText(repository, AppUtilsKt.toLatinDigits(repository.content.text, false)), null, 2), false, 23)));
                // No suspension point is reached, so this body always returns UnitValue.INSTANCE
                // directly.
                unitvalue = UnitValue.INSTANCE;
                return unitvalue;
            case 1:
                coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                StateFlow stateflow2 = viewModel.registerState;
                MutableStateFlowCompat stateflowcompat2;
                Object value2;
                RegisterState registerstate2;
                // Same loop, except the copy replaces firstNameState, passed as the first field
                // argument.
                do {
                    stateflowcompat2 = (MutableStateFlowCompat) stateflow2;
                    value2 = stateflowcompat2.getValue();
                    registerstate2 = (RegisterState) value2;
                } while (!stateflowcompat2.compareAndSet(value2, RegisterState.copy$default(registerstate2, CustomTextFieldState.copy$default(registerstate2.firstNameState, TextValue.withText(repository, AppUtilsKt.toLatinDigits(repository.content.text, false)), null, 2), null, null, null, false, 30)));
                unitvalue = UnitValue.INSTANCE;
                return unitvalue;
            case 2:
                coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                StateFlow stateflow3 = viewModel.registerState;
                MutableStateFlowCompat stateflowcompat3;
                Object value3;
                RegisterState registerstate3;
                // Replaces lastNameState, passed as the second field argument, with the text
                // converted by toLatinDigits as in the other name cases.
                do {
                    stateflowcompat3 = (MutableStateFlowCompat) stateflow3;
                    value3 = stateflowcompat3.getValue();
                    registerstate3 = (RegisterState) value3;
                } while (!stateflowcompat3.compareAndSet(value3, RegisterState.copy$default(registerstate3, null, CustomTextFieldState.copy$default(registerstate3.lastNameState, TextValue.withText(repository, AppUtilsKt.toLatinDigits(repository.content.text, false)), null, 2), null, null, false, 29)));
                unitvalue = UnitValue.INSTANCE;
                return unitvalue;
            default:
                coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                StateFlow stateflow4 = viewModel.registerState;
                MutableStateFlowCompat stateflowcompat4;
                Object value4;
                RegisterState registerstate4;
                // Phone case: the text goes through AppUtilsKt.extractDigits instead of
                // toLatinDigits before it is stored in phoneNumberState.
                do {
                    stateflowcompat4 = (MutableStateFlowCompat) stateflow4;
                    value4 = stateflowcompat4.getValue();
                    registerstate4 = (RegisterState) value4;
                } while (!stateflowcompat4.compareAndSet(value4, RegisterState.copy$default(registerstate4, null, null, CustomTextFieldState.copy$default(registerstate4.phoneNumberState, TextValue.withText(repository, AppUtilsKt.extractDigits(repository.content.text)), null, 2), null, false, 27)));
                unitvalue = UnitValue.INSTANCE;
                return unitvalue;
        }
    }
}
