/*
 * Applies updates to the editor view model's uiState flow through small coroutine bodies, one for
 * each $case value, all held in one SuspendLambda class. A caller picks a variant by id; invoke
 * calls create to make a fresh instance with the same id and view model, then runs that instance's
 * invokeSuspend with the unit value. Every variant but 17 reads the current CartoonState, builds a
 * changed copy through the copy helpers of CartoonState, CartoonDetails, CartoonCommentsState and
 * CommentState, and writes it back with compareAndSet. Variant 17 changes no state itself; it
 * starts two flow collections on the view model's scope and then asks the view model to load
 * cartoon info and favorites. The only state shared between variants is viewModel.uiState, which
 * other code may write at the same time.
 */
package app.cartoon;

import androidx.lifecycle.ViewModelKt;
import app.account.SessionCheckLambda;
import app.downloads.ArgumentDecoder;
import app.state.CustomTextFieldState;
import app.cartoon.state.CartoonCommentsState;
import app.cartoon.state.CartoonState;
import app.cartoon.state.CommentState;
import iw.UnitValue;
import j3.TextValue;
import jx.CoroutineScope;
import app.event.ResultUtils;
import mw.Continuation;
import mx.ErrorHandler;
import mx.FlowExtensions;
import mx.MappedFlow;
import mx.MutableStateFlowCompat;
import app.coroutine.impl.CoroutineSingletons;
import app.coroutine.flow.SuspendingChannelFlow;
import ow.SuspendLambda;
import xw.Action2;
import cartoon.details.CartoonDetails;

public final class StateCollector extends SuspendLambda implements Action2 {
    /**
     * Selects the body that invoke, create and invokeSuspend run. Values 0 to 20 have their own
     * branches and any other value falls to default; create turns any such other value into 21, so
     * it stays in default.
     */
    public final int $case;
    /**
     * Owner of uiState, which every variant reads or writes; create passes it unchanged to each
     * new instance.
     */
    public final EditorViewModel viewModel;

    public StateCollector(int id, EditorViewModel $receiver, Continuation continuation) {
        // The 2 passed to super matches the two parameters that invoke takes, the input value and
        // the continuation.
        super(2, continuation);
        $case = id;
        this.viewModel = $receiver;
    }

    /**
     * Each branch only casts p1 to the type its variant expects, ErrorHandler or CoroutineScope;
     * create ignores that argument, so its value has no effect and only the cast can fail, with a
     * ClassCastException for a non-null value of another type. invoke never runs this instance's
     * own invokeSuspend; it runs the one from create, with UnitValue.INSTANCE as the input.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return switch($case) {
            case 0 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 1 -> ((StateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 2 -> ((StateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 3 -> ((StateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 4 -> ((StateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 5 -> ((StateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 6 -> ((StateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 7 -> ((StateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 8 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 9 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 10 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 11 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 12 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 13 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 14 -> ((StateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 15 -> ((StateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 16 -> ((StateCollector) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 17 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 18 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 19 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            case 20 -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
            default -> ((StateCollector) create((ErrorHandler) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
        };
    }

    /**
     * Builds a new instance with the same $case and viewModel and the given completion; obj is not
     * read. Example: an instance with $case 35 yields one with $case 21, which again takes the
     * default branch in invoke and invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return switch($case) {
            case 0 -> new StateCollector(0, viewModel, completion);
            case 1 -> new StateCollector(1, viewModel, completion);
            case 2 -> new StateCollector(2, viewModel, completion);
            case 3 -> new StateCollector(3, viewModel, completion);
            case 4 -> new StateCollector(4, viewModel, completion);
            case 5 -> new StateCollector(5, viewModel, completion);
            case 6 -> new StateCollector(6, viewModel, completion);
            case 7 -> new StateCollector(7, viewModel, completion);
            case 8 -> new StateCollector(8, viewModel, completion);
            case 9 -> new StateCollector(9, viewModel, completion);
            case 10 -> new StateCollector(10, viewModel, completion);
            case 11 -> new StateCollector(11, viewModel, completion);
            case 12 -> new StateCollector(12, viewModel, completion);
            case 13 -> new StateCollector(13, viewModel, completion);
            case 14 -> new StateCollector(14, viewModel, completion);
            case 15 -> new StateCollector(15, viewModel, completion);
            case 16 -> new StateCollector(16, viewModel, completion);
            case 17 -> new StateCollector(17, viewModel, completion);
            case 18 -> new StateCollector(18, viewModel, completion);
            case 19 -> new StateCollector(19, viewModel, completion);
            case 20 -> new StateCollector(20, viewModel, completion);
            default -> new StateCollector(21, viewModel, completion);
        };
    }

    /**
     * Runs the branch for $case once and returns UnitValue.INSTANCE. No branch has a suspension
     * point, so the work is finished when this returns.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = $case;
        UnitValue unit = UnitValue.INSTANCE;
        EditorViewModel viewModel = this.viewModel;
        // Each case applies one update to the UI state, retrying the compare-and-set until it succeeds.
        switch(i) {
            // Rewrites cartoonDetails through CartoonDetails.copy with the flag pair false, true
            // and mask 2097151, inside a CartoonState.copy with mask 262139. When cartoonDetails
            // is null no details copy is built and null goes in its slot. Case 20 applies the same
            // update.
            case 0 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Called before uiState is read in every branch, so if it throws, the state is
                // left unchanged.
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object expected;
                CartoonState state;
                CartoonDetails details;
                // The do/while keeps state and details in scope for the compareAndSet condition.
                // If another writer changes uiState between getValue and compareAndSet, the set
                // returns false and the loop rereads, so the copy is always built from the newest
                // value.
                do {
                    Object value;
                    expected = value = stateFlow.getValue();
                    state = (CartoonState) value;
                    details = state.cartoonDetails;
                } while (!stateFlow.compareAndSet(expected, CartoonState.copy(state, null,
                        details != null ? CartoonDetails.copy(details, false, false, null, null, null, false, true, 2097151) : null,
                        null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139)));
            }
            // Cases 1 to 7 pass the same null, 0 and false arguments and differ only in the
            // trailing mask, so which fields are carried over from the current state is decided
            // inside CartoonState.copy by that mask.
            case 1 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                // The assignment in the condition both reads the current value and supplies it as
                // the expected one, so the empty loop body is enough for the retry.
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 261631))) {
                }
            }
            // Same pattern as case 1 with mask 261119.
            case 2 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 261119))) {
                }
            }
            case 3 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262111))) {
                }
            }
            // Same pattern as case 1 with mask 262127.
            case 4 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262127))) {
                }
            }
            case 5 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 258047))) {
                }
            }
            case 6 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 260095))) {
                }
            }
            // Same pattern as case 1 with mask 253951.
            case 7 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 253951))) {
                }
            }
            // Replaces the text field of newCommentState with a new CustomTextFieldState and sets
            // its flags to false, true, false under mask 87. The result is wrapped by
            // CartoonCommentsState.copy with mask 61 and then by CartoonState.copy with mask
            // 262135. A new text field is built on each retry, so a failed compareAndSet discards
            // it.
            case 8 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object expected;
                CartoonState state;
                CartoonCommentsState commentsState;
                do {
                    Object value;
                    expected = value = stateFlow.getValue();
                    state = (CartoonState) value;
                    // cartoonCommentsState and its newCommentState are read without a null check,
                    // so both must be non-null when this case runs.
                    commentsState = state.cartoonCommentsState;
                } while (!stateFlow.compareAndSet(expected, CartoonState.copy(state, null, null,
                        CartoonCommentsState.copy(commentsState, null,
                        CommentState.copy(commentsState.newCommentState, null, null, new CustomTextFieldState(new TextValue(" ", 0L, 6), 6), false, true, false, 87),
                        null, null, false, false, 61), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
            }
            // Same reset as case 8 but aimed at replyCommentState, with CartoonCommentsState.copy
            // given mask 59 instead of 61.
            case 9 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object expected;
                CartoonState state;
                CartoonCommentsState commentsState;
                CommentState replyState;
                do {
                    Object value;
                    expected = value = stateFlow.getValue();
                    state = (CartoonState) value;
                    commentsState = state.cartoonCommentsState;
                    // replyCommentState may be null; it is then passed on as null rather than
                    // copied. Only cartoonCommentsState must be non-null here.
                    replyState = commentsState.replyCommentState;
                } while (!stateFlow.compareAndSet(expected, CartoonState.copy(state, null, null,
                        CartoonCommentsState.copy(commentsState, null,
                        (replyState != null) ? CommentState.copy(replyState, null, null, new CustomTextFieldState(new TextValue(" ", 0L, 6), 6), false, true, false, 87) : null,
                        null, null, false, false, 59), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
            }
            // Changes only cartoonCommentsState, passing false, true and mask 7 to
            // CartoonCommentsState.copy, and rebuilds no comment state.
            case 10 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object expected;
                CartoonState state;
                do {
                    Object value;
                    expected = value = stateFlow.getValue();
                    state = (CartoonState) value;
                } while (!stateFlow.compareAndSet(expected, CartoonState.copy(state, null, null,
                        CartoonCommentsState.copy(state.cartoonCommentsState, null, null, null, null, false, true, 7),
                        null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
            }
            // Passes true as the last boolean, with mask 32767; no other CartoonState.copy call in
            // this class uses that mask.
            case 11 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false, null, null, false, null, false, true, 32767))) {
                }
            }
            // Same shape as case 0 with the flag pair flipped to true, false and mask 3145727; the
            // default branch applies the same update.
            case 12 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object expected;
                CartoonState state;
                CartoonDetails details;
                do {
                    Object value;
                    expected = value = stateFlow.getValue();
                    state = (CartoonState) value;
                    details = state.cartoonDetails;
                } while (!stateFlow.compareAndSet(expected, CartoonState.copy(state, null,
                        details != null ? CartoonDetails.copy(details, false, false, null, null, null, true, false, 3145727) : null,
                        null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139)));
            }
            // Passes true in the boolean just before the last three arguments, with mask 245759,
            // and touches no nested state.
            case 13 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, false, null, null, true, null, false, false, 245759))) {
                }
            }
            // Uses the same mask as case 1, 261631, but passes true in the second of the four
            // booleans that follow the 0, where case 1 passes false.
            case 14 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, true, false, false, null, null, false, null, false, false, 261631))) {
                }
            }
            // Same mask as case 2, 261119, with true in the third of the four booleans after the
            // 0.
            case 15 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, true, false, null, null, false, null, false, false, 261119))) {
                }
            }
            // Same mask as case 6, 260095, with true in the fourth of the four booleans after the
            // 0.
            case 16 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object value;
                while (!stateFlow.compareAndSet(value = stateFlow.getValue(),
                        CartoonState.copy((CartoonState) value, null, null, null, null, null, 0, null, false, false, false, true, null, null, false, null, false, false, 260095))) {
                }
            }
            // Unlike the other branches, this one does not compareAndSet. It derives two flows
            // from uiState, launches their collection, and then triggers the loads.
            case 17 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                // uiState is first mapped through ArgumentDecoder(9), and that result goes through
                // mapLatest with a SessionCheckLambda. The second flow below has the same shape
                // with ArgumentDecoder(10) and a different SessionCheckLambda.
                SuspendingChannelFlow loadedFlow = FlowExtensions.mapLatest(FlowExtensions.map(stateFlow, new ArgumentDecoder(9)), new SessionCheckLambda(2, null, 4));
                // PermissionStateUpdate 0 receives the values of the first flow through
                // MappedFlow; PermissionStateUpdate 1 does the same for the second flow.
                PermissionStateUpdate collector = new PermissionStateUpdate(0, viewModel, null);
                // launchIn on viewModelScope ties the collection to the view model's lifetime.
                // Each run of this case starts two more collections alongside any already running.
                FlowExtensions.launchIn(new MappedFlow(loadedFlow, collector, 3), ViewModelKt.getViewModelScope(viewModel));
                SuspendingChannelFlow loadedFlow1 = FlowExtensions.mapLatest(FlowExtensions.map(stateFlow, new ArgumentDecoder(10)), new SessionCheckLambda(2, null, 5));
                PermissionStateUpdate collector1 = new PermissionStateUpdate(1, viewModel, null);
                FlowExtensions.launchIn(new MappedFlow(loadedFlow1, collector1, 3), ViewModelKt.getViewModelScope(viewModel));
                // Runs only after both collections have been launched in the scope; the info load
                // comes before the favorites load.
                viewModel.loadCartoonInfo();
                viewModel.loadFavorites();
            }
            // Sets replyCommentState's flags to false, false, true under mask 63 and passes null
            // for its text field, so unlike case 9 the text field is not replaced. A null
            // replyCommentState stays null.
            case 18 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object expected;
                CartoonState state;
                CartoonCommentsState commentsState;
                CommentState replyState;
                do {
                    Object value;
                    expected = value = stateFlow.getValue();
                    state = (CartoonState) value;
                    commentsState = state.cartoonCommentsState;
                    replyState = commentsState.replyCommentState;
                } while (!stateFlow.compareAndSet(expected, CartoonState.copy(state, null, null,
                        CartoonCommentsState.copy(commentsState, null,
                        (replyState != null) ? CommentState.copy(replyState, null, null, null, false, false, true, 63) : null,
                        null, null, false, false, 59), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
            }
            // Same flag change as case 18, applied to newCommentState with CartoonCommentsState
            // mask 61. newCommentState is read without a null check, as in case 8.
            case 19 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object expected;
                CartoonState state;
                CartoonCommentsState commentsState;
                do {
                    Object value;
                    expected = value = stateFlow.getValue();
                    state = (CartoonState) value;
                    commentsState = state.cartoonCommentsState;
                } while (!stateFlow.compareAndSet(expected, CartoonState.copy(state, null, null,
                        CartoonCommentsState.copy(commentsState, null,
                        CommentState.copy(commentsState.newCommentState, null, null, null, false, false, true, 63),
                        null, null, false, false, 61), null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262135)));
            }
            // Same update as case 0.
            case 20 -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object expected;
                CartoonState state;
                CartoonDetails details;
                do {
                    Object value;
                    expected = value = stateFlow.getValue();
                    state = (CartoonState) value;
                    details = state.cartoonDetails;
                } while (!stateFlow.compareAndSet(expected, CartoonState.copy(state, null,
                        details != null ? CartoonDetails.copy(details, false, false, null, null, null, false, true, 2097151) : null,
                        null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139)));
            }
            // Taken for 21 and for any other value outside 0 to 20; applies the same update as
            // case 12.
            default -> {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                MutableStateFlowCompat stateFlow = viewModel.uiState;
                Object expected;
                CartoonState state;
                CartoonDetails details;
                do {
                    Object value;
                    expected = value = stateFlow.getValue();
                    state = (CartoonState) value;
                    details = state.cartoonDetails;
                } while (!stateFlow.compareAndSet(expected, CartoonState.copy(state, null,
                        details != null ? CartoonDetails.copy(details, false, false, null, null, null, true, false, 3145727) : null,
                        null, null, null, 0, null, false, false, false, false, null, null, false, null, false, false, 262139)));
            }
        }
        // Reached by every branch, including case 17, so invoke returns UnitValue.INSTANCE once
        // the update or the launches are done.
        return unit;
    }
}
