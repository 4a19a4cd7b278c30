package app.remote.dto;

/**
 * Returns the shared GetUserProfileResponseDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class GetUserProfileResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return GetUserProfileResponseDtoSerializer.INSTANCE;
    }
}
