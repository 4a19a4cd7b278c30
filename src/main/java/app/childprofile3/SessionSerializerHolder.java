package app.childprofile3;

import app.serialization.DecodingStrategy;

public final class SessionSerializerHolder {
    /**
     * Returns the shared UpsertChildResponseDtoSerializer.INSTANCE; no per-call construction is
     * involved.
     */
    public final DecodingStrategy serializer() {
        return UpsertChildResponseDtoSerializer.INSTANCE;
    }
}
