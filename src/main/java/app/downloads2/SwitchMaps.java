package app.downloads2;

import catalog.ContentType;

// Ordinal lookup table for switches over ContentType.
public abstract class SwitchMaps {
    /**
     * Length tracks ContentType.values(); every entry starts at zero.
     */
    public static final int[] $SwitchMap$catalog$ContentType = new int[ContentType.values().length];
}
