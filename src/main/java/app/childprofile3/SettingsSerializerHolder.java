/*
 * serializer() returns UpsertChild422ErrorsDtoSerializer.INSTANCE as this holder's KSerializer.
 */
package app.childprofile3;

import kotlinx.serialization.KSerializer;

public final class SettingsSerializerHolder {
    public final KSerializer serializer() {
        return UpsertChild422ErrorsDtoSerializer.INSTANCE;
    }
}
