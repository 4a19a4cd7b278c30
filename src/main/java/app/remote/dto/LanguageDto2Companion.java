package app.remote.dto;

public final class LanguageDto2Companion {
    public final fy.a_2 serializer() {
        // Uses LanguageDtoSerializer2, not LanguageDtoSerializer, which backs
        // LanguageDtoCompanion.
        return LanguageDtoSerializer2.INSTANCE;
    }
}
