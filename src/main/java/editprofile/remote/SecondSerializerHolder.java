package editprofile.remote;

import fy.a_2;

public final class SecondSerializerHolder {
    /**
     * Hands out the existing INSTANCE rather than creating a new serializer each time.
     */
    public final a_2 serializer() {
        return EditProfile422ResponseDtoSerializer.INSTANCE;
    }
}
