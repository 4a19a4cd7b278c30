/*
 * Converts UserProfileDto to and from a structured format by hand, following the same pattern as
 * the cartoon file serializer. It uses a fixed eleven-element descriptor, an index-driven decode
 * loop that fills locals and then builds the DTO, and an encoder that always writes id and skips
 * null optional values unless defaults are requested. Descriptor indices 0 to 10 must stay aligned
 * with both the when branches and the encode calls.
 */
package app.remote.dto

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

@OptIn(ExperimentalSerializationApi::class)
object UserProfileDtoSerializer : KSerializer<UserProfileDto> {
    /**
     * The serial name is a fixed string independent of this class's package; it is the name
     * MissingFieldException reports.
     */
    override val descriptor = buildClassSerialDescriptor("com.gartafen.dozabanesho.core.data.remote.UserProfileDto") {
        element("id", Int.serializer().descriptor, isOptional = false)
        element("first_name", String.serializer().descriptor.nullable, isOptional = true)
        element("last_name", String.serializer().descriptor.nullable, isOptional = true)
        element("full_name", String.serializer().descriptor.nullable, isOptional = true)
        // The wire key mobile fills phoneNumber; no format check is applied to the string.
        element("mobile", String.serializer().descriptor.nullable, isOptional = true)
        element("email", String.serializer().descriptor.nullable, isOptional = true)
        element("avatar_url", String.serializer().descriptor.nullable, isOptional = true)
        // default_user_profile_id fills defaultChildId; the names differ, so match by index.
        element("default_user_profile_id", Int.serializer().descriptor.nullable, isOptional = true)
        element("unread_notifications_count", Int.serializer().descriptor.nullable, isOptional = true)
        // watch_time is the only Long element, so values above Int.MAX_VALUE, 2147483647, are
        // accepted.
        element("watch_time", Long.serializer().descriptor.nullable, isOptional = true)
        // The subscription end value is kept as the raw string from the input; nothing here parses
        // it into a date.
        element("subscription_end_at_jalali_datetime", String.serializer().descriptor.nullable, isOptional = true)
    }

    /**
     * Each key's index selects which local to set, in input order, until DECODE_DONE. An empty
     * object {} passes the loop but then fails the id check.
     */
    override fun deserialize(decoder: Decoder): UserProfileDto {
        return decoder.decodeStructure(descriptor) {
            var id = 0
            // This flag is needed because id's placeholder 0 can't show whether the key was
            // present.
            var idDecoded = false
            var firstName: String? = null
            var lastName: String? = null
            var fullName: String? = null
            var phoneNumber: String? = null
            var email: String? = null
            var avatarUrl: String? = null
            var defaultChildId: Int? = null
            var unreadNotificationsCount: Int? = null
            var subscriptionWatchTimeInSeconds: Long? = null
            var subscriptionExpiryIxbeNix: String? = null

            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        id = decodeIntElement(descriptor, 0)
                        idDecoded = true
                    }
                    1 -> firstName = decodeNullableSerializableElement(descriptor, 1, String.serializer(), firstName)
                    2 -> lastName = decodeNullableSerializableElement(descriptor, 2, String.serializer(), lastName)
                    3 -> fullName = decodeNullableSerializableElement(descriptor, 3, String.serializer(), fullName)
                    4 -> phoneNumber = decodeNullableSerializableElement(descriptor, 4, String.serializer(), phoneNumber)
                    5 -> email = decodeNullableSerializableElement(descriptor, 5, String.serializer(), email)
                    6 -> avatarUrl = decodeNullableSerializableElement(descriptor, 6, String.serializer(), avatarUrl)
                    7 -> defaultChildId = decodeNullableSerializableElement(descriptor, 7, Int.serializer(), defaultChildId)
                    8 -> unreadNotificationsCount = decodeNullableSerializableElement(descriptor, 8, Int.serializer(), unreadNotificationsCount)
                    // If watch_time appears twice in the input, the later value simply wins.
                    9 -> subscriptionWatchTimeInSeconds = decodeNullableSerializableElement(descriptor, 9, Long.serializer(), subscriptionWatchTimeInSeconds)
                    10 -> subscriptionExpiryIxbeNix = decodeNullableSerializableElement(descriptor, 10, String.serializer(), subscriptionExpiryIxbeNix)
                    // Any index outside 0 to 10, other than DECODE_DONE, aborts with
                    // SerializationException.
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw SerializationException("Unexpected index $index")
                }
            }

            // "id" is the only required element
            if (!idDecoded) {
                // Example: an object with only first_name set ends the loop with idDecoded false
                // and throws here, so no UserProfileDto is ever built with a guessed id.
                throw MissingFieldException("id", descriptor.serialName)
            }

            return@decodeStructure UserProfileDto(
                id = id,
                firstName = firstName,
                lastName = lastName,
                fullName = fullName,
                phoneNumber = phoneNumber,
                email = email,
                avatarUrl = avatarUrl,
                defaultChildId = defaultChildId,
                unreadNotificationsCount = unreadNotificationsCount,
                subscriptionWatchTimeInSeconds = subscriptionWatchTimeInSeconds,
                subscriptionExpiryIxbeNix = subscriptionExpiryIxbeNix,
            )
        }
    }

    /**
     * id is always written. Each optional property is written when it is non-null, or as an
     * explicit null when shouldEncodeElementDefault returns true for its index.
     */
    override fun serialize(encoder: Encoder, value: UserProfileDto) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.id)

            if (shouldEncodeElementDefault(descriptor, 1) || value.firstName != null) {
                encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.firstName)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.lastName != null) {
                encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.lastName)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.fullName != null) {
                encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.fullName)
            }
            if (shouldEncodeElementDefault(descriptor, 4) || value.phoneNumber != null) {
                encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.phoneNumber)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.email != null) {
                encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.email)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.avatarUrl != null) {
                encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.avatarUrl)
            }
            if (shouldEncodeElementDefault(descriptor, 7) || value.defaultChildId != null) {
                encodeNullableSerializableElement(descriptor, 7, Int.serializer(), value.defaultChildId)
            }
            if (shouldEncodeElementDefault(descriptor, 8) || value.unreadNotificationsCount != null) {
                encodeNullableSerializableElement(descriptor, 8, Int.serializer(), value.unreadNotificationsCount)
            }
            // Example: a value of 5000000000 is written as a Long under watch_time; it would not
            // fit the Int type used for the other counts.
            if (shouldEncodeElementDefault(descriptor, 9) || value.subscriptionWatchTimeInSeconds != null) {
                encodeNullableSerializableElement(descriptor, 9, Long.serializer(), value.subscriptionWatchTimeInSeconds)
            }
            // Index 10 is the last element, so adding a property means extending the descriptor,
            // the decode when and this block together.
            if (shouldEncodeElementDefault(descriptor, 10) || value.subscriptionExpiryIxbeNix != null) {
                encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.subscriptionExpiryIxbeNix)
            }
        }
    }
}
