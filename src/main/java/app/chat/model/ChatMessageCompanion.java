package app.chat.model;

import serialization.DecodingStrategy;

public final class ChatMessageCompanion {
    /**
     * Hands out the shared AppChangelogDtoSerializer as this type's decoding strategy.
     */
    public final DecodingStrategy serializer() {
        return AppChangelogDtoSerializer.INSTANCE;
    }
}
