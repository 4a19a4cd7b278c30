package app.models;

/**
 * Returns the shared SetChildAsDefaultResponseDtoSerializer instance as a kotlinx KSerializer.
 */
public final class SetChildAsDefaultResponseDtoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SetChildAsDefaultResponseDtoSerializer.instance;
    }
}
