package app.remote.dto;

/**
 * Returns the shared CartoonYearDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class CartoonYearDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CartoonYearDtoSerializer.INSTANCE;
    }
}
