/*
 * Routes player callbacks from one listener object to three kinds of target, selected by kind: 0
 * drives a PlayerStateRefresher, 1 drives a PlayerViewModel, and any other value drives a
 * VideoPlayerViewModel. Each callback that changes state reads the target's uiState value, builds
 * a modified copy, and repeats while uiState.i rejects that pair, so every retry starts from a
 * fresh read. Callbacks a kind ignores return without effect, and kind 0 reacts only to i.
 */
package app.player.listener

import app.util.h2_2
import androidx.lifecycle.q0_2
import androidx.media3.common.PlaybackException
import com.gartafen.dozabanesho.R
import app.dispatch2.e0_2
import kz.d_2
import mx.c1_2
import player.PlaybackStoppedEvent
import player.PlayerViewModel
import playerstate.PlayerUiState
import app.event.DynamicString
import app.event.FormattedString
import app.player2.VideoPlayerViewModel
import videoplayer.PlayerRepeatMode
import videoplayer.SubtitleTrack
import videoplayer.SubtitleType
import videoplayer.VideoPlayerState
import y5.b0_2
import y5.k0_2
import y5.l0_2
import y5.z0_2

/**
 * kind and target must be paired as the branches expect, because each branch casts target
 * directly, so a mismatched pair fails with a ClassCastException on the first callback that casts.
 */
class PlayerListenerAdapter(@JvmField val kind: Int, @JvmField val target: Any) : l0_2 {

    /**
     * Kind 0 ignores errors; kinds 1 and the rest both log the error but store it in different
     * state fields.
     */
    override fun C(error: PlaybackException?) {
        when (kind) {
            0 -> Unit
            1 -> {
                val viewModel = target as PlayerViewModel
                app.logging.AppLogger.error("onPlayerErrorChanged PlaybackException = $error")
                // A null error leaves the stored state untouched, but PlaybackStoppedEvent below
                // is still emitted.
                if (error != null) {
                    val uiState: c1_2<PlayerUiState> = viewModel.uiState
                    var value: PlayerUiState
                    do {
                        value = uiState.value
                    } while (!uiState.i(value, value.copy(data = DynamicString(error.a()))))
                }
                // The event goes out on every call for kind 1, with or without an error.
                viewModel.events.m(PlaybackStoppedEvent)
            }
            else -> {
                app.logging.AppLogger.error("onPlayerErrorChanged PlaybackException = $error")
                if (error != null) {
                    // Unlike kind 1, this branch emits no event and does nothing at all on a null
                    // error.
                    val uiState: c1_2<VideoPlayerState> = (target as VideoPlayerViewModel).uiState
                    var value: VideoPlayerState
                    do {
                        value = uiState.value
                    } while (!uiState.i(
                            value,
                            value.copy(
                                error = if (error.a == 2005) {
                                    FormattedString(R.string.video_player_error_file_not_found)
                                } else {
                                    DynamicString(error.a())
                                }
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Kinds 0 and 1 ignore track changes; the other kind rebuilds the subtitle list and navigation
     * flags from scratch.
     */
    override fun c(tracks: z0_2) {
        when (kind) {
            0, 1 -> return
            else -> {
                // The list is built once, outside the retry loop, so retries reuse the same list
                // instance.
                val subtitles = ArrayList<SubtitleTrack>()
                val groups = tracks.a
                val size = groups.size
                var index = 0
                while (index < size) {
                    val group = groups[index]
                    index++
                    val trackGroup = group.b
                    // Only groups whose type field equals 3 contribute subtitles; every format in
                    // such a group adds one entry, so a group of three formats adds three tracks.
                    if (group.b.c == 3) {
                        for (trackIndex in 0 until trackGroup.a) {
                            val format = trackGroup.d[trackIndex]
                            // A track counts as selected when any track of its group is selected
                            var isSelected = false
                            for (selected in group.e) {
                                if (selected) {
                                    isSelected = true
                                    break
                                }
                            }
                            // The label in format.b picks the type: "farsi_sub" gives FARSI, while
                            // an unlabelled or unknown label such as "eng" gives MISCELLANEOUS.
                            val type = when (format.b) {
                                "original_sub" -> SubtitleType.ORIGINAL
                                "farsi_sub" -> SubtitleType.FARSI
                                else -> SubtitleType.MISCELLANEOUS
                            }
                            subtitles.add(SubtitleTrack(isSelected, type))
                        }
                    }
                }
                // mediaId and the navigation flags are recomputed inside the loop, so a retry also
                // picks up the player's latest position.
                val viewModel = target as VideoPlayerViewModel
                val uiState: c1_2<VideoPlayerState> = viewModel.uiState
                var value: VideoPlayerState
                var mediaId: String?
                var hasSubtitles: Boolean
                var isCanNext: Boolean
                var isCanPrevious: Boolean
                do {
                    value = uiState.value
                    val basePlayer = viewModel.player as h2_2
                    val exoPlayer = basePlayer as e0_2
                    val timeline = exoPlayer.f0()
                    // An empty timeline yields a null media item, so currentMediaId becomes null
                    // rather than failing on the lookup.
                    val mediaItem: b0_2? = if (timeline.p()) {
                        null
                    } else {
                        timeline.m(exoPlayer.b0(), basePlayer.b, 0L).c
                    }
                    mediaId = mediaItem?.a
                    hasSubtitles = subtitles.isNotEmpty()
                    // A result of -1 from z or x means no neighbour, so isCanNext or isCanPrevious
                    // becomes false.
                    isCanNext = basePlayer.z() != -1
                    isCanPrevious = basePlayer.x() != -1
                } while (!uiState.i(
                        value,
                        value.copy(
                            currentMediaId = mediaId,
                            isCanNext = isCanNext,
                            isCanPrevious = isCanPrevious,
                            hasSubtitles = hasSubtitles,
                            subtitles = subtitles
                        )
                    )
                )
                return
            }
        }
    }

    /**
     * This callback only logs; for the non-zero, non-one kind, reason 1 is the only value that
     * produces a message, and no state changes.
     */
    override fun f(mediaItem: b0_2?, reason: Int) {
        when (kind) {
            0, 1 -> Unit
            else -> {
                if (reason == 1) {
                    d_2.a.a("Media item automatically transitioned to the next item.")
                }
            }
        }
    }

    /**
     * The contents of change are never read; every call for kind 0 runs all four refreshes.
     */
    override fun i(change: k0_2) {
        when (kind) {
            0 -> {
                // The refreshes run in a fixed order: playback, then position, then controls, then
                // tracks.
                val refresher = target as PlayerStateRefresher
                (refresher.playbackRefresh as PlaybackRefresh).run()
                (refresher.positionRefresh as PositionRefresh).run()
                (refresher.controlsRefresh as ControlsRefresh).run()
                (refresher.tracksRefresh as TracksRefresh).run()
                return
            }
            else -> return
        }
    }

    override fun m(playbackState: Int) {
        when (kind) {
            0 -> Unit
            1 -> {
                val viewModel = target as PlayerViewModel
                // Only playbackState 4 acts here; progressTime is cleared before the stop event is
                // emitted.
                if (playbackState == 4) {
                    val uiState: c1_2<PlayerUiState> = viewModel.uiState
                    var value: PlayerUiState
                    do {
                        value = uiState.value
                    } while (!uiState.i(value, value.copy(progressTime = null)))
                    viewModel.events.m(PlaybackStoppedEvent)
                }
            }
            else -> {
                val viewModel = target as VideoPlayerViewModel
                val uiState: c1_2<VideoPlayerState> = viewModel.uiState
                // Any state other than 4 returns without touching uiState.
                if (playbackState == 4) {
                    var value: VideoPlayerState
                    do {
                        value = uiState.value
                    } while (!uiState.i(value, value.copy(isPlaying = false)))
                    // The use case is fetched only after isPlaying is set to false, so the file
                    // lookup reads the already-updated state.
                    val useCase = viewModel.useCases.addFileToWatchHistory.get()
                    val files = uiState.value.mediaItems?.files
                    // The file is chosen by the player's current index b0() within files; with no
                    // mediaItems, or no match, fileId is null and is still passed to the use case.
                    val fileId = if (files != null) {
                        jw.m_2.R0((viewModel.player as e0_2).b0(), files)?.id
                    } else {
                        null
                    }
                    // The use case result is handed to mx.m_2.q together with a value derived from
                    // the view model.
                    mx.m_2.q(useCase(fileId), q0_2.g(viewModel))
                }
                return
            }
        }
    }

    /**
     * Kinds 0 and 1 ignore repeat-mode changes; the other kind refreshes the navigation flags
     * along with the mode.
     */
    override fun r(repeatMode: Int) {
        when (kind) {
            0, 1 -> Unit
            else -> {
                val viewModel = target as VideoPlayerViewModel
                val player = viewModel.player
                val uiState: c1_2<VideoPlayerState> = viewModel.uiState
                var value: VideoPlayerState
                var isCanNext: Boolean
                var isCanPrevious: Boolean
                var playerRepeatMode: PlayerRepeatMode
                // Navigation flags are read again on each retry because the repeat mode can change
                // whether next or previous exists.
                do {
                    value = uiState.value
                    isCanNext = (player as h2_2).z() != -1
                    isCanPrevious = (player as h2_2).x() != -1
                    // OFF is the default: a repeatMode equal to ONE.value maps to ONE, and any
                    // other value, including ones matching neither, stays OFF.
                    playerRepeatMode = PlayerRepeatMode.OFF
                    if (repeatMode != playerRepeatMode.value) {
                        val repeatOne = PlayerRepeatMode.ONE
                        if (repeatMode == repeatOne.value) {
                            playerRepeatMode = repeatOne
                        }
                    }
                } while (!uiState.i(
                        value,
                        value.copy(
                            isCanNext = isCanNext,
                            isCanPrevious = isCanPrevious,
                            playerRepeatMode = playerRepeatMode
                        )
                    )
                )
            }
        }
    }
}
