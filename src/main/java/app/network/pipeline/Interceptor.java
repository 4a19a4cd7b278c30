/*
 * Declares three suspending entry points, each taking a continuation last: one pairs a request
 * with response data, one with a parameter map, and one takes the request alone.
 */
package app.network.pipeline;

import java.util.Map;

import continuations.Continuation;
import http.RequestData;

public interface Interceptor {
    public Object intercept(RequestData request, ResponseData response, Continuation continuation);

    public Object interceptWithParams(RequestData request, Map params, coroutines.Continuation continuation);

    public Object interceptRequest(RequestData request, Continuation continuation);
}
