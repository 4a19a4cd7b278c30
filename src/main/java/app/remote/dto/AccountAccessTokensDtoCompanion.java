package app.remote.dto;

public final class AccountAccessTokensDtoCompanion {
    /**
     * Returns the shared AccountAccessTokensDtoSerializer.INSTANCE instead of creating a
     * serializer per call.
     */
    public final fy.a_2 serializer() {
        return AccountAccessTokensDtoSerializer.INSTANCE;
    }
}
