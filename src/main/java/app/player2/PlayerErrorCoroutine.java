/*
 * Rewrites part of a VideoPlayerViewModel's uiState, working as a Function3 whose arguments are a
 * flow collector, a throwable and a continuation. invoke builds a fresh instance bound to that
 * continuation and runs its invokeSuspend once with Unit. That run replaces uiState with a
 * VideoPlayerState copy of the value just read, retrying while i returns false, and then returns
 * Unit.
 */
package app.player2;

import iw.Unit;
import mw.Continuation;
import mx.FlowCollector;
import mx.c1_2;
import app.coroutine.impl.CoroutineSingletons;
import ow.SuspendLambda;
import videoplayer.VideoPlayerState;
import xw.Function3;

public final class PlayerErrorCoroutine extends SuspendLambda implements Function3 {
    /**
     * 0 picks the first branch; any other value, such as 1 or 7, takes the second branch in both
     * invoke and invokeSuspend.
     */
    public final int caseIndex;
    public final VideoPlayerViewModel viewModel;

    public PlayerErrorCoroutine(VideoPlayerViewModel videoPlayerViewModel, Continuation continuation, int caseIndex) {
        super(3, continuation);
        this.caseIndex = caseIndex;
        this.viewModel = videoPlayerViewModel;
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3) {
        int caseIndex = this.caseIndex;
        FlowCollector flowCollector = (FlowCollector) object;
        Throwable throwable = (Throwable) object2;
        Continuation continuation = (Continuation) object3;
        // The collector and the throwable must have these types or the casts throw
        // ClassCastException; only the continuation reaches the new instance.
        if (caseIndex == 0) {
            PlayerErrorCoroutine coroutine = new PlayerErrorCoroutine(viewModel, continuation, 0);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        } else {
            PlayerErrorCoroutine coroutine = new PlayerErrorCoroutine(viewModel, continuation, 1);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }
    }

    @Override
    public Object invokeSuspend(Object object) {
        int caseIndex = this.caseIndex;
        Unit unitValue = Unit.INSTANCE;
        VideoPlayerViewModel videoPlayerViewModel4 = this.viewModel;
        // Uses the final int 268435391 of PlayerCommandCoroutine case 7, but passes false where
        // that case passes true at argument 5.
        if (caseIndex == 0) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            lh.a_2.C(object);
            c1_2 uiState = videoPlayerViewModel4.uiState;
            Object obj;
            // Retry until the state update wins the compare-and-set.
            while (!uiState.i(obj = uiState.getValue(),
                    VideoPlayerState.copy((VideoPlayerState) obj, null, null, false, false, false, false, false, false, null, 0.0F,
                    0L, 0L, null, null, false, false, false, false, false, null, null, null, null, null, null,
                    null, 268435391))) {
            }
        } else {
            // Shares the final int 268435423 with PlayerCommandCoroutine case 8, but passes false
            // at argument 4 where case 8 passes true.
            CoroutineSingletons coroutineSingletons1 = CoroutineSingletons.COROUTINE_SUSPENDED;
            lh.a_2.C(object);
            c1_2 uiState = videoPlayerViewModel4.uiState;
            Object obj;
            while (!uiState.i(obj = uiState.getValue(),
                    VideoPlayerState.copy((VideoPlayerState) obj, null, null, false, false, false, false, false, false, null, 0.0F,
                    0L, 0L, null, null, false, false, false, false, false, null, null, null, null, null, null,
                    null, 268435423))) {
            }
        }
        // Returned once whichever loop ran has seen i return true.
        return unitValue;
    }
}
