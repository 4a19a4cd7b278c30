package app.remote.dto;

/**
 * Returns the shared AccentDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class AccentDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AccentDtoSerializer.INSTANCE;
    }
}
