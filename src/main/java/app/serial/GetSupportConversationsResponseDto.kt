/*
 * Wraps the decoded list of WelteRaDto entries. The companion holds one lazily built list
 * serializer, which the custom serializer reads when encoding, decoding and reporting
 * childSerializers.
 */
package app.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = GetSupportConversationsResponseDtoSerializer::class)
internal data class GetSupportConversationsResponseDto(public val welteRaDtos: List<WelteRaDto>) {
    internal companion object {
        internal val childSerializers:
                Array<Lazy<KSerializer<*>>> = arrayOf(lazy(LazyThreadSafetyMode.PUBLICATION) {
            ListSerializer(WelteRaDtoSerializer) }
        )
    }
}
