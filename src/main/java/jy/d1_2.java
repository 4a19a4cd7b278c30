/*
 * Static bridge so Java code can create enum serializers.
 */
package jy;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Library adapter: kotlinx.serialization's serializer of a plain enum
 * (EnumsKt.createSimpleEnumSerializer).
 */
public final class d1_2 {
    /**
     * Private constructor, so the class is never instantiated.
     */
    private d1_2() {
    }

    /**
     * Builds a serializer that encodes each constant by its name, with serialName as the
     * descriptor's name.
     */
    public static <T extends Enum<T>> KSerializer<T> e(String serialName, T[] values) {
        return EnumsKt.createSimpleEnumSerializer(serialName, values);
    }
}
