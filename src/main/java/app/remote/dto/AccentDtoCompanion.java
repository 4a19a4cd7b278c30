package app.remote.dto;

public final class AccentDtoCompanion {
    /**
     * Returns the shared AccentDtoSerializer.INSTANCE instead of creating a serializer per call.
     */
    public final fy.a_2 serializer() {
        return AccentDtoSerializer.INSTANCE;
    }
}
