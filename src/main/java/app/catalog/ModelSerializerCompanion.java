/*
 * Returns the shared DoZabaneShoPreferencesSerializer instance typed as a DecodingStrategy.
 */
package app.catalog;

import serial.DecodingStrategy;

public final class ModelSerializerCompanion {
    public final DecodingStrategy serializer() {
        return DoZabaneShoPreferencesSerializer.instance;
    }
}
