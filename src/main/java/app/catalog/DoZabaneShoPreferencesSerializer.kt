/*
 * Converts UserPreferences to and from any kotlinx.serialization format across ten optional
 * fields. The descriptor fixes each field's name and index, and childSerializers gives one
 * serializer per index in that same order; deserialize and serialize both walk those indices. A
 * field missing from the input keeps its starting value in deserialize: null, 0 or false.
 * serialize skips any field still at that value unless the encoder asks for defaults, so an
 * omitted field reads back unchanged. The list and map fields reuse the serializers at indices 7
 * and 9 of UserPreferences.childSerializers.
 */
package app.catalog

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * The opt-in is required because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * internal serialization APIs. The unchecked casts apply to the entries taken from
 * UserPreferences.childSerializers.
 */
@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object DoZabaneShoPreferencesSerializer : GeneratedSerializer<UserPreferences> {

    /**
     * Formats such as Json use the serial name and element names as keys, so renaming one changes
     * what is written and matched on read. The count 10 must equal the number of addElement calls.
     * Every element is optional, so its absence is not an error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.gartafen.dozabanesho.core.domain.models.DoZabaneShoPreferences", this, 10
    ).apply {
        addElement("userToken", true)
        addElement("userProfileId", true)
        addElement("defaultChildId", true)
        addElement("appUpdateDialogShowCount", true)
        addElement("appUpdateDialogShowTimeInMs", true)
        addElement("isChildLockEnabled", true)
        addElement("subscriptionIapInvoiceNumber", true)
        addElement("videoPlayerFiles", true)
        addElement("videoPlayerInitialMediaItemIndex", true)
        addElement("elneTroQueueFiles", true)
    }

    /**
     * Order must match the element indices, from 0 userToken through 9 elneTroQueueFiles. Only
     * indices 3 and 5 are non-nullable, as Int and Boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer().nullable,
            Int.serializer().nullable,
            Long.serializer().nullable,
            Int.serializer(),
            Long.serializer().nullable,
            Boolean.serializer(),
            String.serializer().nullable,
            (UserPreferences.childSerializers[7].value as KSerializer<List<VideoPlayerFile>>).nullable,
            Int.serializer().nullable,
            (UserPreferences.childSerializers[9].value as KSerializer<Map<Int, SeasonFile>>).nullable,
        )
    }

    /**
     * Reads elements in whatever order the decoder reports them and stores each one by index into
     * a local variable.
     */
    override fun deserialize(decoder: Decoder): UserPreferences {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)

        // These starting values are the result for any element the input lacks. For example, a
        // missing appUpdateDialogShowCount yields 0 and a missing isChildLockEnabled yields false.
        var userToken: String? = null
        var userProfileId: Int? = null
        var defaultChildId: Long? = null
        var appUpdateDialogShowCount = 0
        var appUpdateDialogShowTimeInMs: Long? = null
        var isChildLockEnabled = false
        var subscriptionIapInvoiceNumber: String? = null
        var videoPlayerFiles: List<VideoPlayerFile>? = null
        var videoPlayerInitialMediaItemIndex: Int? = null
        var elneTroQueueFiles: Map<Int, SeasonFile>? = null

        // The loop runs until decodeElementIndex returns -1, which means no elements are left in
        // the structure.
        loop@ while (true) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // Indices 0 to 9 each fill one local; any other index throws UnknownFieldException
            // instead of being skipped.
            when (index) {
                -1 -> break@loop
                0 -> {
                    userToken = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = userToken
                    )
                }

                1 -> {
                    userProfileId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = Int.serializer(),
                        previousValue = userProfileId
                    )
                }

                2 -> {
                    defaultChildId = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = Long.serializer(),
                        previousValue = defaultChildId
                    )
                }

                // This non-nullable Int is read with the primitive decoder, so unlike the nullable
                // fields it has no null case.
                3 -> {
                    appUpdateDialogShowCount = compositeDecoder.decodeIntElement(
                        descriptor = descriptor,
                        index = 3
                    )
                }

                4 -> {
                    appUpdateDialogShowTimeInMs = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 4,
                        deserializer = Long.serializer(),
                        previousValue = appUpdateDialogShowTimeInMs
                    )
                }

                // This is the other non-nullable element; its value comes straight from
                // decodeBooleanElement.
                5 -> {
                    isChildLockEnabled = compositeDecoder.decodeBooleanElement(
                        descriptor = descriptor,
                        index = 5
                    )
                }

                6 -> {
                    subscriptionIapInvoiceNumber = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 6,
                        deserializer = String.serializer(),
                        previousValue = subscriptionIapInvoiceNumber
                    )
                }

                // Uses the same cast serializer from UserPreferences.childSerializers as
                // childSerializers and serialize, so all three agree on the list format.
                7 -> {
                    videoPlayerFiles = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 7,
                        deserializer = UserPreferences.childSerializers[7].value as KSerializer<List<VideoPlayerFile>>,
                        previousValue = videoPlayerFiles
                    )
                }

                8 -> {
                    videoPlayerInitialMediaItemIndex = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 8,
                        deserializer = Int.serializer(),
                        previousValue = videoPlayerInitialMediaItemIndex
                    )
                }

                9 -> {
                    elneTroQueueFiles = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 9,
                        deserializer = UserPreferences.childSerializers[9].value as KSerializer<Map<Int, SeasonFile>>,
                        previousValue = elneTroQueueFiles
                    )
                }

                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure must run after the loop and before the object is built, so the decoder
        // finishes the structure that beginStructure opened.
        compositeDecoder.endStructure(descriptor)
        // Any field never seen in the loop keeps its starting value here.
        return UserPreferences(
            userToken = userToken,
            userProfileId = userProfileId,
            defaultChildId = defaultChildId,
            appUpdateDialogShowCount = appUpdateDialogShowCount,
            appUpdateDialogShowTimeInMs = appUpdateDialogShowTimeInMs,
            isChildLockEnabled = isChildLockEnabled,
            subscriptionIapInvoiceNumber = subscriptionIapInvoiceNumber,
            videoPlayerFiles = videoPlayerFiles,
            videoPlayerInitialMediaItemIndex = videoPlayerInitialMediaItemIndex,
            elneTroQueueFiles = elneTroQueueFiles
        )
    }

    /**
     * Writes an element only if it differs from its default, or if shouldEncodeElementDefault
     * reports that the format wants defaults written, as Json does with encodeDefaults enabled.
     */
    override fun serialize(encoder: Encoder, value: UserPreferences) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)

        // For example, a null userToken with defaults not requested skips index 0, and deserialize
        // then leaves userToken null.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.userToken != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 0,
                serializer = String.serializer(),
                value = value.userToken
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.userProfileId != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 1,
                serializer = Int.serializer(),
                value = value.userProfileId
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.defaultChildId != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 2,
                serializer = Long.serializer(),
                value = value.defaultChildId
            )
        }
        // The default for this Int is 0, so a count of 0 is omitted and a count of 3 is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || value.appUpdateDialogShowCount != 0) {
            compositeEncoder.encodeIntElement(
                descriptor = descriptor,
                index = 3,
                value = value.appUpdateDialogShowCount
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || value.appUpdateDialogShowTimeInMs != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 4,
                serializer = Long.serializer(),
                value = value.appUpdateDialogShowTimeInMs
            )
        }
        // The default is false, so only true is written unless defaults are requested.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.isChildLockEnabled) {
            compositeEncoder.encodeBooleanElement(descriptor, 5, value.isChildLockEnabled)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.subscriptionIapInvoiceNumber != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 6,
                serializer = String.serializer(),
                value = value.subscriptionIapInvoiceNumber
            )
        }
        // Only null is treated as the default here, so a non-null empty list is still written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.videoPlayerFiles != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 7,
                serializer = UserPreferences.childSerializers[7].value as KSerializer<List<VideoPlayerFile>>,
                value = value.videoPlayerFiles
            )
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || value.videoPlayerInitialMediaItemIndex != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 8,
                serializer = Int.serializer(),
                value = value.videoPlayerInitialMediaItemIndex
            )
        }
        // Uses the map serializer at index 9, matching deserialize. An empty map is written, and
        // only null is skipped.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || value.elneTroQueueFiles != null) {
            compositeEncoder.encodeNullableSerializableElement(
                descriptor = descriptor,
                index = 9,
                serializer = UserPreferences.childSerializers[9].value as KSerializer<Map<Int, SeasonFile>>,
                value = value.elneTroQueueFiles
            )
        }

        // Closes the structure; omitted elements leave no entry in the output.
        compositeEncoder.endStructure(descriptor)
    }
}
