/*
 * Returns ValidateDiscountCodeResponseDtoSerializer's shared serializer field on every
 * serializer() call.
 */
package app.events2;

import kotlinx.serialization.KSerializer;

public final class SeventhEventSerializers {
    public KSerializer serializer() {
        return ValidateDiscountCodeResponseDtoSerializer.serializer;
    }
}
