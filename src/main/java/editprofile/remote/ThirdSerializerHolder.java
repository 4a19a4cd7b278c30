package editprofile.remote;

import fy.a_2;

public final class ThirdSerializerHolder {
    /**
     * Every call returns the same INSTANCE field value, not a fresh serializer.
     */
    public final a_2 serializer() {
        return EditProfileResponseDtoSerializer.INSTANCE;
    }
}
