/*
 * Small stateless helpers, each running one fixed sequence of Compose, text or StringBuilder
 * calls. They cover appending a color's text, running composable content and then ending a node or
 * checking tracing, splitting leftover space, folding hashes, measuring a child into a list,
 * formatting arrays and building strings. None keeps state, and each works only on its arguments,
 * so the caller sets the order.
 */
package androidx.compose.foundation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.snapshots.unsupported
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.internal.throwIllegalStateExceptionForNullCheck
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

import java.util.Arrays
import java.util.Locale

import kotlin.jvm.internal.Intrinsics

/**
 * The Long's bits are reinterpreted as unsigned through toULong, not converted, and the color's
 * text comes before suffix.
 */
inline fun appendColorAndText(colorValue: Long, suffix: String, sb: StringBuilder) {
    sb.append(Color(colorValue.toULong()).toString())
    sb.append(suffix)
}

/**
 * endNode runs only after content returns, so the node it closes has to be open before this call
 * or inside content.
 */
inline fun invokeAndEndNode(composer: Composer, changed: Int, content: Function2<Composer, Int, Unit>) {
    content.invoke(composer, changed)
    composer.endNode()
}

/**
 * The trace flag is read after content ran, not before.
 */
inline fun invokeAndCheckTrace(composer: Composer, changed: Int, content: Function2<Composer, Int, Unit>): Boolean {
    content.invoke(composer, changed)
    return isTraceInProgress()
}

/**
 * For example, 100 with a placeable 40 high and index 3 gives (100 - 40) / 3 = 20; integer
 * division truncates, and an index of 0 throws ArithmeticException.
 */
inline fun Int.divideRemainingHeight(placeable: Placeable, index: Int): Int = (this - placeable.height) / index

/**
 * Solves this * a + c * x = b for x: with this 2, a 3, b 10 and c 2 it gives (10 - 6) / 2 = 2, and
 * a c of 0 gives infinity or NaN instead of an error.
 */
inline fun Float.solveLinear(a: Float, b: Float, c: Float): Float = (b - this * a) / c

/**
 * The hash folders share the step (acc + hash) * mult, so chaining them with one multiplier builds
 * a combined hash; with acc 0, mult 31 and a hash of 5 the result is 155.
 */
inline fun Float.combineDpHash(acc: Int, mult: Int): Int = (acc + Dp(this).hashCode()) * mult

inline fun Int.combineIntHash(acc: Int, mult: Int): Int = (acc + Integer.hashCode(this)) * mult

inline fun combineTextStyleHash(acc: Int, mult: Int, style: TextStyle): Int = (style.hashCode() + acc) * mult

inline fun combineStringHash(acc: Int, mult: Int, s: String): Int = (s.hashCode() + acc) * mult

/**
 * Width counterpart of divideRemainingHeight, with the same truncation and the same zero-index
 * failure.
 */
inline fun Int.divideRemainingWidth(placeable: Placeable, index: Int): Int = (this - placeable.width) / index

inline fun Long.combineLongHash(acc: Int, mult: Int): Int = (acc + this.hashCode()) * mult

/**
 * The cached x on the selection state is cleared as a side effect before the full text length is
 * returned.
 */
inline fun BaseTextPreparedSelection<*>.resetAndGetLength(): Int {
    state.resetCachedX()
    return text.length
}

/**
 * Constraints is rebuilt from its packed Long, and placeables are appended in call order; acc +
 * increment lets a loop keep a running total alongside.
 */
inline fun measureAndAccumulate(measurable: Measurable, constraints: Long, result: ArrayList<Placeable>, acc: Int, increment: Int): Int {
    result.add(measurable.measure(Constraints(constraints)))
    return acc + increment
}

inline fun LayoutNode.getAggregateChildKinds(): Int = nodes.head.aggregateChildKindSet

inline fun List<*>.combineListHash(acc: Int, mult: Int): Int = (acc + hashCode()) * mult

/**
 * neverEqualPolicy makes each write count as a change even though Unit always equals Unit, and the
 * state is stored as the composer's remembered value before it is returned.
 */
inline fun Unit.rememberMutableState(composer: Composer): MutableState<Unit> {
    val state = mutableStateOf(this, neverEqualPolicy())
    composer.updateRememberedValue(state)
    return state
}

/**
 * The Dp-wrapped value is written into the given sequence, but info.properties is what gets
 * returned.
 */
inline fun Float.addInspectorProperty(sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
    sequence.set(name, Dp(this))
    return info.properties
}

/**
 * Returns the builder's entire content, not just the two appended pieces.
 */
inline fun Char.appendStringAndChar(prefix: String, sb: StringBuilder): String {
    sb.append(prefix)
    sb.append(this)
    return sb.toString()
}

/**
 * The order is prefix, first, suffix, second, so (1, 2, "a", "b") gives "a1b2".
 */
fun concatIntsAndStrings(first: Int, second: Int, prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(first).append(suffix).append(second).toString()
}

/**
 * (5, "[", "]") gives "[5]".
 */
fun concatIntAndStrings(i: Int, a1: String, a2: String): String {
    return StringBuilder(a1).append(i).append(a2).toString()
}

inline fun String.concatStringAndLong(value: Long): String = StringBuilder(this).append(value).toString()

fun concatTwoStrings(s1: String, s2: String): String {
    return s1 + s2
}

fun concatThreeStrings(prefix: String, value: String, suffix: String): String {
    return prefix + value + suffix
}

inline fun StringBuilder.appendFloatAndString(suffix: String, value: Float): String {
    append(value)
    append(suffix)
    return toString()
}

/**
 * Only the first count elements become format arguments, and a count past the array's end pads
 * with nulls; message is the text reported if the null check fails.
 */
inline fun Array<Any?>.formatWithMessage(count: Int, format: String, message: String): String {
    val formatted = String.format(format, *Arrays.copyOf(this, count))
    Intrinsics.checkNotNullExpressionValue(formatted, message)
    return formatted
}

/**
 * Same as formatWithMessage, but the given locale decides digits and separators.
 */
inline fun Array<Any?>.formatWithLocale(count: Int, locale: Locale, format: String, message: String): String {
    val formatted = String.format(locale, format, *Arrays.copyOf(this, count))
    Intrinsics.checkNotNullExpressionValue(formatted, message)
    return formatted
}

inline fun String.newStringBuilder(): StringBuilder = StringBuilder().append(this)

/**
 * Returning the exception lets call sites write throw throwUnsupported(); the return is reached
 * only if unsupported() returns.
 */
fun throwUnsupported(): KotlinNothingValueException {
    unsupported()
    return KotlinNothingValueException()
}

/**
 * Same pattern as throwUnsupported, for the null-check failure with msg.
 */
fun throwNullCheckError(msg: String): KotlinNothingValueException {
    throwIllegalStateExceptionForNullCheck(msg)
    return KotlinNothingValueException()
}

/**
 * Non-restartable, so it recomposes only along with its caller; the raw Float is wrapped as Dp.
 */
@Composable
@NonRestartableComposable
fun addWidthSpacer(width: Float, modifier: Modifier.Companion) {
    Spacer(modifier = modifier.width(Dp(width)))
}
