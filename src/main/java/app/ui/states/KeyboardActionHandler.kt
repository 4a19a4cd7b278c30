/*
 * Runs the default keyboard behaviour for the stored IME action first, then the caller's onAction,
 * each time the keyboard action fires.
 */
package app.ui.states

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.input.ImeAction

class KeyboardActionHandler(
    private val actionId: ImeAction,
    private val onAction: () -> Unit,
    private val kind: Int
) : Function1<KeyboardActionScope, Unit> {

    override fun invoke(p1: KeyboardActionScope) {
        p1.defaultKeyboardAction(actionId)
        onAction.invoke()
    }

}
