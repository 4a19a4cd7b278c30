/*
 * A two-argument suspend step bound to a ZalraNixViewModel, in two variants chosen by kind. invoke
 * creates a new instance through l and runs o on it at once. Kind 0 keeps replacing uiState with a
 * copy of its current value until the replacement succeeds. Any other kind calls owner.refresh().
 */
package multilingual.guide.viewmodel;

import app.multilingual.guide.ZalraNixState;

import iw.z_2;

import mw.c_2;

import mx.c1_2;

public final class ObserveLoopContinuation extends ow.i_2 implements xw.e_2 {
    public final ZalraNixViewModel owner;

    public final int kind;
    public ObserveLoopContinuation(ZalraNixViewModel owner, c_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object result, Object completion) {
        switch (kind) {
            // The first argument must be an mx.i_2 and the second a c_2, or the casts throw
            // ClassCastException.
            case 0: ObserveLoopContinuation invokeSuspend = (ObserveLoopContinuation) l((mx.i_2) result, (c_2) completion);
                z_2 _obj = z_2.a;
                invokeSuspend.o(_obj);
                return _obj;
            default: invokeSuspend = (ObserveLoopContinuation) l((mx.i_2) result, (c_2) completion);
                _obj = z_2.a;
                invokeSuspend.o(_obj);
                return _obj;
        }
    }

    @Override
    public final c_2 l(Object value, c_2 completion) {
        switch (kind) {
            case 0: return new ObserveLoopContinuation(owner, completion, 0);
            default: return new ObserveLoopContinuation(owner, completion, 1);
        }
    }

    @Override
    public final Object o(Object $result) {
        switch (kind) {
            case 0: nw.a_2 coroutine_suspended = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C($result);
                // Retry until the state is atomically replaced by its updated copy.
                ZalraNixViewModel vm = owner;
                c1_2 _flow = vm.uiState;
                Object _cv;
                do {
                    _cv = _flow.getValue();
                } while (!_flow.i(_cv, ZalraNixState.copy((ZalraNixState) _cv, null, null, false, true, 1)));
                return z_2.a;
            default: coroutine_suspended = nw.a_2.COROUTINE_SUSPENDED;
                lh.a_2.C($result);
                // Kind 1 performs no state change of its own; the work is done by refresh.
                owner.refresh();
                return z_2.a;
        }
    }
}
