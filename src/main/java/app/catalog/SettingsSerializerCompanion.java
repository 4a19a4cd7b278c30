package app.catalog;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared VideoPlayerFileSerializer instance typed as a KSerializer.
 */
public final class SettingsSerializerCompanion {
    public final KSerializer serializer() {
        return VideoPlayerFileSerializer.INSTANCE;
    }
}
