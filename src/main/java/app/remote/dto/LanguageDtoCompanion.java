package app.remote.dto;

public final class LanguageDtoCompanion {
    /**
     * Returns the shared LanguageDtoSerializer.INSTANCE instead of creating a serializer per call.
     */
    public final fy.a_2 serializer() {
        return LanguageDtoSerializer.INSTANCE;
    }
}
