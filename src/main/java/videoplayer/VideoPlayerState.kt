/*
 * Bundles everything the video player screen shows into one immutable snapshot: the cartoon being
 * played, the loaded media, playback timing, episode navigation flags, overlay and dialog
 * visibility, messages and subtitle styling. Being a data class with no defaults, new states come
 * from copy calls that change only the affected fields.
 */
package videoplayer

import app.catalog.BackgroundColor
import app.catalog.ColorCategory
import app.catalog.FontSize
import app.catalog.VideoPlayerMediaItems
import app.event.UiText
import com.gartafen.dozabanesho.core.domain.models.CartoonType

/**
 * No field has a default, so each construction supplies every value. Timing is held twice, as raw
 * millisecond counts and as UiText for display, plus a Float progress value. Nothing here ties
 * these together, so an update must change them together.
 */
data class VideoPlayerState(
    /* Values that never change: */
    val cartoonId: String,
    val cartoonType: CartoonType,
    /* Values that may change: */
    val videoTitle: String?,
    val videoPlayerMediaItems: VideoPlayerMediaItems?,
    val isVideoPlaying: Boolean,
    /* Episode Control Buttons */
    val isPreviousVideoLoading: Boolean,
    val isNextVideoLoading: Boolean,
    val isEpisodeControlsVisible: Boolean,
    val isPreviousEpisodeBtnEnabled: Boolean,
    val isNextEpisodeBtnEnabled: Boolean,
    /* End of Episode Control Buttons */
    val currentPlayerRepeatMode: PlayerRepeatMode,
    val playbackProgress: Float,
    val currentPositionInMs: Long,
    val totalVideoDurationInMs: Long,
    val currentPlaybackPosition: UiText,
    val totalVideoDuration: UiText,
    /* Overlay Controls */
    val isOverlayControlsLocked: Boolean,
    val isOverlayControlsVisible: Boolean,
    val isSubtitleSettingsBtnEnabled: Boolean,
    val isSubtitleSettingsDialogVisible: Boolean,
    val isDailyLimitReachedDialogVisible: Boolean,
    val loginRequiredDialogMessage: UiText?,
    val subscriptionRequiredDialogMessage: UiText?,
    /* Messages */
    val playbackErrorMessage: UiText?,
    /* Subtitle Settings */
    val availableSubtitleTracks: List<String>,
    val currentSubtitleFontSize: FontSize,
    val currentSubtitleTextColor: ColorCategory,
    val currentSubtitleBackgroundColor: BackgroundColor
)
