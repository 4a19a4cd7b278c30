/*
 * Suspend block that writes threshold into an animatable float only while a boolean state is off.
 * invoke builds a fresh copy through create and runs invokeSuspend on it at once with Unit. The
 * body has no suspension point, so the work finishes within that call.
 */
package app.ui;

import app.coroutine.impl.CoroutineSingletons;

import app.event.ResultUtils;

import app.profile.AnimatableFloat;
import app.profile.MutableState2;

import app.core.UnitValue;

import app.coroutine.CoroutineScope;

import app.continuation.Continuation;

import app.lambdas.SuspendLambda;

import app.functions.Action2;

public final class DelayedNotifyCoroutine extends SuspendLambda implements Action2 {
    public final float threshold;
    public final MutableState2 enabled;
    public final AnimatableFloat target;

    public DelayedNotifyCoroutine(float threshold, MutableState2 enabled, AnimatableFloat target, Continuation continuation) {
        super(2, continuation);
        this.threshold = threshold;
        this.enabled = enabled;
        this.target = target;
    }

    @Override // Action2
    public final Object invoke(Object scope, Object continuation) {
        DelayedNotifyCoroutine delayedNotifyCoroutine = (DelayedNotifyCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        // Runs the copy rather than this instance, so each invocation starts from the constructor
        // values.
        delayedNotifyCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState2 mutableState2 = this.enabled;
        AnimatableFloat animatableFloat = this.target;
        return new DelayedNotifyCoroutine(this.threshold, mutableState2, animatableFloat, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before any state is read.
        ResultUtils.throwOnFailure(result);
        // The enabled state is read at run time, so its value when the block runs decides the
        // outcome, not its value at construction.
        if (!(Boolean) this.enabled.getValue()) {
            float threshold = this.threshold;
            // Only positive thresholds are written: with enabled false, a threshold of 0.5 sets
            // the target to 0.5, while 0 or a negative value leaves it unchanged; with enabled
            // true nothing is written.
            if (threshold > 0.0f) {
                this.target.setFloatValue(threshold);
            }
        }
        return UnitValue.INSTANCE;
    }
}
