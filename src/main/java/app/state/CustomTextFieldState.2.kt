/*
 * Text field state: a value, a validity flag and an optional error text; by default it is invalid
 * with no error.
 */
package app.state

import app.text.TextValue

data class CustomTextFieldState(
    val value: TextValue = TextValue(),
    val isValid: Boolean = false,
    val errorText: String? = null,
)
