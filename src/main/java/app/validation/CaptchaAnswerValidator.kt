/*
 * Compares a typed answer with a math captcha's integer answer.
 */
package app.validation

import app.catalog.MathCaptcha
import app.errors2.NetworkError

/** The answer must be the math captcha's answer; null when it is. */
class CaptchaAnswerValidator {
    /**
     * The text is trimmed, and text that is not an integer, or a null captcha, fails; " 7 " passes
     * against answer 7.
     */
    operator fun invoke(captcha: MathCaptcha?, captchaAnswer: String?): NetworkError? =
        if (captcha == null || captchaAnswer?.trim()?.toIntOrNull() != captcha.answer) IncorrectUserAnswer else null
}

/** The captcha's answer is wrong or missing. */
data object IncorrectUserAnswer : NetworkError()
