/*
 * At class load, builds a table indexed by Lifecycle.Event ordinal. ON_RESUME, ON_START, ON_PAUSE
 * and ON_STOP map to 1 through 4, and every other event stays 0, which no numbered case matches.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;

/* Maps lifecycle events to the case numbers used by switch statements. */
public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sizing by the runtime enum keeps every ordinal in range.
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each entry is guarded so that a constant missing at runtime leaves its slot at 0 instead
        // of failing class initialization.
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
