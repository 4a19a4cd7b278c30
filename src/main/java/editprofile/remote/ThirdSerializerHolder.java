/*
 * Hands out the shared EditProfileResponseDtoSerializer instance as the KSerializer.
 */
package editprofile.remote;

import kotlinx.serialization.KSerializer;

public final class ThirdSerializerHolder {
    public final KSerializer serializer() {
        return EditProfileResponseDtoSerializer.INSTANCE;
    }
}
