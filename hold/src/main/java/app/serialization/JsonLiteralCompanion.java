/*
 * Exposes serializer(), which returns JsonLiteralSerializer.INSTANCE on every call.
 */
package app.serialization;

import app.serializers.Serializer;

public final class JsonLiteralCompanion {
    public final Serializer serializer() {
        return JsonLiteralSerializer.INSTANCE;
    }
}
