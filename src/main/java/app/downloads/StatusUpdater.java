/*
 * Coroutine body that reads store.d.c as an f1_2, takes its h() value and passes it to flow.i.
 * invoke builds a fresh copy through l and runs o on that copy.
 */
package app.downloads;

import app.profile.f1_2;

import iw.z_2;

import mw.c_2;

import ow.i_2;

import xw.e_2;

// Copies the current value of the source state into the target state.
public final class StatusUpdater extends i_2 implements e_2 {
    public final f1_2 flow;
    public final i0.b_2 store;
    public final int kind;

    public StatusUpdater(i0.b_2 streamingViewModel, f1_2 animatableFloatState, c_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.store = streamingViewModel;
        this.flow = animatableFloatState;
    }
    @Override
    public final Object invoke(Object errorHandler, Object throwable) {
        switch(this.kind) {
            case 0: {
                StatusUpdater updating = (StatusUpdater) l((jx.a0_2) errorHandler, (c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
            default: {
                StatusUpdater updating = (StatusUpdater) l((jx.a0_2) errorHandler, (c_2) throwable);
                Object returnValue = z_2.a;
                updating.o(returnValue);
                return returnValue;
            }
        }
    }

    @Override
    public final c_2 l(Object target, c_2 errorHandler) {
        switch(this.kind) {
            case 0: {
                f1_2 flowState = this.flow;
                return new StatusUpdater(this.store, flowState, errorHandler, 0);
            }
            default: {
                f1_2 flowState = this.flow;
                return new StatusUpdater(this.store, flowState, errorHandler, 1);
            }
        }
    }

    @Override
    public final Object o(Object value) {
        nw.a_2 singleton = nw.a_2.COROUTINE_SUSPENDED;
        lh.a_2.C(value);
        this.flow.i(((f1_2) this.store.d.c).h());
        return z_2.a;
    }
}
