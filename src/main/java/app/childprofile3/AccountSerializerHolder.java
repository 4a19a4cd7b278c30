/*
 * serializer() returns ChildProfileDtoSerializer.INSTANCE as this holder's KSerializer.
 */
package app.childprofile3;

import kotlinx.serialization.KSerializer;

public final class AccountSerializerHolder {
    public final KSerializer serializer() {
        return ChildProfileDtoSerializer.INSTANCE;
    }
}
