/*
 * Runs one of several two-argument operations, chosen by the kind fixed at construction, so one
 * Function2 class can stand in for many lambdas. Branches 0 to 4 pass a SaverScope and a value to
 * save helpers. Branches 5 to 12 take an accumulator first and a coroutine context element second,
 * and either count elements, combine contexts, pick out elements or update thread state. The last
 * two resolve a serializer for a class and its type arguments from DefaultModule.
 */
package androidx.compose.ui.text

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import coroutines.ThreadStateElement
import modules.DefaultModule
import resolution.TypeResolver
import serializers.TypeListProvider
import threadstate.ThreadContextSnapshot
import wrappers.SerializerWrappers
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

class FunctionDispatcher2(private val kind: Int) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(agrument1: Any?, agrument2: Any?): Any? = when (kind) {
        0 -> SaversKt.L(agrument1 as SaverScope, agrument2 as TextLinkStyles)
        1 -> Savers_androidKt.d(agrument1 as SaverScope, agrument2 as PlatformParagraphStyle)
        2 -> Savers_androidKt.b(agrument1 as SaverScope, agrument2 as LineBreak)
        3 -> Savers_androidKt.f(agrument1 as SaverScope, agrument2 as TextMotion)
        4 -> TextFieldValue.a(agrument1 as SaverScope, agrument2 as TextFieldValue)
        5 -> {
            val result = agrument1 as Boolean
            // The element is only type-checked, and the Boolean accumulator passes through
            // unchanged.
            agrument2 as CoroutineContext.Element
            result
        }
        6 -> (agrument1 as CoroutineContext).plus(agrument2 as CoroutineContext.Element)
        7 -> (agrument1 as CoroutineContext).plus(agrument2 as CoroutineContext.Element)
        8 -> agrument1 == agrument2
        9 -> {
            val count = agrument1 as Int
            agrument2 as CoroutineContext.Element
            // Adds one per element, so starting from 0 the result is the number of elements
            // visited.
            count + 1
        }
        10 -> {
            val element = agrument2 as CoroutineContext.Element
            if (element is ThreadStateElement<*>) {
                // A non-Int accumulator, such as an element returned by an earlier step, counts as
                // 1. A first ThreadStateElement on a count of 0 returns itself, and a second one
                // then turns that into 2.
                val count = agrument1 as? Int ?: 1
                // a count of zero is replaced by the element itself
                if (count == 0) element else count + 1
            } else {
                agrument1
            }
        }
        11 -> {
            val found = agrument1 as ThreadStateElement<*>?
            val element = agrument2 as CoroutineContext.Element
            // Keeps the first ThreadStateElement found and ignores any later ones.
            found ?: element as? ThreadStateElement<*>
        }
        12 -> {
            val state = agrument1 as ThreadContextSnapshot
            val element = agrument2 as CoroutineContext.Element
            if (element is ThreadStateElement<*>) {
                // Each element switches the thread to state.context. The previous value it returns
                // is stored at the shared index, with the element at the same index, before the
                // index advances, so both arrays need room for every ThreadStateElement.
                val oldState = element.updateThreadContext(state.context)
                val index = state.index
                state.values[index] = oldState
                state.index = index + 1
                state.elements[index] = element as ThreadStateElement<Any?>
            }
            state
        }
        13 -> {
            val clazz = agrument1 as KClass<Any>
            val types = agrument2 as List<KType>
            // The !! throws NullPointerException when the type arguments cannot be resolved.
            val serializers = TypeResolver.resolveArguments(DefaultModule.instance, types, true)!!
            TypeResolver.resolveSerializer(clazz, serializers, TypeListProvider(types, 0))
        }
        else -> {
            val clazz = agrument1 as KClass<Any>
            val types = agrument2 as List<KType>
            val serializers = TypeResolver.resolveArguments(DefaultModule.instance, types, true)!!
            val serializer = TypeResolver.resolveSerializer(clazz, serializers, TypeListProvider(types, 1))
            // A resolved serializer is wrapped, and a null result stays null.
            if (serializer != null) SerializerWrappers.wrap(serializer) else null
        }
    }
}
