/*
 * Gives callers the shared GetAnnouncementsResponseDtoSerializer.INSTANCE; the class has no state,
 * so every instance returns that one object.
 */
package announcements.data.remote;

import kotlinx.serialization.KSerializer;

/**
 * Returns the generated serializer.
 */
public final class PageStateSerializers {

    public PageStateSerializers() {
    }

    public final KSerializer serializer() {
        return GetAnnouncementsResponseDtoSerializer.INSTANCE;
    }
}
