/*
 * A reflected type that also exposes child and type-parameter serializer arrays.
 */
package appstate;

import serializers.ReflectedType;

public interface GenericSerializer extends ReflectedType {
    ReflectedType[] childSerializers();

    ReflectedType[] typeParametersSerializers();
}
