/*
 * Handles one press on a swipe-to-dismiss track. It emits a start event, converts the packed press
 * position into an offset along the track and stores it, then waits for release and emits success
 * or failure.
 */
package app.ui2

import core.UnitValue
import interaction.DismissFailure
import interaction.DismissStart
import interaction.DismissState
import interaction.DismissSuccess
import app.ui6.Orientation
import pointer.SwipeDismissReceiver

class SwipeStateCoroutine(
    val dismissState: DismissState,
    val settings: ListLayoutState,
) {
    suspend operator fun invoke(p1: Any, p2: Long): Any {
        val receiver = p1 as SwipeDismissReceiver
        var press: DismissStart? = null
        try {
            press = DismissStart(p2)
            dismissState.tryEmit(press)
            // p2 packs two floats: the low 32 bits are read when vertical, the high 32 otherwise.
            // A reversed track mirrors the value, so x = 30 on a track of length 200 gives 170. A
            // startOffset of 10 then stores 160.
            var centeredOffset = if (settings.orientation == Orientation.Vertical) {
                java.lang.Float.intBitsToFloat((p2 and 0xffffffff).toInt())
            } else if (settings.reversed) {
                settings.trackLength.get() - java.lang.Float.intBitsToFloat((p2 shr 32).toInt())
            } else {
                java.lang.Float.intBitsToFloat((p2 shr 32).toInt())
            }
            centeredOffset -= settings.startOffset.get()
            settings.pressOffset.set(centeredOffset)

            val completedSwipe = receiver.tryAwaitRelease()

            dismissState.tryEmit(
                if (completedSwipe as Boolean) {
                    DismissSuccess(press)
                } else {
                    DismissFailure(press)
                },
            )
        } catch (e: Throwable) {
            // A started press is cancelled before the failure is passed on
            if (press != null) {
                // The suspending emit is used here so the failure is delivered before the
                // exception propagates. If creating the start event failed, press is null and
                // nothing is emitted.
                dismissState.emit(DismissFailure(press))
            }
            throw e
        }
        return UnitValue
    }
}
