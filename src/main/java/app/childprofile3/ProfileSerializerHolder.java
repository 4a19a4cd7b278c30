/*
 * serializer() returns GetChildProfileResponseDtoSerializer.INSTANCE as this holder's KSerializer.
 */
package app.childprofile3;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializerHolder {
    public final KSerializer serializer() {
        return GetChildProfileResponseDtoSerializer.INSTANCE;
    }
}
