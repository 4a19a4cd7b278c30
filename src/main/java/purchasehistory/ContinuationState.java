/*
 * Holds the locals and resume point of PurchaseHistoryRepository.getPurchaseHistory across
 * suspensions. The client, request builders and counters stay in fields so a resumed call can
 * continue where it stopped. Resuming stores the result and re-enters getPurchaseHistory with this
 * object.
 */
package purchasehistory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {

    public io.ktor.client.HttpClient client;
    public io.ktor.client.request.HttpRequestBuilder request;
    public io.ktor.client.request.HttpRequestBuilder builder;
    public int count;
    public int index;
    public Object value;
    public int label;

    public final PurchaseHistoryRepository owner;

    public ContinuationState(PurchaseHistoryRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.value = $result;
        // The sign bit tells getPurchaseHistory it is being resumed with this state, not called
        // afresh.
        this.label |= Integer.MIN_VALUE;
        return owner.getPurchaseHistory(this);
    }
}
