/*
 * Returns the shared ThirdRegisterDtoSerializer.INSTANCE on every serializer() call.
 */
package app.defaults;

import kotlinx.serialization.KSerializer;

public final class ThirdSerializerHolder {
    public KSerializer serializer() {
        return ThirdRegisterDtoSerializer.INSTANCE;
    }
}
