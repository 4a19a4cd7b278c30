/*
 * Holds one entry of the response list; id and both Jalali date strings must be given, and the
 * three nullable fields default to null.
 */
package app.serial

import kotlinx.serialization.Serializable

@Serializable(with = WelteRaDtoSerializer::class)
internal data class WelteRaDto(
    public val id: String,
    public val title: String? = null,
    public val categoryTitle: String? = null,
    public val isResponseNeeded: Boolean? = null,
    public val createdAtJalali: String,
    public val updatedAtJalali: String,
)
