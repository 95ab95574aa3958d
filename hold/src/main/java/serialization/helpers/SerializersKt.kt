/*
 * Builds serializer objects for polymorphic, list and map types from the given element, key and
 * value types. makeNullable wraps a type in NullableSerializer.
 */
package serialization.helpers

import appstate.ListSerializer
import appstate.MapSerializer
import appstate.NullableSerializer
import appstate.PolymorphicSerializer
import appstate.StringSerializer
import kotlin.jvm.internal.StringCompanionObject
import kotlin.reflect.KClass
import serialization.core.ReflectedType

fun createPolymorphicSerializer(kClass: KClass<*>, elementSerializer: ReflectedType): PolymorphicSerializer {
    return PolymorphicSerializer(kClass, elementSerializer)
}

fun createListSerializer(elementSerializer: ReflectedType): ListSerializer {
    return ListSerializer(elementSerializer, 0)
}

fun createMapSerializer(keySerializer: ReflectedType, valueSerializer: ReflectedType): MapSerializer {
    return MapSerializer(keySerializer, valueSerializer, 1)
}

/**
 * Wraps only when the descriptor is not already nullable, so calling it twice yields a single
 * wrapper.
 */
fun ReflectedType.makeNullable(): ReflectedType =
    if (!descriptor.isNullable) NullableSerializer(this) else this

fun StringCompanionObject.initStringSerializer() { val serializer = StringSerializer.INSTANCE }
