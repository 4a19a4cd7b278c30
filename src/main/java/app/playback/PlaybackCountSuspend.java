/*
 * A two-argument suspend block bound to a LanguageCartoonsViewModel, with its behaviour chosen by
 * a mode fixed at construction. Mode 0 takes a List and returns the page number after the current
 * one. Any other mode takes an mx.i_2 and reloads the view model.
 */
package app.playback;

import iw.Unit;

import java.util.List;

import mw.Continuation;

import ow.SuspendLambda;

import xw.Function2;

import app.event.ResultUtils;

import app.cartoons.language.LanguageCartoonsState;

public final class PlaybackCountSuspend extends SuspendLambda implements Function2 {
    /**
     * A value of 0 selects the next-page branch and any other value selects the reload branch. It
     * also decides how invoke casts its first argument.
     */
    public final int amount;
    public final LanguageCartoonsViewModel other;

    public PlaybackCountSuspend(LanguageCartoonsViewModel languageCartoonsViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.amount = i;
        this.other = languageCartoonsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.amount) {
            case 0:
                // Each invoke makes a fresh copy through create and runs it with Unit. The first
                // argument is only cast and is not passed on.
                return ((PlaybackCountSuspend) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PlaybackCountSuspend) create((mx.i_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.amount) {
            case 0:
                return new PlaybackCountSuspend(this.other, continuation, 0);
            default:
                return new PlaybackCountSuspend(this.other, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.amount) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                // Reads the state when the block runs, not when it was built. For example, if
                // currentPage is 3, the block returns 4 boxed as an Integer.
                return new Integer(((LanguageCartoonsState) this.other.mutableState.getValue()).currentPage + 1);
            default:
                ResultUtils.throwOnFailure(obj);
                // Rethrowing a failure first means reload runs only when the incoming result
                // succeeded.
                this.other.reload();
                return Unit.INSTANCE;
        }
    }
}
