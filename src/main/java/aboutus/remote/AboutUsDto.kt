/*
 * Holds optional title and content strings, each null when absent from input.
 */
package aboutus.remote

import kotlinx.serialization.Serializable

@Serializable(with = AboutUsDtoSerializer::class)
internal data class AboutUsDto(
    val title: String? = null,
    val content: String? = null,
) {
    companion object;
}
