/*
 * Coroutine body that merges one loaded page of cartoons into the search state of SearchViewModel.
 * Kind 0 updates searchedCartoonsState and any other kind updates unfilteredCartoonsState. Both
 * bodies share one rule: an empty first page resets the list state; otherwise the page is appended
 * or becomes the list. Each invoke builds a fresh instance holding the page and position and runs
 * the kind's body at once, which returns Unit after its compare-and-set loop succeeds.
 */
package app.reader;

import app.event.ResultUtils;
import search2.SearchState;
import search2.SearchedCartoonsState;
import search2.UnfilteredCartoonsState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ListUpdateLambda extends SuspendLambda implements Function3 {
   public final int kind;
   public final SearchViewModel store;
   /**
    * The loaded page; it must be non-null because both bodies call isEmpty on it.
    */
   public List items;
   /**
    * Copied into the new state by every branch but the empty-first-page reset.
    */
   public int position;

   public ListUpdateLambda(SearchViewModel store, Continuation completion, int kind) {
      super(3, completion);
      this.kind = kind;
      this.store = store;
   }

   @Override
   public final Object invoke(Object items, Object position, Object continuation) {

      switch (this.kind) {
         case 0:
            ListUpdateLambda listUpdateLambda0 = new ListUpdateLambda(this.store, (Continuation)continuation, 0);
            listUpdateLambda0.items = (List)items;
            listUpdateLambda0.position = ((Number)position).intValue();
            // invoke calls the kind's body directly; invokeSuspend below routes to the same bodies
            // by kind.
            return listUpdateLambda0.invokeSuspend0(Unit.INSTANCE);
         default:
            ListUpdateLambda listUpdateLambda1 = new ListUpdateLambda(this.store, (Continuation)continuation, 1);
            listUpdateLambda1.items = (List)items;
            listUpdateLambda1.position = ((Number)position).intValue();
            return listUpdateLambda1.invokeSuspend1(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      switch (this.kind) {
         case 0:
            Object result = this.invokeSuspend0($result);
            return result;
         default:
            Object result1 = this.invokeSuspend1($result);
            return result1;
      }
   }

   public final Object invokeSuspend0(Object $result) {
      List items = this.items;
      int position = this.position;
      final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure($result);
      final MutableStateFlow stateFlow = this.store.searchState;

      // The new state is rebuilt from the latest value on each retry, so a page appended
      // concurrently is not dropped.
      while (true) {
         Object oldState = stateFlow.getValue();
         SearchState state = (SearchState)oldState;
         // An empty first page marks the result as empty; otherwise the page is appended.
         boolean shouldResetState =
                 state.searchedCartoonsState.currentPage == 1 && items.isEmpty();
         // Three outcomes: an empty page 1 resets the list state. Otherwise CollectionsKt.plus
         // builds a new list with the old cartoons first, so [a, b] plus [c] gives [a, b, c], or,
         // with no cartoons yet, the page itself becomes the list. An empty later page leaves the
         // content as it was and passes true as the last flag.
         final SearchedCartoonsState updatedState = shouldResetState
                 ? SearchedCartoonsState.copy(state.searchedCartoonsState, null, false, null, null, null, null,
                 null, null, null, null, 0, null, false, true, false, null,
                 false, true, 122878)
                 : (state.searchedCartoonsState.cartoons != null
                 ? SearchedCartoonsState.copy(state.searchedCartoonsState, CollectionsKt.plus((List)state.searchedCartoonsState.cartoons, (List)items), false,
                 null, null, null, null, null, null, null, null, position, null,
                 false, false, false, null, false, items.isEmpty(), 130046)
                 : SearchedCartoonsState.copy(state.searchedCartoonsState, items, false, null, null, null,
                 null, null, null, null, null, position, null, false, false, false,
                 null, false, items.isEmpty(), 130046));
         if (stateFlow.compareAndSet(oldState, SearchState.copy(state, null, updatedState, 3))) {
            return Unit.INSTANCE;
         }
      }
   }

   public final Object invokeSuspend1(Object $result) {
      List items = this.items;
      int position = this.position;
      final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultUtils.throwOnFailure($result);
      final MutableStateFlow stateFlow = store.searchState;

      while (true) {
         Object oldState = stateFlow.getValue();
         SearchState state = (SearchState)oldState;
         boolean shouldResetState =
                 state.unfilteredCartoonsState.currentPage == 1 && items.isEmpty();
         // Mirrors invokeSuspend0 for the unfiltered list: an empty page 1 resets, a later page is
         // appended with position, and the last Boolean records whether the page was empty.
         final UnfilteredCartoonsState updatedState = shouldResetState
                 ? UnfilteredCartoonsState.copy(state.unfilteredCartoonsState, null, 0, null, false, null, false,
                 true, 238)
                 : (state.unfilteredCartoonsState.cartoons != null
                 ? UnfilteredCartoonsState.copy(state.unfilteredCartoonsState, CollectionsKt.plus((List)state.unfilteredCartoonsState.cartoons, (List)items),
                 position, null, false, null, false, items.isEmpty(), 252)
                 : UnfilteredCartoonsState.copy(state.unfilteredCartoonsState, items, position, null,
                 false, null, false, items.isEmpty(), 252));
         if (stateFlow.compareAndSet(oldState, SearchState.copy(state, updatedState, null, 5))) {
            return Unit.INSTANCE;
         }
      }
   }
}
