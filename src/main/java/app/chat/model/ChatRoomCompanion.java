package app.chat.model;

import serialization.DecodingStrategy;

public final class ChatRoomCompanion {
    /**
     * Hands out the shared GetAppChangelogResponseDtoSerializer as this type's decoding strategy.
     */
    public final DecodingStrategy serializer() {
        return GetAppChangelogResponseDtoSerializer.INSTANCE;
    }
}
