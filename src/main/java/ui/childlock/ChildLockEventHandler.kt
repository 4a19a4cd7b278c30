/*
 * Turns one navigation event into a call of one of two callbacks, chosen by the current value of
 * the given State. With kind 0 it reacts to NavigateToDestination and follows the ChildLockState
 * destination. Any other kind reacts to NavigateFromIntroVideo and uses the IntroVideoState
 * child-lock flag. All other events are ignored.
 */
package ui.childlock

import androidx.compose.runtime.State
import childlock.state.ChildLockState
import app.introvideo.IntroVideoState
import com.gartafen.dozabanesho.core.domain.models.ChildLockDestination
import ui.introvideo.NavigateFromIntroVideo

class ChildLockEventHandler(
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val state: State<*>,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(
        event: Any?
    ): Any? {
        when (kind) {
            0 -> {
                if (event == NavigateToDestination) {
                    // The cast throws if the State holds something other than ChildLockState.
                    when ((state.value as ChildLockState).destination) {
                        ChildLockDestination.BASE_SCREEN -> this.onPrimaryAction.invoke()
                        ChildLockDestination.DASHBOARD_NAV_GRAPH -> this.onSecondaryAction.invoke()
                    }
                }
            }

            else -> {
                if (event == NavigateFromIntroVideo) {
                    // Comparing with true sends anything other than true to the secondary action.
                    if ((state.value as IntroVideoState).isChildLockEnabled == true) {
                        this.onPrimaryAction.invoke()
                    } else {
                        this.onSecondaryAction.invoke()
                    }
                }
            }
        }
        // The handler returns Unit whether or not a callback ran.
        return Unit
    }
}
