/*
 * Lists the player screen's events as data objects without fields, so each is one shared instance
 * and the handler can tell them apart by type alone.
 */
package app.player2

/**
 * The events the video player screen sends to VideoPlayerViewModel.handleAction.
 */
interface PlayerAction

data object ShowDailyLimitIsReachedDialog : PlayerAction
data object SkipBackAction : PlayerAction
data object SkipForwardAction : PlayerAction
data object ReplayAction : PlayerAction
data object MuteAction : PlayerAction
data object NextItemAction : PlayerAction
data object ReloadPlaybackAction : PlayerAction
data object ResetPlayerAction : PlayerAction
/**
 * These are objects of their own, apart from ReplayAction and NextItemAction, so the handler can
 * react to them separately.
 */
data object ReplayFileFinished : PlayerAction
data object NextItemFileFinished : PlayerAction
data object PlayAction : PlayerAction
data object PauseAction : PlayerAction
data object SeekBackward : PlayerAction
data object SeekForward : PlayerAction
data object CycleRepeatModeAction : PlayerAction
data object DisableSubtitlesAction : PlayerAction
