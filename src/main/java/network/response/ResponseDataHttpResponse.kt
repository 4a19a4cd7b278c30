/*
 * Exposes an HTTP response through the HttpResponseBase members. It is filled either from received
 * ResponseData, or by copying another response's metadata while serving a body held as a byte
 * array. The kind field is set once per constructor and picks how content is produced.
 */
package network.response

import app.codec.GMTDate
import app.http.ResponseData
import io.ktor.utils.io.ByteReadChannel
import network.body.ByteArrayResponseBody
import network.body.ResponseBody
import network.context.CallContext
import network.protocol.ContinuationFrame
import network.protocol.HttpProtocolVersion
import network.protocol.HttpStatusCode

/**
 * Response built either from received [ResponseData] or from a body that was already read into memory.
 */
public class ResponseDataHttpResponse : HttpResponseBase {
    // 0: content comes from the response data, 1: content is re-read from the saved bytes
    private val kind: Int
    override val call: ResponseBody
    override val coroutineContext: CallContext
    override val status: HttpStatusCode
    override val version: HttpProtocolVersion
    override val requestTime: GMTDate
    override val responseTime: GMTDate
    private val body: Any
    override val headers: ContinuationFrame

    /**
     * For kind 0 every read returns the same stored channel. For kind 1 each read wraps the saved
     * bytes in a new channel, so the body can be read again from the start.
     */
    override val content: ByteReadChannel
        get() = when (kind) {
            0 -> body as ByteReadChannel
            else -> ByteReadChannel(body as ByteArray)
        }

    constructor(call: ResponseBody, responseData: ResponseData) : super() {
        kind = 0
        this.call = call
        coroutineContext = responseData.callContext
        status = responseData.status
        version = responseData.version
        requestTime = responseData.requestTime
        responseTime = responseData.responseTime
        // A body that is not a ByteReadChannel, null included, becomes the empty channel, so the
        // kind 0 cast in content cannot fail.
        body = responseData.body as? ByteReadChannel ?: ByteReadChannel.Empty
        headers = responseData.headers
    }

    constructor(call: ByteArrayResponseBody, body: ByteArray, origin: HttpResponseBase) : super() {
        kind = 1
        this.call = call
        this.body = body
        status = origin.status
        version = origin.version
        requestTime = origin.requestTime
        responseTime = origin.responseTime
        headers = origin.headers
        coroutineContext = origin.coroutineContext
    }
}
