/*
 * Switch table indexed by ToggleState ordinal: slot 1 holds 1 and all other slots 0, or every slot
 * stays 0 if OFF cannot be resolved.
 */
package app.preferences;

import toggle.ToggleState;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$toggle$ToggleState;

    // Maps enum ordinals to switch case labels
    static {
        int[] is = new int[ToggleState.values().length];
        try {
            ToggleState state = ToggleState.OFF;
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$toggle$ToggleState = is;
    }
}
