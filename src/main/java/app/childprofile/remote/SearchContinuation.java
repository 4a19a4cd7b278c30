/*
 * Holds the state of a ChildProfileRepository.getChildProfile call between resumptions: a step
 * index, the resumed result, flags, an HttpClient, a query DTO, two request builders and a page
 * index, plus the owner fixed at construction.
 */
package app.childprofile.remote;

import app.childprofile3.ChildProfileDto;
import app.http.HttpRequestBuilder;
import ow.ContinuationImpl;
import wu.HttpClient;

public final class SearchContinuation extends ContinuationImpl {
    public int stepIndex;
    public Object result;
    public int resultFlags;
    public HttpClient resultState;
    public ChildProfileDto query;
    public HttpRequestBuilder firstFlow;
    public HttpRequestBuilder secondFlow;
    public int pageIndex;
    public final ChildProfileRepository owner;

    public SearchContinuation(ChildProfileRepository childProfileRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = childProfileRepository;
    }

    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.resultFlags |= Integer.MIN_VALUE;
        // Re-enters getChildProfile with null as its first argument and this object as the
        // continuation, and returns that call's result unchanged.
        return owner.getChildProfile(null, this);
    }
}
