package app.defaults;

import fy.a_2;

public final class ThirdSerializerHolder {
    /**
     * Every call returns the same shared ThirdRegisterDtoSerializer.INSTANCE.
     */
    public a_2 serializer() {
        return ThirdRegisterDtoSerializer.INSTANCE;
    }
}
