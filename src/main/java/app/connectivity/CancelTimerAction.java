/*
 * A no-argument callback that cancels the held CountDownTimer and returns z_2.a. Both kind
 * branches do the same thing, so the kind value never changes the outcome.
 */
package app.connectivity;

import android.os.CountDownTimer;

import iw.z_2;

public final class CancelTimerAction implements xw.a_2 {
    public final int kind;
    public final CountDownTimer timer;

    public CancelTimerAction(CountDownTimer countDownTimer, int kind) {
        this.kind = kind;
        this.timer = countDownTimer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CountDownTimer countDownTimer = this.timer;
                // A null timer is skipped, so invoke can run before any timer exists and still
                // return z_2.a.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                return z_2.a;
            default:
                CountDownTimer countDownTimer2 = this.timer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
                return z_2.a;
        }
    }
}
