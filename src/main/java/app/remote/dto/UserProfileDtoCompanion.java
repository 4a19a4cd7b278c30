package app.remote.dto;

/**
 * Returns the shared UserProfileDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class UserProfileDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return UserProfileDtoSerializer.INSTANCE;
    }
}
