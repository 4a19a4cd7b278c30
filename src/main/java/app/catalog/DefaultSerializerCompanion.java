/*
 * Hands out the single AppUsageLimitPreferencesSerializer instance typed as a KSerializer.
 */
package app.catalog;

import kotlinx.serialization.KSerializer;

public final class DefaultSerializerCompanion {
    public final KSerializer serializer() {
        return AppUsageLimitPreferencesSerializer.INSTANCE;
    }
}
