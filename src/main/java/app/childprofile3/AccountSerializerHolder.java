package app.childprofile3;

import app.serialization.DecodingStrategy;

public final class AccountSerializerHolder {
    /**
     * Returns the shared ChildProfileDtoSerializer singleton; no instance is created per call.
     */
    public final DecodingStrategy serializer() {
        return ChildProfileDtoSerializer.INSTANCE;
    }
}
