package app.remote.dto;

public final class CartoonFileDtoCompanion {
    /**
     * Returns the shared CartoonFileDtoSerializer.INSTANCE instead of creating a serializer per
     * call.
     */
    public final fy.a_2 serializer() {
        return CartoonFileDtoSerializer.INSTANCE;
    }
}
