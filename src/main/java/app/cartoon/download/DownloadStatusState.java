/*
 * Keeps the locals of AddFileToDownloadHistoryRepository.addFileToDownloadHistory between
 * suspension points. On resumption it records the result and calls that method again, passing 0
 * and null as its arguments and this frame as its continuation.
 */
package app.cartoon.download;

import ow.ContinuationImpl;

public final class DownloadStatusState extends ContinuationImpl {
    public int account;
    public int boosters;
    public int index;
    public kv.c_2 owner;
    public kv.c_2 pause;
    public wu.c_2 result;
    public Object token;
    public int this$0;
    public final AddFileToDownloadHistoryRepository this$1;

    public DownloadStatusState(AddFileToDownloadHistoryRepository addFileToDownloadHistoryRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$1 = addFileToDownloadHistoryRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.token = obj;
        // The sign bit is set while the low bits are kept, so the index and label values saved
        // earlier stay valid on re-entry.
        this.this$0 |= Integer.MIN_VALUE;
        return this.this$1.addFileToDownloadHistory(0, null, this);
    }
}
