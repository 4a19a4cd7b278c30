package app.catalog;

import serial.DecodingStrategy;

public final class SettingsPreferencesCompanion {
    public final DecodingStrategy serializer() {
        // Returns the shared SettingsPreferencesSerializer instance rather than creating one.
        return SettingsPreferencesSerializer.INSTANCE;
    }
}
