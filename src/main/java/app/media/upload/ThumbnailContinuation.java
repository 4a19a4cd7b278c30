/*
 * Saved frame for SupportCategoriesFetcher.fetchSupportCategories, with public mutable fields for
 * an HttpClient, request builders, int values and the resumed result.
 */
package app.media.upload;

import app.http.HttpRequestBuilder;

import client.HttpClient;

import frames.BaseContinuation;

public final class ThumbnailContinuation extends BaseContinuation {
    public final SupportCategoriesFetcher generator;
    public HttpClient resource;
    public HttpRequestBuilder source;
    public HttpRequestBuilder bitmap;
    public int fallbackX;
    public int fallbackY;
    public Object result;
    public int row;

    public ThumbnailContinuation(SupportCategoriesFetcher generator, BaseContinuation completion) {
        super(completion);
        this.generator = generator;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Makes the row label negative, so 3 becomes -2147483645, then re-enters the fetch with
        // this frame.
        this.row |= Integer.MIN_VALUE;
        return this.generator.fetchSupportCategories(this);
    }
}
