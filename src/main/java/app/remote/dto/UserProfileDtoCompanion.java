package app.remote.dto;

public final class UserProfileDtoCompanion {
    /**
     * Returns the shared UserProfileDtoSerializer.INSTANCE instead of creating a serializer per
     * call.
     */
    public final fy.a_2 serializer() {
        return UserProfileDtoSerializer.INSTANCE;
    }
}
