/*
 * Zero-argument action bound to a LanguageCartoonsViewModel, with its behaviour chosen by an
 * integer mode. Modes 0, 1 and 2 each send PlaybackStateHolder.DEFAULT to onAction. Any other mode
 * restarts loading: it cancels the current loadJob, updates the state flow atomically, and stores
 * a newly started job as loadJob.
 */
package app.playback;

import androidx.lifecycle.ViewModelKt;

import iw.Unit;

import java.util.concurrent.CancellationException;

import jx.Job;
import jx.d0_2;

import mx.MutableStateFlow;

import app.support2.SuspendActionLambda;

import app.cartoons.language.LanguageCartoonsState;

import xw.Function0;

public final class PlaybackStartAction implements Function0 {
    public final int owner;
    public final LanguageCartoonsViewModel token;

    public PlaybackStartAction(LanguageCartoonsViewModel languageCartoonsViewModel, int i) {
        this.owner = i;
        this.token = languageCartoonsViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.owner;
        LanguageCartoonsViewModel obj = this.token;
        switch (i) {
            case 0:
                // The first three modes do exactly the same thing. They differ only in their
                // number, so callers can tell them apart.
                obj.onAction(PlaybackStateHolder.DEFAULT);
                return Unit.INSTANCE;
            case 1:
                obj.onAction(PlaybackStateHolder.DEFAULT);
                return Unit.INSTANCE;
            case 2:
                obj.onAction(PlaybackStateHolder.DEFAULT);
                return Unit.INSTANCE;
            default:
                LanguageCartoonsViewModel languageCartoonsViewModel = obj;
                Job job = languageCartoonsViewModel.loadJob;
                // A null loadJob means nothing has been started yet, so the cancel is skipped.
                // Cancelling before the relaunch stops the older load before a new one replaces
                // it.
                if (job != null) {
                    job.cancel((CancellationException) null);
                }
                MutableStateFlow mutableStateFlowCompat = languageCartoonsViewModel.mutableState;
                Object value;
                // retry until the state is swapped atomically
                while (!mutableStateFlowCompat.compareAndSet(value = mutableStateFlowCompat.getValue(),
                        LanguageCartoonsState.copy$default((LanguageCartoonsState) value, null, 1, null, false, false, true, null, false, false, 3))) {
                }
                // Keeping the returned Job in loadJob lets the next restart cancel it. It is
                // assigned only after the state update has succeeded.
                languageCartoonsViewModel.loadJob = d0_2.z(ViewModelKt.getViewModelScope(languageCartoonsViewModel), null, null, new SuspendActionLambda(languageCartoonsViewModel, (Object) null, 2), 3);
                return Unit.INSTANCE;
        }
    }
}
