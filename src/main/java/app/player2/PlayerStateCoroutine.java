/*
 * Writes a UiText into one of two places in a VideoPlayerViewModel's uiState, chosen by caseIndex.
 * The text is set at construction, and create copies it into each fresh instance. invoke casts its
 * arguments, calls create, runs the new instance with Unit and returns Unit. invokeSuspend copies
 * the value just read with the text at argument 20 or 21, repeating until i returns true.
 */
package app.player2;

import app.event.UiText;
import iw.Unit;
import jx.CoroutineScope;
import mw.Continuation;
import mx.c1_2;
import app.coroutine.impl.CoroutineSingletons;
import ow.SuspendLambda;
import videoplayer.VideoPlayerState;
import xw.Function2;

public final class PlayerStateCoroutine extends SuspendLambda implements Function2 {
    public final int caseIndex;
    public final VideoPlayerViewModel viewModel;
    /**
     * Passed unchanged into the copy; with a null text, each branch passes exactly the arguments
     * of PlayerCommandCoroutine case 1 or case 2.
     */
    public final UiText text;

    public PlayerStateCoroutine(VideoPlayerViewModel videoPlayerViewModel, UiText uiText, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.viewModel = videoPlayerViewModel;
        this.text = uiText;
    }

    @Override
    public Continuation create(Object object, Continuation continuation) {
        Continuation videoPlayerStateCoroutine;
        int caseIndex = this.caseIndex;
        // The two branches differ only in the index they store, and any non-zero index becomes 1,
        // so an instance built with 4 creates a case 1 instance. The object argument is ignored.
        if (caseIndex == 0) {
            UiText text = this.text;
            videoPlayerStateCoroutine = new PlayerStateCoroutine(viewModel, text, continuation, 0);
        } else {
            UiText text = this.text;
            videoPlayerStateCoroutine = new PlayerStateCoroutine(viewModel, text, continuation, 1);
        }
        return videoPlayerStateCoroutine;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // The casts to CoroutineScope and Continuation run before create, so an argument of the
        // wrong type throws ClassCastException before any state changes.
        int caseIndex = this.caseIndex;
        CoroutineScope coroutineScope = (CoroutineScope) object;
        Continuation continuation = (Continuation) object2;
        if (caseIndex == 0) {
            PlayerStateCoroutine coroutine = (PlayerStateCoroutine) this.create(coroutineScope, continuation);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        } else {
            PlayerStateCoroutine coroutine = (PlayerStateCoroutine) this.create(coroutineScope, continuation);
            Unit unit = Unit.INSTANCE;
            coroutine.invokeSuspend(unit);
            return unit;
        }
    }

    @Override
    public Object invokeSuspend(Object object) {
        int caseIndex = this.caseIndex;
        Unit unitValue = Unit.INSTANCE;
        VideoPlayerViewModel videoPlayerViewModel = this.viewModel;
        UiText text = this.text;

        // Case 0 puts the text at argument 20 with the final int 266338303; case 1 puts it at
        // argument 21 with 264241151.
        if (caseIndex == 0) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            lh.a_2.C(object);
            // Each pass builds the copy from the value it just read, so the text is applied on top
            // of whatever value the last pass saw.
            c1_2 uiState = videoPlayerViewModel.uiState;
            Object value;
            // Retry until the state update wins the compare-and-set.
            while (!uiState.i(value = uiState.getValue(),
                    VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                    0L, 0L, null, null, false, false, false, false, false, text, null, null, null, null, null,
                    null, 266338303))) {
            }
        } else {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            lh.a_2.C(object);
            c1_2 uiState = videoPlayerViewModel.uiState;
            Object value;
            while (!uiState.i(value = uiState.getValue(),
                    VideoPlayerState.copy((VideoPlayerState) value, null, null, false, false, false, false, false, false, null, 0.0F,
                    0L, 0L, null, null, false, false, false, false, false, null, text, null, null, null, null,
                    null, 264241151))) {
            }
        }
        // Returned only after i returns true, in either branch.
        return unitValue;
    }
}
