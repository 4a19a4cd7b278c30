/*
 * Returns the single EditProfile422ResponseDtoSerializer instance as its KSerializer.
 */
package editprofile.remote;

import kotlinx.serialization.KSerializer;

public final class SecondSerializerHolder {
    public final KSerializer serializer() {
        return EditProfile422ResponseDtoSerializer.INSTANCE;
    }
}
