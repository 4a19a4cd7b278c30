/*
 * Runnable that carries a target, a serializable value and two longs, and routes them by kind.
 * Kind 0 reports a download's progress to the store writer. Kinds 1 and 2 reach the player's event
 * sink through a component, create an event and dispatch a Report with the string value and both
 * longs, under codes 1008 and 1016.
 */
package download;

import fetch.DownloadStoreWriter;

import app.dispatch2.Component;

import app.dispatch3.TaggedHolder;

import app.player.listener.Constants;

import model.Download;

import events.Event;

import events.EventSink;

import events.Report;

import java.io.Serializable;

import callbacks.HttpRequestExecutor;

public final class TimedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Serializable value;
    public final long secondaryValue;
    public final long extra;

    public TimedTask(Object target, Serializable value, long secondaryValue, long extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.secondaryValue = secondaryValue;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Serializable serializable = this.value;
        long j = this.extra;
        long j2 = this.secondaryValue;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((DownloadStoreWriter) obj).onProgress((Download) serializable, j2, j);
                return;
            case 1:
                TaggedHolder taggedHolder = (TaggedHolder) obj;
                String str = (String) serializable;
                Component component = (Component) taggedHolder.component;
                String info = Constants.INFO;
                EventSink sink = component.player.eventSink;
                // A fresh event is created for each dispatch and is also wrapped inside the
                // report.
                Event event = sink.createEvent();
                sink.dispatch(event, 1008, new Report(event, str, j, j2, 1));
                return;
            default:
                // Here the target is an HttpRequestExecutor rather than a TaggedHolder, but the
                // player is reached through its component in the same way.
                HttpRequestExecutor httpRequestExecutor = (HttpRequestExecutor) obj;
                String str2 = (String) serializable;
                Component component2 = (Component) httpRequestExecutor.component;
                String info2 = Constants.INFO;
                EventSink sink2 = component2.player.eventSink;
                Event event2 = sink2.createEvent();
                sink2.dispatch(event2, 1016, new Report(event2, str2, j, j2, 3));
                return;
        }
    }
}
