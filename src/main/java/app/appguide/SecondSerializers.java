/*
 * Returns the shared GetAppGuideResponseDtoSerializer instance from serializer() on every call.
 */
package app.appguide;

import kotlinx.serialization.KSerializer;

public final class SecondSerializers {

    public final KSerializer serializer() {
        return GetAppGuideResponseDtoSerializer.instance;
    }
}
