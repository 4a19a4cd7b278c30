package app.catalog;

import serial.DecodingStrategy;

public final class SettingsSerializerCompanion {
    public final DecodingStrategy serializer() {
        // Returns the shared VideoPlayerFileSerializer instance rather than creating one.
        return VideoPlayerFileSerializer.INSTANCE;
    }
}
