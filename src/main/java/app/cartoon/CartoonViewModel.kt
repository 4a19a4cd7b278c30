package app.cartoon

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import common.NetworkMonitor
import common.NoInternet
import app.event.UiText
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.EpisodeFile
import app.navigation.screens.CartoonScreen
import app.cartoon.state.CartoonState
import state.CommentFormState
import state.CommentsState
import app.download.CartoonUseCases
import kotlin.time.Duration.Companion.minutes

/**
 * Screen state for one cartoon: details, seasons, comments and reply forms, dialogs, playback and
 * one-shot events.
 */
@HiltViewModel
class CartoonViewModel @Inject constructor(
    private val useCases: CartoonUseCases,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The id and slug come from the navigation route and never change afterwards. Both loading
     * flags start true so the first frame shows loading before refreshAll runs.
     */
    private val _uiState = savedStateHandle.toRoute<CartoonScreen>().let { route ->
        MutableStateFlow(
            CartoonState(
                cartoonId = route.cartoonId,
                cartoonSlug = route.cartoonSlug,
                comments = CommentsState(newComment = CommentFormState(), isLoading = true),
                isLoading = true
            )
        )
    }

    // Combines the screen state with the stored settings and starts loading on first subscription.
    val cartoonState: StateFlow<CartoonState> = combine(
        _uiState,
        useCases.observeSettingsUseCase.get()()
    ) { state, settings ->
        state.copy(settings = settings)
    }
        .onStart { refreshAll() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2.minutes), _uiState.value)

    /**
     * All six channels use the default rendezvous capacity, and receiveAsFlow hands each event to
     * exactly one collector. A trySend here succeeds only while a collector is suspended waiting;
     * otherwise it returns a failure and the event is not queued.
     */
    private val favoriteChannel = Channel<Any>()
    val favoriteEvents = favoriteChannel.receiveAsFlow()

    private val shareChannel = Channel<Any>()
    val shareEvents = shareChannel.receiveAsFlow()

    private val downloadChannel = Channel<Any>()
    val downloadEvents = downloadChannel.receiveAsFlow()

    private val likeChannel = Channel<Any>()
    val likeEvents = likeChannel.receiveAsFlow()

    private val errorChannel = Channel<Any>()
    val errorEvents = errorChannel.receiveAsFlow()

    private val messageChannel = Channel<Any>()
    val messageEvents = messageChannel.receiveAsFlow()

    /**
     * Both branches leave the same state: the matching episode's isUpdating and the screen-wide
     * isUpdatingEpisode are cleared. A null episode changes no list item but still clears the
     * flag.
     */
    fun markEpisodeWatched(episode: EpisodeFile?) {
        if (!NetworkMonitor.isConnected()) {
            errorChannel.trySend(NoInternet)
            _uiState.update { state ->
                state.copy(
                    details = state.details?.let { details ->
                        details.copy(episodes = details.episodes.map { item ->
                            if (episode != null && item.id == episode.id) item.copy(isUpdating = false) else item
                        })
                    },
                    isUpdatingEpisode = false
                )
            }
            return
        }
        useCases.markEpisodeWatchedUseCase.get()(_uiState.value.cartoonId, episode)
            .onEach {
                // Each emission clears the flags, so the spinner stops after the request whatever
                // it returns.
                _uiState.update { state ->
                    state.copy(
                        details = state.details?.let { details ->
                            details.copy(episodes = details.episodes.map { item ->
                                if (episode != null && item.id == episode.id) item.copy(isUpdating = false) else item
                            })
                        },
                        isUpdatingEpisode = false
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * selectedSeason is set together with the episodes, so the chosen season and its list always
     * change in the same update.
     */
    fun loadEpisodes(seasonNumber: Int, episodeSlug: String, playAfterLoad: Boolean, forceRefresh: Boolean) {
        useCases.getSeasonEpisodesUseCase.get()(episodeSlug, forceRefresh, seasonNumber)
            .onEach { episodes ->
                _uiState.update { it.copy(selectedSeason = seasonNumber, seasonEpisodes = episodes) }
                if (playAfterLoad) {
                    // This runs on every emission of the episode list. If no episode matches the
                    // slug, null is passed and only isUpdatingEpisode is cleared.
                    markEpisodeWatched(episodes.firstOrNull { it.slug == episodeSlug })
                }
            }
            .launchIn(viewModelScope)
    }

    fun generateNewCommentCaptcha() {
        useCases.generateCaptchaUseCase.get()()
            .onStart {
                // The old captcha is cleared before the request, so a stale one is never shown
                // while the new one loads.
                _uiState.update { it.copy(comments = it.comments.copy(newComment = it.comments.newComment.copy(captcha = null))) }
            }
            .onEach { captcha ->
                _uiState.update { it.copy(comments = it.comments.copy(newComment = it.comments.newComment.copy(captcha = captcha))) }
            }
            .catch { errorChannel.send(NoInternet) }
            .launchIn(viewModelScope)
    }

    fun generateReplyCommentCaptcha() {
        useCases.generateCaptchaUseCase.get()()
            .onStart {
                // With no reply form open, replyComment stays null and the captcha that arrives is
                // ignored.
                _uiState.update { it.copy(comments = it.comments.copy(replyComment = it.comments.replyComment?.copy(captcha = null))) }
            }
            .onEach { captcha ->
                _uiState.update { it.copy(comments = it.comments.copy(replyComment = it.comments.replyComment?.copy(captcha = captcha))) }
            }
            .catch { errorChannel.send(NoInternet) }
            .launchIn(viewModelScope)
    }

    /**
     * Offline, no request is made, and the error flag and stopped loading are set at once.
     */
    fun loadComments() {
        if (!NetworkMonitor.isConnected()) {
            _uiState.update { it.copy(comments = it.comments.copy(isConnectionError = true, isLoading = false)) }
            return
        }
        useCases.getCommentsUseCase.get()(_uiState.value.cartoonId)
            .onStart {
                // The error flag is cleared only once the request actually starts.
                _uiState.update { it.copy(comments = it.comments.copy(isConnectionError = false, isLoading = true)) }
            }
            .onEach { items ->
                _uiState.update { it.copy(comments = it.comments.copy(items = items, isLoading = false)) }
            }
            .catch {
                // A failure ends this flow; loading again needs another call.
                _uiState.update { it.copy(comments = it.comments.copy(isConnectionError = true, isLoading = false)) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Same pattern as loadComments, but for the screen-wide flags.
     */
    fun loadCartoon() {
        if (!NetworkMonitor.isConnected()) {
            _uiState.update { it.copy(isConnectionError = true, isLoading = false) }
            return
        }
        useCases.getCartoonDetailsUseCase.get()(_uiState.value.cartoonId, _uiState.value.cartoonSlug)
            .onStart {
                _uiState.update { it.copy(isConnectionError = false, isLoading = true) }
            }
            .onEach { details ->
                _uiState.update { it.copy(details = details, isLoading = false) }
            }
            .catch {
                _uiState.update { it.copy(isConnectionError = true, isLoading = false) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * A return inside a branch exits onAction itself, so offline branches skip the request
     * completely.
     */
    fun onAction(action: UiEffect) {
        when (action) {
            RefreshClicked -> refreshAll()
            ShowLoginDialog -> viewModelScope.launch { _uiState.update { it.copy(showLoginDialog = true) } }
            RetryClicked -> retry()
            DismissLoginDialog -> viewModelScope.launch { _uiState.update { it.copy(showLoginDialog = false) } }
            is ShowMessage -> showMessage(action.message)
            ShowSubscriptionDialog -> viewModelScope.launch { _uiState.update { it.copy(showSubscriptionDialog = true) } }
            DismissSubscriptionDialog -> viewModelScope.launch { _uiState.update { it.copy(showSubscriptionDialog = false) } }
            ShowDownloadDialog -> viewModelScope.launch { _uiState.update { it.copy(showDownloadDialog = true) } }
            DismissDownloadDialog -> viewModelScope.launch { _uiState.update { it.copy(showDownloadDialog = false) } }
            DismissPlayback -> viewModelScope.launch { _uiState.update { it.copy(playback = null) } }
            CancelReply -> viewModelScope.launch { _uiState.update { it.copy(comments = it.comments.copy(replyComment = null)) } }
            is NewCommentBodyChanged -> {
                val text = action.text
                viewModelScope.launch {
                    _uiState.update { state ->
                        val form = state.comments.newComment
                        // The whole TextFieldValue is rebuilt from plain text, so selection and
                        // composition go back to the TextFieldValue defaults.
                        state.copy(comments = state.comments.copy(newComment = form.copy(body = form.body.copy(value = TextFieldValue(text)))))
                    }
                }
            }
            is NewCommentAnswerChanged -> {
                val text = action.text
                viewModelScope.launch {
                    _uiState.update { state ->
                        val form = state.comments.newComment
                        state.copy(comments = state.comments.copy(newComment = form.copy(answer = form.answer.copy(value = TextFieldValue(text)))))
                    }
                }
            }
            is ReplyToComment -> {
                val commentId = action.commentId
                viewModelScope.launch {
                    // The reply form must exist before the captcha request.
                    // generateReplyCommentCaptcha only writes into a non-null replyComment, so
                    // otherwise the captcha would be discarded. Any reply already open is replaced
                    // by a fresh form for this comment.
                    _uiState.update { it.copy(comments = it.comments.copy(replyComment = CommentFormState(parentId = commentId))) }
                    generateReplyCommentCaptcha()
                }
            }
            is ReplyCommentBodyChanged -> {
                val text = action.text
                viewModelScope.launch {
                    _uiState.update { state ->
                        state.copy(comments = state.comments.copy(replyComment = state.comments.replyComment?.let { reply ->
                            reply.copy(body = reply.body?.copy(value = TextFieldValue(text)))
                        }))
                    }
                }
            }
            is ReplyCommentAnswerChanged -> {
                val text = action.text
                viewModelScope.launch {
                    _uiState.update { state ->
                        state.copy(comments = state.comments.copy(replyComment = state.comments.replyComment?.let { reply ->
                            reply.copy(answer = reply.answer?.copy(value = TextFieldValue(text)))
                        }))
                    }
                }
            }
            LoadCartoon -> loadCartoon()
            LoadComments -> loadComments()
            // Offline, isActionLoading is left untouched and no request is sent.
            LikeCartoon -> {
                if (!NetworkMonitor.isConnected()) {
                    shareChannel.trySend(NoInternet)
                    return
                }
                // The details returned by the server replace the current ones. isActionLoading is
                // cleared on either success or failure.
                useCases.likeCartoonUseCase.get()(_uiState.value.cartoonId)
                    .onStart { _uiState.update { it.copy(isActionLoading = true) } }
                    .onEach { details -> _uiState.update { it.copy(details = details, isActionLoading = false) } }
                    .catch { _uiState.update { it.copy(isActionLoading = false) } }
                    .launchIn(viewModelScope)
            }
            UnlikeCartoon -> {
                if (!NetworkMonitor.isConnected()) {
                    shareChannel.trySend(NoInternet)
                    return
                }
                useCases.unlikeCartoonUseCase.get()(_uiState.value.cartoonId)
                    .onStart { _uiState.update { it.copy(isActionLoading = true) } }
                    .onEach { details -> _uiState.update { it.copy(details = details, isActionLoading = false) } }
                    .catch { _uiState.update { it.copy(isActionLoading = false) } }
                    .launchIn(viewModelScope)
            }
            BookmarkCartoon -> {
                if (!NetworkMonitor.isConnected()) {
                    downloadChannel.trySend(NoInternet)
                    return
                }
                useCases.bookmarkCartoonUseCase.get()(_uiState.value.cartoonId)
                    .onStart { _uiState.update { it.copy(isActionLoading = true) } }
                    .onEach { details -> _uiState.update { it.copy(details = details, isActionLoading = false) } }
                    .catch { _uiState.update { it.copy(isActionLoading = false) } }
                    .launchIn(viewModelScope)
            }
            RemoveBookmark -> {
                if (!NetworkMonitor.isConnected()) {
                    downloadChannel.trySend(NoInternet)
                    return
                }
                useCases.removeBookmarkUseCase.get()(_uiState.value.cartoonId)
                    .onStart { _uiState.update { it.copy(isActionLoading = true) } }
                    .onEach { details -> _uiState.update { it.copy(details = details, isActionLoading = false) } }
                    .catch { _uiState.update { it.copy(isActionLoading = false) } }
                    .launchIn(viewModelScope)
            }
            RefreshNewCommentCaptcha -> generateNewCommentCaptcha()
            RefreshReplyCaptcha -> generateReplyCommentCaptcha()
            SubmitComment -> {
                if (!NetworkMonitor.isConnected()) {
                    likeChannel.trySend(NoInternet)
                    return
                }
                // Values are read once here, so edits made after tapping submit are not sent.
                val cartoonId = _uiState.value.cartoonId
                val body = _uiState.value.comments.newComment.body.value.text
                val captcha = _uiState.value.comments.newComment.captcha
                val answer = _uiState.value.comments.newComment.answer.value.text
                useCases.submitCommentUseCase.get()(cartoonId, body, captcha, answer, null)
                    .onStart { _uiState.update { it.copy(isActionLoading = true) } }
                    .onEach {
                        // On success the whole form is replaced by a fresh CommentFormState,
                        // including its captcha.
                        _uiState.update { it.copy(isActionLoading = false, comments = it.comments.copy(newComment = CommentFormState())) }
                    }
                    .catch { _uiState.update { it.copy(isActionLoading = false) } }
                    .launchIn(viewModelScope)
            }
            SubmitReply -> {
                if (!NetworkMonitor.isConnected()) {
                    likeChannel.trySend(NoInternet)
                    return
                }
                val cartoonId = _uiState.value.cartoonId
                // With no reply form open, parentId, body, captcha and answer are all passed as
                // null.
                val parentId = _uiState.value.comments.replyComment?.parentId
                val body = _uiState.value.comments.replyComment?.body?.value?.text
                val captcha = _uiState.value.comments.replyComment?.captcha
                val answer = _uiState.value.comments.replyComment?.answer?.value?.text
                useCases.submitCommentUseCase.get()(cartoonId, body, captcha, answer, parentId)
                    .onStart { _uiState.update { it.copy(isActionLoading = true) } }
                    .onEach {
                        // A successful reply closes the reply form.
                        _uiState.update { it.copy(isActionLoading = false, comments = it.comments.copy(replyComment = null)) }
                    }
                    .catch { _uiState.update { it.copy(isActionLoading = false) } }
                    .launchIn(viewModelScope)
            }
            is PlayCartoon -> {
                val isLoggedIn = action.isLoggedIn
                val isSubscribed = action.isSubscribed
                val subscriptionExpiry = action.subscriptionExpiry
                val remainingCount = action.remainingCount
                // This is the first episode of the loaded details, or null when details are not
                // loaded or have no episodes.
                val episode = _uiState.value.details?.episodes?.firstOrNull()
                useCases.checkPlaybackUseCase.get()(isLoggedIn, isSubscribed, subscriptionExpiry, remainingCount, episode)
                    .onStart { _uiState.update { it.copy(isUpdatingEpisode = true) } }
                    .onEach { allowed ->
                        _uiState.update {
                            // A denied check clears playback and opens the subscription dialog. An
                            // allowed check sets playback and closes the dialog.
                            it.copy(isUpdatingEpisode = false, playback = if (allowed) episode else null, showSubscriptionDialog = !allowed)
                        }
                    }
                    .launchIn(viewModelScope)
            }
            is PlayEpisode -> {
                val episode = action.episode
                useCases.checkPlaybackUseCase.get()(action.isLoggedIn, action.isSubscribed, action.subscriptionExpiry, action.remainingCount, episode)
                    .onStart { _uiState.update { it.copy(isUpdatingEpisode = true) } }
                    .onEach { allowed ->
                        _uiState.update {
                            it.copy(isUpdatingEpisode = false, playback = if (allowed) episode else null, showSubscriptionDialog = !allowed)
                        }
                    }
                    .launchIn(viewModelScope)
            }
            is PlayEpisodeInPlaylist -> {
                val episode = action.episode
                val playlist = action.playlist
                useCases.checkPlaybackUseCase.get()(action.isLoggedIn, action.isSubscribed, action.subscriptionExpiry, action.remainingCount, episode)
                    .onStart { _uiState.update { it.copy(isUpdatingEpisode = true) } }
                    .onEach { allowed ->
                        _uiState.update {
                            // The playlist is kept only when playback is allowed, so a denied
                            // check never leaves a stale playlist behind.
                            it.copy(
                                isUpdatingEpisode = false,
                                playback = if (allowed) episode else null,
                                playlist = if (allowed) playlist else null,
                                showSubscriptionDialog = !allowed
                            )
                        }
                    }
                    .launchIn(viewModelScope)
            }
            is DownloadEpisode -> {
                val episode = action.episode
                // The dialog closes as soon as the request starts, before the outcome is known.
                // Every emission sends the episode to downloadEvents.
                useCases.downloadFileUseCase.get()(
                    episode.videoUrl, action.isLoggedIn, episode.isVip, action.isSubscribed,
                    action.subscriptionExpiry, action.remainingCount, episode.fileSize
                )
                    .onStart { _uiState.update { it.copy(showDownloadDialog = false) } }
                    .onEach { downloadChannel.send(episode) }
                    .launchIn(viewModelScope)
            }
            is DownloadFarsiSubtitle -> {
                val episode = action.episode
                // Subtitle requests pass zero for both the remaining count and the file size.
                useCases.downloadFileUseCase.get()(
                    episode.farsiSubtitleUrl, action.isLoggedIn, episode.isVip, action.isSubscribed,
                    action.subscriptionExpiry, 0L, 0
                )
                    .onStart { _uiState.update { it.copy(showDownloadDialog = false) } }
                    .onEach { downloadChannel.send(episode) }
                    .catch { errorChannel.send(NoInternet) }
                    .launchIn(viewModelScope)
            }
            is DownloadOriginalSubtitle -> {
                val episode = action.episode
                useCases.downloadFileUseCase.get()(
                    episode.originalSubtitleUrl, action.isLoggedIn, episode.isVip, action.isSubscribed,
                    action.subscriptionExpiry, 0L, 0
                )
                    .onStart { _uiState.update { it.copy(showDownloadDialog = false) } }
                    .onEach { downloadChannel.send(episode) }
                    .catch { errorChannel.send(episode) }
                    .launchIn(viewModelScope)
            }
            is SelectSeason -> {
                val episodeSlug = action.episodeSlug
                val playAfterLoad = action.playAfterLoad
                // Picking a season always forces a refresh instead of using cached episodes.
                loadEpisodes(action.seasonNumber, episodeSlug, playAfterLoad, true)
            }
            is DownloadSeason -> {
                val season = action.season
                useCases.downloadSeasonUseCase.get()(
                    season.episodes, action.isLoggedIn, action.isSubscribed, action.subscriptionExpiry, action.remainingCount
                )
                    .onStart { _uiState.update { it.copy(showDownloadDialog = false) } }
                    .onEach { downloadChannel.send(season) }
                    .catch { errorChannel.send(season) }
                    .launchIn(viewModelScope)
            }
            is NotificationPermissionResult -> {
                val isGranted = action.isGranted
                viewModelScope.launch { _uiState.update { it.copy(isNotificationPermissionGranted = isGranted) } }
            }
            is LoadNextPage -> {
                val key = action.key
                // This asks for the page after the current one, for example page 3 leads to a
                // request for 4. A failure sends the action's key to errorEvents.
                useCases.loadPageUseCase.get()(_uiState.value.page + 1)
                    .catch { errorChannel.send(key) }
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * cartoonState's onStart calls this on its first subscriber. It calls it again whenever
     * collection restarts after all collectors were gone longer than the 2-minute WhileSubscribed
     * timeout. isLoading is set here so the screen shows loading before either request starts.
     */
    fun refreshAll(): Job = viewModelScope.launch {
        _uiState.update { it.copy(isConnectionError = false, isLoading = true) }
        loadCartoon()
        loadComments()
    }

    /**
     * Only the cartoon is reloaded, not the comments. loadCartoon itself sets isLoading, or clears
     * it when offline.
     */
    fun retry(): Job = viewModelScope.launch {
        _uiState.update { it.copy(isConnectionError = false) }
        loadCartoon()
    }

    /**
     * send on a rendezvous channel suspends until a collector takes the message, so it runs in its
     * own coroutine and the caller never waits. Cancelling the returned Job drops a message that
     * was not yet received.
     */
    fun showMessage(message: UiText): Job = viewModelScope.launch {
        messageChannel.send(message)
    }

    fun showError(message: UiText): Job = viewModelScope.launch {
        errorChannel.send(message)
    }
}
