package app.remote.dto;

public final class GetChildrenResponseDtoCompanion {
    /**
     * Returns the shared GetChildrenResponseDtoSerializer.INSTANCE instead of creating a
     * serializer per call.
     */
    public final fy.a_2 serializer() {
        return GetChildrenResponseDtoSerializer.INSTANCE;
    }
}
