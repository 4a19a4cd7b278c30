/*
 * Companion hook that supplies GetAppChangelogResponseDtoSerializer.INSTANCE as this type's
 * KSerializer.
 */
package app.chat.model;

import kotlinx.serialization.KSerializer;

public final class ChatRoomCompanion {
    public final KSerializer serializer() {
        return GetAppChangelogResponseDtoSerializer.INSTANCE;
    }
}
