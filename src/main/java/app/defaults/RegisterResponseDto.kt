package app.defaults

import kotlinx.serialization.Serializable

@Serializable(with = RegisterResponseDtoSerializer::class)
data class RegisterResponseDto(
    val isSuccess: Boolean?,
    val token: String?,
    val message: String?,
) {
    /**
     * Empty companion; extensions can be declared on RegisterResponseDto.Companion.
     */
    companion object
}
