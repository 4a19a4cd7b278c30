/*
 * Returns the shared SecondRegisterDtoSerializer.INSTANCE on every serializer() call.
 */
package app.defaults;

import kotlinx.serialization.KSerializer;

public final class SecondSerializerHolder {
    public KSerializer serializer() {
        return SecondRegisterDtoSerializer.INSTANCE;
    }
}
