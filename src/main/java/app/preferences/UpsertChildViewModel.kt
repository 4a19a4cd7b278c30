/*
 * Holds the state of a child profile form in SavedStateHandle and turns UI actions into state
 * changes and one-off events. When the route gives a child id, collecting upsertChildStateFlow
 * calls checkName. checkName loads the saved profile through the get-profile use case and fills
 * the form. Each FetchHandler passed to onAction updates one field and clears its error. Submit
 * sends the current values to the upsert use case, writes back per-field validation errors, and
 * sends success, rate-limit or error events on navigationChannel. Rate-limit errors from the
 * profile load go to effectChannel instead.
 */
package app.preferences

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import child.UpsertChildUseCases

import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.LimitedAgesSliderRange

import app.event.ShowLongSnackbar as ErrorEvent
import app.event.ShowOfflineSnackbar as OfflineEvent
import app.event.UiEvent
import app.ui.TooManyRequestsEvent
import ui.SuccessEvent
import app.event.ValidationGate.isValidated as isNetworkAvailable

import app.state.CustomTextFieldState

import app.ixbenix.SelectedIxbeNix as JalaliDate

import errors.TooManyRequests
import app.child.UpsertChildError.TooManyRequests as UpsertTooManyRequests

import java.text.DecimalFormat

import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.child.asUiText

import app.catalog.Age as AgeOption
import app.catalog.ErrorState
import app.catalog.Gender
import app.catalog.Language
import app.catalog.SuccessResult

import app.navigation.screens.UpsertChildScreen

import app.quaralin.UpsertChildState


/**
 * The opt-in covers Clock.System.now(), which gives the default birth date and the fallback when a
 * loaded child has none.
 */
@OptIn(ExperimentalTime::class)
internal class UpsertChildViewModel(
    private val upsertChildUseCases: UpsertChildUseCases,
    val decimalFormat: dagger.Lazy<DecimalFormat>,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A channel with default capacity is a rendezvous channel, so send suspends until a collector
     * takes the event. receiveAsFlow gives each event to only one collector, so events are used
     * once and never replayed like state.
     */
    private val effectChannel = Channel<UiEvent>()
    val effects = effectChannel.receiveAsFlow()

    /**
     * A separate one-shot stream for submitForm outcomes: OfflineEvent, SuccessEvent,
     * TooManyRequestsEvent or ErrorEvent.
     */
    private val navigationChannel = Channel<UiEvent>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    /**
     * The state is stored in SavedStateHandle under "upsertChildState", so the initial value below
     * is used only when nothing is saved under that key. childId is read from the
     * UpsertChildScreen route arguments.
     */
    private val upsertChildState =
        savedStateHandle.toRoute<UpsertChildScreen>().childId.let { childId ->
            savedStateHandle.getMutableStateFlow(
                key = "upsertChildState",
                initialValue =
                    UpsertChildState(
                        childId = childId,
                        isChildDataSet = false,
                        isChildProfileLoading = false,
                        nameState = CustomTextFieldState(),
                        birthDateInstant = Clock.System.now(),
                        birthSelectedIxbeNix = null,
                        birthDateError = null,
                        gender = Gender.UNSELECTED,
                        genderError = null,
                        languageId = null,
                        language =
                            null,
                        languageError =
                            null,
                        homeScreenPreference =
                            ChildHomeScreenPreference.UNSELECTED,
                        homeScreenPreferenceError = null,
                        ageLimitPreference = AgeLimitPreference.OFF,
                        ageLimitPreferenceError =
                            null,
                        limitedAgesSliderRangeAges =
                            emptyList(),
                        limitedAgesSliderRange =
                            null,
                        limitedAgesSliderInitialPosition =
                            null,
                        limitedAgesSelectedRange = null,
                        limitedAgesRangeError = null,
                        errorMessage = null,
                        isOfflineErrorVisible = false,
                        isUpsertChildLoading = false,
                    ),
            )
        }

    /**
     * onStart runs checkName whenever upstream collection starts: on the first subscriber, or
     * again once subscribers have been gone for over 30 seconds. Because of that timeout, a short
     * unsubscribe does not reload the profile. initialValue reads the current saved state, so the
     * first value matches it.
     */
    val upsertChildStateFlow =
        upsertChildState
            .onStart { checkName() }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(stopTimeout = 30.seconds),
                initialValue = upsertChildState.value,
            )

    /**
     * This is the single entry point for UI actions, and each branch hands the action's payload to
     * one handler. CheckName runs the profile load again, for example after the offline error.
     */
    fun onAction(action: FetchHandler) {
        when (action) {
            is AgeOptionsLoaded -> onAgeOptionsLoaded(action.ages)

            is NameChanged -> onNameChanged(action.newValue)

            is BirthDateChanged -> onBirthDateChanged(action.newDate)

            is GenderChanged -> onGenderChanged(action.newGender)

            is LanguageChanged -> onLanguageChanged(action.newLanguage)

            is HomeScreenPreferenceChanged -> onHomeScreenPreferenceChanged(action.newPreference)

            is AgeLimitPreferenceChecked -> onAgeLimitPreferenceChanged(action.isChecked)

            is LimitedAgesSliderChanged -> onLimitedAgesSliderChanged(action.newSelectedSliderRange)

            CheckName -> checkName()

            Submit -> submitForm()
        }
    }

    fun checkName() {
        // This stops a second concurrent fetch when both the state flow's onStart and a CheckName
        // action call this method.
        if (upsertChildState.value.isChildProfileLoading) {
            return
        }

        val childId = upsertChildState.value.childId
        // With no child id there is no profile to fetch, so the form keeps its defaults.
        if (childId == null) {
            upsertChildState.update {
                it.copy(isChildDataSet = false, isChildProfileLoading = false)
            }
            return
        }

        // When offline, this shows the error and fetches nothing; a later CheckName can try again.
        if (!isNetworkAvailable()) {
            upsertChildState.update {
                it.copy(isChildDataSet = false, isOfflineErrorVisible = true)
            }
            return
        }

        // get() returns the use case, which is then invoked with the id. launchIn ties collection
        // to viewModelScope. onStart sets the loading flag, and onCompletion clears it on success,
        // failure or cancellation.
        upsertChildUseCases.getChildProfileUseCase
            .get()(childId)
            .onStart {
                upsertChildState.update { it.copy(isChildProfileLoading = true) }
            }.onEach { result ->
                when (result) {
                    is SuccessResult -> {
                        val child = result.data
                        // Copies all loaded fields into the form in one atomic update and clears
                        // the offline and error messages. A null birth date falls back to the
                        // current instant.
                        upsertChildState.update { previous ->
                            val birthDateInstant = child.birthDate ?: Clock.System.now()
                            val persianDate = jz.a_2(birthDateInstant.toEpochMilliseconds())
                            // Positions the slider thumbs on the indexes of the child's saved age range
                            val initialSliderPosition =
                                child.limitedAgesRange?.let { range ->
                                    val indexOfMin =
                                        previous.limitedAgesSliderRangeAges
                                            .firstOrNull { it.id == range.start.id }
                                            ?.let { previous.limitedAgesSliderRangeAges.indexOf(it) }
                                    // Each bound is found by id among the age options already in
                                    // state, so the result depends on AgeOptionsLoaded having come
                                    // first. Example: options with ids [a, b, c, d] and a saved
                                    // range b..d give 1f..3f. A start id that is not found falls
                                    // back to index 0, and an end id that is not found falls back
                                    // to lastIndex.
                                    val indexOfMax =
                                        previous.limitedAgesSliderRangeAges
                                            .firstOrNull { it.id == range.endInclusive.id }
                                            ?.let { previous.limitedAgesSliderRangeAges.indexOf(it) }
                                    (indexOfMin ?: 0).toFloat()..
                                        (indexOfMax ?: previous.limitedAgesSliderRangeAges.lastIndex).toFloat()
                                }
                            // limitedAgesSelectedRange keeps the saved range itself, while the
                            // initial position only places the slider thumbs.
                            previous.copy(
                                isChildProfileLoading = false,
                                isOfflineErrorVisible = false,
                                errorMessage = null,
                                nameState =
                                    previous.nameState.copy(
                                        value = TextFieldValue(child.fullName),
                                        errorText = null,
                                    ),
                                birthDateInstant = birthDateInstant,
                                birthSelectedIxbeNix = JalaliDate(persianDate.year, persianDate.month, persianDate.day),
                                gender = child.gender,
                                languageId = child.languageId,
                                homeScreenPreference = child.homeScreenPreference,
                                ageLimitPreference = child.ageLimitPreference,
                                limitedAgesSliderInitialPosition =
                                    initialSliderPosition,
                                limitedAgesSelectedRange = child.limitedAgesRange,
                            )
                        }
                    }

                    is ErrorState -> {
                        val error = result.error
                        // A rate limit becomes a one-off event, and send suspends this collector
                        // until the UI receives it. Any other error is stored as errorMessage so
                        // it stays in state.
                        if (error == TooManyRequests) {
                            effectChannel.send(TooManyRequestsEvent)
                        } else {
                            upsertChildState.update {
                                it.copy(errorMessage = error.asUiText())
                            }
                        }
                    }
                }
            }.onCompletion {
                upsertChildState.update { it.copy(isChildProfileLoading = false) }
            }.launchIn(viewModelScope)
    }

    /**
     * Stores the age options that slider indexes refer to; both checkName and submitForm read this
     * list.
     */
    private fun onAgeOptionsLoaded(ages: List<AgeOption>) =
        viewModelScope.launch {
            upsertChildState.update { previous ->
                previous.copy(limitedAgesSliderRangeAges = ages)
            }
        }

    /**
     * Every change handler follows the same pattern: inside update it writes the new value and
     * sets the matching error to null. update retries atomically if the state changed at the same
     * time, so a validation message goes away as soon as the user edits the field.
     */
    private fun onNameChanged(newValue: TextFieldValue) =
        viewModelScope.launch {
            upsertChildState.update { previous ->
                previous.copy(
                    nameState =
                        previous.nameState.copy(
                            value = newValue,
                            errorText = null,
                        ),
                )
            }
        }

    private fun onLanguageChanged(newValue: Language) =
        viewModelScope.launch {
            upsertChildState.update { previous ->
                previous.copy(
                    language = newValue,
                    languageError = null,
                )
            }
        }

    private fun onGenderChanged(gender: Gender) =
        viewModelScope.launch {
            upsertChildState.update { previous ->
                previous.copy(gender = gender, genderError = null)
            }
        }

    /**
     * Stores the picked date as birthSelectedIxbeNix, which is what submitForm sends;
     * birthDateInstant is left unchanged here.
     */
    private fun onBirthDateChanged(date: JalaliDate) =
        viewModelScope.launch {
            upsertChildState.update { previous ->
                previous.copy(birthSelectedIxbeNix = date, birthDateError = null)
            }
        }

    private fun onHomeScreenPreferenceChanged(preference: ChildHomeScreenPreference) =
        viewModelScope.launch {
            upsertChildState.update { previous ->
                previous.copy(homeScreenPreference = preference, homeScreenPreferenceError = null)
            }
        }

    /**
     * Maps the checkbox state to AgeLimitPreference ON or OFF.
     */
    private fun onAgeLimitPreferenceChanged(isEnabled: Boolean) =
        viewModelScope.launch {
            upsertChildState.update { previous ->
                previous.copy(
                    ageLimitPreference =
                        if (isEnabled) {
                            AgeLimitPreference.ON
                        } else {
                            AgeLimitPreference.OFF
                        },
                    ageLimitPreferenceError = null,
                )
            }
        }

    /**
     * Stores the user's range. limitedAgesSliderInitialPosition stays as it was and still reflects
     * the loaded profile.
     */
    private fun onLimitedAgesSliderChanged(selectedPosition: LimitedAgesSliderRange) =
        viewModelScope.launch {
            upsertChildState.update { previous ->
                previous.copy(
                    limitedAgesSelectedRange = selectedPosition,
                    limitedAgesRangeError = null,
                )
            }
        }

    /**
     * The offline check runs before any loading flag is set. trySend is used because this method
     * does not run inside a coroutine.
     */
    private fun submitForm() {
        if (!isNetworkAvailable()) {
            navigationChannel.trySend(OfflineEvent)
            return
        }

        // The arguments are read from the current state once, when the use case is invoked, so
        // later edits do not change this submission.
        upsertChildUseCases
            .upsertChildUseCase
            .get()(
                childId = upsertChildState.value.childId,
                name = upsertChildState.value.nameState.value.text,
                birthDate = upsertChildState.value.birthSelectedIxbeNix,
                gender = upsertChildState.value.gender,
                language = upsertChildState.value.language,
                homeScreenPreference = upsertChildState.value.homeScreenPreference,
                ageLimitPreference = upsertChildState.value.ageLimitPreference,
                limitedAgesRange = upsertChildState.value.limitedAgesSelectedRange,
                sliderRangeAges = upsertChildState.value.limitedAgesSliderRangeAges,
            ).onStart {
                // The submit progress flag stays set until onCompletion clears it, even when the
                // flow fails.
                upsertChildState.update { it.copy(isUpsertChildLoading = true) }
            }.onEach { result ->
                result.childNameError?.let { error ->
                    upsertChildState.update {
                        // Only non-null field errors from the result are written here. A field
                        // without a new error keeps whatever error it already had until its own
                        // change handler clears it.
                        it.copy(
                            nameState =
                                it
                                    .nameState
                                    .copy(errorText = error.asUiText()),
                        )
                    }
                }
                result.birthDateError?.let { error ->
                    upsertChildState.update { it.copy(birthDateError = error.asUiText()) }
                }
                result.genderError?.let { error ->
                    upsertChildState.update { it.copy(genderError = error.asUiText()) }
                }
                result.languageError?.let { error ->
                    upsertChildState.update { it.copy(languageError = error.asUiText()) }
                }
                result.homeScreenPreferenceError?.let { error ->
                    upsertChildState.update { it.copy(homeScreenPreferenceError = error.asUiText()) }
                }
                result.ageLimitPreferenceError?.let { error ->
                    upsertChildState.update { it.copy(ageLimitPreferenceError = error.asUiText()) }
                }
                result.limitedAgesRangeError?.let { error ->
                    upsertChildState.update { it.copy(limitedAgesRangeError = error.asUiText()) }
                }

                // On success this sends SuccessEvent. The upsert rate-limit error sends
                // TooManyRequestsEvent, and any other error sends ErrorEvent with its text. A null
                // result sends nothing, so only the field errors above are shown.
                when (val networkResult = result.result) {
                    is SuccessResult -> navigationChannel.send(SuccessEvent)

                    is ErrorState -> {
                        val error = networkResult.error
                        // This compares with the upsert error's own TooManyRequests, not the one
                        // that checkName compares with.
                        if (error == UpsertTooManyRequests) {
                            navigationChannel.send(TooManyRequestsEvent)
                        } else {
                            navigationChannel.send(ErrorEvent(error.asUiText()))
                        }
                    }

                    null -> Unit
                }
            }.onCompletion {
                // Runs on normal completion, failure or cancellation, so the loading flag never
                // stays set after the flow ends.
                upsertChildState.update { it.copy(isUpsertChildLoading = false) }
            }.launchIn(viewModelScope)
    }
}
