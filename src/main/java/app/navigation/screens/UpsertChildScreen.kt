/*
 * Navigation route whose only argument, childId, may be left out as null.
 */
package app.navigation.screens

import kotlinx.serialization.Serializable

@Serializable
data class UpsertChildScreen(
    val childId: String? = null
)
