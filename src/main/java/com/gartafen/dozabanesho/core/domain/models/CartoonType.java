/*
 * Enum of two cartoon kinds. Each pairs a numeric id (MOVIE 1, SERIES 2) with a lowercase string
 * value. entries holds the constants in declaration order for getEntries, and @Keep stops code
 * shrinking from removing the enum.
 */
package com.gartafen.dozabanesho.core.domain.models;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum CartoonType {
    MOVIE(1, "movie"),
    SERIES(2, "series");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int id;
    private final String value;

    CartoonType(
            int id,
            String value
    ) {
        this.id = id;
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getId() {
        return id;
    }

    public final String getValue() {
        return value;
    }
}
