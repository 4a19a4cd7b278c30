package app.cartoon

import cartoon.details.GroupedSeasonFiles
import app.catalog.CartoonFile
import app.catalog.VideoPlayerFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.cartoon.download.CartoonBookmarkRemote
import app.cartoon.download.CartoonCommentsRemote
import app.cartoon.download.CartoonDetailsRepository
import app.cartoon.download.CartoonLikeRepository
import app.cartoon.state.CartoonAction
import app.cartoon.state.CartoonCommentsState
import app.cartoon.state.CartoonState
import app.cartoon.state.CommentState
import app.cartoon.state.DownloadSeasonDialogState
import app.coredata.MathCaptchaGenerator
import app.download.CartoonCommentService
import app.errors2.InvalidCommentBody
import app.errors2.InvalidRepliedCommentId
import app.errors2.SubmitCommentFailed
import app.event.DynamicString
import app.event.UiText
import app.state.CustomTextFieldState
import app.ui5.ComposeHelpers
import app.validation.BlankCommentBody
import app.validation.IncorrectUserAnswer
import androidx.compose.ui.text.input.TextFieldValue
import app.cartoons.asCartoonListUiText
import app.catalog.ErrorState
import app.catalog.FormattedNumber
import app.catalog.SuccessResult
import app.event.FormattedString
import app.navigation.screens.CartoonScreen
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.cartoon.download.AddFileToDownloadHistoryRepository
import app.cartoon.download.DownloadDependencies
import app.catalog.CommentAction
import app.download.DownloadPermissionsPolicy
import app.download.checkDownloadEligibility
import app.errors2.CloseEvent
import app.errors2.RefreshEvent
import app.errors2.RetryEvent
import app.errors2.SaveEvent
import app.errors2.SelectEvent
import app.errors2.ShareEvent
import auth.login.verification.addFileToDownloadQueue
import kotlin.coroutines.suspendCoroutine

/**
 * Screen state for one cartoon: its details (by id, else by slug), like and bookmark, and its
 * comments.
 */
class CartoonViewModel(
    private val cartoonDetailsRepository: CartoonDetailsRepository,
    private val cartoonLikeRepository: CartoonLikeRepository,
    private val cartoonBookmarkRepository: CartoonBookmarkRemote,
    private val cartoonCommentsRepository: CartoonCommentsRemote,
    private val submitCommentService: CartoonCommentService,
    private val generateMathCaptcha: MathCaptchaGenerator,
    private val addFileToDownloadHistoryRepository: AddFileToDownloadHistoryRepository,
    private val downloadPermissionsPolicy: DownloadPermissionsPolicy,
    private val downloadDependencies: DownloadDependencies,
    private val checkPlayFileRequirements: app.settings3.CheckPlayFileRequirementsUseCase,
    private val storeVideoPlayerMediaItems: downloads.StoreVideoPlayerMediaItemsUseCase,
    private val userPrefsRepository: app.coredata.UserPrefsRepository,
    private val jobScheduler: android.app.job.JobScheduler,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** The id and slug come from the navigation route and never change afterwards. */
    private val _cartoonState = savedStateHandle.toRoute<CartoonScreen>().let { route ->
        MutableStateFlow(
            CartoonState(
                cartoonId = route.cartoonId,
                cartoonSlug = route.cartoonSlug,
                cartoonDetails = null,
                cartoonCommentsState = CartoonCommentsState(null, CommentState(), null, null, false, true),
                fileAlreadyDownloadedDialogState = null,
                downloadSeasonDialogState = null,
                writeExternalStoragePermission = 0,
                permissionDialogQueue = emptyList(),
                isPermissionDialogVisible = false,
                isBatteryOptimizationPermissionDialogVisible = false,
                isDailyLimitReachedDialogVisible = false,
                isNotEnoughStorageSpaceDialogVisible = false,
                loginRequiredDialogMessage = null,
                subscriptionRequiredDialogMessage = null,
                isHeaderPlayBtnLoading = false,
                errorMessage = null,
                isOfflineErrorVisible = false,
                isLoading = true,
            )
        )
    }
    val cartoonState: StateFlow<CartoonState> = _cartoonState.asStateFlow()

    /** Files that may play and whose list the player was handed; the screen opens the player for each. */
    private val _playRequests = kotlinx.coroutines.channels.Channel<CartoonFile>(kotlinx.coroutines.channels.Channel.BUFFERED)
    val playRequests = _playRequests.receiveAsFlow()

    init {
        refreshAll()
        generateNewCommentCaptcha()
    }

    private fun updateCommentForm(change: (CommentState) -> CommentState) {
        _cartoonState.update { state ->
            state.copy(cartoonCommentsState = state.cartoonCommentsState.copy(newCommentState = change(state.cartoonCommentsState.newCommentState)))
        }
    }

    /** With no reply form open, replyCommentState stays null and the change is dropped. */
    private fun updateReplyForm(change: (CommentState) -> CommentState?) {
        _cartoonState.update { state ->
            state.copy(cartoonCommentsState = state.cartoonCommentsState.copy(replyCommentState = state.cartoonCommentsState.replyCommentState?.let(change)))
        }
    }

    /** As generateNewCommentCaptcha, for the open reply form; a captcha arriving with no reply form open is ignored. */
    fun generateReplyCommentCaptcha(): Job = viewModelScope.launch {
        updateReplyForm { it.copy(mathCaptcha = null, userAnswerState = CustomTextFieldState(), isCaptchaLoading = true) }
        generateMathCaptcha().collect { captcha -> updateReplyForm { it.copy(mathCaptcha = captcha, isCaptchaLoading = false) } }
    }

    /** A new captcha; the old one and the answer given to it are cleared first. */
    fun generateNewCommentCaptcha(): Job = viewModelScope.launch {
        updateCommentForm { it.copy(mathCaptcha = null, userAnswerState = CustomTextFieldState(), isCaptchaLoading = true) }
        generateMathCaptcha().collect { captcha -> updateCommentForm { it.copy(mathCaptcha = captcha, isCaptchaLoading = false) } }
    }

    /**
     * Sends the new comment, or with [isReply] the open reply form as the reply to its comment. A
     * blank body or a wrong captcha answer is refused without a request; the backend's 422
     * messages show under the form. A sent comment clears the form and draws a new captcha, a
     * sent reply closes the reply form; both reload the comments.
     */
    private fun submitComment(isReply: Boolean = false): Job = viewModelScope.launch {
        val reply = _cartoonState.value.cartoonCommentsState.replyCommentState.takeIf { isReply }
        if (isReply && reply == null) return@launch
        val updateCommentForm: ((CommentState) -> CommentState?) -> Unit =
            if (reply != null) ::updateReplyForm else { change -> updateCommentForm { change(it)!! } }
        val form = reply ?: _cartoonState.value.cartoonCommentsState.newCommentState
        val id = _cartoonState.value.cartoonDetails?.id ?: _cartoonState.value.cartoonId
        updateCommentForm { it.copy(isSubmitLoading = true) }
        submitCommentService.submitComment(
            form.commentBodyState.value.text, form.mathCaptcha, form.userAnswerState.value.text, id, form.repliedCommentId,
        ).collect { result ->
            val failure = (result.result as? ErrorState<*, *>)?.error
            updateCommentForm {
                it.copy(
                    isSubmitLoading = false,
                    commentBodyState = it.commentBodyState.copy(errorText = (result.commentBodyError ?: failure)?.asCommentUiText()),
                    userAnswerState = it.userAnswerState.copy(errorText = result.captchaError?.asCommentUiText()),
                )
            }
            if (result.result is SuccessResult<*, *>) {
                if (reply != null) updateCommentForm { null } else updateCommentForm { CommentState() }
                if (reply == null) generateNewCommentCaptcha()
                loadComments()
            }
        }
    }

    private fun ComposeHelpers.asCommentUiText(): UiText = when (this) {
        is InvalidCommentBody -> DynamicString(message)
        is InvalidRepliedCommentId -> DynamicString(message)
        is SubmitCommentFailed -> DynamicString(message)
        BlankCommentBody -> FormattedString(R.string.cartoon_error_blank_comment_body)
        IncorrectUserAnswer -> DynamicString("IncorrectUserAnswer")
        else -> asCartoonListUiText()
    }

    fun onAction(action: UiEffect) {
        when (action) {
            CartoonAction.LikeCartoon -> toggleLike(true)
            CartoonAction.UnlikeCartoon -> toggleLike(false)
            CartoonAction.BookmarkCartoon -> toggleBookmark(true)
            CartoonAction.UnbookmarkCartoon -> toggleBookmark(false)
            CartoonAction.ShowLoginSheet -> showLoginRequired(R.string.core_login_required_dialog_message_like)
            CartoonAction.DismissLoginRequiredDialog -> _cartoonState.update { it.copy(loginRequiredDialogMessage = null) }
            CartoonAction.Retry -> retry()
            is CartoonAction.CommentBodyChanged -> updateCommentForm {
                it.copy(commentBodyState = CustomTextFieldState(TextFieldValue(action.text)))
            }
            is CartoonAction.UserAnswerChanged -> updateCommentForm {
                it.copy(userAnswerState = CustomTextFieldState(TextFieldValue(action.text)))
            }
            CartoonAction.RegenerateMathCaptcha, GenerateNewCommentCaptchaAction.INSTANCE -> generateNewCommentCaptcha()
            is CartoonAction.ReplyToComment -> updateCommentForm { it.copy(repliedCommentId = action.commentId) }
            // The reply form must exist before the captcha request; any reply already open is
            // replaced by a fresh form for this comment.
            is ReplyToComment -> {
                _cartoonState.update { it.copy(cartoonCommentsState = it.cartoonCommentsState.copy(replyCommentState = CommentState(repliedCommentId = action.commentId))) }
                generateReplyCommentCaptcha()
            }
            is ReplyCommentBodyChanged -> updateReplyForm { it.copy(commentBodyState = CustomTextFieldState(TextFieldValue(action.newBody))) }
            is ReplyCommentUserAnswerChanged -> updateReplyForm { it.copy(userAnswerState = CustomTextFieldState(TextFieldValue(action.newAnswer))) }
            CartoonAction.RegenerateReplyCaptcha -> generateReplyCommentCaptcha()
            is ShowLoginRequiredDialog -> _cartoonState.update { it.copy(loginRequiredDialogMessage = action.message) }
            CartoonAction.SubmitComment -> submitComment()
            CartoonAction.SubmitReply -> submitComment(isReply = true)
            is DownloadCartoonFile -> downloadFile(action)
            is CheckDownloadSeasonRequirements -> checkSeasonDownload(action)
            CartoonAction.DismissDownloadSeasonDialog -> _cartoonState.update { it.copy(downloadSeasonDialogState = null) }
            is CartoonAction.DownloadSeasonEpisodes -> downloadSeason(action)
            is PlayMovieFile -> playFile(action)
            CartoonAction.DismissDownloadDialog -> _cartoonState.update {
                it.copy(isDailyLimitReachedDialogVisible = false, isBatteryOptimizationPermissionDialogVisible = false,
                    isPermissionDialogVisible = false, subscriptionRequiredDialogMessage = null, errorMessage = null)
            }
        }
    }

    /**
     * The eligibility checks (the first failing one shows its dialog), then the backend
     * records the download (POST /api/content/{id}/download/{file id}), then the file goes into
     * Fetch's queue; a name already queued is retried as "name (n)", as the season download does.
     */
    private fun downloadFile(action: DownloadCartoonFile): Job = viewModelScope.launch {
        val file = action.cartoonFile
        if (refuseDownload(file.fileUrl, action.isDailyLimitReached, file.isFree, action.isUserLoggedIn,
                action.subscriptionExpiryDate, action.subscriptionWatchTimeInSeconds, file.durationInSeconds())) return@launch
        val recorded = addFileToDownloadHistoryRepository.addFileToDownloadHistory(file.id, _cartoonState.value.cartoonDetails?.id ?: _cartoonState.value.cartoonId)
        if (recorded is ErrorState<*, *>) {
            _cartoonState.update { it.copy(errorMessage = recorded.error.asCartoonListUiText()) }
            return@launch
        }
        var duplicateIndex = 0
        while (suspendCoroutine { queued -> launch { addFileToDownloadQueue(downloadDependencies, file.fileUrl!!, duplicateIndex, queued) } }) duplicateIndex++
    }

    /** The download checks; the first failing one shows its dialog and the answer is true. */
    private suspend fun refuseDownload(url: String?, isDailyLimitReached: Boolean?, isFree: Boolean, isUserLoggedIn: Boolean?,
        subscriptionExpiryDate: date.DateChecker?, subscriptionWatchTimeInSeconds: Long?, durationInSeconds: Int): Boolean {
        var answer: CommentAction<Unit, ComposeHelpers>? = null
        // A free file skips the subscription checks, not the login the backend asks for.
        checkDownloadEligibility(url, isDailyLimitReached, downloadPermissionsPolicy, isFree && isUserLoggedIn == true, isUserLoggedIn,
            subscriptionExpiryDate, subscriptionWatchTimeInSeconds, durationInSeconds) { answer = it }
        return (answer as? ErrorState<*, *>)?.error?.let { refusal ->
            _cartoonState.update {
                when (refusal) {
                    RefreshEvent -> it.copy(isDailyLimitReachedDialogVisible = true)
                    RetryEvent -> it.copy(isBatteryOptimizationPermissionDialogVisible = true)
                    CloseEvent -> it.copy(isPermissionDialogVisible = true)
                    SelectEvent -> it.copy(loginRequiredDialogMessage = FormattedString(R.string.core_login_required_dialog_message_download))
                    SaveEvent, ShareEvent -> it.copy(subscriptionRequiredDialogMessage = FormattedString(R.string.dashboard_subscription_status_expired))
                    else -> it.copy(errorMessage = FormattedString(R.string.error_something_went_wrong))
                }
            }
            true
        } ?: false
    }

    /** The season whose download dialog is open; its files become the queue when the download is confirmed. */
    private var seasonToDownload: List<CartoonFile> = emptyList()

    /**
     * A whole season: the checks of a single file for the season (free only when every
     * episode is, its total runtime against the watch time left); allowed, the dialog asks with
     * the season's runtime.
     */
    private fun checkSeasonDownload(action: CheckDownloadSeasonRequirements): Job = viewModelScope.launch {
        val files = action.seasonFiles.episodeFiles.filterIsInstance<CartoonFile>()
        val runtime = files.sumOf { it.durationInSeconds() }
        if (refuseDownload(files.firstOrNull()?.fileUrl, action.isDailyLimitReached, files.all { it.isFree }, action.isUserLoggedIn,
                action.subscriptionExpiryDate, action.subscriptionWatchTimeInSeconds, runtime)) return@launch
        seasonToDownload = files
        _cartoonState.update { it.copy(downloadSeasonDialogState = DownloadSeasonDialogState(it.cartoonDetails?.id ?: it.cartoonId, runtime)) }
    }

    /**
     * The season's files, keyed by file id, become the ElneTro queue; the ElneTro job records and
     * queues each one (EpisodeDownloader) for the cartoon.
     */
    private fun downloadSeason(action: CartoonAction.DownloadSeasonEpisodes): Job = viewModelScope.launch {
        userPrefsRepository.storeElneTroQueueFiles(seasonToDownload.associate { it.id.toString() to it.toVideoPlayerFile() })
        elnetro.ElneTroHelper.scheduleElneTro(action.downloadRequest.cartoonId, action.context, jobScheduler)
        _cartoonState.update { it.copy(downloadSeasonDialogState = null) }
    }

    private fun CartoonFile.toVideoPlayerFile() =
        VideoPlayerFile(id, title, runtimeHours, runtimeMinutes, runtimeSeconds, isFree, fileUrl.orEmpty(), originalSubtitleUrl, farsiSubtitleUrl)

    /**
     * The file plays when the player's own rule allows it (the daily limit, a free file or a
     * subscription with watch time left); the files of its season (or the movie files) are then
     * stored for the player, starting at this one. A refusal shows the daily-limit, login or
     * subscription dialog.
     */
    private fun playFile(action: PlayMovieFile): Job = viewModelScope.launch {
        val file = action.movieFile
        val allowed = checkPlayFileRequirements(action.isDailyLimitReached, action.isUserLoggedIn, action.subscriptionExpiryDate,
            action.subscriptionWatchTimeInSeconds, app.mappers.MediaItemInfo(file.id, file.isFree)).first()
        if (!allowed) {
            when {
                action.isDailyLimitReached == true -> _cartoonState.update { it.copy(isDailyLimitReachedDialogVisible = true) }
                action.isUserLoggedIn != true -> showLoginRequired(R.string.core_login_required_dialog_message_download)
                else -> _cartoonState.update { it.copy(subscriptionRequiredDialogMessage = FormattedString(R.string.dashboard_subscription_status_expired)) }
            }
            return@launch
        }
        val details = _cartoonState.value.cartoonDetails ?: return@launch
        val files = (details.movieFiles + details.seriesFiles.filterIsInstance<GroupedSeasonFiles>().flatMap { it.episodeFiles })
            .filterIsInstance<CartoonFile>().filter { it.season == file.season }
        storeVideoPlayerMediaItems(files.map { it.toVideoPlayerFile() }, files.indexOf(file).coerceAtLeast(0))
        _playRequests.send(file)
    }

    private fun showLoginRequired(message: Int) {
        _cartoonState.update { it.copy(loginRequiredDialogMessage = FormattedString(message)) }
    }

    /** The details are loaded again after the change, so the liked flag and count follow the backend. */
    private fun toggleLike(like: Boolean): Job = viewModelScope.launch {
        setDetailsFlags(likeLoading = true)
        val id = _cartoonState.value.cartoonDetails?.id ?: _cartoonState.value.cartoonId
        val result = if (like) cartoonLikeRepository.addLike(id)
        else cartoonLikeRepository.removeLike(id)
        afterToggle(result, R.string.core_login_required_dialog_message_like)
    }

    private fun toggleBookmark(bookmark: Boolean): Job = viewModelScope.launch {
        setDetailsFlags(bookmarkLoading = true)
        val id = _cartoonState.value.cartoonDetails?.id ?: _cartoonState.value.cartoonId
        val result = if (bookmark) cartoonBookmarkRepository.addBookmark(id)
        else cartoonBookmarkRepository.removeBookmark(id)
        afterToggle(result, R.string.core_login_required_dialog_message_bookmark)
    }

    private suspend fun afterToggle(result: Any, loginMessage: Int) {
        if (result is ErrorState<*, *>) {
            setDetailsFlags()
            if (result.error == errors.Unauthorized) showLoginRequired(loginMessage)
            else _cartoonState.update { it.copy(errorMessage = result.error.asCartoonListUiText()) }
            return
        }
        loadCartoon()
    }

    private fun setDetailsFlags(likeLoading: Boolean = false, bookmarkLoading: Boolean = false) {
        _cartoonState.update { state ->
            state.copy(cartoonDetails = state.cartoonDetails?.copy(isLikeLoading = likeLoading, isBookmarkLoading = bookmarkLoading))
        }
    }

    suspend fun loadCartoon() {
        val state = _cartoonState.value
        when (val result = cartoonDetailsRepository.getCartoonDetails(state.cartoonId, state.cartoonSlug)) {
            is SuccessResult -> _cartoonState.update {
                it.copy(cartoonDetails = result.data, isLoading = false, isOfflineErrorVisible = false, errorMessage = null)
            }
            is ErrorState -> _cartoonState.update {
                it.copy(isLoading = false, errorMessage = result.error.asCartoonListUiText())
            }
            else -> Unit
        }
    }

    suspend fun loadComments() {
        val id = _cartoonState.value.cartoonDetails?.id ?: _cartoonState.value.cartoonId
        val result = cartoonCommentsRepository.getComments(id)
        _cartoonState.update { state ->
            val comments = state.cartoonCommentsState
            state.copy(cartoonCommentsState = when (result) {
                is SuccessResult -> comments.copy(comments = result.data, errorMessage = null, isLoading = false)
                is ErrorState -> comments.copy(errorMessage = result.error.asCartoonListUiText(), isLoading = false)
                else -> comments
            })
        }
    }

    /** The cartoon first, then its comments (by the loaded id, as a slug-opened cartoon has no id yet). */
    fun refreshAll(): Job = viewModelScope.launch {
        _cartoonState.update { it.copy(isOfflineErrorVisible = false, isLoading = true) }
        loadCartoon()
        loadComments()
    }

    fun retry(): Job = viewModelScope.launch {
        _cartoonState.update { it.copy(errorMessage = null, isLoading = true) }
        loadCartoon()
    }
}
