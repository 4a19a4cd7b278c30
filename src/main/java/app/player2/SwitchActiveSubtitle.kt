/*
 * Asks handleAction to select the text track whose label maps to this track's type.
 */
package app.player2

import app.videoplayer.SubtitleTrack

data class SwitchActiveSubtitle(val selectedSubtitleTrack: SubtitleTrack) : PlayerAction
