package results

/** Takes a result that a ValueHolder carries (androidx.compose.animation.core.h, kind 16). */
interface ResultSink<T> {
    fun report(value: T)
}
