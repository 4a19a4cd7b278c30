package app.remote.dto;

/**
 * Returns the shared GetChildrenResponseDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class GetChildrenResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return GetChildrenResponseDtoSerializer.INSTANCE;
    }
}
