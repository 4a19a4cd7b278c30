/*
 * Presents a response that carries only status, headers, request and response times, protocol
 * version and a coroutine context, with no body or call behind it. The accessors return values
 * copied from ResponseData at construction. content and call always throw IllegalStateException,
 * so an instance can stand where response metadata is read but never where the body or call is
 * used.
 */
package app.network.pipeline;

import io.ktor.utils.io.ByteReadChannel;

import calls.ResponseBody;
import coroutines.ContinuationFrame;
import app.codec.GMTDate;
import http.Headers;
import http.HttpProtocolVersion;
import http.HttpStatusCode;
import network.response.HttpResponseBase;

public final class FakeResponse extends HttpResponseBase  {
    public final HttpStatusCode status;
    public final Headers headers;
    public final GMTDate requestTime;
    public final GMTDate responseTime;
    public final HttpProtocolVersion version;
    public final ContinuationFrame context;

    /**
     * Copies the five values once, so reassigning those fields on data later is not reflected in
     * this response.
     */
    public FakeResponse(ResponseData data, ContinuationFrame context) {
        status = data.statusCode;
        headers = data.headers;
        requestTime = data.requestTime;
        responseTime = data.responseTime;
        version = data.version;
        this.context = context;
    }

    @Override
    public final HttpProtocolVersion version() {
        return version;
    }

    @Override
    public final ByteReadChannel content() {
        // Any attempt to read the body fails here before any channel is touched, so callers must
        // not treat this as a readable response.
        throw new IllegalStateException("This is a fake response");
    }

    @Override
    public final ContinuationFrame context() {
        return context;
    }

    @Override
    public final GMTDate requestTime() {
        return requestTime;
    }

    @Override
    public final GMTDate responseTime() {
        return responseTime;
    }

    @Override
    public final HttpStatusCode status() {
        return status;
    }

    @Override
    public final ResponseBody call() {
        // As with content, there is no underlying call, so asking for one throws instead of
        // returning null.
        throw new IllegalStateException("This is a fake response");
    }

    @Override
    public final Headers headers() {
        return headers;
    }
}
