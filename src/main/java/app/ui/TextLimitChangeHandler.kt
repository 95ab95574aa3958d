/*
 * Handles text input by cutting it to 20 characters, passing the result to onChange, then calling
 * onDone. Finally it records in state whether the stored text differs from the original.
 */
package app.ui

import androidx.compose.runtime.MutableState

/**
 * 通用的限长输入处理器：将字符串裁剪至 20，回调更新并置脏状态。
 */
class TextLimitChangeHandler(
    private val onChange: (String) -> Unit,
    private val onDone: () -> Unit,
    private val original: String,
    private val state: MutableState<Boolean>,
    private val mode: Int
) : Function1<String, Unit> {

    override fun invoke(it: String) {
        when (mode) {
            0 -> {
                var v = it
                val max = 20
                // Example: a 25-character input is cut to its first 20 characters. An input of 20
                // characters or fewer passes through unchanged.
                if (v.length > max) v = v.take(max)
                onChange(v)
                onDone()
                // If the original is "abc" and the input is "abc", state becomes false; any other
                // result sets it to true.
                state.value = original != v
            }
            else -> {
                var v = it
                val max = 20
                if (v.length > max) v = v.take(max)
                onChange(v)
                onDone()
                state.value = original != v
            }
        }
    }
}
