/*
 * The base for primitive JSON elements. toString delegates to the subclass's render. The
 * annotation and Companion both name DismissEvent as the serializer.
 */
package app.json;

import serialization.SerializableWith;

@SerializableWith(with = DismissEvent.class)
public abstract class JsonPrimitive extends JsonElement {

    public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion();

    @Override
    public String toString() {
        return render();
    }

    public abstract String render();
}
