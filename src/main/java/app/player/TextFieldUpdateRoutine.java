/*
 * Two-argument suspend lambda bound to a VerificationViewModel, with five behaviours chosen by
 * index. Indexes 1, 2 and 4 atomically replace the LoginVerificationState with a copy carrying
 * different flag arguments. Index 3 restarts the view model's timer, and index 0 steps focus back
 * one field while blanking that field's digit. invoke casts its first argument, asks create for a
 * fresh routine, runs invokeSuspend on it with UnitValue and returns UnitValue. create maps every
 * index above 3 to 4.
 */
package app.player;

import app.concurrent.CoroutineIntrinsics;
import app.coroutine.impl.CoroutineSingletons;
import app.event.ResultUtils;
import app.login2.LoginVerificationState;

import collections.CollectionUtils;

import continuations.Continuation;

import core.UnitValue;

import coroutines.CoroutineScope;

import flow.ErrorHandler;
import flow.MutableStateFlowCompat;

import functions.Action2;

import java.util.ArrayList;

import lambdas.SuspendLambda;

public final class TextFieldUpdateRoutine extends SuspendLambda implements Action2 {
    /**
     * Owner of the state flow and timer that the branches act on.
     */
    public final VerificationViewModel controller;
    /**
     * Values 0 to 3 pick specific branches, and any larger value acts as 4.
     */
    public final int index;

    public TextFieldUpdateRoutine(int n, Continuation continuation, VerificationViewModel verificationViewModel) {
        // The arity of 2 matches invoke's two parameters.
        super(2, continuation);
        this.index = n;
        this.controller = verificationViewModel;
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        // Every branch does the same three steps and differs only in how the first argument is
        // cast.
        switch (this.index) {
            default: {
                ErrorHandler collector = (ErrorHandler) input;
                Continuation continuation = (Continuation) completion;
                TextFieldUpdateRoutine textFieldUpdateRoutine = (TextFieldUpdateRoutine)this.create(collector, continuation);
                UnitValue unitValue = UnitValue.INSTANCE;
                textFieldUpdateRoutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 3: {
                ErrorHandler collector = (ErrorHandler) input;
                Continuation continuation = (Continuation) completion;
                TextFieldUpdateRoutine textFieldUpdateRoutine = (TextFieldUpdateRoutine)this.create(collector, continuation);
                UnitValue unitValue = UnitValue.INSTANCE;
                textFieldUpdateRoutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 1: {
                ErrorHandler collector = (ErrorHandler) input;
                Continuation continuation = (Continuation) completion;
                TextFieldUpdateRoutine textFieldUpdateRoutine = (TextFieldUpdateRoutine)this.create(collector, continuation);
                UnitValue unitValue = UnitValue.INSTANCE;
                textFieldUpdateRoutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 2: {
                ErrorHandler collector = (ErrorHandler) input;
                Continuation continuation = (Continuation) completion;
                TextFieldUpdateRoutine textFieldUpdateRoutine = (TextFieldUpdateRoutine)this.create(collector, continuation);
                UnitValue unitValue = UnitValue.INSTANCE;
                textFieldUpdateRoutine.invokeSuspend(unitValue);
                return unitValue;
            }
            case 0: 
        }
        // Index 0 is the only path that treats the first argument as a CoroutineScope. The others
        // cast it to a collector.
        CoroutineScope scope = (CoroutineScope) input;
        Continuation continuation = (Continuation) completion;
        TextFieldUpdateRoutine textFieldUpdateRoutine = (TextFieldUpdateRoutine)this.create(scope, continuation);
        UnitValue unitValue = UnitValue.INSTANCE;
        textFieldUpdateRoutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object input, Continuation continuation) {
        switch (this.index) {
            default: {
                // Example: index 7 produces a routine with index 4, which still lands in
                // invokeSuspend's default branch.
                return new TextFieldUpdateRoutine(4, continuation, this.controller);
            }
            case 3: {
                return new TextFieldUpdateRoutine(3, continuation, this.controller);
            }
            case 2: {
                return new TextFieldUpdateRoutine(2, continuation, this.controller);
            }
            case 1: {
                return new TextFieldUpdateRoutine(1, continuation, this.controller);
            }
            case 0: 
        }
        return new TextFieldUpdateRoutine(0, continuation, this.controller);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.index) {
            default: {
                // Each branch calls throwOnFailure on the resumed result before acting, so a
                // failed result throws first.
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // Retry until compareAndSet accepts a copy built from the latest value. This is
                // the only branch that passes true as the third boolean, together with 63.
                MutableStateFlowCompat mutableStateFlowCompat = this.controller.state;
                Object expected;
                Object current;
                do {
                    expected = current = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(expected, LoginVerificationState.copy((LoginVerificationState)current, null, null, null, false, false, true, 63)));
                return UnitValue.INSTANCE;
            }
            case 3: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // Hands the work to the view model's static restartTimer; no state copy is made
                // here.
                VerificationViewModel.restartTimer(this.controller);
                return UnitValue.INSTANCE;
            }
            case 2: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // Same retry loop, with all three booleans false and 111.
                MutableStateFlowCompat mutableStateFlowCompat = this.controller.state;
                Object expected;
                Object current;
                do {
                    expected = current = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(expected, LoginVerificationState.copy((LoginVerificationState)current, null, null, null, false, false, false, 111)));
                return UnitValue.INSTANCE;
            }
            case 1: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(result);
                // Same retry loop, but here the second boolean is true, with 95.
                MutableStateFlowCompat mutableStateFlowCompat = this.controller.state;
                Object expected;
                Object current;
                do {
                    expected = current = mutableStateFlowCompat.getValue();
                } while (!mutableStateFlowCompat.compareAndSet(expected, LoginVerificationState.copy((LoginVerificationState)current, null, null, null, false, true, false, 95)));
                return UnitValue.INSTANCE;
            }
            case 0: 
        }
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        // The new focus index and the rebuilt digit list are both computed inside the loop, so a
        // retry after a lost compareAndSet works from the newest state.
        MutableStateFlowCompat mutableStateFlowCompat = this.controller.state;
        Object expected;
        LoginVerificationState loginVerificationState;
        Integer focusedIndex;
        ArrayList<Integer> list;
        // Move the focus back by one field and clear the digit in that field.
        do {
            Object current;
            expected = current = mutableStateFlowCompat.getValue();
            loginVerificationState = (LoginVerificationState)current;
            // A null focus gives a null focusedIndex, so no digit is cleared and focus stays null.
            Integer focused = loginVerificationState.focusedTextFieldIndex;
            int position = 0;
            if (focused != null) {
                int previous = focused.intValue() - 1;
                // Clamp at the first field: focus 0 stays 0 and that field is cleared.
                if (previous < 0) {
                    previous = 0;
                }
                focusedIndex = previous;
            } else {
                focusedIndex = null;
            }
            Iterable otp = loginVerificationState.otp;
            // The capacity hint comes from the otp size, with 10 as the fallback through
            // collectionSizeOrDefault.
            list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(otp, 10));
            for (Object item : otp) {
                int next = position + 1;
                // Guards against the position counter wrapping past Integer.MAX_VALUE.
                // throwIndexOverflow is called, and the throw null after it ends this branch
                // either way.
                if (position < 0) {
                    CoroutineIntrinsics.throwIndexOverflow();
                    throw null;
                }
                Integer digit = (Integer)item;
                // Example: focus 3 and otp [1, 2, 3, 4] give focusedIndex 2 and list [1, 2, null,
                // 4]. The list keeps the otp's length.
                if (focusedIndex != null && position == focusedIndex.intValue()) {
                    digit = null;
                }
                list.add(digit);
                position = next;
            }
        } while (!mutableStateFlowCompat.compareAndSet(expected, LoginVerificationState.copy(loginVerificationState, list, null, focusedIndex, false, false, false, 117)));
        return UnitValue.INSTANCE;
    }
}
