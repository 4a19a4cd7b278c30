/*
 * Wraps one required AboutUsDto, read and written under the key "data".
 */
package aboutus.remote

import kotlinx.serialization.Serializable

@Serializable(with = GetAboutUsResponseDtoSerializer::class)
internal data class GetAboutUsResponseDto(
    val aboutUsDto: AboutUsDto
) {
    companion object;
}
