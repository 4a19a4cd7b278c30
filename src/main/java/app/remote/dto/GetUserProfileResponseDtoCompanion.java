package app.remote.dto;

public final class GetUserProfileResponseDtoCompanion {
    /**
     * Returns the shared GetUserProfileResponseDtoSerializer.INSTANCE instead of creating a
     * serializer per call.
     */
    public final fy.a_2 serializer() {
        return GetUserProfileResponseDtoSerializer.INSTANCE;
    }
}
