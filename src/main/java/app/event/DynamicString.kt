package app.event

import kotlinx.parcelize.Parcelize

/**
 * Represents a string that is already resolved.
 */
@Parcelize
data class DynamicString(val value: String) : UiText()
