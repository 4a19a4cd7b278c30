/*
 * Navigation destination for a language; @Serializable requires both string fields.
 */
package app.navigation.screens

import kotlinx.serialization.Serializable

@Serializable
data class LanguageCartoonsScreen(
    val languageId: String,
    val languageTitle: String,
) {
    companion object
}
