/*
 * Gives callers the shared AnnouncementDtoSerializer.INSTANCE; the class has no state, so every
 * instance returns that same object.
 */
package announcements.data.remote;

import kotlinx.serialization.KSerializer;

/**
 * Returns the generated serializer.
 */
public final class PageEntrySerializers {

    public PageEntrySerializers() {
    }

    public final KSerializer serializer() {
        return AnnouncementDtoSerializer.INSTANCE;
    }
}
