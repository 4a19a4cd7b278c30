/*
 * Runnable that applies a boolean flag to a target chosen by kind: kind 0 reports it to a
 * download-queue callback, kind 1 sets the player's active flag, and any other kind hands the
 * target and flag to Tb.a. The target must hold the type its kind casts to, or run throws
 * ClassCastException.
 */
package download;

import app.download4.DownloadQueueCallback;

import app.dispatch2.Component;

import app.dispatch2.Notification2;

import app.dispatch2.Player;

import app.dispatch3.TaggedHolder;

import app.player.listener.Constants;

import io.appmetrica.analytics.impl.Tb;

public final class ConfigTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean value;

    public ConfigTask(Object obj, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.value = z;
    }

    @Override
    public final void run() {
        boolean z = this.value;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((DownloadQueueCallback) obj).onChanged(z);
                return;
            case 1:
                TaggedHolder taggedHolder = (TaggedHolder) obj;
                Component component = (Component) taggedHolder.component;
                String info = Constants.INFO;
                Player player = component.player;
                // A change is applied only when the flag differs, so repeating the same value
                // sends no event 23.
                if (player.active != z) {
                    player.active = z;
                    player.eventQueue.send(23, new Notification2(z, 1));
                    return;
                }
                return;
            default:
                Tb.a((Tb) obj, z);
                return;
        }
    }
}
