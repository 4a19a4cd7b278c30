package app.cartoon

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

    init {
        refreshAll()
        generateNewCommentCaptcha()
    }

    private fun updateCommentForm(change: (CommentState) -> CommentState) {
        _cartoonState.update { state ->
            state.copy(cartoonCommentsState = state.cartoonCommentsState.copy(newCommentState = change(state.cartoonCommentsState.newCommentState)))
        }
    }

    /** A new captcha; the old one and the answer given to it are cleared first. */
    fun generateNewCommentCaptcha(): Job = viewModelScope.launch {
        updateCommentForm { it.copy(mathCaptcha = null, userAnswerState = CustomTextFieldState(), isCaptchaLoading = true) }
        generateMathCaptcha().collect { captcha -> updateCommentForm { it.copy(mathCaptcha = captcha, isCaptchaLoading = false) } }
    }

    /**
     * Sends the comment, or the reply when one is chosen. A blank body or a wrong captcha answer
     * is refused without a request; the backend's 422 messages show under the form. A sent
     * comment clears the form, draws a new captcha and reloads the comments.
     */
    private fun submitComment(): Job = viewModelScope.launch {
        val form = _cartoonState.value.cartoonCommentsState.newCommentState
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
                updateCommentForm { CommentState() }
                generateNewCommentCaptcha()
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

    fun onAction(action: CartoonAction) {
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
            CartoonAction.RegenerateMathCaptcha -> generateNewCommentCaptcha()
            is CartoonAction.ReplyToComment -> updateCommentForm { it.copy(repliedCommentId = action.commentId) }
            CartoonAction.SubmitComment -> submitComment()
        }
    }

    private fun showLoginRequired(message: Int) {
        _cartoonState.update { it.copy(loginRequiredDialogMessage = FormattedString(message)) }
    }

    /** The details are loaded again after the change, so the liked flag and count follow the backend. */
    private fun toggleLike(like: Boolean): Job = viewModelScope.launch {
        setDetailsFlags(likeLoading = true)
        val result = if (like) cartoonLikeRepository.addLike(_cartoonState.value.cartoonId)
        else cartoonLikeRepository.removeLike(_cartoonState.value.cartoonId)
        afterToggle(result, R.string.core_login_required_dialog_message_like)
    }

    private fun toggleBookmark(bookmark: Boolean): Job = viewModelScope.launch {
        setDetailsFlags(bookmarkLoading = true)
        val result = if (bookmark) cartoonBookmarkRepository.addBookmark(_cartoonState.value.cartoonId)
        else cartoonBookmarkRepository.removeBookmark(_cartoonState.value.cartoonId)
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
