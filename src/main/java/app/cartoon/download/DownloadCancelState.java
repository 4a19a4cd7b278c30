/*
 * Keeps the local values of CartoonDetailsRepository.getCartoonDetails while it is suspended, and
 * on resumption stores the delivered result and calls that method again with this object as its
 * continuation.
 */
package app.cartoon.download;

import ow.ContinuationImpl;

public final class DownloadCancelState extends ContinuationImpl {
    public int account;
    public int boosters;
    public kv.c_2 owner;
    public kv.c_2 pause;
    public wu.c_2 result;
    public Object token;
    public int this$0;
    public final CartoonDetailsRepository this$1;

    public DownloadCancelState(CartoonDetailsRepository cartoonDetailsRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$1 = cartoonDetailsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.token = obj;
        // The OR sets only the sign bit of the label and leaves the other bits as they were, so
        // the stored state survives re-entry.
        this.this$0 |= Integer.MIN_VALUE;
        return this.this$1.getCartoonDetails(null, null, this);
    }
}
