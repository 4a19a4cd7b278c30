/*
 * Coroutine bodies, chosen by kind, that read or update the search state of SearchViewModel. Kinds
 * 0 and 2 clear and set one Boolean in searchedCartoonsState through a compare-and-set loop, and
 * kind 3 calls resetSearch. Kind 1 and the default kind return the next page number of the
 * searched and unfiltered lists. Each invoke casts its first argument to the kind's type, builds a
 * fresh instance and runs that kind's body at once; none of the bodies suspends.
 */
package app.reader;

import app.event.ResultUtils;
import search2.SearchState;
import search2.SearchedCartoonsState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateCounterLambda extends SuspendLambda implements Function2 {
   /**
    * Fixed at construction and copied by create; it picks both the argument type invoke casts to
    * and the body that runs.
    */
   public final int kind;
   public final SearchViewModel store;

   public StateCounterLambda(SearchViewModel store, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.store = store;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      switch (this.kind) {
         case 0:
            // Passing a value of another type than the kind expects throws ClassCastException
            // before any state is read.
            return ((StateCounterLambda) this.create((CoroutineScope) value, (Continuation)completion)).invokeSuspend0(Unit.INSTANCE);
         case 1:
            // The List is cast and discarded; the page number comes from the store, not from the
            // list.
            return ((StateCounterLambda) this.create((List) value, (Continuation)completion)).invokeSuspend1(Unit.INSTANCE);
         case 2:
            return ((StateCounterLambda) this.create((CoroutineScope) value, (Continuation)completion)).invokeSuspend2(Unit.INSTANCE);
         case 3:
            return ((StateCounterLambda) this.create((FlowCollector) value, (Continuation)completion)).invokeSuspend3(Unit.INSTANCE);
         default:
            return ((StateCounterLambda) this.create((List) value, (Continuation)completion)).invokeSuspend4(Unit.INSTANCE);
      }
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value is only used for its cast in invoke; create does not store it, so the bodies
      // read nothing from it.
      switch (this.kind) {
         case 0:
            return new StateCounterLambda(this.store, completion, 0);
         case 1:
            return new StateCounterLambda(this.store, completion, 1);
         case 2:
            return new StateCounterLambda(this.store, completion, 2);
         case 3:
            return new StateCounterLambda(this.store, completion, 3);
         default:
            return new StateCounterLambda(this.store, completion, 4);
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Routes a resumption to the same per-kind body that invoke calls directly.
      switch (this.kind) {
         case 0:
            Object result = this.invokeSuspend0($result);
            return result;
         case 1:
            Object result1 = this.invokeSuspend1($result);
            return result1;
         case 2:
            Object result2 = this.invokeSuspend2($result);
            return result2;
         case 3:
            Object result3 = this.invokeSuspend3($result);
            return result3;
         default:
            Object result4 = this.invokeSuspend4($result);
            return result4;
      }
   }

   public final Object invokeSuspend0(Object $result) {
      final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure($result);
      final MutableStateFlow stateFlow = this.store.searchState;

      // Rebuilds the copy from the latest state on each retry, so a concurrent writer's change is
      // kept.
      while (true) {
         Object value = stateFlow.getValue();
         SearchState state = (SearchState)value;
         SearchedCartoonsState cartoonsState = state.searchedCartoonsState;
         // The mask keeps every field except the second argument, which is cleared.
         if (stateFlow.compareAndSet(value, SearchState.copy(state, null, SearchedCartoonsState.copy(cartoonsState, null, false, null, null, null, null, null, null, null, null, 0, null, false, false, false, null, false, false, 262141), 3))) {
            return Unit.INSTANCE;
         }
      }
   }

   public final Object invokeSuspend1(Object $result) {
      final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure($result);
      // Reads the page at call time without writing it back; for example currentPage 2 returns 3,
      // boxed as an Integer.
      return (((SearchState) this.store.searchState.getValue()).searchedCartoonsState.currentPage + 1);
   }

   public final Object invokeSuspend2(Object $result) {
      final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure($result);
      final MutableStateFlow stateFlow = store.searchState;

      while (true) {
         Object oldState = stateFlow.getValue();
         SearchState state = (SearchState)oldState;
         SearchedCartoonsState cartoonsState = state.searchedCartoonsState;
         // The mask keeps every field except the second argument, which is set.
         if (stateFlow.compareAndSet(oldState, SearchState.copy(state, null, SearchedCartoonsState.copy(cartoonsState, null, true, null, null, null, null, null, null, null, null, 0, null, false, false, false, null, false, false, 262141), 3))) {
            return Unit.INSTANCE;
         }
      }
   }

   public final Object invokeSuspend3(Object $result) {
      final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure($result);
      // All reset logic lives in resetSearch; this body adds nothing around the call.
      this.store.resetSearch();
      return Unit.INSTANCE;
   }

   public final Object invokeSuspend4(Object $result) {
      final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure($result);
      // Same as invokeSuspend1 but reads the unfiltered list's page, so page 1 gives 2.
      return (((SearchState) this.store.searchState.getValue()).unfilteredCartoonsState.currentPage + 1);
   }
}
