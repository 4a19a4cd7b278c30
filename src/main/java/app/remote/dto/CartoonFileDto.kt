/*
 * Holds one cartoon file record from a remote payload; id is required and every other property is
 * nullable, ending up null when its key is absent.
 */
package app.remote.dto

import cartoon.remote.SeasonDto
import kotlinx.serialization.Serializable

/**
 * All serialization goes through CartoonFileDtoSerializer, whose descriptor supplies the wire
 * keys.
 */
@Serializable(with = CartoonFileDtoSerializer::class)
data class CartoonFileDto(
    val id: Int,
    val title: String? = null,
    val seasonDto: SeasonDto? = null,
    val episodeNumber: Int? = null,
    val thumbnailUrl: String? = null,
    val runtimeHours: Int? = null,
    val runtimeMinutes: Int? = null,
    val runtimeSeconds: Int? = null,
    val languageDto: LanguageDto? = null,
    val isFree: Boolean? = null,
    val fileSizeInBytes: Int? = null,
    val fileUrl: String? = null,
    val originalSubtitleUrl: String? = null,
    val farsiSubtitleUrl: String? = null,
) {
    companion object
}
