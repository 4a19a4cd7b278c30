/*
 * Moves a playback slider with the D-pad. On key-down of Left or Right, it shifts the shared
 * slider value by 0.05 within its range, sets the dragging flag and sends a reload action followed
 * by a seek to the delegate. Only those two keys return true, so every other key and every key-up
 * passes through. DispatchAction kind 0 clears such a flag after its own seek.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import app.player2.ReloadPlaybackAction
import app.player2.SeekVideoTo

class SliderKeyHandler(
    val delegate: (Any) -> Unit,
    val range: ClosedFloatingPointRange<Float>,
    val sliderValue: MutableFloatState,
    val isDragging: MutableState<Boolean>
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        if (event.type != KeyEventType.KeyDown) {
            return false
        }

        var handled = false
        val key = event.key

        // Check for the D-pad left key
        if (key == Key.DirectionLeft) {
            // Step the slider back by 0.05 within its range
            delegate(ReloadPlaybackAction)

            // Subtracts first, then clamps, e.g. 0.02 in the range 0..1 gives 0.0; at the bound,
            // repeated presses keep resending the same seek.
            val newValue = (sliderValue.floatValue - 0.05f).coerceIn(range)
            isDragging.value = true
            sliderValue.floatValue = newValue
            delegate(SeekVideoTo(newValue))

            handled = true
        } else if (key == Key.DirectionRight) { // Check for the D-pad right key
            delegate(ReloadPlaybackAction)

            val pos = sliderValue
            val shifted = (pos.floatValue + 0.05f).coerceIn(range)
            isDragging.value = true
            pos.floatValue = shifted
            delegate(SeekVideoTo(shifted))

            handled = true
        }

        return handled
    }
}
