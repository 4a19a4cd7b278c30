/*
 * Emits one freshly drawn question per collection, so collecting again gives new numbers.
 */
package app.coredata

import app.catalog.MathCaptcha
import kotlin.random.Random
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Makes the multiplication question of the child lock and of the comment form
 * (ServiceProvider id 16). Bounds are inclusive-exclusive, so the first number is 2..9 and the
 * second 5..9; the answer is their product, 10..81 (3 and 7 give 21).
 */
class MathCaptchaGenerator {
    operator fun invoke(): Flow<MathCaptcha> = flow {
        val first = Random.nextInt(2, 10)
        val second = Random.nextInt(5, 10)
        // The operands go out as text for display; only their product stays numeric for checking.
        emit(MathCaptcha(first.toString(), second.toString(), first * second))
    }
}
