/*
 * Drives one conversation screen: its state lives in a MutableStateFlow kept in SavedStateHandle
 * and seeded from the navigation route, and is exposed as a StateFlow whose collection starts
 * message loading. UI actions enter through onAction, which edits the reply text or attachment,
 * reloads messages, or sends a reply. Both network paths check ValidationGate first, collect a
 * use-case flow in viewModelScope, and set loading flags on start and on error. A successful reply
 * triggers a reload, and one-shot error texts for the UI go out through a channel.
 */
package app.common

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.catalog.SuccessResult
import app.coroutines.FileReader
import app.event.FormattedString
import app.event.UiText
import app.event.ValidationGate
import com.gartafen.dozabanesho.R
import app.navigation.screens.WelteRaScreen
import app.parcel2.WelteRaState
import app.parcel2.updateIsSendButtonLoading
import app.parcel2.updateMessages
import app.parcel2.updateReplyBody
import app.parcel2.updateSelectedAttachedFileContentUri
import app.state.CustomTextFieldState
import dagger.Lazy
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import syvobex.WelteRaUseCases

class WelteRaViewModel(
    private val welteRaUseCases: WelteRaUseCases,
    private val fileReader: Lazy<FileReader>,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Keyed in SavedStateHandle, so a saved value under "welteRaState" is used when one exists,
     * and the route-built state is only the starting value.
     */
    private val conversationState: MutableStateFlow<WelteRaState> =
        savedStateHandle.getMutableStateFlow(
            "welteRaState",
            run {
                // Reads the typed WelteRaScreen navigation arguments that supply the conversation
                // id and title.
                val destination = savedStateHandle.toRoute<WelteRaScreen>()
                // Arguments are positional, so their order must match the WelteRaState
                // constructor.
                WelteRaState(
                    destination.conversationId,
                    destination.conversationTitle,
                    CustomTextFieldState(),
                    null,
                    false,
                    null,
                    false,
                    true,
                    false
                )
            }
        )

    // Loading starts as soon as the UI begins collecting the state.
    val conversationUiState: StateFlow<WelteRaState> =
        conversationState
            .onStart { loadConversation() }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(2.minutes),
                conversationState.value
            )

    private val _loadingTrigger = MutableStateFlow(emptyList<Any>())
    val loadingState: StateFlow<List<Any>> = _loadingTrigger
        .map { it.toList() }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5.seconds),
            emptyList()
        )

    private val sendRequests = Channel<ConversationAction>()
    val sendResults = sendRequests.receiveAsFlow()

    /**
     * Carries one-shot messages such as the offline error, which the UI collects from readResults.
     */
    private val readRequests = Channel<UiText>()
    val readResults = readRequests.receiveAsFlow()

    /**
     * Runs on each start of conversationUiState's sharing, which stops two minutes after the last
     * subscriber leaves and so reloads on return. It also runs on LoadConversation and after a
     * successful reply.
     */
    private fun loadConversation() {
        // When the gate is closed, no request is made; the screen shows the offline error and
        // stops its loading spinner.
        if (!ValidationGate.isValidated()) {
            conversationState.update { welteRaState ->
                welteRaState.copy(
                    isOfflineErrorVisible = true,
                    isMessagesLoading = false
                )
            }
            return
        }
        welteRaUseCases.getConversationMessagesUseCase
            .get()
            .getConversationMessagesFlow(conversationState.value.conversationId)
            .onStart {
                // Runs before the first result, clearing any earlier offline error and marking
                // messages as loading.
                conversationState.update { state ->
                    state.copy(isOfflineErrorVisible = false, isMessagesLoading = true)
                }
            }
            .onEach { result ->
                conversationState.update { state -> state.updateMessages(result) }
            }
            .catch {
                // Only the loading flag is reset; messages already in the state stay as they were.
                conversationState.update { state -> state.copy(isMessagesLoading = false) }
            }
            .launchIn(viewModelScope)
    }

    fun onAction(action: ConversationAction) {
        when (action) {
            is ReplyBodyChanged -> {
                viewModelScope.launch {
                    // update applies the change atomically against the current state, so
                    // concurrent updates from the loading flows are not lost.
                    conversationState.update { state -> state.updateReplyBody(action.newValue) }
                }
            }

            is AttachmentFileSelected -> {
                viewModelScope.launch {
                    conversationState.update { state ->
                        state.updateSelectedAttachedFileContentUri(action.contentUri)
                    }
                }
            }

            // LoadConversation and SendReply are matched by equality, while the other branches are
            // matched by type.
            LoadConversation -> {
                loadConversation()
            }

            SendReply -> {
                sendReplyToTicket()
            }
        }
    }

    /**
     * Reply text and attachment URI are read once here, so edits made while the request runs are
     * not sent.
     */
    private fun sendReplyToTicket() {
        if (!ValidationGate.isValidated()) {
            // Unlike loading, an offline send is reported as a one-shot message rather than a
            // state flag.
            readRequests.trySend(FormattedString(R.string.error_network_connection_unavailable))
            return
        }
        val replyBody = conversationState.value.replyBodyState.value.text
        val attachmentUri = conversationState.value.selectedAttachedFileContentUri
        welteRaUseCases.replyToTicketUseCase.get().replyToTicketFlow(
            replyBody = replyBody,
            conversationId = conversationState.value.conversationId,
            selectedAttachedFileContentUri = attachmentUri
        )
            .onStart {
                // Set before the request starts; the onEach and catch steps are what move it back.
                conversationState.update { state -> state.copy(isReplyToTicketLoading = true) }
            }
            .onEach { result ->
                conversationState.update { state ->
                    state.updateIsSendButtonLoading(result)
                }
                // A sent reply is shown by loading the conversation again.
                if (result.result is SuccessResult) loadConversation()
            }
            .catch {
                // Resets the flag on failure so the send button does not stay in its loading
                // state.
                conversationState.update { state -> state.copy(isReplyToTicketLoading = false) }
            }
            .launchIn(viewModelScope)
    }
}
