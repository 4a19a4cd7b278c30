package app.defaults;

import fy.a_2;

public final class SecondSerializerHolder {
    /**
     * Every call returns the same shared SecondRegisterDtoSerializer.INSTANCE.
     */
    public a_2 serializer() {
        return SecondRegisterDtoSerializer.INSTANCE;
    }
}
