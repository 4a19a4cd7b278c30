/*
 * Holds the state of a SupportConversationsRemoteSource.fetchSupportConversations call between
 * resumptions: a step index, the resumed result, flags, an HttpClient, two request builders and a
 * page index, plus the owner set once.
 */
package app.playback2;

import app.http.HttpRequestBuilder;
import ow.ContinuationImpl;
import wu.HttpClient;

public final class PlaybackContinuation extends ContinuationImpl {
    public int stepIndex;
    public Object result;
    public int resultFlags;
    public HttpClient playerState;
    public HttpRequestBuilder firstFlow;
    public HttpRequestBuilder secondFlow;
    public int pageIndex;
    public final SupportConversationsRemoteSource owner;

    public PlaybackContinuation(SupportConversationsRemoteSource supportConversationsRemoteSource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = supportConversationsRemoteSource;
    }

    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.resultFlags |= Integer.MIN_VALUE;
        // Passes this object as the only argument and returns whatever fetchSupportConversations
        // returns.
        return owner.fetchSupportConversations(this);
    }
}
