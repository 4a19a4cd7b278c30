package app.navigation.screens

import kotlinx.serialization.Serializable

/**
 * Encoding goes through the hand-written TeldeNiaScreenSerializer, which fixes the field order
 * and names.
 */
@Serializable(with = TeldeNiaScreenSerializer::class)
data class TeldeNiaScreen(
    val ageId: String,
    val ageTitle: String,
) {
    companion object
}
