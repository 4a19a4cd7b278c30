package app.remote.dto;

/**
 * Returns the shared AgeDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class AgeDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AgeDtoSerializer.INSTANCE;
    }
}
