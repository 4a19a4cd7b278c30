package app.catalog;

import serial.DecodingStrategy;

public final class PermissionsPreferencesCompanion {
    /**
     * Returns the shared serializer instance rather than creating one.
     */
    public final DecodingStrategy serializer() {
        return PermissionsPreferencesSerializer.INSTANCE;
    }
}
