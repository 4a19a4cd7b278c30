/*
 * Wraps Android's CountDownTimer in a callbackFlow, so that the countdown is collected like any
 * other flow.
 */
package app.connectivity

import android.os.CountDownTimer
import app.logging.AppLogger
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The two-minute countdown of the verification screen: the whole seconds left on every one-second
 * tick, then 0 when it ends, after which the flow completes. Collecting again starts a new
 * countdown; stopping collection cancels the timer.
 */
class CountDownTimerRepository {

    fun observeCountDownTimer(): Flow<Int> = callbackFlow {
        val timer = object : CountDownTimer(120_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction: 119,600 ms left sends 119.
                trySend((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                AppLogger.logger.d("Count down timer is finished.")
                trySend(0)
                // close ends the flow after the final 0; awaitClose then cancels the already
                // finished timer.
                close()
            }
        }.start()
        awaitClose { timer.cancel() }
    }
}
