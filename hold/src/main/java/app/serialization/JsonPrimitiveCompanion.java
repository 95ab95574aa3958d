/*
 * Exposes serializer(), which returns JsonPrimitiveSerializer.INSTANCE on every call.
 */
package app.serialization;

import app.serializers.Serializer;

public final class JsonPrimitiveCompanion {
    public final Serializer serializer() {
        return JsonPrimitiveSerializer.INSTANCE;
    }
}
