/*
 * Text field event pairing a field index with its new number, which may be null.
 */
package app.player

data class OtpNumberChanged(
    val index: Int,
    val newNumber: Int?
): TextFieldEvent
