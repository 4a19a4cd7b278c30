package app.childprofile3;

import app.serialization.DecodingStrategy;

public final class TokenSerializerHolder {
    /**
     * Each call yields the same UpsertChild422ResponseDtoSerializer.INSTANCE; nothing is built
     * here.
     */
    public final DecodingStrategy serializer() {
        return UpsertChild422ResponseDtoSerializer.INSTANCE;
    }
}
