package app.state3;

import app.update.AppUpdateInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.coredata.UserPrefsRepository;

/**
 * Continuation that re-enters fetchAppUpdateInfo with this same object, so values stored in its
 * fields survive between calls.
 */
public final class StateMachineContinuation extends ContinuationImpl {

    public final AppUpdateChecker owner;

    public int label;

    public UserPrefsRepository scope;

    public int offset;

    public int index;

    public int length;

    public AppUpdateInfo ownerState;

    public Object result;

    public int count;

    public int limit;

    public int flags;

    public boolean condition;


    public Object pendingValue;

    public StateMachineContinuation(AppUpdateChecker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public Object invokeSuspend(Object result) {
        pendingValue = result;
        // ORs the top bit (0x80000000) into label without clearing the others, marking this
        // object as a resumed state machine for fetchAppUpdateInfo.
        label |= Integer.MIN_VALUE;

        return owner.fetchAppUpdateInfo(this);
    }
}
