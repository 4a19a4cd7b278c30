package app.remote.dto;

/**
 * Returns the shared CartoonFileDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class CartoonFileDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CartoonFileDtoSerializer.INSTANCE;
    }
}
