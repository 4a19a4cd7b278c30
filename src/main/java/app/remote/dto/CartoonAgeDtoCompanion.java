package app.remote.dto;

public final class CartoonAgeDtoCompanion {
    /**
     * Returns the shared CartoonAgeDtoSerializer.INSTANCE instead of creating a serializer per
     * call.
     */
    public final fy.a_2 serializer() {
        return CartoonAgeDtoSerializer.INSTANCE;
    }
}
