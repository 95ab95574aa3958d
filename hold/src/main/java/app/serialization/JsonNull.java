/*
 * Models the JSON null literal as the one shared INSTANCE. Its JSON text, and through
 * JsonPrimitive.toString its string form, is always "null", and its serializer is
 * JsonNullSerializer.
 */
package app.serialization;

import app.serializers.SerializableWith;
import app.serializers.Serializer;

@SerializableWith(with = JsonNullSerializer.class)
public final class JsonNull extends JsonPrimitive {
    public static final JsonNull INSTANCE = new JsonNull();

    @Override
    public final String toJsonString() {
        return "null";
    }

    public final Serializer serializer() {
        return JsonNullSerializer.INSTANCE;
    }
}
