/*
 * Companion hook that supplies AppChangelogDtoSerializer.INSTANCE as this type's KSerializer.
 */
package app.chat.model;

import kotlinx.serialization.KSerializer;

public final class ChatMessageCompanion {
    public final KSerializer serializer() {
        return AppChangelogDtoSerializer.INSTANCE;
    }
}
