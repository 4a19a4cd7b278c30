/*
 * A UI action that carries the name field's new TextFieldValue, including text and selection.
 */
package app.preferences

import androidx.compose.ui.text.input.TextFieldValue

internal data class NameChanged(
    val newValue: TextFieldValue,
) : FetchHandler
