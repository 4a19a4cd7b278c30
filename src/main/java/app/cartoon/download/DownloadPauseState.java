/*
 * Stores CartoonLikeRepository.addLike's intermediate values while suspended. When resumed, it
 * saves the result and calls addLike again with itself as the continuation.
 */
package app.cartoon.download;

import ow.ContinuationImpl;

public final class DownloadPauseState extends ContinuationImpl {
    public int account;
    public int boosters;
    public kv.c_2 owner;
    public kv.c_2 pause;
    public wu.c_2 result;
    public Object token;
    public int this$0;
    public final CartoonLikeRepository this$1;

    public DownloadPauseState(CartoonLikeRepository cartoonLikeRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$1 = cartoonLikeRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.token = obj;
        // Setting the sign bit with OR leaves the low bits of this$0 unchanged, so the resume
        // point recorded there is kept.
        this.this$0 |= Integer.MIN_VALUE;
        return this.this$1.addLike(null, this);
    }
}
