/*
 * Runs the login verification screen on VerificationViewModel. Its state and countdown text are
 * collected with the lifecycle, and the field the state names gets focus. Once the code is fully
 * entered, focus and the keyboard are dropped and DeselectCommand is sent. Events from both the
 * send and the retry flow go to one handler, which shows snackbars and shows the
 * network-unavailable message on ValidationFailed. On VerifyLoginSucceeded it asks
 * AppStateViewModel for the profile and pops back to the graph start. VerificationContent draws
 * the fields and passes every user action straight to handleAction.
 */
package app.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.AppStateViewModel
import app.account.GetUserProfile
import app.di.AppViewModelFactory
import app.event.ShowLongSnackbar
import app.event.UiEvent
import app.login.VerificationContent
import app.player.DeselectCommand
import app.player.VerificationViewModel
import app.player.VerifyLoginSucceeded
import com.gartafen.dozabanesho.R
import kotlinx.coroutines.launch

/**
 * The login verification screen (moved out of UiHelpers.kt): the code sent to the phone number
 * of the route, verified once all four digits are in; resend once the countdown ends.
 */
@Composable
fun ProfileScreen(
    userViewModel: AppStateViewModel,
    onNavigateUp: () -> Unit,
    onPopUpToGraphStartDestination: () -> Unit,
    verificationViewModel: VerificationViewModel = viewModel(factory = AppViewModelFactory),
    backgroundStyle: Shape = RoundedCornerShape(12)
) {
    val androidContext = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered so that the same host, with any snackbar it is showing or queueing, survives
    // recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // There are four fields, so focusedIndex must stay within 0..3.
    val focusRequesters = remember { (1..4).map { FocusRequester() } }
    val uiState by verificationViewModel.state.collectAsStateWithLifecycle()
    val timerState by verificationViewModel.timerTextFlow.collectAsStateWithLifecycle()

    // Keyed on the index, so focus moves only when the state names another field: index 2 focuses
    // the third field, and null requests no focus at all.
    LaunchedEffect(uiState.focusedTextFieldIndex) {
        uiState.focusedTextFieldIndex?.let { index -> focusRequesters[index].requestFocus() }
    }
    // Reruns on each change of the code; a partly filled code such as 1, 2, empty, 4 does nothing
    // here.
    LaunchedEffect(uiState.otp, keyboardController) {
        // Verification starts only once every code slot is filled. Focus and the keyboard
        // are dropped first so no further input arrives while it runs.
        if (uiState.otp.all { it != null }) {
            focusManager.clearFocus()
            keyboardController?.hide()
            verificationViewModel.handleAction(DeselectCommand)
        }
    }
    // Snackbars are launched in the screen's scope because showSnackbar suspends until the
    // snackbar is dismissed. Handling therefore returns at once, and a second message waits behind
    // the first on the shared host.
    val onEvent: (UiEvent) -> Unit = { event ->
        when (event) {
            is ShowLongSnackbar -> scope.launch {
                snackbarHostState.showSnackbar(event.message.asString(androidContext))
            }
            UiEvent.ValidationFailed -> scope.launch {
                snackbarHostState.showSnackbar(androidContext.getString(R.string.error_network_connection_unavailable))
            }
            // The profile is requested first, and only then is the back stack popped to the graph
            // start.
            VerifyLoginSucceeded -> {
                userViewModel.handleEvent(GetUserProfile.INSTANCE)
                onPopUpToGraphStartDestination()
            }
            else -> Unit
        }
    }
    // Each flow is collected only while the screen is at least started, and both end in the same
    // handler.
    ObserveAsEvents(verificationViewModel.sendEventFlow, onEvent)
    ObserveAsEvents(verificationViewModel.retryEventFlow, onEvent)

    // dropShadow comes before clip, so the shadow is drawn outside the rounded shape; in the other
    // order the clip would cut the shadow away.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .dropShadow(backgroundStyle, Shadow(radius = 16.dp, color = Color.Black, alpha = 0.16f))
            .clip(backgroundStyle),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background
    ) { innerPadding ->
        VerificationContent(
            state = uiState,
            timerState = timerState,
            focusRequesters = focusRequesters,
            focusManager = focusManager,
            innerPadding = innerPadding,
            onAction = verificationViewModel::handleAction,
            onNavigateUp = onNavigateUp
        )
    }
}
