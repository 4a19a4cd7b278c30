package purchasehistory;

import ow.c_2;

public final class ContinuationState extends c_2 {

    public wu.c_2 client;
    public kv.c_2 request;
    public kv.c_2 builder;
    public int count;
    public int index;
    public Object value;
    public int label;

    public final PurchaseHistoryRepository owner;

    public ContinuationState(PurchaseHistoryRepository owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object o(Object $result) {
        this.value = $result;
        // Only the sign bit is set; the low bits of label survive the OR.
        this.label |= Integer.MIN_VALUE;
        // Hands itself to getPurchaseHistory.
        return owner.getPurchaseHistory(this);
    }
}
