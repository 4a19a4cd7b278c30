package app.remote.dto;

/**
 * Returns the shared AccountAccessTokensDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class AccountAccessTokensDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AccountAccessTokensDtoSerializer.INSTANCE;
    }
}
