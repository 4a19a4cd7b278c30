/*
 * Abstract HTTP response that is also a coroutine scope. Subclasses supply the body channel,
 * protocol version, call, status, and the request and response times.
 */
package network.response;

import app.ui4.AppUtils;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.HttpMessage;
import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;
import app.codec.GMTDate;
import io.ktor.utils.io.ByteReadChannel;

import kotlinx.coroutines.CoroutineScope;

public abstract class HttpResponseBase implements HttpMessage, CoroutineScope {
	
	public abstract ByteReadChannel content();
	
	public abstract HttpProtocolVersion version();
	
	public abstract HttpClientCall call();
	
	public abstract HttpStatusCode status();
	
	public abstract GMTDate requestTime();
	
	public abstract GMTDate responseTime();
	
	@Override
	public final String toString() {
		// Reads the URL through AppUtils.getRequest on this response, so a subclass whose call has
		// no usable request breaks toString.
		return "HttpResponse[" + AppUtils.getRequest(this).getUrl() + ", " + status() + "]";
	}
}
