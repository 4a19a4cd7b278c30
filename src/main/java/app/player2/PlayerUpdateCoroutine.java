/*
 * Merges a VideoPlayerState with a FontSize, a ColorCategory and a BackgroundColor into uiState,
 * working as a five-argument function whose last argument is the continuation. invoke stores the
 * four values on a fresh instance and returns that instance's invokeSuspend result. That result is
 * the state read back from uiState, not Unit.
 */
package app.player2;

import app.catalog.BackgroundColor;
import app.catalog.ColorCategory;
import app.catalog.FontSize;
import iw.Unit;
import mw.Continuation;
import mx.c1_2;
import app.coroutine.impl.CoroutineSingletons;
import ow.SuspendLambda;
import videoplayer.VideoPlayerState;
import xw.Function5;

public final class PlayerUpdateCoroutine extends SuspendLambda implements Function5 {
    /**
     * invoke sets these four fields on the new instance just before it runs; the instance that
     * invoke is called on never gets them from this class.
     */
    public VideoPlayerState playerState;
    public FontSize fontSize;
    public ColorCategory colorCategory;
    public BackgroundColor backgroundColor;
    public final VideoPlayerViewModel viewModel;

    public PlayerUpdateCoroutine(VideoPlayerViewModel viewModel, Continuation continuation) {
        super(5, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object object, Object object2, Object object3, Object object4, Object object5) {
        VideoPlayerState videoPlayerState = (VideoPlayerState) object;
        FontSize fontSize = (FontSize) object2;
        ColorCategory colorCategory = (ColorCategory) object3;
        BackgroundColor backgroundColor = (BackgroundColor) object4;
        Continuation continuation = (Continuation) object5;
        // The local named viewModel holds the new PlayerUpdateCoroutine, which receives the four
        // values and this instance's view model.
        PlayerUpdateCoroutine viewModel = new PlayerUpdateCoroutine(this.viewModel, continuation);
        viewModel.playerState = videoPlayerState;
        viewModel.fontSize = fontSize;
        viewModel.colorCategory = colorCategory;
        viewModel.backgroundColor = backgroundColor;
        return viewModel.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        VideoPlayerState playerState = this.playerState;
        FontSize fontSize = this.fontSize;
        ColorCategory colorCategory = this.colorCategory;
        BackgroundColor backgroundColor = this.backgroundColor;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        lh.a_2.C(obj);
        c1_2 uiState5 = this.viewModel.uiState;
        Object previous;
        // The combined player state replaces the current one, with the caption settings applied.
        do {
            Object video;
            // The copy is built from the playerState argument, not from previous. previous is only
            // handed to i as the value to compare, so every retry builds the same copy, with
            // fontSize, colorCategory and backgroundColor at arguments 24 to 26.
            previous = video = uiState5.getValue();
            VideoPlayerState onState = (VideoPlayerState) video;
        } while (!uiState5.i(previous,
                VideoPlayerState.copy(playerState, null, null, false, false, false, false, false, false, null, 0.0F, 0L, 0L, null, null, false,
                false, false, false, false, null, null, null, null, fontSize, colorCategory, backgroundColor, 33554431)));
        // Returns a new getValue read taken after the loop instead of the copy it built, so the
        // caller gets any write that lands between the two reads.
        return uiState5.getValue();
    }
}
