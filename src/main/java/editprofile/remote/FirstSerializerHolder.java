/*
 * Returns the shared EditProfile422ErrorsDtoSerializer instance as the type's KSerializer.
 */
package editprofile.remote;

import kotlinx.serialization.KSerializer;

public final class FirstSerializerHolder {
    public final KSerializer serializer() {
        return EditProfile422ErrorsDtoSerializer.INSTANCE;
    }
}
