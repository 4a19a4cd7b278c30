package app.catalog;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared PermissionsPreferencesSerializer instance typed as a KSerializer.
 */
public final class PermissionsPreferencesCompanion {
    public final KSerializer serializer() {
        return PermissionsPreferencesSerializer.INSTANCE;
    }
}
