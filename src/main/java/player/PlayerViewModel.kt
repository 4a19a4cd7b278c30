package player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.event.DynamicString
import app.introvideo.IntroVideoState
import app.logging.AppLogger
import dagger.Lazy
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.introvideo.NavigateFromIntroVideo

internal class PlayerViewModel(
    val player: ExoPlayer,
    private val getIsChildLockEnabledUseCase: Lazy<IsChildLockEnabledUseCase>,
) : ViewModel() {

    private val uiState = MutableStateFlow(IntroVideoState(null, true, false, null))
    /**
     * uiState with the stored child lock flag; until collection starts, initialValue is the raw
     * uiState, whose flag is null.
     */
    internal val state: StateFlow<IntroVideoState> = combine(
        uiState,
        getIsChildLockEnabledUseCase.get().invoke(),
    ) { state, isChildLockEnabled ->
        state.copy(isChildLockEnabled = isChildLockEnabled)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5.seconds),
        initialValue = uiState.value,
    )

    /**
     * Rendezvous channel: send suspends until a collector takes the event, and each event reaches
     * only one collector.
     */
    private val events = Channel<IntroPlayerEvent>()
    internal val eventFlow = events.receiveAsFlow()

    private var pendingJob: Job? = null
    private var autoRefreshJob: Job? = null

    // When the intro has played to its end, the screen is told to go on.
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                pendingJob = viewModelScope.launch { events.send(NavigateFromIntroVideo) }
            }
        }

        // A playback error goes on as well (the event is sent even when the error is cleared);
        // the error's code name is kept in the state.
        override fun onPlayerErrorChanged(error: PlaybackException?) {
            AppLogger.logger.error("onPlayerErrorChanged PlaybackException = $error")
            if (error != null) {
                uiState.update { it.copy(playbackErrorMessage = DynamicString(error.errorCodeName)) }
            }
            pendingJob = viewModelScope.launch { events.send(NavigateFromIntroVideo) }
        }
    }

    init {
        player.addListener(playerListener)
    }

    override fun onCleared() {
        pendingJob?.cancel()
        autoRefreshJob?.cancel()
        player.removeListener(playerListener)
        player.release()
    }
}
