/*
 * A JsonPrimitive whose render, and through it toString, yields the text null. Both serializer()
 * and the SerializableWith annotation point to JsonNullSerializer.
 */
package app.json;

import serialization.DecodingStrategy;
import serialization.SerializableWith;

@SerializableWith(with = JsonNullSerializer.class)
public final class JsonNull extends JsonPrimitive {

    public static final JsonNull INSTANCE = new JsonNull();

    public final DecodingStrategy serializer() {
        return JsonNullSerializer.INSTANCE;
    }

    @Override
    public final String render() {
        return "null";
    }
}
