package app.models;

public final class SetChildAsDefaultResponseDtoCompanion {
    public final fy.a_2 serializer() {
        // Returns the shared SetChildAsDefaultResponseDtoSerializer.instance instead of creating a
        // serializer per call.
        return SetChildAsDefaultResponseDtoSerializer.instance;
    }
}
