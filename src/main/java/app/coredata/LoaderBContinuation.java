/*
 * Keeps the paused state of NotificationPermissionStore.setReadExternalStoragePermissionCount: the
 * loader to call back, an int slot, the value delivered on resumption and a flags word.
 */
package app.coredata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderBContinuation extends ContinuationImpl
{
    public final NotificationPermissionStore loader;
    public int index;
    public Object result;
    public int flags;

    public LoaderBContinuation(
            NotificationPermissionStore loader,
            ContinuationImpl proxy) {
        super(proxy);
        this.loader = loader;
    }

    /**
     * Stores the delivered value, then calls setReadExternalStoragePermissionCount with 0 and this
     * object as the continuation.
     */
    @Override
    public final Object invokeSuspend(final Object result){
        this.result = result;
        // Set the sign bit to mark this call as a resumption.
        this.flags |= 0x80000000;
        return loader.setReadExternalStoragePermissionCount(0, this);
    }
}
