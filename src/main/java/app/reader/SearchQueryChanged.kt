package app.reader

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Holds the full TextFieldValue, so the cursor and selection travel with the text.
 */
data class SearchQueryChanged(val newValue: TextFieldValue) : SearchAction
