package app.childprofile3;

import app.serialization.DecodingStrategy;

public final class ProfileSerializerHolder {
    /**
     * Always hands back GetChildProfileResponseDtoSerializer.INSTANCE, the same object on every
     * call.
     */
    public final DecodingStrategy serializer() {
        return GetChildProfileResponseDtoSerializer.INSTANCE;
    }
}
