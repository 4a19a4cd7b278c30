/*
 * Runs one of several unrelated actions picked by caseIndex, casting subject to the type that case
 * needs, so a mismatched subject throws ClassCastException. Cases 0 and 1 start an
 * ExpiryCountDownTimer for a producer and hand it to collectUntilClosed inside a
 * CancelTimerAction. Cases 2 to 6 return a copy of a preferences object with one count replaced by
 * value. Any other index suspends frame after frame while its scope is active.
 */
package app.connectivity

import androidx.compose.runtime.withFrameNanos
import app.catalog.PermissionsPreferences
import app.catalog.UserPreferences
import app.compose.ComposeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.isActive

class CountdownStatusCollector(
    private val caseIndex: Int,
    private val value: Int,
    private val subject: Any?
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Any? {
        return when (caseIndex) {
            0 -> {
                val owner = subject as ProducerScope<Any?>
                val timer = ExpiryCountDownTimer(owner, 0).start()
                ComposeUtils.collectUntilClosed(owner, CancelTimerAction(timer, 0))
                Unit
            }
            1 -> {
                val owner = subject as ProducerScope<Any?>
                val timer = ExpiryCountDownTimer(owner, 1).start()
                ComposeUtils.collectUntilClosed(owner, CancelTimerAction(timer, 1))
                Unit
            }
            // Only the data class copy runs, so the passed preferences object is left unchanged
            // and the new one is returned.
            2 -> (subject as UserPreferences).copy(appUpdateDialogShowCount = value)
            3 -> (subject as UserPreferences).copy(userProfileId = value)
            4 -> (subject as PermissionsPreferences).copy(notificationCount = value)
            5 -> (subject as PermissionsPreferences).copy(readStorageCount = value)
            6 -> (subject as PermissionsPreferences).copy(writeStorageCount = value)
            else -> {
                val scope = subject as CoroutineScope
                // Keeps requesting frames for as long as the scope is active
                while (scope.isActive) {
                    // withFrameNanos suspends until the next frame, so the loop advances once per
                    // frame rather than spinning.
                    withFrameNanos { }
                }
                Unit
            }
        }
    }
}
