/*
 * Returns the shared FirstRegisterDtoSerializer.INSTANCE on every serializer() call.
 */
package app.defaults;

import kotlinx.serialization.KSerializer;

public final class FirstSerializerHolder {
    public KSerializer serializer() {
        return FirstRegisterDtoSerializer.INSTANCE;
    }
}
