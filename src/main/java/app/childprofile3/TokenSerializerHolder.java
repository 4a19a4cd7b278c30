/*
 * serializer() returns UpsertChild422ResponseDtoSerializer.INSTANCE as this holder's KSerializer.
 */
package app.childprofile3;

import kotlinx.serialization.KSerializer;

public final class TokenSerializerHolder {
    public final KSerializer serializer() {
        return UpsertChild422ResponseDtoSerializer.INSTANCE;
    }
}
