/*
 * Turns a boolean and a mode into one or two events sent to onToggle when invoked with no
 * arguments. Modes 0, 1 and 3 choose player or download action singletons based on enabled. Mode 2
 * and any other mode send the negated boolean instead. Invoke returns iw.z_2.a on every path.
 */
package app.ui;

import app.player2.PauseAction;
import app.player2.ReloadPlaybackAction;
import app.player2.NextItemAction;
import app.player2.SubtitlesOffAction;
import app.player2.SubtitlesOnAction;
import app.player2.ResetPlayerAction;
import app.downloads.DeleteSelected;
import app.downloads.ResumeAllDownloads;

public final class ToggleAction implements xw.a_2 {

    public final int mode;
    public final xw.c_2 onToggle;
    public final boolean enabled;

    /**
     * Both constructors set the same three fields; only the order of the first two parameters
     * differs.
     */
    public ToggleAction(final xw.c_2 onToggle, final boolean enabled, final int mode) {
        this.mode     = mode;
        this.onToggle = onToggle;
        this.enabled  = enabled;
    }

    public ToggleAction(final boolean enabled, final xw.c_2 onToggle, final int mode) {
        this.mode     = mode;
        this.enabled  = enabled;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            // Mode 0 always sends ReloadPlaybackAction first. It then sends SubtitlesOffAction
            // when enabled is true and SubtitlesOnAction otherwise.
            case 0:
                onToggle.invoke(ReloadPlaybackAction.INSTANCE);
                if (enabled) {
                    onToggle.invoke(SubtitlesOffAction.INSTANCE);
                } else {
                    onToggle.invoke(SubtitlesOnAction.INSTANCE);
                }
                return iw.z_2.a;

            // Mode 1 sends two events in a fixed order: reload then reset when enabled, and next
            // item then pause when not.
            case 1:
                if (enabled) {
                    onToggle.invoke(ReloadPlaybackAction.INSTANCE);
                    onToggle.invoke(ResetPlayerAction.INSTANCE);
                } else {
                    onToggle.invoke(NextItemAction.INSTANCE);
                    onToggle.invoke(PauseAction.INSTANCE);
                }
                return iw.z_2.a;

            case 2:
                // Sends the inverse of enabled, so enabled = true delivers Boolean.FALSE.
                onToggle.invoke(Boolean.valueOf(!enabled));
                break;

            case 3:
                if (enabled) {
                    onToggle.invoke(ResumeAllDownloads.INSTANCE);
                } else {
                    onToggle.invoke(DeleteSelected.INSTANCE);
                }
                return iw.z_2.a;

            // Reached for mode 4 and for any mode outside 0 to 3, and it behaves the same as mode
            // 2.
            default: // case 4
                onToggle.invoke(Boolean.valueOf(!enabled));
                break;
        }
        return iw.z_2.a;
    }
}
