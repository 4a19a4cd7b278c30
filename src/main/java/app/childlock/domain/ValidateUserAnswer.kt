/*
 * Emits once whether the trimmed input, read as an Int, equals the captcha's answer; text that is
 * not a whole number reads as null.
 */
package app.childlock.domain

import app.catalog.MathCaptcha
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Whether [userAnswer] (digits, blank for none) is the answer of [mathCaptcha]. */
class ValidateUserAnswer {
    operator fun invoke(mathCaptcha: MathCaptcha, userAnswer: String): Flow<Boolean> = flow {
        emit(userAnswer.trim().toIntOrNull() == mathCaptcha.answer)
    }
}
