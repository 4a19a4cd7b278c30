package auth.login.verification

import javax.inject.Provider

/**
 * The verification screen's use cases: the resend countdown, resending the code and verifying it.
 */
data class LoginVerificationUseCases (
    val observeCountDownTimerUseCase: Provider<CountDownTimerDependencies>,
    val resendOtpUseCase: Provider<ResendOtpDependencies>,
    val verifyLoginUseCase: Provider<VerifyLoginDependencies>
)
