/*
 * Carries CartoonCommentsRemote.submitComment's locals across suspensions, including an Integer, a
 * String and two int counters. On resumption it stores the delivered value in state and calls
 * submitComment again with this continuation.
 */
package app.cartoon.download;

import ow.ContinuationImpl;

public final class DownloadSaveState extends ContinuationImpl {
    public Integer other;
    public String token;
    public wu.c_2 result;
    public kv.c_2 owner;
    public kv.c_2 request;
    public kv.c_2 builder;
    public int pause;
    public int index;
    public Object state;
    public int this$0;
    public final CartoonCommentsRemote this$1;

    public DownloadSaveState(CartoonCommentsRemote cartoonCommentsRemote, ContinuationImpl continuation) {
        super(continuation);
        this.this$1 = cartoonCommentsRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.state = obj;
        // In this frame the resumed value goes in state instead of token, and the OR changes only
        // the sign bit of this$0.
        this.this$0 |= Integer.MIN_VALUE;
        return this.this$1.submitComment(null, null, null, this);
    }
}
