/*
 * Returns the shared AppGuideDtoSerializer instance from serializer() for serialization lookups.
 */
package app.appguide;

import kotlinx.serialization.KSerializer;

public final class FirstSerializers {

    public final KSerializer serializer() {
        return AppGuideDtoSerializer.instance;
    }
}
