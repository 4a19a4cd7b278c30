/*
 * Runs one of many small UI-state and platform actions as a two-argument suspend lambda, choosing
 * the action by stateIndex. A caller builds an instance with the action's index and its fixed
 * argument, then calls invoke with a value and a completion. invoke goes through create to get a
 * fresh copy and runs invokeSuspend on it at once, so no branch ever suspends. Most branches write
 * one field into a view model's state flow through update and copy. Indices 0 and 24 run blocks
 * with thread-level waiting or interruption, and indices 0, 5, 10 and 24 hand back a value instead
 * of Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.state

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import androidx.datastore.migrations.MIGRATE_ALL_KEYS
import androidx.datastore.preferences.core.Preferences
import app.account.CoreDataViewModel
import app.ages.ageSliderMaxValue
import app.captcha.MathCaptchaViewModel
import app.cartoon.CartoonViewModel
import app.cartoon.details.CartoonFile
import app.catalog.Age
import app.catalog.CoreData
import app.catalog.ErrorState
import app.catalog.Gender
import app.catalog.Language
import app.catalog.MathCaptcha
import app.catalog.Result
import app.catalog.SuccessResult
import app.catalog.error.CoreDataError
import app.changelog.error.ChangelogError
import app.changelog3.AppChangelog
import changelog.ui.ChangelogViewModel
import ui.childlock.ChildLockViewModel
import app.coredata.ConnectivityProvider
import app.coroutine.state.StoreData
import app.coroutine.state.StoreState
import app.date.CalendarDate
import app.date.SystemCalendar
import app.date.calendarDateFromEpochMillis
import app.device.LeanbackState
import app.dialog.LoginViewModel
import app.dialog.model.LoginOption
import app.event.UiText
import app.guide.error.AppGuideError
import appguide.AppGuide
import app.guide.ui.AppGuideViewModel
import app.ixbenix.SelectedIxbeNix
import app.ixbenix.converter.JalaliConverter
import app.multilingual.guide.error.ZalraNixError
import app.picker.PickerViewModel
import app.picker.model.PickerValue
import app.picker.model.toDisplayText
import app.preferences.UpdateAges
import app.preferences.UpsertChildViewModel
import app.settings.PrivacyPolicyViewModel
import app.settings.error.PrivacyPolicyError
import privacy2.PrivacyPolicy
import app.state.CoreDataState
import app.text.normalizeDigits
import app.text.normalizeText
import childprofile.ChildHomeScreenPreference
import app.ui.ScreenTimeLimit
import com.gartafen.dozabanesho.R
import guide.ZalraNix
import multilingual.guide.viewmodel.ZalraNixViewModel
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.ThreadState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@OptIn(
    ExperimentalCoroutinesApi::class,
    DelicateCoroutinesApi::class,
    ExperimentalMaterial3Api::class
)
/**
 * Holds the two arguments for one action. For the indices listed in create, firstArg is replaced
 * by the value passed to invoke; for the rest it is the value given here. The base class is built
 * with arity 2 to match Function2.
 */
class StateUpdateContinuation(
    @JvmField var firstArg: Any?,
    @JvmField val secondArg: Any?,
    completion: Continuation<Any?>?,
    @JvmField val stateIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Used when firstArg only becomes known through create: it starts as null and is filled with
     * the invoke value.
     */
    constructor(secondArg: Any?, completion: Continuation<Any?>?, stateIndex: Int) :
        this(null, secondArg, completion, stateIndex)

    /**
     * Builds the index 0 action. The block is stored as secondArg, and the CoroutineScope that
     * invoke passes in becomes firstArg.
     */
    constructor(block: suspend CoroutineScope.() -> Any?, completion: Continuation<Any?>?) :
        this(null, block, completion, 0)
    
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        // A failed result is rethrown here, before any branch reads its arguments, so no state
        // update runs on a failed resume.
        result.throwOnFailure()
// Each branch casts firstArg and secondArg to the types it expects. Passing the wrong index for
// the stored arguments ends in a ClassCastException, not a silent no-op.
when (stateIndex) {
                0 -> {
                    // Starts the block on the scope's dispatcher and blocks the calling thread until it has a result
                    val interceptor = (firstArg as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
                    val block = secondArg as suspend CoroutineScope.() -> Any?
                    val deferred = CompletableDeferred<Any?>()
                    // UNDISPATCHED runs the block on the calling thread up to its first
                    // suspension. runCatching stores either its value or its exception in the
                    // deferred, so a throwing block still completes the deferred.
                    GlobalScope.launch(interceptor, CoroutineStart.UNDISPATCHED) {
                        deferred.completeWith(runCatching { block() })
                    }
                    // The loop only repeats when an InterruptedException escaped the wait before
                    // the deferred completed. Each pass opens a new runBlocking on the same
                    // interceptor.
                    while (!deferred.isCompleted) {
                        try {
                            // runBlocking parks this thread until await returns. A failure stored
                            // by runCatching is rethrown from await here, not wrapped.
                            return runBlocking(interceptor) { deferred.await() }
                        } catch (e: InterruptedException) {
                            // interrupted while waiting: try again until the result is there
                        }
                    }
                    // This is reached only if the deferred completed during an interrupted pass.
                    // getCompleted returns the stored value, or rethrows the stored failure.
                    return deferred.getCompleted()
                }
                1 -> {
                    val context = firstArg as Context
                    // Checks for the leanback (TV-style) system feature through the package
                    // manager. On devices without it, LeanbackState is left untouched.
                    val hasLeanback = context.getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                    if (hasLeanback) {
                        LeanbackState.enable(secondArg as LeanbackState)
                    }
                    return Unit
                }
                2 -> {
                    val currentState = firstArg as SwipeToDismissBoxState
                    // Reports a direction only once the box has left the settled position. A box
                    // still settled produces no callback.
                    if (currentState.currentValue != SwipeToDismissBoxValue.Settled) {
                        (secondArg as (SwipeToDismissBoxValue) -> Unit)(currentState.dismissDirection)
                    }
                    return Unit
                }
                3 -> {
                    val vm = secondArg as CoreDataViewModel
                    // Every branch below changes one field through copy. A success leaves an
                    // earlier errorMessage in place, and an error leaves earlier coreData in
                    // place.
                    val stateFlow = vm.uiState
                    val result = firstArg as Result<*, *>
                    when (result) {
                        is SuccessResult<*> -> {
                            stateFlow.update { it.copy(coreData = result.data as CoreData) }
                        }
                        is ErrorState<*> -> {
                            // The when is written over every CoreDataError case, so adding a case
                            // to that type makes this fail to compile until it is mapped. Several
                            // causes share one message: for example, ConnectTimeout, SocketTimeout
                            // and ServerResponse all map to error_network_failure.
                            val messageResId = when (result.error as CoreDataError) {
                                CoreDataError.NetworkConnectionUnavailable -> R.string.error_network_connection_unavailable
                                CoreDataError.ConnectTimeout -> R.string.error_network_failure
                                CoreDataError.HttpRequestTimeout -> R.string.error_network_failure
                                CoreDataError.SocketTimeout -> R.string.error_network_failure
                                CoreDataError.Serialization -> R.string.error_network_serialization
                                CoreDataError.JsonConversion -> R.string.error_network_json_conversion
                                CoreDataError.SslHandshake -> R.string.error_network_ssl_handshake
                                CoreDataError.CertPathValidator -> R.string.error_network_cert_path_validator
                                CoreDataError.Redirect -> R.string.error_network_failure
                                CoreDataError.TooManyRequests -> R.string.error_network_too_many_requests
                                CoreDataError.ClientRequest -> R.string.error_network_failure
                                CoreDataError.ServerResponse -> R.string.error_network_failure
                                CoreDataError.SomethingWentWrong -> R.string.error_something_went_wrong
                            }
                            // The resource id is wrapped in UiText.Res, so the text is resolved
                            // later by whoever reads the state, not here.
                            stateFlow.update { it.copy(errorMessage = UiText.Res(messageResId)) }
                        }
                    }
                    return Unit
                }
                4 -> {
                    val vm = secondArg as ChangelogViewModel
                    // Same success and error handling as index 3, but written into the changelog
                    // view model's state.
                    val stateFlow = vm._changelogState
                    val result = firstArg as Result<*, *>
                    when (result) {
                        is SuccessResult<*> -> {
                            stateFlow.update { it.copy(appChangelog = result.data as AppChangelog) }
                        }
                        is ErrorState<*> -> {
                            // Same mapping as the core-data branch. For example, TooManyRequests
                            // gets its own string, while Redirect and ClientRequest fall back to
                            // error_network_failure.
                            val messageResId = when (result.error as ChangelogError) {
                                ChangelogError.NetworkConnectionUnavailable -> R.string.error_network_connection_unavailable
                                ChangelogError.ConnectTimeout -> R.string.error_network_failure
                                ChangelogError.HttpRequestTimeout -> R.string.error_network_failure
                                ChangelogError.SocketTimeout -> R.string.error_network_failure
                                ChangelogError.Serialization -> R.string.error_network_serialization
                                ChangelogError.JsonConversion -> R.string.error_network_json_conversion
                                ChangelogError.SslHandshake -> R.string.error_network_ssl_handshake
                                ChangelogError.CertPathValidator -> R.string.error_network_cert_path_validator
                                ChangelogError.Redirect -> R.string.error_network_failure
                                ChangelogError.TooManyRequests -> R.string.error_network_too_many_requests
                                ChangelogError.ClientRequest -> R.string.error_network_failure
                                ChangelogError.ServerResponse -> R.string.error_network_failure
                                ChangelogError.SomethingWentWrong -> R.string.error_something_went_wrong
                            }
                            stateFlow.update { it.copy(errorMessage = UiText.Res(messageResId)) }
                        }
                    }
                    return Unit
                }
                5 -> {
                    val state = firstArg as StoreState<*>
                    // Returns true only when the current state is a StoreData whose version is not
                    // newer than the given one. For example, versions 3 and 5 give true, and 6 and
                    // 5 give false. Any state that is not StoreData gives false.
                    return state is StoreData<*> && state.version <= (secondArg as StoreData<*>).version
                }
                6 -> {
                    val vm = secondArg as PrivacyPolicyViewModel
                    // Same pattern as index 3: success stores the PrivacyPolicy, and an error
                    // stores a mapped message.
                    val stateFlow = vm._uiState
                    val result = firstArg as Result<*, *>
                    when (result) {
                        is SuccessResult<*> -> {
                            stateFlow.update { it.copy(privacyPolicy = result.data as PrivacyPolicy) }
                        }
                        is ErrorState<*> -> {
                            // This mapping is the same as for the other error types, so changing
                            // one message for a cause means changing every such when in this
                            // class.
                            val messageResId = when (result.error as PrivacyPolicyError) {
                                PrivacyPolicyError.NetworkConnectionUnavailable -> R.string.error_network_connection_unavailable
                                PrivacyPolicyError.ConnectTimeout -> R.string.error_network_failure
                                PrivacyPolicyError.HttpRequestTimeout -> R.string.error_network_failure
                                PrivacyPolicyError.SocketTimeout -> R.string.error_network_failure
                                PrivacyPolicyError.Serialization -> R.string.error_network_serialization
                                PrivacyPolicyError.JsonConversion -> R.string.error_network_json_conversion
                                PrivacyPolicyError.SslHandshake -> R.string.error_network_ssl_handshake
                                PrivacyPolicyError.CertPathValidator -> R.string.error_network_cert_path_validator
                                PrivacyPolicyError.Redirect -> R.string.error_network_failure
                                PrivacyPolicyError.TooManyRequests -> R.string.error_network_too_many_requests
                                PrivacyPolicyError.ClientRequest -> R.string.error_network_failure
                                PrivacyPolicyError.ServerResponse -> R.string.error_network_failure
                                PrivacyPolicyError.SomethingWentWrong -> R.string.error_something_went_wrong
                            }
                            stateFlow.update {
                                it.copy(
                                    errorMessage = UiText.Res(messageResId)
                                )
                            }
                        }
                    }
                    return Unit
                }
                7 -> {
                    val vm = firstArg as CartoonViewModel
                    val selectedFile = secondArg as CartoonFile
                    // Marks as watched only the files whose info id equals the selected file's id.
                    // When both ids are null, they compare equal, so every file with a null info
                    // or id is marked too. A null cartoonDetails stays null.
                    vm._uiState.update { state ->
                        state.copy(
                            cartoonDetails = state.cartoonDetails?.let { details ->
                                details.copy(
                                    files = details.files.map { currentFile ->
                                        if (currentFile.info?.id == selectedFile.info?.id) {
                                            // This branch returns no value itself; it falls
                                            // through to the Unit returned after the when.
                                            currentFile.copy(isWatched = true)
                                        } else {
                                            currentFile
                                        }
                                    }
                                )
                            }
                        )
                    }
                }
                8 -> {
                    // The converter keeps its result in its own year, month and day fields. Those
                    // fields must be read right after this call, before any other conversion.
                    JalaliConverter.fromGregorian(firstArg as CalendarDate)
                    (secondArg as (SelectedIxbeNix) -> Unit)(
                        SelectedIxbeNix(JalaliConverter.year, JalaliConverter.month, JalaliConverter.day)
                    )
                }
                9 -> {
                    // Uses targetValue, not currentValue, so the snackbar is dismissed as soon as
                    // a swipe heads away from settled, before the swipe finishes. The safe call
                    // does nothing when no snackbar is showing.
                    if ((firstArg as SwipeToDismissBoxState).targetValue != SwipeToDismissBoxValue.Settled) {
                        (secondArg as SnackbarHostState).currentSnackbarData?.dismiss()
                    }
                }
                10 -> {
                    // Collects only the key names, so keys are matched by name, whatever their
                    // value types.
                    val keys = (firstArg as Preferences).asMap().keys.map { it.name }
                    val keysToMigrate = secondArg as Set<String>
                    // MIGRATE_ALL_KEYS is compared by identity: only that exact set object means
                    // every key. Otherwise the result is true if any requested key is missing. For
                    // example, stored {a, b} with requested {a, c} gives true, {a} gives false,
                    // and an empty set gives false.
                    return if (keysToMigrate !== MIGRATE_ALL_KEYS) {
                        keysToMigrate.any { !keys.contains(it) }
                    } else {
                        true
                    }
                }
                11 -> {
                    val vm = firstArg as UpsertChildViewModel
                    val coreDataState = secondArg as State<CoreDataState>
                    // Sends the current ages from the core-data state as an event. When coreData
                    // is null, the event carries null.
                    vm.onEvent(UpdateAges(coreDataState.value.coreData?.ages))
                }
                12 -> {
                    val vm = firstArg as UpsertChildViewModel
                    val date = secondArg as SelectedIxbeNix?
                    vm._uiState.update { state ->
                        val birthDate = date?.let {
                            // decimalFormat is read through get(), so each call takes that
                            // holder's instance. The formatted month and day are joined with the
                            // year as year/month/day before being parsed by dateFormat.
                            val month = vm.decimalFormat.get().format(it.month)
                            val day = vm.decimalFormat.get().format(it.day)
                            // The parsed Date's epoch millis are turned into a CalendarDate. A
                            // string that dateFormat cannot parse throws here, inside update.
                            calendarDateFromEpochMillis(vm.dateFormat.parse("${it.year}/$month/$day").time)
                        } ?: SystemCalendar.today()
                        // A null date sets birthDate to today's date while jalaliBirthDate becomes
                        // null. Either way the earlier birth-date error is cleared.
                        state.copy(birthDate = birthDate, jalaliBirthDate = date, birthDateError = null)
                    }
                }
                13 -> {
                    val vm = firstArg as UpsertChildViewModel
                    val gender = secondArg as Gender?
                    vm._uiState.update {
                        // A null gender is stored as UNSELECTED, not null. Choosing any value also
                        // clears the gender error.
                        it.copy(gender = gender ?: Gender.UNSELECTED, genderError = null)
                    }
                }
                14 -> {
                    val vm = firstArg as UpsertChildViewModel
                    // Works like the gender branch: null becomes UNSELECTED and the matching error
                    // is cleared.
                    val preference = secondArg as ChildHomeScreenPreference?
                    vm._uiState.update {
                        it.copy(
                            homeScreenPreference = preference ?: ChildHomeScreenPreference.UNSELECTED,
                            homeScreenPreferenceError = null
                        )
                    }
                }
                15 -> {
                    val vm = firstArg as UpsertChildViewModel
                    // Unlike gender, a null language is stored as null. The language error is
                    // still cleared.
                    val language = secondArg as Language?
                    vm._uiState.update { it.copy(language = language, languageError = null) }
                }
                16 -> {
                    val vm = firstArg as UpsertChildViewModel
                    // A null limit is stored as null, and the screen-time error is cleared.
                    val limit = secondArg as ScreenTimeLimit?
                    vm._uiState.update { it.copy(screenTimeLimit = limit, screenTimeLimitError = null) }
                }
                17 -> {
                    val vm = firstArg as UpsertChildViewModel
                    // Only the text is normalized; the selection and composition come from the
                    // incoming value through copy.
                    val value = secondArg as TextFieldValue
                    vm._uiState.update { state ->
                        state.copy(
                            childName = state.childName.copy(
                                value = value.copy(text = normalizeText(value.text, false))
                            )
                        )
                    }
                }
                18 -> {
                    (firstArg as List<Age>?)?.also { ages ->
                        val vm = secondArg as UpsertChildViewModel
                        // the age with id "13" is not offered
                        val sortedAges = ages.filter { it.id != "13" }.sortedWith(compareBy { it.id })
                        // The slider range always starts at 0f and ends at whatever
                        // ageSliderMaxValue gives for the filtered list. A null list skips the
                        // whole update.
                        vm._uiState.update { state ->
                            state.copy(
                                ages = sortedAges,
                                ageSliderRange = 0f..ageSliderMaxValue(sortedAges)
                            )
                        }
                    }
                }
                19 -> {
                    val value = firstArg as PickerValue
                    val vm = secondArg as PickerViewModel
                    // The picked value goes to the first selection only when slot 1 is active.
                    // Every other slot number, including 0, writes the second selection.
                    vm._uiState.update { state ->
                        if (state.activeSlot == 1) {
                            state.copy(firstSelection = value.toDisplayText())
                        } else {
                            state.copy(secondSelection = value.toDisplayText())
                        }
                    }
                }
                20 -> {
                    val vm = firstArg as LoginViewModel
                    val value = secondArg as TextFieldValue
                    // Same normalization as the child name, applied to the login form's username
                    // field. The rest of the form is copied unchanged.
                    vm._uiState.update { state ->
                        state.copy(
                            form = state.form.copy(
                                usernameField = state.form.usernameField.copy(
                                    value = value.copy(text = normalizeText(value.text, false))
                                )
                            )
                        )
                    }
                }
                21 -> {
                    (firstArg as LoginViewModel).signInClient.value.signIn(secondArg as Activity)
                }
                // Reads the sign-in client from its holder's value at call time and starts sign-in
                // with the given Activity.
                22 -> {
                    val vm = firstArg as LoginViewModel
                    val selectedOption = secondArg as LoginOption
                    // Only the chosen option is set to selected. Every other option is set to
                    // not selected, so an earlier choice is cleared. A null list stays null.
                    vm._uiState.update { state ->
                        state.copy(
                            loginOptions = state.loginOptions?.map { option ->
                                option.copy(isSelected = option.id == selectedOption.id)
                            }
                        )
                    }
                }
                23 -> {
                    val vm = secondArg as ZalraNixViewModel
                    val result = firstArg as Result<*, *>
                    when (result) {
                        is SuccessResult<*> -> {
                            // ZalraNix results are handled like the other fetches, but the message
                            // is built directly inside copy.
                            vm.uiState.update { it.copy(zalraNix = result.data as ZalraNix) }
                        }
                        is ErrorState<*> -> {
                            vm.uiState.update { currentState ->
                                currentState.copy(
                                    errorMessage = when (result.error as ZalraNixError) {
                                        ZalraNixError.NetworkConnectionUnavailable -> UiText.Res(R.string.error_network_connection_unavailable)
                                        ZalraNixError.ConnectTimeout -> UiText.Res(R.string.error_network_failure)
                                        ZalraNixError.HttpRequestTimeout -> UiText.Res(R.string.error_network_failure)
                                        ZalraNixError.SocketTimeout -> UiText.Res(R.string.error_network_failure)
                                        ZalraNixError.Serialization -> UiText.Res(R.string.error_network_serialization)
                                        ZalraNixError.JsonConversion -> UiText.Res(R.string.error_network_json_conversion)
                                        ZalraNixError.SslHandshake -> UiText.Res(R.string.error_network_ssl_handshake)
                                        ZalraNixError.CertPathValidator -> UiText.Res(R.string.error_network_cert_path_validator)
                                        ZalraNixError.Redirect -> UiText.Res(R.string.error_network_failure)
                                        ZalraNixError.TooManyRequests -> UiText.Res(R.string.error_network_too_many_requests)
                                        ZalraNixError.ClientRequest -> UiText.Res(R.string.error_network_failure)
                                        ZalraNixError.ServerResponse -> UiText.Res(R.string.error_network_failure)
                                        ZalraNixError.SomethingWentWrong -> UiText.Res(R.string.error_something_went_wrong)
                                    }
                                )
                            }
                        }
                    }
                }
                24 -> {
                    // Lets the blocking call be interrupted when the surrounding job is cancelled
                    val context = (firstArg as CoroutineScope).coroutineContext
                    val block = secondArg as () -> Any?
                    try {
                        // Ties this thread to the job, so cancelling the job interrupts the thread
                        // while the block runs.
                        val threadState = ThreadState()
                        threadState.setup(context.job)
                        try {
                            // The block's value is returned directly, so invoke hands it back for
                            // index 24.
                            return block()
                        } finally {
                            // Runs even when the block throws, so the thread is released from the
                            // job before control leaves this branch.
                            threadState.clearInterrupt()
                        }
                    } catch (e: InterruptedException) {
                        // An interrupt from cancellation is rethrown as a CancellationException
                        // with the InterruptedException as its cause, so the coroutine machinery
                        // treats it as cancellation, not a failure.
                        throw CancellationException("Blocking call was interrupted due to parent cancellation")
                            .initCause(e)
                    }
                }
                25 -> {
                    // The flow is collected in the given scope with repeated equal values dropped.
                    // The returned Job is not kept, so the collection lasts as long as the scope.
                    val scope = firstArg as CoroutineScope
                    (secondArg as ConnectivityProvider).observe()
                        .distinctUntilChanged()
                        .onEach { }
                        .launchIn(scope)
                }
                26 -> {
                    val vm = secondArg as AppGuideViewModel
                    // Same success and error handling as index 3, written into the app guide view
                    // model's state.
                    when (val event = firstArg as Result<*, *>) {
                        is SuccessResult<*> -> {
                            vm._uiState.update { it.copy(appGuide = event.data as AppGuide) }
                        }
                        is ErrorState<*> -> {
                            vm._uiState.update { current ->
                                current.copy(
                                    errorMessage = when (event.error as AppGuideError) {
                                        // Maps each AppGuideError to a message. For example,
                                        // Serialization gives error_network_serialization, and
                                        // ClientRequest gives error_network_failure.
                                        AppGuideError.NetworkConnectionUnavailable -> UiText.Res(R.string.error_network_connection_unavailable)
                                        AppGuideError.ConnectTimeout -> UiText.Res(R.string.error_network_failure)
                                        AppGuideError.HttpRequestTimeout -> UiText.Res(R.string.error_network_failure)
                                        AppGuideError.SocketTimeout -> UiText.Res(R.string.error_network_failure)
                                        AppGuideError.Serialization -> UiText.Res(R.string.error_network_serialization)
                                        AppGuideError.JsonConversion -> UiText.Res(R.string.error_network_json_conversion)
                                        AppGuideError.SslHandshake -> UiText.Res(R.string.error_network_ssl_handshake)
                                        AppGuideError.CertPathValidator -> UiText.Res(R.string.error_network_cert_path_validator)
                                        AppGuideError.Redirect -> UiText.Res(R.string.error_network_failure)
                                        AppGuideError.TooManyRequests -> UiText.Res(R.string.error_network_too_many_requests)
                                        AppGuideError.ClientRequest -> UiText.Res(R.string.error_network_failure)
                                        AppGuideError.ServerResponse -> UiText.Res(R.string.error_network_failure)
                                        AppGuideError.SomethingWentWrong -> UiText.Res(R.string.error_something_went_wrong)
                                    }
                                )
                            }
                        }
                    }
                }
                27 -> {
                    val vm = firstArg as ChildLockViewModel
                    val value = secondArg as TextFieldValue
                    vm._uiState.update { state ->
                        state.copy(
                            pinCode = state.pinCode.copy(value = value.copy(text = normalizeDigits(value.text)))
                        )
                    }
                }
                28 -> {
                    val vm = secondArg as MathCaptchaViewModel
                    when (val result = firstArg as Result<*, *>) {
                        is SuccessResult<*> -> {
                            // A success stores the new MathCaptcha. An error does not set a
                            // message; it calls resetCaptcha on the view model.
                            vm._uiState.update { it.copy(mathCaptcha = result.data as MathCaptcha) }
                        }
                        is ErrorState<*> -> {
                            vm.resetCaptcha()
                        }
                    }
                }
                else -> {
                    // Every index not matched above lands here, so an unknown index is treated as
                    // captcha answer input.
                    val vm = firstArg as MathCaptchaViewModel
                    val input = secondArg as String
                    // the answer keeps at most two characters
                    vm._uiState.update { state ->
                        state.copy(
                            answer = if (state.answer.isBlank()) {
                                // A blank answer is replaced by the trimmed input without cutting
                                // it. For example, " 123 " gives "123". Otherwise the two are
                                // joined and cut to the first two characters: "4" plus "56" gives
                                // "45".
                                input.trim()
                            } else {
                                (state.answer + input.trim()).take(2)
                            }
                        )
                    }
                }
            }
// Reached by the branches that do not return on their own. They give Unit, and invoke discards it
// for those indices anyway.
return Unit
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // For these indices, the value passed to invoke becomes firstArg of the copy. All other
        // indices keep this instance's firstArg and ignore the value. secondArg and stateIndex are
        // always carried over.
        return when (stateIndex) {
            0, 3, 4, 5, 6, 10, 18, 19, 23, 24, 25, 26, 28 ->
                StateUpdateContinuation(value, secondArg, completion as Continuation<Any?>, stateIndex)
            else -> StateUpdateContinuation(firstArg, secondArg, completion as Continuation<Any?>, stateIndex)
        }
    }
    
    /**
     * p2 is the completion; it is cast and passed to create, which makes a new instance for each
     * call. That way one instance can be invoked many times without sharing argument state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val continuation = create(p1, p2 as Continuation<*>) as StateUpdateContinuation
        return when (stateIndex) {
            // Only these indices hand their computed result back to the caller. Every other index
            // runs for its side effect and returns Unit.
            0, 5, 10, 24 -> continuation.invokeSuspend(kotlin.Result.success(Unit))
            else -> {
                continuation.invokeSuspend(kotlin.Result.success(Unit))
                Unit
            }
        }
    }
}
