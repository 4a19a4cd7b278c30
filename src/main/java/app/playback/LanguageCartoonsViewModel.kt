package app.playback

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.callbacks.ErrorCallback
import app.cartoons.language.LanguageCartoonsState
import app.ui2.BackgroundJobContinuation
import app.event.ValidationGate
import app.navigation.screens.LanguageCartoonsScreen
import app.request.defaults.BodyTransformContinuation
import app.resume.ResultCollector
import app.support2.SuspendActionLambda
import app.player.PlaybackCoroutine
import app.usecase.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

class LanguageCartoonsViewModel(
    val getCartoonsFilteredByLanguageUseCase: Provider,
    savedStateHandle: androidx.lifecycle.SavedStateHandle,
) : ViewModel() {

    /**
     * This is read first because the initial state below takes its title and id from this route.
     */
    private val screen: LanguageCartoonsScreen =
        savedStateHandle.toRoute<LanguageCartoonsScreen>()

    /**
     * The state starts with isFirstPageLoading true and page 1, so the first-page loader shows
     * before any fetch; later initializers read mutableState.value, so it must stay declared above
     * them.
     */
    val mutableState: MutableStateFlow<LanguageCartoonsState> =
        MutableStateFlow(
            LanguageCartoonsState(
                languageTitle = screen.languageTitle,
                baseUrl = screen.languageId,
                cartoons = null,
                currentPage = 1,
                firstPageErrorMessage = null,
                isFirstPageOfflineErrorVisible = false,
                isFirstPageListEmptyErrorVisible = false,
                isFirstPageLoading = true,
                pageErrorMessage = null,
                isEndReached = false,
                isPageLoading = false,
            )
        )

    /**
     * onStart runs PlaybackCountSuspend when collection begins; WhileSubscribed(2.minutes) keeps
     * the upstream alive for two minutes after the last collector leaves, so a brief gap does not
     * rerun it.
     */
    val state: StateFlow<LanguageCartoonsState> =
        mutableState
            .onStart(PlaybackCountSuspend(this, null, 1))
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(2.minutes),
                initialValue = mutableState.value,
            )

    /**
     * initialPageKey is read once here, so it is the 1 set in the initial state above.
     */
    val listController: ResultCollector =
        ResultCollector(
            initialPageKey = mutableState.value.currentPage,
            pageKeyIncrementStep = ErrorCallback(8, this),
            pageKeyDecrementStep = BackgroundJobContinuation(this, null, 8),
            onListUpdate = PlaybackCountSuspend(this, null, 0),
            onFetchNewPage = PlaybackCoroutine(this, null, 1),
            onNoMoreData = BodyTransformContinuation(this, null, 13),
            tag = ActionLambda(this, 3),
        )

    var loadJob: Job? = null

    /**
     * Start stores the launched job in loadJob, replacing any earlier reference.
     */
    fun onAction(action: LanguageCartoonsAction) {
        when (action) {
            LanguageCartoonsAction.Start ->
                viewModelScope.launch(
                    block = SuspendActionLambda(this, null, 2),
                ).also { job -> loadJob = job }

            LanguageCartoonsAction.Retry -> reload()
        }
    }

    fun reload() {
        // When validation fails, the offline error replaces the loader and listController.retry()
        // is skipped.
        if (!ValidationGate.isValidated()) {
            mutableState.update { previous ->
                previous.copy(
                    isFirstPageOfflineErrorVisible = true,
                    isFirstPageLoading = false,
                )
            }
            return
        }

        listController.retry()
    }
}
