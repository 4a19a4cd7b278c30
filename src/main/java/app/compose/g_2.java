package app.compose;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Library adapter: kotlin.enums entries of an enum class (EnumEntriesKt.enumEntries).
 */
public final class g_2 {
    private g_2() {
    }

    public static <E extends Enum<E>> EnumEntries<E> A(E[] values) {
        return EnumEntriesKt.enumEntries(values);
    }
}
