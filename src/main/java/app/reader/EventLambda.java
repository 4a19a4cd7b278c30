/*
 * Coroutine body that writes a load error into the search state held by SearchViewModel. Kind 0
 * takes a FailureKind and updates searchedCartoonsState; any other kind takes a ResultKind and
 * updates unfilteredCartoonsState. Each call to invoke builds a fresh instance holding the event
 * and runs its body at once. The body never suspends and returns Unit once its compare-and-set
 * succeeds.
 */
package app.reader;

import app.event.ResultUtils;
import app.failure.FailureKind;
import app.failure.ResultKind;
import search2.SearchState;
import search2.SearchedCartoonsState;
import search2.UnfilteredCartoonsState;
import app.sync.ComposeScreensKt;
import app.sync.DpDefaults;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class EventLambda extends SuspendLambda implements Function2 {
   /**
    * Chosen once at construction and copied into every instance made by create, so a lambda keeps
    * the same branch for all events.
    */
   public final int kind;
   public final SearchViewModel store;
   /**
    * Set only by create on the new instance; the instance that receives invoke keeps its own event
    * untouched.
    */
   public Object event;

   public EventLambda(SearchViewModel store, Continuation completion, int kind) {

      super(2, completion);
      this.kind = kind;
      this.store = store;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch (this.kind) {
         case 0: {
            // The cast fails with ClassCastException if the first argument is not a FailureKind.
            EventLambda eventLambda = (EventLambda) this.create((FailureKind) p1, (Continuation)p2);
            eventLambda.invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         }
         default: {
            EventLambda eventLambda = (EventLambda) this.create((ResultKind) p1, (Continuation)p2);
            eventLambda.invokeSuspend(Unit.INSTANCE);
            return Unit.INSTANCE;
         }
      }
   }

   @Override
   public final Continuation create(Object event, Continuation completion) {
      switch (this.kind) {
         case 0:
            EventLambda eventLambda0 = new EventLambda(this.store, completion, 0);
            eventLambda0.event = event;
            return eventLambda0;
         default:
            EventLambda eventLambda1 = new EventLambda(this.store, completion, 1);
            eventLambda1.event = event;
            return eventLambda1;
      }
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      switch (this.kind) {
         case 0: {
            FailureKind failureKind = (FailureKind) this.event;
            final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure($result);
            final MutableStateFlow stateFlow3 = store.searchState;

            // Compare-and-set loop: if another writer replaced the state between getValue and
            // compareAndSet, the copy is rebuilt from the newer value, so no concurrent update is
            // lost.
            while (true) {
               Object oldState = stateFlow3.getValue();
               SearchState state = (SearchState)oldState;
               SearchedCartoonsState cartoonsState = state.searchedCartoonsState;
               // On page 1 the message goes into one argument of the copy and on later pages into
               // another, so a failed first load and a failed next page stay apart; for example
               // currentPage 3 takes the second branch.
               if (stateFlow3.compareAndSet(oldState, SearchState.copy(state, null, cartoonsState.currentPage == 1
                       ? SearchedCartoonsState.copy(cartoonsState, null, false, null, null, null, null,
                       null, null, null, null, 0, ComposeScreensKt.toErrorMessage(failureKind), false, false, false,
                       null, false, false, 260095)
                       : SearchedCartoonsState.copy(cartoonsState, null, false, null, null, null, null, null, null,
                       null, null, 0, null, false, false, false,
                       ComposeScreensKt.toErrorMessage(failureKind), false, false, 229375),
                       3))) {
                  return Unit.INSTANCE;
               }
            }
         }

         default: {
            ResultKind resultKind = (ResultKind) this.event;
            final CoroutineSingletons coroutineSingletons1 = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure($result);
            final MutableStateFlow stateFlow2 = this.store.searchState;

            while (true) {
               Object oldState = stateFlow2.getValue();
               SearchState state = (SearchState)oldState;
               UnfilteredCartoonsState unfiltered = state.unfilteredCartoonsState;
               // Same rule for the unfiltered list: page 1 puts the ResultKind message in the
               // third argument, any later page in the fifth.
               if (stateFlow2.compareAndSet(oldState, SearchState.copy(state, unfiltered.currentPage == 1
                       ? UnfilteredCartoonsState.copy(unfiltered, null, 0, DpDefaults.toResultMessage(resultKind),
                       false, null, false, false, 507)
                       : UnfilteredCartoonsState.copy(unfiltered, null, 0, null, false,
                       DpDefaults.toResultMessage(resultKind), false, false, 447), null,
                       5))) {
                  return Unit.INSTANCE;
               }
            }
         }
      }
   }
}
