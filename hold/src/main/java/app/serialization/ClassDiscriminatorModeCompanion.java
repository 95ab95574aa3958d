/*
 * Exposes serializer(), which returns ClassDiscriminatorModeSerializer.INSTANCE on every call.
 */
package app.serialization;

import app.serializers.Serializer;

public final class ClassDiscriminatorModeCompanion {
    public final Serializer serializer() {
        return ClassDiscriminatorModeSerializer.INSTANCE;
    }
}
