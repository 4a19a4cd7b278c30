/*
 * Acts as the suspended frame for CartoonBookmarkRemote.removeBookmark: its fields carry that
 * call's values across a suspension, and invokeSuspend resumes the call with this frame.
 */
package app.cartoon.download;

import ow.ContinuationImpl;

public final class DownloadEnqueueState extends ContinuationImpl {
    public int account;
    public int boosters;
    public kv.c_2 owner;
    public kv.c_2 pause;
    public wu.c_2 result;
    public Object token;
    public int this$0;
    public final CartoonBookmarkRemote this$1;

    public DownloadEnqueueState(CartoonBookmarkRemote cartoonBookmarkRemote, ContinuationImpl continuation) {
        super(continuation);
        this.this$1 = cartoonBookmarkRemote;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.token = obj;
        // Only the top bit is set; the remaining label bits still hold the point at which the call
        // was suspended.
        this.this$0 |= Integer.MIN_VALUE;
        return this.this$1.removeBookmark(null, this);
    }
}
