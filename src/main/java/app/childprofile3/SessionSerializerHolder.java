/*
 * serializer() returns UpsertChildResponseDtoSerializer.INSTANCE as this holder's KSerializer.
 */
package app.childprofile3;

import kotlinx.serialization.KSerializer;

public final class SessionSerializerHolder {
    public final KSerializer serializer() {
        return UpsertChildResponseDtoSerializer.INSTANCE;
    }
}
