package app.remote.dto;

/**
 * Returns the shared AddFileToWatchHistoryResponseDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class AddFileToWatchHistoryResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AddFileToWatchHistoryResponseDtoSerializer.INSTANCE;
    }
}
