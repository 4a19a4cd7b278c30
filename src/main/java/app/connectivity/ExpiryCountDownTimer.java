/*
 * An Android countdown whose length and finish handling depend on kind. Kind 0 emits a TickEmitter
 * on the owner scope every second. When it finishes, it launches ConnectivityStateEmitter(0).
 * Every other kind ignores ticks and launches ConnectivityStateEmitter(1) on finish. After either
 * finish, the owner, cast to p_2, receives u0(null).
 */
package app.connectivity;

import android.os.CountDownTimer;

import app.timer.TickEmitter;

import jx.d0_2;

import lx.p_2;
import lx.q_2;

public final class ExpiryCountDownTimer extends CountDownTimer {
    public final int kind;
    public final q_2 owner;

    public ExpiryCountDownTimer(q_2 owner, int kind) {
        // Kind 1 runs for 600000 ms and every other kind for 120000 ms, ticking each 1000 ms. A
        // kind such as 2 therefore gets the two-minute length but the over-usage finish path.
        super(kind == 1 ? 600000L : 120000L, 1000L);
        this.kind = kind;
        this.owner = owner;
    }

    private final void ignoreTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                kz.d_2.a.a("Count down timer is finished.");
                q_2 scope = this.owner;
                d0_2.z(scope, null, null, new ConnectivityStateEmitter(0, scope), 3);
                // The owner must also be a p_2, or this cast throws ClassCastException. u0(null)
                // runs only after the emitter has been launched.
                p_2 producer = (p_2) scope;
                producer.u0(null);
                return;
            default:
                kz.d_2.a.a("Over usage count down timer is finished.");
                q_2 scope2 = this.owner;
                d0_2.z(scope2, null, null, new ConnectivityStateEmitter(1, scope2), 3);
                p_2 producer2 = (p_2) scope2;
                producer2.u0(null);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.kind) {
            case 0:
                q_2 scope = this.owner;
                // Each tick passes the remaining time, for example about 60000 halfway through a
                // two-minute timer.
                d0_2.z(scope, null, null, new TickEmitter(scope, millisUntilFinished, null, 1), 3);
                return;
            default:
                return;
        }
    }
}
