package app.catalog;

import serial.DecodingStrategy;

public final class DefaultSerializerCompanion {
    public final DecodingStrategy serializer() {
        // Returns the shared AppUsageLimitPreferencesSerializer instance rather than creating one.
        return AppUsageLimitPreferencesSerializer.INSTANCE;
    }
}
