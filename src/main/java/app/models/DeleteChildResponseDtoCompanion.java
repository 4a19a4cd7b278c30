package app.models;

/**
 * Returns the shared DeleteChildResponseDtoSerializer instance as a kotlinx KSerializer.
 */
public final class DeleteChildResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DeleteChildResponseDtoSerializer.instance;
    }
}
