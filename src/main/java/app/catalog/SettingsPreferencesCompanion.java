package app.catalog;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared SettingsPreferencesSerializer instance typed as a KSerializer.
 */
public final class SettingsPreferencesCompanion {
    public final KSerializer serializer() {
        return SettingsPreferencesSerializer.INSTANCE;
    }
}
