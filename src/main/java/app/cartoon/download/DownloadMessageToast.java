/*
 * Shows a short toast about downloading all of a season's episodes. The message depends on the
 * mode fixed at construction: mode 0 shows the "job started" string and any other mode shows the
 * "added to queue" string.
 */
package app.cartoon.download;

import android.content.Context;
import android.widget.Toast;

import com.gartafen.dozabanesho.R;

import app.event.FormattedString;

import app.event.ResultUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class DownloadMessageToast extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Mode selector: 0 picks the job-started message and any other value picks the added-to-queue
     * message. The same value is passed on to every copy made by create.
     */
    public final int amount;
    public final DownloadDependencies other;

    public DownloadMessageToast(DownloadDependencies downloadDependencies, Continuation continuation, int i) {
        super(2, continuation);
        this.amount = i;
        this.other = downloadDependencies;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.amount) {
            case 0:
                // Both branches do the same thing. Each call builds a new instance through create
                // and runs it with Unit, so one instance can be invoked more than once without
                // sharing resumed state.
                return ((DownloadMessageToast) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DownloadMessageToast) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.amount) {
            case 0:
                // A copy made from mode 0 stays 0, and any other mode becomes 1. Mode 1 still
                // falls to the default branches, so the message does not change.
                return new DownloadMessageToast(this.other, continuation, 0);
            default:
                return new DownloadMessageToast(this.other, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        DownloadDependencies downloadDependencies = this.other;
        switch (this.amount) {
            case 0:
                // If the incoming result is a failure, it is rethrown here before any toast is
                // built.
                ResultUtils.throwOnFailure(obj);
                // The string resource is resolved against the dependencies' context, and duration
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(downloadDependencies.context, new FormattedString(R.string.cartoon_download_all_season_episodes_message_job_started).resolve(downloadDependencies.context), 0).show();
                return unitValue;
            default:
                ResultUtils.throwOnFailure(obj);
                Toast.makeText(downloadDependencies.context, new FormattedString(R.string.cartoon_download_all_season_episodes_message_added_to_queue).resolve(downloadDependencies.context), 0).show();
                return unitValue;
        }
    }
}
