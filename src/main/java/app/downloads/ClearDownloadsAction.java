/*
 * Action on a DownloadsViewModel with two behaviours. Kind 0 forwards a delete request through
 * onAction. Any other kind rewrites the item list inside store.state and only then calls
 * startCollecting.
 */
package app.downloads;

import app.state.ItemListState;

import app.state.PermissionUiState;

import iw.z_2;

import jx.l1_2;

import mx.c1_2;

import xw.a_2;

// Kind 0 sends DeleteRequested; any other kind cancels the load job, resets the list state and starts collecting again.
public final class ClearDownloadsAction implements a_2 {
    public final int kind;
    public final DownloadsViewModel store;

    public ClearDownloadsAction(DownloadsViewModel target, int kind) {
        this.kind = kind;
        this.store = target;
    }
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                this.store.onAction(DeleteRequested.INSTANCE);
                break;
            }
            default: {
                DownloadsViewModel viewModel = this.store;
                // The job is read from the view model when the action runs, and a null job is
                // skipped.
                l1_2 job = viewModel.loadJob;
                if(job != null) {
                    job.i(null);
                }
                c1_2 stateFlow = viewModel.state;
                // The loop reads the state again on every pass and retries until stateFlow.i
                // accepts that value paired with its copy. Collection therefore restarts only
                // after the rewritten list has been stored.
                while (true) {
                    Object value = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) value;
                    // 8190 differs from the all-ones 13-bit value 8191 only in bit 0, the slot
                    // that takes the new itemList. The inner 2051 is 2048+2+1, which leaves bits 2
                    // to 10 clear; those are the slots that receive 1, true and the other passed
                    // values.
                    if(stateFlow.i(value, PermissionUiState.copy(state, ItemListState.copy(state.itemList, null, null, null, 1, null, false, false, true, null, false, false, false, 2051), null, false, null, false, 0, null, false, false, false, false, null, null, 8190))) {
                        DownloadsViewModel.startCollecting(viewModel);
                        break;
                    }
                }
                break;
            }
        }
        return z_2.a;
    }
}
