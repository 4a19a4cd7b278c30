package network.response

import io.ktor.util.reflect.TypeInfo

/**
 * Wraps a response body with its expected type [TypeInfo].
 */
public data class HttpResponseContainer(
    public val expectedType: TypeInfo,
    public val response: Any
)
