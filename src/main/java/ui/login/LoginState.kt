package ui.login

import app.state.CustomTextFieldState

/**
 * isLoginLoading is true while a login request is running.
 */
data class LoginState(
    val phoneNumberState: CustomTextFieldState,
    val isLoginLoading: Boolean,
)
