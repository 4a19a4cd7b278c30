/*
 * Describes a request that is both core data and a coroutine scope, with getters for its
 * attributes, body type, content, method, URL and coroutine context.
 */
package app.http;

import coroutines.CoroutineScope;

import coroutinecontext.ContinuationFrame;

import httpcore.CoreData;
import httpcore.CoroutineDispatchers;
import httpcore.RequestData;

import content.ContentBody;

import util.Attributes;

import response.ResponseBody;

public interface HttpRequest extends CoreData, CoroutineScope {
    Attributes getAttributes();

    ResponseBody getBodyType();

    ContentBody getContent();

    @Override
    ContinuationFrame getCoroutineContext();

    CoroutineDispatchers getMethod();

    RequestData getUrl();
}
