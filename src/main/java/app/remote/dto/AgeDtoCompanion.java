package app.remote.dto;

public final class AgeDtoCompanion {
    /**
     * Returns the shared AgeDtoSerializer.INSTANCE instead of creating a serializer per call.
     */
    public final fy.a_2 serializer() {
        return AgeDtoSerializer.INSTANCE;
    }
}
