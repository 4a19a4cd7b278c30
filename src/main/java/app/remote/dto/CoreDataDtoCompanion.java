package app.remote.dto;

/**
 * Returns the shared CoreDataDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class CoreDataDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CoreDataDtoSerializer.INSTANCE;
    }
}
