/*
 * Two-argument suspend lambda bound to WelteRaViewModel, with three behaviours picked by variant.
 * invoke makes a fresh instance through create and runs its body immediately, returning Unit.
 * Variants 0 and 1 rewrite conversationState with a modified copy of the current WelteRaState,
 * repeating until the store call accepts it. Variant 2 builds a flow from conversationState, hands
 * it with an action to mx.m_2.q in the view model's scope, then calls loadConversation.
 */
package app.common;

import androidx.lifecycle.ViewModelKt;

import app.account.SessionCheckLambda;
import app.account.SuspendFlowAction;
import app.childlock2.MultiLambda;
import app.parcel2.WelteRaState;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import mx.c1_2;
import mx.i_2;
import mx.l0_2;
import mx.r;

// Each variant updates the conversation state atomically, or starts observing it and loads the conversation.
public final class RefreshLoop extends SuspendLambda implements Function2 {
    /**
     * 0 and 1 are the two state updates; 2 and any other value run the observe-and-load path, and
     * create maps every value above 1 to 2.
     */
    public final int variant;
    public final WelteRaViewModel viewModel;

    public RefreshLoop(WelteRaViewModel viewModel, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        i_2 handler = (i_2) obj;
        Continuation next = (Continuation) obj2;
        switch (variant) {
            case 0: {
                // create carries over only the view model and variant; the new instance takes next
                // as its completion.
                RefreshLoop loop = (RefreshLoop) create(handler, next);
                Unit result = Unit.INSTANCE;
                loop.invokeSuspend(result);
                return result;
            }
            case 1: {
                RefreshLoop loop = (RefreshLoop) create(handler, next);
                Unit result = Unit.INSTANCE;
                loop.invokeSuspend(result);
                return result;
            }
            default: {
                RefreshLoop loop = (RefreshLoop) create(handler, next);
                Unit result = Unit.INSTANCE;
                loop.invokeSuspend(result);
                return result;
            }
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.variant) {
            case 0: {
                return new RefreshLoop(this.viewModel, completion, 0);
            }
            case 1: {
                return new RefreshLoop(this.viewModel, completion, 1);
            }
            default: {
                return new RefreshLoop(this.viewModel, completion, 2);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        WelteRaViewModel viewModel = this.viewModel;
        switch (variant) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows only when the resumed value is a failed Result; the Unit
                // passed by invoke goes through.
                ResultKt.throwOnFailure(o);
                l0_2 conversationState = viewModel.conversationState;
                c1_2 stateFlow;
                Object value;
                // Variant 0 copies the current state with true as the seventh argument and 287 as
                // the last, retrying from a fresh read whenever stateFlow.i returns false.
                do {
                    stateFlow = (c1_2) conversationState;
                } while (!stateFlow.i(value = stateFlow.getValue(), WelteRaState.copy((WelteRaState) value, null, null, false, null, false, true, false, 287)));
                return unit;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                l0_2 conversationState = viewModel.conversationState;
                c1_2 stateFlow;
                Object value;
                // Same loop as variant 0, but true moves to the eighth argument and the last
                // argument is 255.
                do {
                    stateFlow = (c1_2) conversationState;
                } while (!stateFlow.i(value = stateFlow.getValue(), WelteRaState.copy((WelteRaState) value, null, null, false, null, false, false, true, 255)));
                return unit;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(o);
                // conversationState is passed through mx.m_2.j with MultiLambda(10), then through
                // mx.m_2.r with SessionCheckLambda; the result is the flow handed on below.
                nx.i_2 channelFlow = mx.m_2.r(mx.m_2.j(viewModel.conversationState, new MultiLambda(10)), new SessionCheckLambda(2, null, 18));
                SuspendFlowAction action = new SuspendFlowAction(viewModel, null, 8);
                mx.m_2.q(new r(channelFlow, action, 3), ViewModelKt.getViewModelScope(viewModel));
                // loadConversation runs only after the flow and SuspendFlowAction have been passed
                // to mx.m_2.q.
                viewModel.loadConversation();
                return unit;
            }
        }
    }
}
