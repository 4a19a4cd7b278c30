package app.remote.dto;

/**
 * Returns the shared ChildDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class ChildDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ChildDtoSerializer.INSTANCE;
    }
}
