/*
 * Coroutine bodies with three arguments for DownloadsViewModel. Kind 0 acts on store.collectJob.
 * Kinds 1 to 3 each write one value into store.state: the false counterpart of a flag that
 * DownloadStateUpdater kinds 5, 6 or 7 set to true. Every path through b builds a fresh instance
 * of the same kind and runs o on it at once.
 */
package app.downloads;

import app.state.ItemListState;

import app.state.PermissionUiState;

import iw.z_2;

import jx.f1_2;

import mw.c_2;

import mx.c1_2;

import ow.i_2;

import xw.f_2;

// Kind 0 cancels the collect job; the other kinds reset parts of the list state.
public final class JobCleanup extends i_2 implements f_2 {
    public final DownloadsViewModel store;
    public final int kind;

    /**
     * The continuation is the one b supplies; kind values outside 0 to 2 behave as 3 in both b and
     * o.
     */
    public JobCleanup(int kind, DownloadsViewModel target, c_2 continuation) {
        super(3, continuation);
        this.kind = kind;
        this.store = target;
    }
    @Override
    public final Object b(Object collector, Object cause, Object continuation) {
        switch (this.kind) {
            case 0: {
                JobCleanup job = new JobCleanup(0, this.store, (c_2) continuation);
                Object output = z_2.a;
                job.o(output);
                return output;
            }
            case 1: {
                JobCleanup job = new JobCleanup(1, this.store, (c_2) continuation);
                Object output = z_2.a;
                job.o(output);
                return output;
            }
            case 2: {
                JobCleanup job = new JobCleanup(2, this.store, (c_2) continuation);
                Object output = z_2.a;
                job.o(output);
                return output;
            }
            default: {
                JobCleanup job = new JobCleanup(3, this.store, (c_2) continuation);
                Object output = z_2.a;
                job.o(output);
                return output;
            }
        }
    }
    @Override
    public final Object o(Object value) {
        nw.a_2 singleton = null;
        Object output = z_2.a;
        DownloadsViewModel store = this.store;
        switch (this.kind) {
            case 0: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                // The job is read from the view model when this runs, and a null job is skipped.
                f1_2 job = store.collectJob;
                if (job != null) {
                    job.i(null);
                }
                return output;
            }
            case 1: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 stateFlow = store.state;
                // The loop reads the current state on each pass and ends only when stateFlow.i
                // accepts the copy made from that read.
                do {
                    Object val = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) val;
                    // The masks 2047 and 8190 match those of DownloadStateUpdater kind 5, which
                    // puts true in the last ItemListState slot where this puts false.
                    if (stateFlow.i(val, PermissionUiState.copy(state, ItemListState.copy(state.itemList, null, null, null, 0, null, false, false, false, null, false, false, false, 2047), null, false, null, false, 0, null, false, false, false, false, null, null, 8190))) {
                        return output;
                    }
                } while(true);
            }
            case 2: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 stateFlow = store.state;
                while (true) {
                    Object val = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) val;
                    // 7167 is 8191 with only bit 10 clear. This writes false where
                    // DownloadStateUpdater kind 6 writes true.
                    if (stateFlow.i(val, PermissionUiState.copy(state, null, null, false, null, false, 0, null, false, false, false, false, null, null, 7167))) {
                        return output;
                    }
                }
            }
            default: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 stateFlow = store.state;
                while (true) {
                    Object val = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) val;
                    // 7679 is 8191 with only bit 9 clear. DownloadStateUpdater kind 8 chains this
                    // kind after its kind-7 updater, which sets the same slot to true.
                    if (stateFlow.i(val, PermissionUiState.copy(state, null, null, false, null, false, 0, null, false, false, false, false, null, null, 7679))) {
                        return output;
                    }
                }
            }
        }
    }
}
