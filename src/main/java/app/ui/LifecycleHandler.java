/*
 * Ties a player and its view to lifecycle events, or forwards the events to a layout helper. Kinds
 * 0 and 1 take the same steps: start or resume turns play-when-ready on and resumes the view's
 * GLSurfaceView, pause or stop turns it off and pauses that view, and other events are ignored.
 * Any other kind passes the owner and event to LayoutNode.onLifecycleEvent with player and
 * viewState as its scope and node.
 */
package app.ui;

import app.util.MatcherState;

import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import app.profile.MutableState;
import app.profile.MutableState2;

import app.dispatch2.Player;

import app.scope.LayoutNode;
import app.scope.LayoutScope;

public final class LifecycleHandler implements LifecycleEventObserver {
    public final int kind;
    /**
     * Holds an ExoPlayer for kinds 0 and 1 and a LayoutScope for any other kind.
     */
    public final Object player;
    /**
     * Holds a mutable state of a PlayerView for kinds 0 and 1 and a LayoutNode for any other kind.
     */
    public final Object viewState;

    public LifecycleHandler(int kind, Object player, Object viewState) {
        this.kind = kind;
        this.player = player;
        this.viewState = viewState;
    }

    @Override // LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.kind) {
            case 0: {
                ExoPlayer exoPlayer = (ExoPlayer) this.player;
                MutableState mutableState = (MutableState2) this.viewState;
                switch (event) {
                    case ON_RESUME:
                    case ON_START: {
                        // The player is cast through MatcherState to Player, so the object given
                        // must be both, or the cast throws; checkThread runs before
                        // setPlayWhenReady.
                        Player playerImpl = (Player) ((MatcherState) exoPlayer);
                        playerImpl.checkThread();
                        playerImpl.setPlayWhenReady(1, true);
                        PlayerView value = (PlayerView) mutableState.getValue();
                        // The view is read from the state at event time, so a PlayerView set after
                        // registration is still found; if the state is null or d is not a
                        // GLSurfaceView, only the player changes.
                        View view = value != null ? value.d : null;
                        GLSurfaceView surfaceView = view instanceof GLSurfaceView ? (GLSurfaceView) view : null;
                        if (surfaceView != null) {
                            surfaceView.onResume();
                            return;
                        }
                        return;
                    }
                    case ON_PAUSE:
                    case ON_STOP: {
                        Player playerImpl = (Player) ((MatcherState) exoPlayer);
                        playerImpl.checkThread();
                        // Pause alone is enough to reach this branch, so playback stops without
                        // waiting for a stop event.
                        playerImpl.setPlayWhenReady(1, false);
                        PlayerView value = (PlayerView) mutableState.getValue();
                        View view = value != null ? value.d : null;
                        GLSurfaceView surfaceView = view instanceof GLSurfaceView ? (GLSurfaceView) view : null;
                        if (surfaceView != null) {
                            surfaceView.onPause();
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
            case 1: {
                // Takes exactly the same steps as kind 0.
                ExoPlayer exoPlayer = (ExoPlayer) this.player;
                MutableState mutableState = (MutableState2) this.viewState;
                switch (event) {
                    case ON_RESUME:
                    case ON_START: {
                        Player playerImpl = (Player) ((MatcherState) exoPlayer);
                        playerImpl.checkThread();
                        playerImpl.setPlayWhenReady(1, true);
                        PlayerView value = (PlayerView) mutableState.getValue();
                        View view = value != null ? value.d : null;
                        GLSurfaceView surfaceView = view instanceof GLSurfaceView ? (GLSurfaceView) view : null;
                        if (surfaceView != null) {
                            surfaceView.onResume();
                            return;
                        }
                        return;
                    }
                    case ON_PAUSE:
                    case ON_STOP: {
                        Player playerImpl = (Player) ((MatcherState) exoPlayer);
                        playerImpl.checkThread();
                        playerImpl.setPlayWhenReady(1, false);
                        PlayerView value = (PlayerView) mutableState.getValue();
                        View view = value != null ? value.d : null;
                        GLSurfaceView surfaceView = view instanceof GLSurfaceView ? (GLSurfaceView) view : null;
                        if (surfaceView != null) {
                            surfaceView.onPause();
                            return;
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
            default:
                // Reached for kind 2 and every value other than 0 and 1.
                LayoutNode.onLifecycleEvent((LayoutScope) this.player, (LayoutNode) this.viewState, lifecycleOwner, event);
                return;
        }
    }
}
