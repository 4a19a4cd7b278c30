/*
 * Parcelable arithmetic challenge with both operands kept as text and an integer answer.
 */
package app.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MathCaptcha(
    val firstOperand: String,
    val secondOperand: String,
    val answer: Int
) : Parcelable
