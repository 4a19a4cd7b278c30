package network.response

import network.type.TypeInfo

/**
 * Wraps a response body with its expected type [TypeInfo].
 */
public data class HttpResponseContainer(
    public val expectedType: TypeInfo,
    public val response: Any
)
