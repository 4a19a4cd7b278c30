/*
 * Immutable value pairing a guide's title with its content text.
 */
package appguide

data class AppGuide(
    val title: String,
    val content: String
)
