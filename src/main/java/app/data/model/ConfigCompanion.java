/*
 * Returns the PurchaseDtoSerializer singleton as this type's decoding strategy.
 */
package app.data.model;

import serialization.DecodingStrategy;

public final class ConfigCompanion {
    public final DecodingStrategy serializer() {
        return PurchaseDtoSerializer.INSTANCE;
    }
}
