/*
 * Sends playback actions through a callback in a fixed order when invoked. Both kinds first send
 * ReloadPlaybackAction; kind 0 then sends SubtitlesOffAction or SubtitlesOnAction based on
 * isVideoPlaying, and any other kind sends PlayAction or MuteAction based on
 * isSubtitleSettingsDialogVisible.
 */
package app.ui;

import app.player2.MuteAction;
import app.player2.PlayAction;
import app.player2.ReloadPlaybackAction;
import app.player2.SubtitlesOffAction;
import app.player2.SubtitlesOnAction;

import videoplayer.VideoPlayerState;

import app.core.UnitValue;

import app.functions.Action0;
import app.functions.Transform;

public final class ToggleAction2 implements Action0 {
    public final int kind;
    public final Transform callback;
    public final VideoPlayerState config;

    public ToggleAction2(Transform callback, VideoPlayerState config, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.config = config;
    }

    @Override // Action0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(ReloadPlaybackAction.INSTANCE);
                // The flag is read from the stored state object at invoke time, and exactly one of
                // the two follow-up actions is sent.
                if (this.config.isVideoPlaying) {
                    this.callback.invoke(SubtitlesOffAction.INSTANCE);
                } else {
                    this.callback.invoke(SubtitlesOnAction.INSTANCE);
                }
                return UnitValue.INSTANCE;
        }

        this.callback.invoke(ReloadPlaybackAction.INSTANCE);
        // Reached for any kind other than 0.
        if (this.config.isSubtitleSettingsDialogVisible) {
            this.callback.invoke(PlayAction.INSTANCE);
        } else {
            this.callback.invoke(MuteAction.INSTANCE);
        }
        return UnitValue.INSTANCE;
    }
}
