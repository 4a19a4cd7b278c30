/*
 * Coroutine body that takes a FlowCollector, a Throwable and a continuation, and clears part of
 * ChildLockViewModel's state. Variant 0 and the other variants differ only in the final integer
 * passed to ChildLockState.copy, 23 versus 15. invoke builds a fresh instance with the matching
 * variant, runs it once with Unit, and returns Unit. The collector and throwable are cast but
 * never used.
 */
package ui.childlock;

import app.event.ResultUtils;
import childlock.state.ChildLockState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateUpdateLambda extends SuspendLambda implements Function3 {
	
	public final int variant;

	public final ChildLockViewModel owner;

	public StateUpdateLambda(ChildLockViewModel owner, Continuation completion, int variant) {
		super(3, completion);
		this.variant = variant;
		this.owner = owner;
	}

	@Override
	public final Object invoke(Object a, Object b, Object c) {
		switch (variant) {
			case 0: {
				// These casts fail with ClassCastException if the caller passes other types, even
				// though the values are ignored afterwards.
				FlowCollector ignore0 = (FlowCollector) a;
				Throwable ignore1 = (Throwable) b;
				Continuation continuation = (Continuation) c;
				// The fresh instance is bound to the given continuation, so each call runs with
				// its own completion.
				StateUpdateLambda stateUpdateLambda1 = new StateUpdateLambda(owner, continuation, 0);
				Unit unit = Unit.INSTANCE;
				stateUpdateLambda1.invokeSuspend(unit);
				return unit;
			}
			default: {
				FlowCollector ignore0 = (FlowCollector) a;
				Throwable ignore1 = (Throwable) b;
				Continuation continuation = (Continuation) c;
				StateUpdateLambda stateUpdateLambda2 = new StateUpdateLambda(owner, continuation, 1);
				Unit unit = Unit.INSTANCE;
				stateUpdateLambda2.invokeSuspend(unit);
				return unit;
			}
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		int variant = this.variant;
		Unit unit = Unit.INSTANCE;
		ChildLockViewModel childLockViewModel = this.owner;
		switch (variant) {
			case 0: {
				CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(result);
				// getState is called on every run, so the update always targets the flow the view
				// model exposes at that moment.
				MutableStateFlow stateFlow1 = childLockViewModel.getState();
				Object value;
				// This is a compare-and-set retry loop: read the current state and try to swap in
				// a copy built from it. If another writer changed the flow in between,
				// compareAndSet fails and the loop reads again, so no concurrent update is lost.
				do {
					value = stateFlow1.getValue();
				} while (!stateFlow1.compareAndSet(
					value,
					ChildLockState.copy((ChildLockState) value, null, null, false, false, 23)
				));
				return unit;
			}
			default: {
				CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(result);
				// This branch repeats the same read-copy-swap loop, with 15 as the last copy
				// argument.
				MutableStateFlow stateFlow1 = childLockViewModel.getState();
				Object value;
				do {
					value = stateFlow1.getValue();
				} while (!stateFlow1.compareAndSet(
					value,
					ChildLockState.copy((ChildLockState) value, null, null, false, false, 15)
				));
				return unit;
			}
		}
	}
}
