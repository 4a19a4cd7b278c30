/*
 * Immutable intro-video screen state; the child-lock flag and playback error message are nullable.
 */
package app.introvideo

import app.event.UiText

data class IntroVideoState(
    val isChildLockEnabled: Boolean?,
    val isVideoPlaying: Boolean,
    val isSkipBtnVisible: Boolean,
    val playbackErrorMessage: UiText?
)
