/*
 * Draws the login and register forms on a shared two-pane layout and wires them to their view
 * models. Each screen collects its state with the lifecycle. In one effect keyed on the view
 * model, it also collects one-off events: navigation or a success callback, or snackbars shown in
 * child coroutines. Field edits go to the view model as change events. Submitting clears focus and
 * sends the submit event, either from the button or from the last field's Done key. While a
 * request runs, every field and the button are disabled, and the button shows a spinner.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dialog.LoginSubmitted
import app.dialog.LoginViewModel
import app.dialog.PhoneNumberChanged
import app.event.NavigateToScreen
import app.event.ShowActionSnackbar
import app.event.ShowLongSnackbar
import app.event.UiEvent
import app.loading.ChildNameChanged
import app.loading.FirstNameChanged
import app.loading.LastNameChanged
import app.loading.RegisterSucceeded
import app.loading.RegisterViewModel
import app.loading.SubmitClicked
import app.navigation.screens.LoginVerificationScreen
import app.state.CustomTextFieldState
import com.gartafen.dozabanesho.R
import app.loading.PhoneNumberChanged as RegisterPhoneNumberChanged
import kotlinx.coroutines.launch

/**
 * The login form: the header picture on one side, the title, the phone number field and the
 * login button on the other. A valid number opens the verification screen for it.
 */
@Composable
fun LoginScreen(
    onHeaderClick: () -> Unit,
    onNavigateToLoginVerification: (LoginVerificationScreen) -> Unit,
    viewModel: LoginViewModel,
) {
    // Captured here because the event collector is not composable and cannot call stringResource;
    // it uses getString and resolve with this context instead.
    val context = LocalContext.current
    // Used by onSubmit to drop focus, which closes the keyboard before the request starts.
    val focusManager = LocalFocusManager.current
    // Remembered so that snackbars queued on it survive recomposition; it is not saved across a
    // configuration change.
    val snackbarHostState = remember { SnackbarHostState() }
    // Collection pauses while the lifecycle is below STARTED; on return, the latest value arrives.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Keyed on the view model, so the collection restarts only when another view model is passed.
    // It is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { event ->
            when (event) {
                is NavigateToScreen -> onNavigateToLoginVerification(event.destinationScreen)
                // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                // coroutine and event collection goes on.
                ShowActionSnackbar -> launch {
                    snackbarHostState.showSnackbar(context.getString(R.string.error_network_connection_unavailable))
                }
                is ShowLongSnackbar -> launch { snackbarHostState.showSnackbar(event.message.resolve(context)) }
            }
        }
    }
    // Shared by the phone field's Done key and the button, so both paths clear focus before
    // sending LoginSubmitted.
    val onSubmit = {
        focusManager.clearFocus()
        viewModel.onEvent(LoginSubmitted)
    }
    // The scaffold's inner padding is applied to AuthLayout's outer row.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
        AuthLayout(
            headerImage = painterResource(R.drawable.ic_auth_header_login),
            title = stringResource(R.string.login_title),
            modifier = Modifier.padding(innerPadding),
            onHeaderClick = onHeaderClick,
        ) {
            // This is the only field on the form, so its Done key submits.
            AuthTextField(
                state = state.phoneNumberState,
                isLoading = state.isLoginLoading,
                title = stringResource(R.string.login_textfield_phone_number_title),
                placeholder = stringResource(R.string.login_textfield_phone_number_placeholder),
                icon = painterResource(R.drawable.ic_core_textfield_phone_number),
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Done,
                onValueChange = { viewModel.onEvent(PhoneNumberChanged(it)) },
                onDone = onSubmit,
            )
            Spacer(Modifier.height(40.dp))
            // Disabled while isLoginLoading, so a second tap cannot send another LoginSubmitted
            // during the request.
            AuthButton(
                text = stringResource(R.string.login_btn_login),
                isLoading = state.isLoginLoading,
                onClick = onSubmit,
            )
        }
    }
}

/**
 * The register form: first name, last name, phone number and the child's name, then the register
 * button. A created account is logged in, and onRegistered runs.
 */
@Composable
fun RegisterScreen(
    onHeaderClick: () -> Unit,
    onRegistered: () -> Unit,
    viewModel: RegisterViewModel,
) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    val snackbarHostState = remember { SnackbarHostState() }
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    LaunchedEffect(viewModel) {
        // Same pattern as the login screen: success runs onRegistered, and each snackbar runs in
        // its own coroutine because showSnackbar suspends until the snackbar is dismissed.
        viewModel.events.collect { event ->
            when (event) {
                // onRegistered is not suspending, so it runs inside the collector without a
                // launch.
                RegisterSucceeded -> onRegistered()
                UiEvent.ValidationFailed -> launch {
                    snackbarHostState.showSnackbar(context.getString(R.string.error_network_connection_unavailable))
                }
                is ShowLongSnackbar -> launch { snackbarHostState.showSnackbar(event.message.resolve(context)) }
            }
        }
    }
    // Same as the login submit, but with SubmitClicked; both the button and the child name field's
    // Done key use it.
    val onSubmit = {
        focusManager.clearFocus()
        viewModel.onEvent(SubmitClicked)
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { innerPadding ->
        AuthLayout(
            headerImage = painterResource(R.drawable.ic_auth_header_register),
            title = stringResource(R.string.register_title),
            modifier = Modifier.padding(innerPadding),
            onHeaderClick = onHeaderClick,
        ) {
            // One painter serves all three name fields.
            val nameIcon = painterResource(R.drawable.ic_core_textfield_name)
            // Next has no handler in KeyboardActions, so it falls back to the default action and
            // moves focus to the following field.
            AuthTextField(
                state = state.firstNameState,
                isLoading = state.isRegisterLoading,
                title = stringResource(R.string.register_textfield_first_name_title),
                placeholder = stringResource(R.string.register_textfield_first_name_placeholder),
                icon = nameIcon,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
                onValueChange = { viewModel.onEvent(FirstNameChanged(it)) },
            )
            Spacer(Modifier.height(16.dp))
            AuthTextField(
                state = state.lastNameState,
                isLoading = state.isRegisterLoading,
                title = stringResource(R.string.register_textfield_last_name_title),
                placeholder = stringResource(R.string.register_textfield_last_name_placeholder),
                icon = nameIcon,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
                onValueChange = { viewModel.onEvent(LastNameChanged(it)) },
            )
            Spacer(Modifier.height(16.dp))
            // Unlike the login form, the phone number is not the last field here, so its key moves
            // on with Next instead of submitting.
            AuthTextField(
                state = state.phoneNumberState,
                isLoading = state.isRegisterLoading,
                title = stringResource(R.string.register_textfield_phone_number_title),
                placeholder = stringResource(R.string.register_textfield_phone_number_placeholder),
                icon = painterResource(R.drawable.ic_core_textfield_phone_number),
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next,
                onValueChange = { viewModel.onEvent(RegisterPhoneNumberChanged(it)) },
            )
            Spacer(Modifier.height(16.dp))
            // The last field: Done submits the form through onSubmit.
            AuthTextField(
                state = state.childNameState,
                isLoading = state.isRegisterLoading,
                title = stringResource(R.string.register_textfield_child_name_title),
                placeholder = stringResource(R.string.register_textfield_child_name_placeholder),
                icon = nameIcon,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
                onValueChange = { viewModel.onEvent(ChildNameChanged(it)) },
                onDone = onSubmit,
            )
            Spacer(Modifier.height(40.dp))
            AuthButton(
                text = stringResource(R.string.register_btn_register),
                isLoading = state.isRegisterLoading,
                onClick = onSubmit,
            )
        }
    }
}

/**
 * The header picture takes 0.4 of the width, the scrolling form column the other 0.6.
 */
@Composable
private fun AuthLayout(
    headerImage: Painter,
    title: String,
    modifier: Modifier,
    onHeaderClick: () -> Unit,
    form: @Composable () -> Unit,
) {
    // The row measures its children in order. The image takes 0.4 of the width, then the column's
    // fillMaxWidth takes what is left, 0.6.
    Row(modifier = modifier.fillMaxSize()) {
        // Decorative, with no content description. Cropping fills the pane, and a tap on it runs
        // onHeaderClick.
        Image(
            painter = headerImage,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth(0.4f).fillMaxHeight().clickable(onClick = onHeaderClick),
        )
        // The keyboard inset comes after verticalScroll, so it pads the scrolled content. The
        // column can then scroll its last field and button above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
                .windowInsetsPadding(WindowInsets.ime)
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // lineHeight equals fontSize, so a title that wraps keeps its lines close together.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(28.dp))
            form()
        }
    }
}

/**
 * One form field with its title, placeholder, icon and the error text of its state; it takes no
 * input while a request runs.
 */
@Composable
private fun AuthTextField(
    state: CustomTextFieldState,
    isLoading: Boolean,
    title: String,
    placeholder: String,
    icon: Painter,
    keyboardType: KeyboardType,
    imeAction: ImeAction,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: (() -> Unit)? = null,
) {
    // resolve needs a Context. A null errorText gives a null error, which turns the error look
    // off.
    val context = LocalContext.current
    val error = state.errorText?.resolve(context)
    // With no error, supportingText is null, so no space is reserved under the field. onDone is
    // optional: fields that use Next leave it null, and their Done handler then does nothing.
    OutlinedTextField(
        value = state.value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        enabled = !isLoading,
        label = { Text(title) },
        placeholder = { Text(placeholder) },
        leadingIcon = { Icon(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp)) },
        isError = error != null,
        supportingText = error?.let { { Text(it) } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onDone = { onDone?.invoke() }),
    )
}

/**
 * The form's button; it shows a progress indicator instead of its text while a request runs.
 */
@Composable
private fun AuthButton(text: String, isLoading: Boolean, onClick: () -> Unit) {
    // enabled = !isLoading blocks repeat submits while a request runs. The fixed 48 dp height
    // keeps the button the same size when the spinner replaces the text.
    Button(
        onClick = onClick,
        enabled = !isLoading,
        modifier = Modifier.fillMaxWidth().height(48.dp),
    ) {
        if (isLoading) {
            // onPrimary keeps the spinner visible against the button's primary fill.
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = MaterialTheme.colorScheme.onPrimary)
        } else {
            Text(text)
        }
    }
}
