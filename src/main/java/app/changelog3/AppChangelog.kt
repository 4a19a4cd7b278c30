/*
 * Plain value holder pairing a changelog title with its content text.
 */
package app.changelog3

data class AppChangelog(
    val title: String,
    val content: String,
)
