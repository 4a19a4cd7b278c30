/*
 * Immutable pair of a title and its content text.
 */
package aboutus

data class AboutUs(
    val title: String,
    val content: String
)
