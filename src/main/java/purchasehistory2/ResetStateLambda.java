/*
 * Coroutine body for two view-model jobs, chosen by variant. Variant 0 atomically rewrites the
 * PurchaseHistoryState held in mutableState, and any other variant calls reload. create builds a
 * fresh instance with the same owner and variant. invoke runs that instance once with Unit and
 * returns Unit, and neither branch suspends.
 */
package purchasehistory2;

import app.event.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import purchasehistory3.PurchaseHistoryState;

public final class ResetStateLambda extends SuspendLambda implements Function2 {
	
	public final int variant;

	public final PurchaseHistoryViewModel owner;

	public ResetStateLambda(PurchaseHistoryViewModel owner, Continuation completion, int variant) {
		super(2, completion);
		this.variant = variant;
		this.owner = owner;
	}

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		switch (variant) {
			case 0: {
				return new ResetStateLambda(owner, completion, 0);
			}
			default: {
				return new ResetStateLambda(owner, completion, 1);
			}
		}
	}

	@Override
	public final Object invoke(Object a, Object b) {
		switch (variant) {
			case 0: {
				ResetStateLambda resetStateLambda = (ResetStateLambda) create((FlowCollector) a,
					(Continuation) b);
				Unit unit = Unit.INSTANCE;
				resetStateLambda.invokeSuspend(unit);
				return unit;
			}
			default: {
				ResetStateLambda resetStateLambda = (ResetStateLambda) create((FlowCollector) a,
					(Continuation) b);
				Unit unit = Unit.INSTANCE;
				resetStateLambda.invokeSuspend(unit);
				return unit;
			}
		}
	}

	@Override
	public final Object invokeSuspend(Object result) {
		int variant = this.variant;
		Unit unit = Unit.INSTANCE;
		PurchaseHistoryViewModel purchaseHistoryViewModel = this.owner;
		switch (variant) {
			case 0: {
				CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(result);
				// The field is read directly from the owner, so the view model must have set
				// mutableState before this runs.
				MutableStateFlow mutableFlow = purchaseHistoryViewModel.mutableState;
				Object value;
				// This is a compare-and-set retry loop: read the current value and try to swap in
				// a copy built from it. If another writer changed the flow in between,
				// compareAndSet fails and the loop reads again, so a concurrent update is not
				// overwritten with stale data.
				do {
					value = mutableFlow.getValue();
				} while (!mutableFlow.compareAndSet(
					value,
					PurchaseHistoryState.copy((PurchaseHistoryState) value, null, null, false, true, 1)
				));
				return unit;
			}
			default: {
				CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.throwOnFailure(result);
				// Any variant other than 0 leaves the state untouched here and only triggers
				// reload on the owner.
				purchaseHistoryViewModel.reload();
				return unit;
			}
		}
	}
}
