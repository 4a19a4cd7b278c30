package app.remote.dto;

/**
 * Returns the shared LanguageDtoSerializer2 INSTANCE, not LanguageDtoSerializer, as a KSerializer.
 */
public final class LanguageDto2Companion {
    public final kotlinx.serialization.KSerializer serializer() {
        return LanguageDtoSerializer2.INSTANCE;
    }
}
