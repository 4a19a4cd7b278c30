package app.defaults

import kotlinx.serialization.Serializable

@Serializable(with = Register422ResponseDtoSerializer::class)
data class Register422ResponseDto(
    val errorsDto: Register422ErrorsDto?
) {
    /**
     * Empty companion; extensions can be declared on Register422ResponseDto.Companion.
     */
    companion object
}
