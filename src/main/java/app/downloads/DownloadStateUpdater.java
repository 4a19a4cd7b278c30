/*
 * Coroutine body for DownloadsViewModel whose kind picks one of twelve jobs. The jobs are
 * reporting the next page number, changing single fields of store.state through retry loops,
 * wiring the search and download-queue flows, or running sync, refresh and requestPermission.
 * invoke always goes through l, which makes a fresh instance with the same kind and store bound to
 * the given continuation, and then runs o on that instance. Several kinds are paired with
 * JobCleanup kinds that write the opposite value into the same state slot. Kind 8 chains kind 7
 * and JobCleanup kind 3 around the download queue.
 */
package app.downloads;

import androidx.lifecycle.q0_2;

import java.util.List;

import app.account.SessionCheckLambda;

import app.queue.DownloadQueueRepository;

import app.state.ItemListState;

import app.state.PermissionUiState;

import app.work.SuspendTask;

import downloads.DownloadQueueRepositoryHolder;

import iw.z_2;

import mx.c1_2;

import mx.m_2;

import mx.p_2;

import ow.i_2;

import xw.e_2;

// Kind selects the state update or flow setup performed by this coroutine body.
public final class DownloadStateUpdater extends i_2 implements e_2 {
    /**
     * Values 0 to 10 select a case; any other value takes the default branch, and l rebuilds it as
     * 11.
     */
    public final int kind;
    /**
     * View model whose state, jobs, flows and use cases every case reads or writes.
     */
    public final DownloadsViewModel store;

    public DownloadStateUpdater(int kind, DownloadsViewModel target, mw.c_2 continuation) {
        super(2, continuation);
        this.kind = kind;
        this.store = target;
    }
    @Override
    public final Object invoke(Object errorHandler, Object throwable) {
        switch(this.kind) {
            case 0: {
                // Only kind 0 hands back what o returns, so its caller receives the next page
                // number instead of z_2.a.
                return ((DownloadStateUpdater) l((List) errorHandler, (mw.c_2) throwable)).o(z_2.a);
            }
            case 1: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((jx.a0_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            case 2: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((jx.a0_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            case 3: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((jx.a0_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            case 4: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((mx.i_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            case 5: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((mx.i_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            case 6: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((mx.i_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            case 7: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((mx.i_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            case 8: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((jx.a0_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            case 9: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((jx.a0_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            case 10: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((jx.a0_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            default: {
                DownloadStateUpdater updating = (DownloadStateUpdater) l((mx.i_2) errorHandler, (mw.c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
        }
    }

    @Override
    public final mw.c_2 l(Object target, mw.c_2 errorHandler) {
        switch(this.kind) {
            case 0: {
                return new DownloadStateUpdater(0, this.store, errorHandler);
            }
            case 1: {
                return new DownloadStateUpdater(1, this.store, errorHandler);
            }
            case 2: {
                return new DownloadStateUpdater(2, this.store, errorHandler);
            }
            case 3: {
                return new DownloadStateUpdater(3, this.store, errorHandler);
            }
            case 4: {
                return new DownloadStateUpdater(4, this.store, errorHandler);
            }
            case 5: {
                return new DownloadStateUpdater(5, this.store, errorHandler);
            }
            case 6: {
                return new DownloadStateUpdater(6, this.store, errorHandler);
            }
            case 7: {
                return new DownloadStateUpdater(7, this.store, errorHandler);
            }
            case 8: {
                return new DownloadStateUpdater(8, this.store, errorHandler);
            }
            case 9: {
                return new DownloadStateUpdater(9, this.store, errorHandler);
            }
            case 10: {
                return new DownloadStateUpdater(10, this.store, errorHandler);
            }
            default: {
                return new DownloadStateUpdater(11, this.store, errorHandler);
            }
        }
    }

    @Override
    public final Object o(Object value) {
        Object returnValue = z_2.a;
        DownloadsViewModel store = this.store;
        nw.a_2 singleton = null;
        switch(this.kind) {
            case 0: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                // Worked example: with itemList.page at 3, this returns Integer 4. Nothing is
                // written back, so repeated calls give the same number until the page changes
                // elsewhere.
                int value2 = ((PermissionUiState)store.state.getValue()).itemList.page + 1;
                return new Integer(value2);
            }
            case 1: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 stateFlow = store.state;
                do {
                    Object val1 = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) val1;
                    // 8175 is 8191 with only bit 4 (16) clear. Kind 9 passes the same mask with
                    // true in the fifth slot where this passes false, so the two kinds are exact
                    // opposites.
                    if (stateFlow.i(val1, PermissionUiState.copy(state, null, null, false, null, false, 0, null, false, false, false, false, null, null, 8175))) {
                        return returnValue;
                    }
                } while(true);
            }
            case 2: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 stateFlow = store.state;
                while (true) {
                    Object val1 = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) val1;
                    // 8183 is 8191 with only bit 3 (8) clear, the slot that receives null here.
                    if (stateFlow.i(val1, PermissionUiState.copy(state, null, null, false, null, false, 0, null, false, false, false, false, null, null, 8183))) {
                        return returnValue;
                    }
                }
            }
            case 3: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 stateFlow = store.state;
                while (true) {
                    Object val1 = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) val1;
                    // 7935 is 8191 with only bit 8 (256) clear. Kind 10 sends true in that slot
                    // where this sends false.
                    if (stateFlow.i(val1, PermissionUiState.copy(state, null, null, false, null, false, 0, null, false, false, false, false, null, null, 7935))) {
                        return returnValue;
                    }
                }
            }
            case 4: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                // Kind 4 first hands a kind-8 updater, the one that wires the download queue, to
                // jx.d0_2.z with q0_2.g(store). It then sets up the search pipeline in the same
                // scope.
                jx.d0_2.z(q0_2.g(store), null, null, new DownloadStateUpdater(8, store, null), 3);
                // The search flow is store.searchState passed through m_2.j with an
                // ArgumentDecoder(0) and then through m_2.r with a SessionCheckLambda. Each
                // resulting value reaches PermissionRefreshCoroutine through mx.r before m_2.q
                // attaches it to q0_2.g(store).
                nx.i_2 flow = m_2.r(m_2.j(store.searchState, new ArgumentDecoder(0)), new SessionCheckLambda(2, null, 3));
                PermissionRefreshCoroutine refrestCoroutine = new PermissionRefreshCoroutine(store, null);
                m_2.q(new mx.r(flow, refrestCoroutine, 3), q0_2.g(store));
                return returnValue;
            }
            case 5: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 refreshState = store.state;
                do {
                    Object val2 = refreshState.getValue();
                    PermissionUiState state = (PermissionUiState) val2;
                    ItemListState itemListState = state.itemList;
                    // The inner mask 2047 keeps bits 0 to 10 set and clears only bit 11, the last
                    // slot, which gets true here. JobCleanup kind 1 sends the same masks with
                    // false.
                    if (refreshState.i(val2, PermissionUiState.copy(state, ItemListState.copy(itemListState, null, null, null, 0, null, false, false, false, null, false, false, true, 2047), null, false, null, false, 0, null, false, false, false, false, null, null, 8190))) {
                        return returnValue;
                    }
                } while(true);
            }
            case 6: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 stateFlow = store.state;
                do {
                    Object val1 = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) val1;
                    // 7167 is 8191 with only bit 10 (1024) clear, and this kind puts true there.
                    // JobCleanup kind 2 writes false with the same mask.
                    if (stateFlow.i(val1, PermissionUiState.copy(state, null, null, false, null, false, 0, null, false, false, false, true, null, null, 7167))) {
                        return returnValue;
                    }
                } while(true);
            }
            case 7: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 stateFlow = store.state;
                do {
                    Object val1 = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) val1;
                    // 7679 is 8191 with only bit 9 (512) clear, set to true here. Kind 8 places
                    // this updater in its chain ahead of JobCleanup kind 3, which writes false
                    // into the same slot.
                    if (stateFlow.i(val1, PermissionUiState.copy(state, null, null, false, null, false, 0, null, false, false, true, false, null, null, 7679))) {
                        return returnValue;
                    }
                } while(true);
            }
            case 8: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                // The repository is taken from the holder when the case runs. getClass throws
                // NullPointerException if it is null, before any flow is built.
                DownloadQueueRepository repository = ((DownloadQueueRepositoryHolder) store.useCases.holder.get()).downloadQueueRepository;
                repository.getClass();
                // Chain order: the SuspendTask flow from m_2.g, then the kind-7 updater through
                // mx.r, then FeedStateCoroutine kind 3, then JobCleanup kind 3 through p_2. m_2.q
                // then attaches the result to q0_2.g(store).
                mx.c_2 task = m_2.g(new SuspendTask(repository, null, 28));
                DownloadStateUpdater mapper = new DownloadStateUpdater(7, store, null);
                mx.r mappedFlow = new mx.r(task, mapper);
                FeedStateCoroutine feedState = new FeedStateCoroutine(3, store, null);
                mx.r startedFlow = new mx.r(mappedFlow, feedState, 3);
                JobCleanup cleanup = new JobCleanup(3, store, null);
                m_2.q(new p_2(startedFlow, cleanup), q0_2.g(store));
                return returnValue;
            }
            case 9: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 stateFlow = store.state;
                do {
                    Object val1 = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) val1;
                    // This is the same mask as kind 1, with true instead of false in the fifth
                    // slot.
                    if (stateFlow.i(val1, PermissionUiState.copy(state, null, null, false, null, true, 0, null, false, false, false, false, null, null, 8175))) {
                        return returnValue;
                    }
                } while(true);
            }
            case 10: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                c1_2 stateFlow = store.state;
                do {
                    Object val1 = stateFlow.getValue();
                    PermissionUiState state = (PermissionUiState) val1;
                    // This is the same mask as kind 3, with true instead of false in the slot for
                    // bit 8.
                    if (stateFlow.i(val1, PermissionUiState.copy(state, null, null, false, null, false, 0, null, false, true, false, false, null, null, 7935))) {
                        return returnValue;
                    }
                } while(true);
            }
            default: {
                singleton = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C(value);
                // This branch runs the three view-model calls in this order and does not touch
                // state itself.
                store.sync();
                store.refresh();
                store.requestPermission();
                return returnValue;
            }
        }
    }
}
