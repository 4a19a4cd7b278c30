/*
 * Groups the child-lock captcha generator and answer-validator providers into one data class
 * value.
 */
package app.childlock

import app.coredata.MathCaptchaGenerator
import injection.Provider

data class ChildLockUseCases(
    val generateMathCaptchaUseCase: Provider<MathCaptchaGenerator>,
    val validateUserAnswerUseCase: Provider<ValidateUserAnswerHolder>
)
