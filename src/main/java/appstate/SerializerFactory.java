/*
 * Builds a serializer object from a KClass and a list.
 */
package appstate;

import java.util.ArrayList;

import kotlin.reflect.KClass;

public interface SerializerFactory {
    Object createSerializer(KClass kClass, ArrayList arrayList);
}
