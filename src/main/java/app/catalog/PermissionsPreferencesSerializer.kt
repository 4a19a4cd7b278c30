/*
 * Hand-written kotlinx.serialization serializer that turns PermissionsPreferences into four
 * optional integer counts and back, using the library's internal generated-serializer classes. The
 * descriptor fixes each count's element index, and childSerializers, serialize and deserialize all
 * address the counts by those same indices, so their order must stay aligned. Encoding skips any
 * count equal to 0 unless the format asks for defaults. Decoding starts every count at 0, so a
 * count missing from the input comes back as 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.catalog

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [PermissionsPreferences].
 */
@OptIn(InternalSerializationApi::class)
object PermissionsPreferencesSerializer : GeneratedSerializer<PermissionsPreferences> {
    /**
     * elementsCount must equal the number of addElement calls below; serialName is the type name
     * formats see for this structure.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor(
        serialName = "com.gartafen.dozabanesho.core.domain.models.PermissionsPreferences",
        generatedSerializer = PermissionsPreferencesSerializer,
        elementsCount = 4,
    ) {
        init {
            // Indices follow call order: 0 notification, 1 read storage, 2 write storage, 3
            // battery optimization; isOptional lets input omit any of them.
            addElement("notificationPermissionCount", isOptional = true)
            addElement("readExternalStoragePermissionCount", isOptional = true)
            addElement("writeExternalStoragePermissionCount", isOptional = true)
            addElement("batteryOptimizationPermissionCount", isOptional = true)
        }
    }

    /**
     * One Int serializer per element, in descriptor index order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer(), Int.serializer(), Int.serializer(), Int.serializer())
    }

    override fun serialize(encoder: Encoder, value: PermissionsPreferences) {
        encoder.beginStructure(descriptor).apply {
            // Zero is the value deserialize assumes for a missing count, so it is skipped by
            // default; e.g. counts (2, 0, 0, 1) write only indices 0 and 3.
            if (shouldEncodeElementDefault(descriptor, 0) || value.notificationPermissionCount != 0) {
                encodeIntElement(descriptor, 0, value.notificationPermissionCount)
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.readExternalStoragePermissionCount != 0) {
                encodeIntElement(descriptor, 1, value.readExternalStoragePermissionCount)
            }

            if (shouldEncodeElementDefault(descriptor, 2) || value.writeExternalStoragePermissionCount != 0) {
                encodeIntElement(descriptor, 2, value.writeExternalStoragePermissionCount)
            }

            if (shouldEncodeElementDefault(descriptor, 3) || value.batteryOptimizationPermissionCount != 0) {
                encodeIntElement(descriptor, 3, value.batteryOptimizationPermissionCount)
            }

            // Closes the structure after all present elements are written.
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): PermissionsPreferences {
        decoder.beginStructure(descriptor).apply {
            // These zero starts make any omitted element decode as 0, which mirrors the
            // zero-skipping in serialize.
            var notificationPermissionCount = 0
            var readExternalStoragePermissionCount = 0
            var writeExternalStoragePermissionCount = 0
            var batteryOptimizationPermissionCount = 0

            while (true) {
                // Elements arrive in input order, not index order; if an index appears twice, the
                // later value overwrites the earlier one.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> notificationPermissionCount = decodeIntElement(descriptor, index)
                    1 -> readExternalStoragePermissionCount = decodeIntElement(descriptor, index)
                    2 -> writeExternalStoragePermissionCount = decodeIntElement(descriptor, index)
                    3 -> batteryOptimizationPermissionCount = decodeIntElement(descriptor, index)
                    // DECODE_DONE ends the loop when the input runs out; any other index above 3
                    // raises UnknownFieldException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }

            endStructure(descriptor)

            // Positional arguments assume the constructor lists the counts in descriptor index
            // order.
            return PermissionsPreferences(
                notificationPermissionCount,
                readExternalStoragePermissionCount,
                writeExternalStoragePermissionCount,
                batteryOptimizationPermissionCount,
            )
        }
    }
}
