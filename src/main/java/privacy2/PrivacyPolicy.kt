/*
 * Pairs a privacy policy's title with its content, both non-null strings.
 */
package privacy2

data class PrivacyPolicy(
    val title: String,
    val content: String,
)
