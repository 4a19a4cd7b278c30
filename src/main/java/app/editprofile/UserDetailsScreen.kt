/*
 * Edits the signed-in user's first name, last name and email using two view models. UserViewModel
 * supplies the profile, and each new profile is sent to EditProfileViewModel as ProfileLoaded to
 * fill the form. EditProfileViewModel owns the form: the content reads its uiState, and edits and
 * the save click go back to it as events. The answer to a save arrives once on eventsFlow. The
 * screen then writes each field's error into profileState itself and turns the outcome into a
 * snackbar.
 */
package app.editprofile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.LoadProfileEvent
import app.account.UserViewModel
import app.catalog.ErrorState
import app.catalog.SuccessResult
import app.di.AppViewModelFactory
import app.event.UiEvent
import app.event.UiText
import app.profile.error.EditProfileFailed
import app.profile.error.EmailFormatError
import app.profile.error.EmptyFirstNameError
import app.profile.error.EmptyLastNameError
import app.profile.error.ErrorNetwork
import app.profile.error.ErrorUnknownHost
import app.profile.error.FirstNameLengthError
import app.profile.error.InvalidEmail
import app.profile.error.InvalidFirstName
import app.profile.error.InvalidLastName
import app.profile.error.LastNameLengthError
import app.profile.error.ProfileError
import app.state.CustomTextFieldState
import app.state.UserState
import com.gartafen.dozabanesho.R
import editprofile.EditProfileViewModel
import editprofile.EmailChanged
import editprofile.FirstNameChanged
import editprofile.LastNameChanged
import editprofile.ProfileEvent
import editprofile.ProfileLoaded
import editprofile.SaveProfileClicked
import editprofile.result.EditProfileResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The edit profile screen (EditProfileScreen on the dashboard graph), moved out of
 * app/helpers/AppUtils.kt. UserDetailsViewModel is EditProfileViewModel; the form is filled from
 * the loaded profile, a save sends the three fields, and its answer shows as field errors or a
 * message, a success reloading the profile.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun UserDetailsScreen(
    userViewModel: UserViewModel,
    viewModel: EditProfileViewModel = viewModel(factory = AppViewModelFactory),
) {
    // The context resolves UiText resources when a snackbar message is built, which happens
    // outside composition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current
    // Collecting with the lifecycle stops updates while the screen is below STARTED, and the first
    // value is the flow's current one.
    val screenState = viewModel.uiState.collectAsStateWithLifecycle()
    // The user state is read as a StateFlow so it can be collected the same way; only its
    // userProfile is used here.
    val userState = (userViewModel.userState as StateFlow<UserState>).collectAsStateWithLifecycle()

    // The effect restarts whenever the user changes.
    LaunchedEffect(userState.value.userProfile) {
        // While the profile is null nothing is sent, so the form keeps what it holds. A successful
        // save reloads the profile, and when the reloaded one differs from the last, this effect
        // restarts and refills the form with it.
        userState.value.userProfile?.let { viewModel.onEvent(ProfileLoaded(it)) }
    }

    // Keyed on the view model, so the collection starts once and keeps running across
    // recompositions; it is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { event ->
            val message: UiText? = when (event) {
                is EditProfileResult -> {
                    // Every result rewrites all three error texts, and a field whose check passed
                    // gets null. For example, a blank first name shows an error; after it is
                    // filled in, the next save clears that error.
                    viewModel.profileState.update {
                        it.copy(
                            firstNameState = it.firstNameState.copy(errorText = event.firstNameError?.asUiText()),
                            lastNameState = it.lastNameState.copy(errorText = event.lastNameError?.asUiText()),
                            emailState = it.emailState.copy(errorText = event.emailError?.asUiText()),
                        )
                    }
                    // Only a success or an ErrorState gives a message; any other result shows no
                    // snackbar.
                    when (val result = event.result) {
                        is SuccessResult<*, *> -> {
                            userViewModel.handleEvent(LoadProfileEvent)
                            UiText.FormattedString(R.string.edit_profile_message_success)
                        }
                        is ErrorState<*, *> -> (result.error as ProfileError).asUiText()
                        else -> null
                    }
                }
                // No request was made, so the message is the no-connection one rather than a field
                // error.
                UiEvent.ValidationFailed -> UiText.FormattedString(R.string.error_network_connection_unavailable)
                else -> null
            }
            // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
            // coroutine and the collector can take the next event at once.
            message?.let { scope.launch { snackbarHostState.showSnackbar(it.asString(context)) } }
        }
    }

    // The container is transparent, so whatever is drawn behind the screen shows through.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = Color.Transparent,
    ) { padding ->
        UserDetailsContent(viewModel::onEvent, focusManager, screenState, padding)
    }
}

/**
 * Stateless form: it draws the state it is given and reports edits and the save click through
 * onEvent. While isEditProfileLoading is true the progress indicator takes the button's place, so
 * a second save cannot be clicked during a request.
 */
@Composable
private fun UserDetailsContent(
    onEvent: (ProfileEvent) -> Unit,
    focusManager: FocusManager,
    screenState: State<EditProfileState>,
    padding: PaddingValues,
) {
    val state = screenState.value
    // The Scaffold padding is applied outside the scroll and the 16 dp padding inside it, so the
    // inner margin scrolls with the fields.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.edit_profile_title))
        // Each field sends every change, text and selection together, as its own event; the field
        // shows only what comes back in the state.
        ProfileTextField(state.firstNameState, stringResource(R.string.register_textfield_first_name_title)) {
            onEvent(FirstNameChanged(it))
        }
        ProfileTextField(state.lastNameState, stringResource(R.string.register_textfield_last_name_title)) {
            onEvent(LastNameChanged(it))
        }
        ProfileTextField(state.emailState, stringResource(R.string.edit_profile_textfield_email_title)) {
            onEvent(EmailChanged(it))
        }
        if (state.isEditProfileLoading) {
            CircularProgressIndicator()
        } else {
            // Focus is cleared before the save is sent, so the field being edited stops editing
            // first.
            Button(onClick = { focusManager.clearFocus(); onEvent(SaveProfileClicked) }) {
                Text(stringResource(R.string.edit_profile_btn_save))
            }
        }
    }
}

/**
 * The field shows the error state and a supporting line only while errorText is set; with no
 * error, supportingText is null and no space is kept for it.
 */
@Composable
private fun ProfileTextField(state: CustomTextFieldState, label: String, onValueChange: (TextFieldValue) -> Unit) {
    OutlinedTextField(
        value = state.value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        isError = state.errorText != null,
        supportingText = state.errorText?.let { error -> { Text(error.asString()) } },
        singleLine = true,
    )
}

/** The form's checks with the code's messages (3 to 100 characters); request failures. */
private fun ProfileError.asUiText(): UiText = when (this) {
    EmptyFirstNameError -> UiText.FormattedString(R.string.edit_profile_error_blank_first_name)
    // The two numbers are format arguments filled into the message, the same bounds for first and
    // last name.
    FirstNameLengthError -> UiText.FormattedString(R.string.edit_profile_error_invalid_first_name, 3, 100)
    EmptyLastNameError -> UiText.FormattedString(R.string.edit_profile_error_blank_last_name)
    LastNameLengthError -> UiText.FormattedString(R.string.edit_profile_error_invalid_last_name, 3, 100)
    EmailFormatError -> UiText.FormattedString(R.string.edit_profile_error_invalid_email)
    // Both network failures share one message.
    ErrorNetwork, ErrorUnknownHost -> UiText.FormattedString(R.string.error_network_failure)
    // The server's own messages
    is InvalidFirstName -> UiText.DynamicString(message)
    is InvalidLastName -> UiText.DynamicString(message)
    is InvalidEmail -> UiText.DynamicString(message)
    is EditProfileFailed -> UiText.DynamicString(message)
    else -> UiText.FormattedString(R.string.error_something_went_wrong)
}
