/*
 * Root of the JSON value types, with a static Companion for looking up JsonValueSerializer.
 */
package app.serialization;

import app.serializers.SerializableWith;

@SerializableWith(with = JsonValueSerializer.class)
public abstract class JsonValue {
    public static final JsonValueCompanion Companion = new JsonValueCompanion();
}
