package auth.login.verification

import app.di.Provider

/**
 * Star-projected providers carry no type, so each user must know it.
 */
internal data class LoginVerificationUseCases (
    val observeCountDownTimerUseCase: Provider<*>,
    val resendOtpUseCase: Provider<*>,
    val verifyLoginUseCase: Provider<*>
)
