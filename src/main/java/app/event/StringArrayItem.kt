package app.event

import kotlinx.parcelize.Parcelize

/**
 * Represents a single string inside a string-array.
 * e.g., <string-array name="options"> <item>val1</item> <item>val2</item> </string-array>
 */
@Parcelize
class StringArrayItem(
    val arrayResId: Int,
    val index: Int
) : UiText()
