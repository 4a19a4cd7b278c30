package app.remote.dto;

/**
 * Returns the shared CartoonDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class CartoonDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CartoonDtoSerializer.INSTANCE;
    }
}
