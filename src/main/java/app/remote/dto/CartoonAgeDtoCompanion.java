package app.remote.dto;

/**
 * Returns the shared CartoonAgeDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class CartoonAgeDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CartoonAgeDtoSerializer.INSTANCE;
    }
}
