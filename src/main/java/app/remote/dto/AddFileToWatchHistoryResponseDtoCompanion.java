package app.remote.dto;

public final class AddFileToWatchHistoryResponseDtoCompanion {
    /**
     * Returns the shared AddFileToWatchHistoryResponseDtoSerializer.INSTANCE instead of creating a
     * serializer per call.
     */
    public final fy.a_2 serializer() {
        return AddFileToWatchHistoryResponseDtoSerializer.INSTANCE;
    }
}
