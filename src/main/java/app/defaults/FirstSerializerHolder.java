package app.defaults;

import fy.a_2;

public final class FirstSerializerHolder {
    /**
     * Every call returns the same shared FirstRegisterDtoSerializer.INSTANCE.
     */
    public a_2 serializer() {
        return FirstRegisterDtoSerializer.INSTANCE;
    }
}
