/*
 * Drives a media3 ExoPlayer for the video screen and exposes its state, messages and errors to the
 * UI. The route read from savedStateHandle gives the cartoon id and type. init registers a player
 * listener, loads the stored media items into the player and starts a once-a-second position loop,
 * and all three write into the private uiState. videoPlayerState combines uiState with the stored
 * subtitle font size and colors, while playbackFlow, errorFlow and subtitleFlow carry one-off
 * messages through channels. The screen sends PlayerAction values to handleAction, which mostly
 * calls the player and lets the listener mirror the result back into uiState; next and previous go
 * through a requirements check first.
 */
package app.player2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.toRoute
import com.gartafen.dozabanesho.R
import com.gartafen.dozabanesho.core.domain.models.CartoonType
import app.event.DynamicString
import app.event.FormattedString
import app.event.ShowLongToast
import app.event.UiText
import app.mappers.toMediaItemInfo
import app.navigation.screens.VideoPlayerScreen
import app.settings3.VideoPlayerUseCases
import app.ui4.CartoonTypeNavType
import app.catalog.BackgroundColor
import app.catalog.ColorCategory
import app.catalog.FontSize
import app.catalog.VideoPlayerMediaItems
import videoplayer.PlayerRepeatMode
import app.videoplayer.SubtitleType
import videoplayer.VideoPlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.DecimalFormat
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/**
 * The injected exoPlayer is released in onCleared, so it must not be used after this ViewModel is
 * cleared.
 */
class VideoPlayerViewModel(
    private val exoPlayer: ExoPlayer,
    private val videoPlayerUseCases: VideoPlayerUseCases,
    private val decimalFormat: DecimalFormat,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The route needs CartoonTypeNavType in its type map because CartoonType is a custom type that
     * toRoute cannot read from the saved state without it.
     */
    private val videoplayer = savedStateHandle.toRoute<VideoPlayerScreen>(
        typeMap = mapOf(typeOf<CartoonType>() to CartoonTypeNavType)
    )
    /** The player the screen draws. */
    val player: ExoPlayer get() = exoPlayer

    /**
     * cartoonId is compared with "-1001" in onPlaybackStarted and is sent with every watch history
     * entry.
     */
    private val cartoonId = videoplayer.cartoonId
    private val cartoonType = videoplayer.cartoonType

    /**
     * Both indicator texts start as three "00" parts for hours, minutes and seconds, and the first
     * tick of trackPlaybackPosition replaces them.
     */
    private val progressIndicatorCurrent = FormattedString(
        R.string.video_player_progress_indicator_current_position,
        *arrayOf("00", "00", "00")
    )
    private val progressIndicatorTotal = FormattedString(
        R.string.video_player_progress_indicator_total_duration,
        *arrayOf("00", "00", "00")
    )

    /**
     * This is the single mutable source of screen state. The listener callbacks, the position loop
     * and handleAction all write here with update, which applies each change to the latest value.
     */
    private val uiState = MutableStateFlow(
        VideoPlayerState(
            cartoonId = cartoonId,
            cartoonType = cartoonType,
            videoTitle = null,
            videoPlayerMediaItems = null,
            isVideoPlaying = true,
            false,
            false,
            false,
            false,
            false,
            currentPlayerRepeatMode = PlayerRepeatMode.OFF,
            0f,
            currentPositionInMs = 0L,
            totalVideoDurationInMs = 0L,
            currentPlaybackPosition = progressIndicatorCurrent,
            totalVideoDuration = progressIndicatorTotal,
            false,
            false,
            false,
            false,
            false,
            null,
            null,
            null,
            emptyList(),
            currentSubtitleFontSize = FontSize.MEDIUM,
            currentSubtitleTextColor = ColorCategory.WHITE,
            currentSubtitleBackgroundColor = BackgroundColor.BLACK
        )
    )

    // Player state merged with the stored subtitle appearance settings
    val videoPlayerState: StateFlow<VideoPlayerState> = combine(
        uiState,
        videoPlayerUseCases.getSubtitleFontSizeUseCase.get()(),
        videoPlayerUseCases.getSubtitleTextColorUseCase.get()(),
        videoPlayerUseCases.getSubtitleBackgroundColorUseCase.get()()
    ) { state, fontSize, textColor, backgroundColor ->
        state.copy(
            currentSubtitleFontSize = fontSize,
            currentSubtitleTextColor = textColor,
            currentSubtitleBackgroundColor = backgroundColor
        )
    }.catch { e ->
        errorChannel.send(ShowLongToast(DynamicString(e.localizedMessage ?: e.toString())))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(stopTimeout = 5.minutes),
        initialValue = uiState.value
    )

    /**
     * These are rendezvous channels read through receiveAsFlow, so each message goes to one
     * collector and send suspends until a collector takes it.
     */
    private val playbackChannel = Channel<UiText>()
    /**
     * playbackFlow is fed only by sendPlaybackMessage.
     */
    val playbackFlow = playbackChannel.receiveAsFlow()

    /**
     * errorFlow carries long toasts from the settings combine, subtitle switching and disabling,
     * and the next and previous checks.
     */
    private val errorChannel = Channel<ShowLongToast>()
    val errorFlow = errorChannel.receiveAsFlow()

    /**
     * subtitleFlow is fed only by sendSubtitleMessage.
     */
    private val subtitleChannel = Channel<UiText>()
    val subtitleFlow = subtitleChannel.receiveAsFlow()

    /**
     * The stored media items are read once and handed to the player; the player's events keep
     * the state's play, track and episode fields in step.
     */
    init {
        // Player changes reach uiState through these callbacks; handleAction usually only calls
        // the player and relies on them to update the screen.
        exoPlayer.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                uiState.update { it.copy(isVideoPlaying = isPlaying) }
            }

            override fun onTracksChanged(tracks: Tracks) {
                // A new track list can change the subtitle labels, title and neighbor buttons, so
                // it rebuilds them.
                updateItemState()
            }

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                // A move to another item can change the same fields, so it rebuilds them too.
                updateItemState()
            }

            // A file the server lacks gets its own message; other failures show their text.
            override fun onPlayerError(error: PlaybackException) {
                uiState.update {
                    it.copy(playbackErrorMessage = if (error.errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND) {
                        FormattedString(R.string.video_player_error_file_not_found)
                    } else DynamicString(error.localizedMessage ?: error.toString()))
                }
            }

            // A finished file stops the play state and goes into the watch history.
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only the ended state counts; buffering, ready and idle changes are ignored.
                if (playbackState == Player.STATE_ENDED) {
                    uiState.update { it.copy(isVideoPlaying = false) }
                    // STATE_ENDED comes only when playback cannot go on, for example after the
                    // last item with repeat off. The current item is therefore the one that just
                    // ended, and it is recorded.
                    onPlaybackStarted()
                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                // Maps the player's int mode back to the enum by its value; first throws
                // NoSuchElementException if no entry has that value. CycleRepeatModeAction relies
                // on this to show the new mode.
                uiState.update { it.copy(currentPlayerRepeatMode = PlayerRepeatMode.entries.first { mode -> mode.value == repeatMode }) }
            }
        })
        // Each emission of the stored media items rebuilds the whole playlist through
        // playMediaItems, collected in viewModelScope.
        videoPlayerUseCases.getVideoPlayerMediaItemsUseCase.get()()
            .onEach { mediaItems -> playMediaItems(mediaItems) }
            .launchIn(viewModelScope)
        trackPlaybackPosition()
    }

    /**
     * Once a second the position and duration of the file now playing become the progress and
     * the hh:mm:ss texts (each part through decimalFormat, "00"). An unknown duration counts as 0.
     */
    private fun trackPlaybackPosition() {
        disableCurrentJobTwo = viewModelScope.launch {
            // The loop never ends on its own; it stops when viewModelScope is cancelled, with
            // delay as the cancellation point.
            while (true) {
                val position = exoPlayer.currentPosition
                // For example, position 30000 and duration 120000 give progress 0.25. A negative
                // duration becomes 0 and so does the progress, so no division by zero happens.
                val duration = exoPlayer.duration.coerceAtLeast(0L)
                uiState.update {
                    it.copy(
                        playbackProgress = if (duration > 0L) position.toFloat() / duration else 0f,
                        currentPositionInMs = position,
                        totalVideoDurationInMs = duration,
                        currentPlaybackPosition = timeText(R.string.video_player_progress_indicator_current_position, position),
                        totalVideoDuration = timeText(R.string.video_player_progress_indicator_total_duration, duration)
                    )
                }
                // Because of the one-second ticks, the shown time and totalVideoDurationInMs can
                // lag the player by up to a second.
                delay(1.seconds)
            }
        }
    }

    /**
     * Splits milliseconds with integer division: 3725000 ms is 3725 s, giving 1 hour, 2 minutes
     * and 5 seconds, each formatted by decimalFormat. Hours are not wrapped, so 90 hours stay 90.
     */
    private fun timeText(resId: Int, timeInMs: Long): UiText {
        val seconds = timeInMs / 1000
        return FormattedString(resId, decimalFormat.format(seconds / 3600), decimalFormat.format(seconds / 60 % 60), decimalFormat.format(seconds % 60))
    }

    /**
     * Each file becomes one media item with its SubRip subtitles ("original_sub", and
     * "farsi_sub" in Farsi) where the file has them; playback starts at the initial item, at its
     * watched time. A failure becomes a message.
     */
    private fun playMediaItems(mediaItems: VideoPlayerMediaItems) {
        // The items are stored before the checks, so updateItemState and the next and previous
        // actions can look up files by index.
        uiState.update { it.copy(videoPlayerMediaItems = mediaItems) }
        try {
            val files = mediaItems.files
            // An empty or null file list is turned into an exception, so it takes the same message
            // path as any other failure below.
            if (files.isNullOrEmpty()) throw Exception("No Media Items Found.")
            // The list keeps the order of files, so a player index equals an index into
            // mediaItems.files. updateItemState and the next and previous actions rely on this.
            val mediaItemList = files.map { file ->
                val subtitles = listOfNotNull(
                    file.originalSubtitleUrl?.let { url ->
                        MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
                            .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                            .setLabel("original_sub")
                            .build()
                    },
                    file.farsiSubtitleUrl?.let { url ->
                        MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
                            .setMimeType(MimeTypes.APPLICATION_SUBRIP)
                            .setLanguage("fa")
                            .setLabel("farsi_sub")
                            .build()
                    }
                )
                // The file id becomes the media id; onPlaybackStarted and storeWatchedTime parse
                // it back with toIntOrNull.
                MediaItem.Builder()
                    .setMediaId(file.id.toString())
                    .setUri(Uri.parse(file.fileUrl))
                    .setSubtitleConfigurations(subtitles)
                    .build()
            }
            // The title comes from the start index through getOrNull, so a bad index leaves it
            // null here. Episode controls show only for two or more items, and the repeat mode is
            // reset to off for each new list.
            uiState.update {
                it.copy(
                    videoTitle = files.getOrNull(mediaItems.initialMediaItemIndex)?.title,
                    isEpisodeControlsVisible = mediaItemList.size > 1,
                    currentPlayerRepeatMode = PlayerRepeatMode.OFF
                )
            }
            // The player is given the same mode as the state; the listener then maps it back.
            exoPlayer.repeatMode = uiState.value.currentPlayerRepeatMode.value
            val startIndex = mediaItems.initialMediaItemIndex
            // files[startIndex] throws for an index outside the list, and the catch turns that
            // into a playback message. Otherwise playback starts at the file's watchedTimeInMs.
            exoPlayer.setMediaItems(mediaItemList, startIndex, files[startIndex].watchedTimeInMs)
            // prepare together with playWhenReady makes playback start as soon as the first item
            // is ready.
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
            // Sets the title, buttons and subtitle labels for the new list without waiting for a
            // player event.
            updateItemState()
            // The starting file is added to the watch history as soon as the list is loaded.
            onPlaybackStarted()
        } catch (e: Exception) {
            Timber.e("Play video Exception:")
            e.printStackTrace()
            // Any failure above, including the empty-list exception, reaches the screen as
            // playbackErrorMessage and not through errorFlow.
            uiState.update { it.copy(playbackErrorMessage = DynamicString(e.localizedMessage ?: e.toString())) }
        }
    }

    /**
     * The title, the subtitle tracks the current item carries and whether a previous or next
     * item exists.
     */
    private fun updateItemState() {
        // Only labelled subtitle configurations count; for items built in playMediaItems these are
        // "original_sub" and "farsi_sub". A null current item gives an empty list, which disables
        // the subtitle settings button.
        val subtitles = exoPlayer.currentMediaItem?.localConfiguration?.subtitleConfigurations.orEmpty().mapNotNull { it.label }
        uiState.update {
            it.copy(
                videoTitle = it.videoPlayerMediaItems?.files?.getOrNull(exoPlayer.currentMediaItemIndex)?.title ?: it.videoTitle,
                availableSubtitleTracks = subtitles,
                isSubtitleSettingsBtnEnabled = subtitles.isNotEmpty(),
                isPreviousEpisodeBtnEnabled = exoPlayer.previousMediaItemIndex != -1,
                isNextEpisodeBtnEnabled = exoPlayer.nextMediaItemIndex != -1
            )
        }
    }

    /**
     * The file now playing goes into the watch history of the backend; a downloaded file (the
     * player's fixed id "-1001") does not.
     */
    private fun onPlaybackStarted() {
        if (cartoonId == "-1001") return
        // Items whose media id is not a number are not recorded.
        val fileId = exoPlayer.currentMediaItem?.mediaId?.toIntOrNull() ?: return
        // The use case returns a flow collected in viewModelScope; its errors are only logged.
        videoPlayerUseCases.addFileToWatchHistoryUseCase.get()(fileId, cartoonId)
            .catch { e -> Timber.e(e.toString()) }
            .launchIn(viewModelScope)
    }

    /**
     * The position of the file now playing is kept in video_player_files, so the next open
     * starts there.
     */
    private fun storeWatchedTime() {
        // The same id rule applies as in onPlaybackStarted; the position is passed in whole
        // seconds, so 90500 ms becomes 90.
        val fileId = exoPlayer.currentMediaItem?.mediaId?.toIntOrNull() ?: return
        videoPlayerUseCases.upsertVideoWatchedTimeUseCase.get()(fileId, exoPlayer.currentPosition / 1000)
            .catch { e -> Timber.e(e.toString()) }
            .launchIn(viewModelScope)
    }

    /**
     * The running jobs are cancelled before the player is released, so none of them uses it
     * afterwards.
     */
    override fun onCleared() {
        playbackJob?.cancel()
        disableCurrentJobTwo?.cancel()
        disableCurrentJobThree?.cancel()
        exoPlayer.release()
        // A new IO scope is used because viewModelScope is already cancelled when onCleared runs,
        // so work launched there would not start.
        videoPlayerUseCases.removeVideoPlayerMediaItemsUseCase.get()()
            .launchIn(CoroutineScope(Dispatchers.IO))
    }

    /**
     * Only disableCurrentJobOne is set in handleAction, by ReloadPlaybackAction; ResetPlayerAction
     * cancels it.
     */
    private var disableCurrentJobOne: Job? = null
    private var disableCurrentJobTwo: Job? = null
    private var disableCurrentJobThree: Job? = null

    /**
     * Dispatches each action from the screen. Most branches only call the player and leave uiState
     * to the listener. Launched branches run on viewModelScope, so their player calls happen after
     * handleAction returns.
     */
    fun handleAction(action: PlayerAction) {
        when (action) {
            ShowDailyLimitIsReachedDialog -> showDailyLimitReachedDialog()
            // seekToPrevious and seekToNext follow media3's rules; for example, seekToPrevious
            // restarts the current item once it has played past the player's previous threshold.
            SkipBackAction -> viewModelScope.launch { exoPlayer.seekToPrevious() }
            SkipForwardAction -> viewModelScope.launch { exoPlayer.seekToNext() }
            ReplayAction -> viewModelScope.launch { exoPlayer.seekTo(0L) }
            MuteAction -> viewModelScope.launch {
                // Toggles between muted and full volume; any non-zero volume, such as 0.4, becomes
                // 0.
                exoPlayer.volume = if (exoPlayer.volume == 0f) 1f else 0f
            }

            NextItemAction -> viewModelScope.launch { exoPlayer.seekToNextMediaItem() }
            ReloadPlaybackAction -> {
                // The last reload is cancelled first, so at most one reload job is pending.
                disableCurrentJobOne?.cancel()
                disableCurrentJobOne = viewModelScope.launch { exoPlayer.prepare() }
            }

            ResetPlayerAction -> {
                disableCurrentJobOne?.cancel()
                viewModelScope.launch {
                    // In media3, stop keeps the playlist, so prepare reloads the same items.
                    exoPlayer.stop()
                    exoPlayer.prepare()
                }
            }

            // Used after a file finished: seeking to 0 leaves the ended state and play resumes.
            ReplayFileFinished -> viewModelScope.launch {
                exoPlayer.seekTo(0L)
                exoPlayer.play()
            }

            NextItemFileFinished -> viewModelScope.launch {
                exoPlayer.seekToNextMediaItem()
                exoPlayer.play()
            }

            is SubtitleFontSizeSelected -> {
                // The flow is collected only to run the store; videoPlayerState takes its size
                // from the flow combined there.
                videoPlayerUseCases.storeSubtitleFontSizeUseCase.get()(newFontSize = action.newFontSize)
                    .onEach { }
                    .launchIn(viewModelScope)
            }

            is SubtitleTextColorSelected -> {
                // Same pattern as the font size: the flow is collected only for its effect.
                videoPlayerUseCases.storeSubtitleTextColorUseCase.get()(newTextColor = action.newTextColor)
                    .onEach { }
                    .launchIn(viewModelScope)
            }

            is SubtitleBackgroundColorSelected -> {
                videoPlayerUseCases.storeSubtitleBackgroundColorUseCase.get()(
                    newBackgroundColor = action.newBackgroundColor
                )
                    .onEach { }
                    .launchIn(viewModelScope)
            }

            PlayAction -> {
                exoPlayer.play()
                // The flag is set at once instead of waiting for onIsPlayingChanged, which reports
                // false while the player buffers.
                uiState.update { it.copy(isVideoPlaying = true) }
            }

            // Pausing also saves the watched time.
            PauseAction -> pauseVideo()
            // seekBack and seekForward use the player's configured increments.
            SeekBackward -> exoPlayer.seekBack()
            SeekForward -> exoPlayer.seekForward()
            is SeekVideoTo -> {
                val seekTo = action.progressValue
                // progressValue is a fraction of the duration from the last tick: 0.5 of 600000 ms
                // seeks to 300000 ms within the current item.
                val seekToInMilliseconds = (seekTo * uiState.value.totalVideoDurationInMs).toLong()
                exoPlayer.seekTo(exoPlayer.currentMediaItemIndex, seekToInMilliseconds)
            }

            CycleRepeatModeAction -> {
                val repeatModes = PlayerRepeatMode.entries
                // Steps to the next enum entry and wraps from the last to the first. Only the
                // player is set; onRepeatModeChanged writes the new mode into uiState.
                val nextRepeatMode = repeatModes[
                    (repeatModes.indexOf(uiState.value.currentPlayerRepeatMode) + 1) % repeatModes.size
                ]
                exoPlayer.repeatMode = nextRepeatMode.value
            }

            is SwitchActiveSubtitle -> {
                val selectedSubtitleTrack = action.selectedSubtitleTrack
                try {
                    // Scans every text track of the current tracks, so the label set in
                    // playMediaItems decides which type a track has.
                    for (trackGroup in exoPlayer.currentTracks.groups) {
                        val group = trackGroup.mediaTrackGroup
                        if (group.type == C.TRACK_TYPE_TEXT) {
                            for (i in 0 until group.length) {
                                val subtitleFormat = group.getFormat(i)
                                var subtitle: SubtitleType
                                when (subtitleFormat.label) {
                                    "original_sub" -> {
                                        subtitle = SubtitleType.ORIGINAL
                                    }

                                    "farsi_sub" -> {
                                        subtitle = SubtitleType.FARSI
                                    }

                                    else -> {
                                        // Any other label, including null, counts as
                                        // MISCELLANEOUS.
                                        subtitle = SubtitleType.MISCELLANEOUS
                                    }
                                }
                                // Each match replaces the text override, so if several tracks
                                // match, the last one in group order is selected. Text tracks are
                                // re-enabled here because disableActiveSubtitle turns them off.
                                if (subtitle == selectedSubtitleTrack.type) {
                                    val selectionOverride = TrackSelectionOverride(group, i)
                                    val parameters =
                                        exoPlayer.trackSelectionParameters.buildUpon()
                                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                                            .setOverrideForType(selectionOverride)
                                            .build()
                                    exoPlayer.trackSelectionParameters = parameters
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Switch active subtitle Exception:")
                    e.printStackTrace()
                    val errorMessage = e.localizedMessage ?: e.toString()
                    // trySend does not suspend; on this rendezvous channel the toast arrives only
                    // if errorFlow is being collected at that moment.
                    errorChannel.trySend(ShowLongToast(DynamicString(errorMessage)))
                }
            }

            DisableSubtitlesAction -> disableActiveSubtitle()
            is PlayPreviousMediaItem -> {
                // The earlier check is cancelled first, so only the latest next or previous
                // request can move the player or show the dialog.
                playbackJob?.cancel()
                // With no previous item, nothing is checked or changed.
                if (exoPlayer.previousMediaItemIndex != -1) {
                    // The file is looked up by the player's index; a missing file gives the check
                    // a null mediaItem.
                    val mediaItem = uiState.value.videoPlayerMediaItems?.files
                        ?.getOrNull(exoPlayer.previousMediaItemIndex)
                        ?.toMediaItemInfo()
                    // The check emits whether the file may be played, based on the user facts in
                    // the action. true moves the player, false opens the daily limit dialog, and
                    // an error becomes a toast.
                    playbackJob = videoPlayerUseCases.checkPlayFileRequirementsUseCase.get()(
                        isDailyLimitReached = action.isDailyLimitReached,
                        isUserLoggedIn = action.isUserLoggedIn,
                        subscriptionExpiryDate = action.subscriptionExpiryDate,
                        subscriptionWatchTimeInSeconds = action.subscriptionWatchTimeInSeconds,
                        mediaItem = mediaItem
                    ).catch { e ->
                        errorChannel.send(ShowLongToast(DynamicString(e.localizedMessage ?: e.toString())))
                    }.onEach { isPlayable ->
                        if (isPlayable) {
                            exoPlayer.seekToPreviousMediaItem()
                        } else {
                            uiState.update { it.copy(isDailyLimitReachedDialogVisible = true) }
                        }
                    }.launchIn(viewModelScope)
                }
            }

            is PlayNextMediaItem -> {
                // This mirrors PlayPreviousMediaItem for the following item.
                playbackJob?.cancel()
                if (exoPlayer.nextMediaItemIndex != -1) {
                    val mediaItem = uiState.value.videoPlayerMediaItems?.files
                        ?.getOrNull(exoPlayer.nextMediaItemIndex)
                        ?.toMediaItemInfo()
                    playbackJob = videoPlayerUseCases.checkPlayFileRequirementsUseCase.get()(
                        isDailyLimitReached = action.isDailyLimitReached,
                        isUserLoggedIn = action.isUserLoggedIn,
                        subscriptionExpiryDate = action.subscriptionExpiryDate,
                        subscriptionWatchTimeInSeconds = action.subscriptionWatchTimeInSeconds,
                        mediaItem = mediaItem
                    ).catch { e ->
                        errorChannel.send(ShowLongToast(DynamicString(e.localizedMessage ?: e.toString())))
                    }.onEach { isPlayable ->
                        if (isPlayable) {
                            exoPlayer.seekToNextMediaItem()
                        } else {
                            uiState.update { it.copy(isDailyLimitReachedDialogVisible = true) }
                        }
                    }.launchIn(viewModelScope)
                }
            }
        }
    }

    /**
     * The update is launched, so the flag is set after the call returns; the returned Job can be
     * joined to wait for it.
     */
    fun showDailyLimitReachedDialog(): Job = viewModelScope.launch {
        uiState.update { it.copy(isDailyLimitReachedDialogVisible = true) }
    }

    /**
     * send suspends until a collector of playbackFlow takes the message, so it is launched and the
     * caller does not wait.
     */
    fun sendPlaybackMessage(message: UiText): Job = viewModelScope.launch {
        playbackChannel.send(message)
    }

    /**
     * Works like sendPlaybackMessage, but for subtitleFlow.
     */
    fun sendSubtitleMessage(message: UiText): Job = viewModelScope.launch {
        subtitleChannel.send(message)
    }

    /**
     * Set only by the next and previous branches of handleAction, and cancelled there and in
     * onCleared.
     */
    private var playbackJob: Job? = null

    /**
     * Pauses first, so storeWatchedTime reads the position where playback stopped. The play flag
     * is then set at once instead of through the listener.
     */
    fun pauseVideo() {
        exoPlayer.pause()
        storeWatchedTime()
        uiState.update { it.copy(isVideoPlaying = false) }
    }

    /**
     * Clears any override set by SwitchActiveSubtitle and disables all text tracks; the next
     * SwitchActiveSubtitle re-enables them.
     */
    fun disableActiveSubtitle() {
        try {
            val parameters = exoPlayer.trackSelectionParameters
                .buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .build()
            exoPlayer.trackSelectionParameters = parameters
        } catch (e: Exception) {
            Timber.e("Disable active subtitle Exception:")
            e.printStackTrace()
            val errorMessage = e.localizedMessage ?: e.toString()
            // As in SwitchActiveSubtitle, the toast reaches the screen only if errorFlow is being
            // collected at that moment.
            errorChannel.trySend(ShowLongToast(DynamicString(errorMessage)))
        }
    }

}
