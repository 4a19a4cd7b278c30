/*
 * Supplies a newly created buffer pool each time its one shared no-argument action instance is
 * invoked.
 */
package app.network.pipeline;

import buffers.BufferPool;
import functions.Action0;

public final class BufferPoolProvider implements Action0 {
    public final static BufferPoolProvider instance = new BufferPoolProvider();

    @Override
    public final Object invoke() {
        return BufferPool.create();
    }
}
