package app.remote.dto;

/**
 * Returns the shared CartoonCategoryDtoSerializer INSTANCE as a kotlinx KSerializer.
 */
public final class CartoonCategoryDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CartoonCategoryDtoSerializer.INSTANCE;
    }
}
