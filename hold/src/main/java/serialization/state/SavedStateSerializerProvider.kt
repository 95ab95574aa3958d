/*
 * Hands serializer lookup to a lambda that builds a ReflectedType from the type-argument
 * serializers, which may hold nulls.
 */
package serialization.state

import serialization.ReflectedType

internal class SavedStateSerializerProvider(
    private val provider: (List<ReflectedType?>) -> ReflectedType
) : SerializerProvider() {
    override fun serializerFor(typeArgumentsSerializers: List<ReflectedType?>): ReflectedType = provider(typeArgumentsSerializers)
}
