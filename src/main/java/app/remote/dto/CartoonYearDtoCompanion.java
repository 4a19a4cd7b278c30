package app.remote.dto;

public final class CartoonYearDtoCompanion {
    /**
     * Returns the shared CartoonYearDtoSerializer.INSTANCE instead of creating a serializer per
     * call.
     */
    public final fy.a_2 serializer() {
        return CartoonYearDtoSerializer.INSTANCE;
    }
}
