/*
 * Holds the state of an UpsertChildRepository.upsertChild call between resumptions. Its fields
 * cover a step index, the resumed result, flags, an HttpClient, a keyword, a SelectedIxbeNix,
 * three request builders, Gender and Language values, three child profile preference values, a
 * list and a page index. The owner is set once and is the only final field.
 */
package app.childprofile.remote;

import java.util.List;

import app.catalog.Gender;
import app.catalog.Language;
import childprofile.AgeLimitPreference;
import childprofile.ChildHomeScreenPreference;
import childprofile.LimitedAgesSliderRange;
import app.ixbenix.SelectedIxbeNix;
import app.http.HttpRequestBuilder;
import ow.ContinuationImpl;
import wu.HttpClient;

public final class SearchStateContinuation extends ContinuationImpl {
    public int stepIndex;
    public Object result;
    public int resultFlags;
    public HttpClient resultState;
    public String keyword;
    public SelectedIxbeNix searchParams;
    public HttpRequestBuilder firstFlow;
    public HttpRequestBuilder secondFlow;
    public HttpRequestBuilder thirdFlow;
    public Gender sortOrder;
    public Language filterOrder;
    public ChildHomeScreenPreference queryState;
    public AgeLimitPreference pageState;
    public LimitedAgesSliderRange categoryState;
    public List items;
    public int pageIndex;
    public final UpsertChildRepository owner;

    public SearchStateContinuation(UpsertChildRepository upsertChildRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = upsertChildRepository;
    }

    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.resultFlags |= Integer.MIN_VALUE;
        // Re-enters upsertChild with null for all nine value arguments and this object last, so
        // only the fields stored here reach the call.
        return owner.upsertChild(null, null, null, null, null, null, null, null, null, this);
    }
}
