package app.remote.dto;

/**
 * Returns the shared CartoonAccentDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class CartoonAccentDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CartoonAccentDtoSerializer.INSTANCE;
    }
}
