/*
 * Holds one ReflectedType serializer, set once and never changed.
 */
package appstate;

import serializers.ReflectedType;

public final class SerializerHolder {
    public final ReflectedType serializer;

    public SerializerHolder(ReflectedType serializer) {
        this.serializer = serializer;
    }
}
