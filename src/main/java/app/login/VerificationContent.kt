/*
 * Lays out the code entry screen in one column: the phone number, a row with one field per code
 * digit, the code error, and either the resend button or the countdown. Edits are only sent out as
 * actions; digits, errors, loading flags and button visibility all come back through state.
 * focusRequesters needs at least one entry for each digit, indexed like state.otp, or the row
 * throws when it is built.
 */
package app.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.event.UiText
import app.login2.LoginVerificationState
import app.player.LoginVerificationAction
import app.player.OtpNumberChanged
import app.player.SelectAllCommand
import app.player.TextFieldFocusChangedEvent
import com.gartafen.dozabanesho.R

/**
 * The verification form (the ProfileScreen's content, missing from the code; written from its
 * call): the phone number, one field per code digit, the code error, and the countdown that gives
 * way to the resend button. A digit moves the focus on to the next field.
 */
@Composable
fun VerificationContent(
    state: LoginVerificationState,
    timerState: UiText?,
    focusRequesters: List<FocusRequester>,
    focusManager: FocusManager,
    innerPadding: PaddingValues,
    onAction: (LoginVerificationAction) -> Unit,
    onNavigateUp: () -> Unit,
) {
    // The scaffold's insets are applied first, then a 16 dp margin inside them.
    Column(
        modifier = Modifier.fillMaxSize().padding(innerPadding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = state.phoneNumber)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // There is one field per entry of state.otp; a null entry shows an empty field.
            state.otp.forEachIndexed { index, digit ->
                OutlinedTextField(
                    value = digit?.toString() ?: "",
                    onValueChange = { text ->
                        val number = text.lastOrNull()?.digitToIntOrNull()
                        onAction(OtpNumberChanged(index, number))
                        if (number != null && index < state.otp.lastIndex) {
                            // Only the last typed character counts, so typing 7 into a field that
                            // shows 3 gives "37" and sends 7. Clearing the field sends null and
                            // asks for no focus move, and the last field never asks to move past
                            // itself.
                            onAction(TextFieldFocusChangedEvent(index + 1))
                        }
                    },
                    modifier = Modifier
                        .width(56.dp)
                        .focusRequester(focusRequesters[index])
                        .onFocusChanged { if (it.isFocused) onAction(TextFieldFocusChangedEvent(index)) },
                    enabled = !state.isVerifyLoginLoading,
                    isError = state.otpError != null,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
            }
        }
        // The error text goes under the row; the same non-null otpError also marks every digit
        // field as an error.
        state.otpError?.let { Text(text = it.asString(), color = MaterialTheme.colorScheme.error) }
        // The button and the countdown never show at the same time.
        if (state.isResendBtnVisible) {
            // The button is disabled while a resend request is running.
            TextButton(onClick = { onAction(SelectAllCommand) }, enabled = !state.isResendOtpLoading) {
                Text(stringResource(R.string.login_verification_btn_resend_otp))
            }
        } else {
            // A null timerState leaves this space empty.
            timerState?.let { Text(text = it.asString()) }
        }
    }
}
