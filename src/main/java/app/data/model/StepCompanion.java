/*
 * Returns the GetPurchaseHistoryResponseDtoSerializer singleton as this type's decoding strategy.
 */
package app.data.model;

import serialization.DecodingStrategy;

public final class StepCompanion {
    public final DecodingStrategy serializer() {
        return GetPurchaseHistoryResponseDtoSerializer.INSTANCE;
    }
}
