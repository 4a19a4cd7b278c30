package app.remote.dto;

/**
 * Returns the shared CategoryDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class CategoryDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CategoryDtoSerializer.INSTANCE;
    }
}
