/*
 * Serializer for GetAppChangelogResponseDto that maps its single property to the element "data"
 * and hands the nested object to AppChangelogDtoSerializer in both directions. Decoding records
 * the keys it has seen in a bitmask and rejects input that lacks "data" once the structure is
 * closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GetAppChangelogResponseDtoSerializer : GeneratedSerializer<GetAppChangelogResponseDto> {

    override val descriptor = buildClassSerialDescriptor("com.gartafen.dozabanesho.feature_app_changelog.data.remote.GetAppChangelogResponseDto") {
        // Nesting the inner descriptor exposes the title and content elements to anything that
        // walks this schema.
        element("data", AppChangelogDtoSerializer.descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: GetAppChangelogResponseDto) {
        val output = encoder.beginStructure(descriptor)
        // There is no default check because the element is required and non-null, so it is always
        // written.
        output.encodeSerializableElement(descriptor, 0, AppChangelogDtoSerializer, value.appChangelogDto)
        output.endStructure(descriptor)
    }


    override fun deserialize(decoder: Decoder): GetAppChangelogResponseDto {
        val serialDesc = descriptor
        val compositeDecoder = decoder.beginStructure(serialDesc)
        var seen1 = 0
        var local2: AppChangelogDto? = null
        loop@ while (true) {
            val index = compositeDecoder.decodeElementIndex(serialDesc)
            when (index) {
                DECODE_DONE -> break@loop
                0 -> {
                    // Bit 0 marks "data" as seen. Input without that key leaves seen1 = 0, so (0
                    // and 1) != 1 and the check below throws.
                    seen1 = seen1 or 1
                    local2 = compositeDecoder.decodeSerializableElement(serialDesc, 0, AppChangelogDtoSerializer, local2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(serialDesc)
        // "data" is required
        if ((seen1 and 1) != 1) throwMissingFieldException(seen1, 1, serialDesc)
        // The bitmask check guarantees local2 was assigned before this non-null assertion.
        return GetAppChangelogResponseDto(local2!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(app.chat.model.AppChangelogDtoSerializer)
    }
}
