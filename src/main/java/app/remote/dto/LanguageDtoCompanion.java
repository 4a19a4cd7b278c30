package app.remote.dto;

/**
 * Returns the shared LanguageDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class LanguageDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return LanguageDtoSerializer.INSTANCE;
    }
}
