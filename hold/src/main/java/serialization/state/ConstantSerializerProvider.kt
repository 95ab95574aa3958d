/*
 * Returns one fixed ReflectedType whatever the type arguments are, and equals and hashCode compare
 * only that wrapped serializer.
 */
package serialization.state

import serialization.ReflectedType

internal class ConstantSerializerProvider(
    private val serializer: ReflectedType
) : SerializerProvider() {
    override fun serializerFor(typeArgumentsSerializers: List<ReflectedType?>): ReflectedType = serializer

    override fun equals(other: Any?): Boolean {
        return other is ConstantSerializerProvider && other.serializer == serializer
    }

    override fun hashCode(): Int = serializer.hashCode()
}
