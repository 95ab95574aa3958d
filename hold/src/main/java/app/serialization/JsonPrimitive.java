/*
 * Base for primitive JSON values; toString returns the subclass's toJsonString, so printing a
 * primitive yields its JSON text.
 */
package app.serialization;

import app.serializers.SerializableWith;

@SerializableWith(with = JsonPrimitiveSerializer.class)
public abstract class JsonPrimitive extends JsonValue {
    public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion();

    @Override
    public String toString() {
        return toJsonString();
    }

    public abstract String toJsonString();
}
