package player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import app.introvideo.IntroVideoState
import iu.a_2
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

internal class PlayerViewModel(
    private val exoPlayer: ExoPlayer,
    private val getIsChildLockEnabledUseCase: a_2<IsChildLockEnabledUseCase>,
) : ViewModel() {

    private val uiState = MutableStateFlow(IntroVideoState(null, true, false, null))
    /**
     * Each emission swaps in exoPlayer and rereads the child lock; until collection starts,
     * initialValue is the raw uiState, whose player is null.
     */
    internal val state: StateFlow<IntroVideoState> = uiState.map {
        IntroVideoState(
            player = exoPlayer,
            isInitializingVisible = it.isInitializingVisible,
            isVideoControlsVisible = it.isVideoControlsVisible,
            isEnterFullscreenVisible = getIsChildLockEnabledUseCase.get().invoke().not(),
        )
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

    override fun onCleared() {
        pendingJob?.cancel()
        autoRefreshJob?.cancel()
        exoPlayer.release()
    }
}
