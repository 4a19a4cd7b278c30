/*
 * Callback that stores a Boolean from its argument into the search state held by SearchViewModel,
 * retrying compareAndSet until no other writer intervenes. Kind 0 updates unfilteredCartoonsState;
 * any other kind updates searchedCartoonsState.
 */
package app.reader;

import search2.SearchState;
import search2.SearchedCartoonsState;
import search2.UnfilteredCartoonsState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlagUpdater implements Function1 {
   public final int kind;
   public final SearchViewModel store;

   public FlagUpdater(SearchViewModel store, int kind) {
      this.kind = kind;
      this.store = store;
   }

   @Override
   public final Object invoke(final Object from) {
      switch (this.kind) {
         case 0:
            // Unboxing throws if the argument is null or not a Boolean.
            final boolean newValue = (Boolean) from;
            final MutableStateFlow stateFlow = store.searchState;
            while (true) {
               Object value = stateFlow.getValue();
               SearchState state = (SearchState)value;
               UnfilteredCartoonsState cartoons = state.unfilteredCartoonsState;
               // The value is copied into two arguments: one always, the other only while on page
               // 1. For example, true on currentPage 3 writes true and false.
               boolean shouldUpdate = cartoons.currentPage == 1;
               if (stateFlow.compareAndSet(value, SearchState.copy(state, UnfilteredCartoonsState.copy(cartoons, null, 0, null, shouldUpdate && newValue, null, newValue, false, 287), null, 5))) {
                  return Unit.INSTANCE;
               }
            }
         default:
            final boolean newValue0 = (Boolean) from;
            final MutableStateFlow flow1 = store.searchState;
            while (true) {
               Object value = flow1.getValue();
               SearchState state = (SearchState)value;
               SearchedCartoonsState cartoons = state.searchedCartoonsState;
               // Same two-argument rule as kind 0, applied to the searched list.
               boolean shouldUpdate = cartoons.currentPage == 1;
               if (flow1.compareAndSet(value, SearchState.copy(state, null, SearchedCartoonsState.copy(cartoons, null, false, null, null, null, null, null, null, null, null, 0, null, false, false, shouldUpdate && newValue0, null, newValue0, false, 147455), 3))) {
                  return Unit.INSTANCE;
               }
            }
      }
   }
}
