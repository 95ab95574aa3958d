package results

/** Carries a value that is read when it is handed on (androidx.compose.animation.core.h, kind 16). */
interface ValueHolder<T> {
    val value: T
}
