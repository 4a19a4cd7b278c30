/*
 * Converts CartoonFileDto to and from a structured format by hand, mapping each property to a
 * snake_case wire key such as picture_url or sub_farsi_url. The descriptor fixes fourteen elements
 * at indices 0 to 13. deserialize uses those indices to route each decoded key into a local
 * variable and builds the DTO once the input is exhausted; serialize writes the same indices back.
 * All three must stay in step: reordering or inserting an element in the descriptor without
 * updating both the when branches and the encode calls would put values into the wrong properties.
 */
package app.remote.dto

import cartoon.remote.SeasonDto
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The opt-in covers experimental kotlinx.serialization API used below, such as
 * decodeNullableSerializableElement and shouldEncodeElementDefault.
 */
@OptIn(ExperimentalSerializationApi::class)
object CartoonFileDtoSerializer : KSerializer<CartoonFileDto> {
    /**
     * The serial name is a fixed string independent of this class's package, and
     * MissingFieldException below reports it as the owning type.
     */
    override val descriptor = buildClassSerialDescriptor("com.gartafen.dozabanesho.core.data.remote.CartoonFileDto") {
        // Index 0 is the only element that is neither optional nor nullable, so its descriptor is
        // plain Int.
        element("id", Int.serializer().descriptor, isOptional = false)
        // isOptional = true lets the key be absent, and the nullable descriptor lets it be present
        // with an explicit null; both cases end as null in the DTO.
        element("title", String.serializer().descriptor.nullable, isOptional = true)
        element("season", SeasonDto.serializer().descriptor.nullable, isOptional = true)
        element("episode", Int.serializer().descriptor.nullable, isOptional = true)
        // picture_url maps to thumbnailUrl; wire key and property name differ here, so match by
        // index rather than by name.
        element("picture_url", String.serializer().descriptor.nullable, isOptional = true)
        // The runtime is split across three independent nullable Ints; nothing here combines or
        // range-checks them, so a minute value of 75 passes through unchanged.
        element("runtime_hour", Int.serializer().descriptor.nullable, isOptional = true)
        element("runtime_minute", Int.serializer().descriptor.nullable, isOptional = true)
        element("runtime_second", Int.serializer().descriptor.nullable, isOptional = true)
        element("language", LanguageDto.serializer().descriptor.nullable, isOptional = true)
        element("is_free", Boolean.serializer().descriptor.nullable, isOptional = true)
        // size is read as Int, so it holds byte counts only up to Int.MAX_VALUE, 2147483647.
        element("size", Int.serializer().descriptor.nullable, isOptional = true)
        element("file_url", String.serializer().descriptor.nullable, isOptional = true)
        element("sub_org_url", String.serializer().descriptor.nullable, isOptional = true)
        element("sub_farsi_url", String.serializer().descriptor.nullable, isOptional = true)
    }

    /**
     * Reads keys in whatever order the input gives them. decodeElementIndex returns the descriptor
     * index of the next key, or DECODE_DONE at the end, and each index writes exactly one local.
     * Only after the loop is the presence of id checked and the DTO built.
     */
    override fun deserialize(decoder: Decoder): CartoonFileDto {
        return decoder.decodeStructure(descriptor) {
            var id = 0
            // This flag is needed because the placeholder 0 alone can't tell a missing id key from
            // an id that really is 0.
            var idDecoded = false
            // Optional locals start at null, which is what the DTO gets for any key the input
            // omits.
            var title: String? = null
            var season: SeasonDto? = null
            var episodeNumber: Int? = null
            var thumbnailUrl: String? = null
            var runtimeHours: Int? = null
            var runtimeMinutes: Int? = null
            var runtimeSeconds: Int? = null
            var language: LanguageDto? = null
            var isFree: Boolean? = null
            var fileSizeInBytes: Int? = null
            var fileUrl: String? = null
            var originalSubtitleUrl: String? = null
            var farsiSubtitleUrl: String? = null

            while (true) {
                // A key repeated in the input is decoded again, and the later value replaces the
                // earlier one.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // Element 0 is not nullable, so an explicit null id fails here rather than
                        // defaulting.
                        id = decodeIntElement(descriptor, 0)
                        idDecoded = true
                    }
                    1 -> title = decodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
                    2 -> season =
                        decodeNullableSerializableElement(descriptor, 2, SeasonDto.serializer(), season)
                    3 -> episodeNumber =
                        decodeNullableSerializableElement(descriptor, 3, Int.serializer(), episodeNumber)
                    4 -> thumbnailUrl =
                        decodeNullableSerializableElement(descriptor, 4, String.serializer(), thumbnailUrl)
                    5 -> runtimeHours =
                        decodeNullableSerializableElement(descriptor, 5, Int.serializer(), runtimeHours)
                    6 -> runtimeMinutes =
                        decodeNullableSerializableElement(descriptor, 6, Int.serializer(), runtimeMinutes)
                    7 -> runtimeSeconds =
                        decodeNullableSerializableElement(descriptor, 7, Int.serializer(), runtimeSeconds)
                    8 -> language =
                        decodeNullableSerializableElement(descriptor, 8, LanguageDto.serializer(), language)
                    9 -> isFree = decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), isFree)
                    10 -> fileSizeInBytes =
                        decodeNullableSerializableElement(descriptor, 10, Int.serializer(), fileSizeInBytes)
                    11 -> fileUrl =
                        decodeNullableSerializableElement(descriptor, 11, String.serializer(), fileUrl)
                    12 -> originalSubtitleUrl =
                        decodeNullableSerializableElement(descriptor, 12, String.serializer(), originalSubtitleUrl)
                    13 -> farsiSubtitleUrl =
                        decodeNullableSerializableElement(descriptor, 13, String.serializer(), farsiSubtitleUrl)
                    // DECODE_DONE ends the loop. Any other unrecognised index, such as
                    // UNKNOWN_NAME from a format that reports unmapped keys, reaches the else
                    // branch and aborts decoding.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unexpected index $index")
                }
            }

            // "id" is the only required element
            if (!idDecoded) {
                // Example: the input {"title": "x"} leaves idDecoded false, so decoding fails with
                // a MissingFieldException naming id and the serial name, instead of yielding an id
                // of 0.
                throw MissingFieldException("id", descriptor.serialName)
            }

            // The local season goes to seasonDto and language goes to languageDto; every other
            // local matches its property name.
            return@decodeStructure CartoonFileDto(
                id = id,
                title = title,
                seasonDto = season,
                episodeNumber = episodeNumber,
                thumbnailUrl = thumbnailUrl,
                runtimeHours = runtimeHours,
                runtimeMinutes = runtimeMinutes,
                runtimeSeconds = runtimeSeconds,
                languageDto = language,
                isFree = isFree,
                fileSizeInBytes = fileSizeInBytes,
                fileUrl = fileUrl,
                originalSubtitleUrl = originalSubtitleUrl,
                farsiSubtitleUrl = farsiSubtitleUrl,
            )
        }
    }

    /**
     * Writes id unconditionally, then writes each nullable property only when it is non-null or
     * when the format asks for defaults to be encoded.
     */
    override fun serialize(encoder: Encoder, value: CartoonFileDto) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.id)

            // Example: with default Json settings, title = null is omitted entirely, while title =
            // "Ep 1" is written under the key title. With encodeDefaults on, the null is written
            // explicitly. Either way, deserialize reads it back as null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.title != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.seasonDto != null) {
                encodeNullableSerializableElement(descriptor, 2, SeasonDto.serializer(), value.seasonDto)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.episodeNumber != null) {
                encodeNullableSerializableElement(descriptor, 3, Int.serializer(), value.episodeNumber)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.thumbnailUrl != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.thumbnailUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.runtimeHours != null) {
                encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.runtimeHours)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.runtimeMinutes != null) {
                encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.runtimeMinutes)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.runtimeSeconds != null) {
                encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.runtimeSeconds)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.languageDto != null) {
                encodeNullableSerializableElement(descriptor, 8, LanguageDto.serializer(), value.languageDto)
            }
            if (shouldEncodeElementDefault(descriptor, 9) || value.isFree != null) {
                encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), value.isFree)
            }
            if (shouldEncodeElementDefault(descriptor, 10) || value.fileSizeInBytes != null) {
                encodeNullableSerializableElement(descriptor, 10, Int.serializer(), value.fileSizeInBytes)
            }
            if (shouldEncodeElementDefault(descriptor, 11) || value.fileUrl != null) {
                encodeNullableSerializableElement(descriptor, 11, String.serializer(), value.fileUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 12) || value.originalSubtitleUrl != null) {
                encodeNullableSerializableElement(descriptor, 12, String.serializer(), value.originalSubtitleUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 13) || value.farsiSubtitleUrl != null) {
                // Each index here must match the descriptor; a value written under the wrong index
                // would be read back into a different property.
                encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.farsiSubtitleUrl)
            }
        }
    }
}
