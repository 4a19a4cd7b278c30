package app.json;

import serialization.DecodingStrategy;

public final class JsonObjectCompanion {
    /**
     * Always returns the single JsonObjectSerializer instance as the serializer.
     */
    public final DecodingStrategy serializer() {
        return JsonObjectSerializer.INSTANCE;
    }
}
