/*
 * Compose callback that writes an incoming value into one MutableState, where type chooses how the
 * value is cast, shaped or filtered. Most types store the String unchanged. Type 0 never writes;
 * it only reads a Boolean state to decide whether to draw.
 */
package com.teltavik.helper.utils

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class StateUpdateLambda(
    stateHolder: MutableState<*>,
    private val type: Int
) : (Any?) -> Unit {
  // Callers pass the typed states they hold; each type writes the value kind its state keeps.
  @Suppress("UNCHECKED_CAST")
  private val stateHolder = stateHolder as MutableState<Any?>

  override fun invoke(targetValue: Any?) {
    when (type) {
      0 -> {
        // A value that is not a ContentDrawScope throws ClassCastException here, and the state
        // must hold a Boolean.
        targetValue as ContentDrawScope
        if (stateHolder.value as Boolean) targetValue.drawContent()
      }
      1 -> {
        targetValue as String
        // The cursor goes to the end: "abc" gets TextRange(3), so the caret follows newly set
        // text.
        stateHolder.value = TextFieldValue(targetValue, TextRange(targetValue.length))
      }
      2 -> {
        targetValue as String
        stateHolder.value = targetValue
      }
      3 -> {
        targetValue as String
        stateHolder.value = targetValue
      }
      4 -> {
        targetValue as String
        stateHolder.value = targetValue
      }
      5 -> {
        targetValue as String
        stateHolder.value = targetValue
      }
      6 -> {
        targetValue as String
        stateHolder.value = targetValue
      }
      7 -> {
        targetValue as String
        stateHolder.value = targetValue
      }
      8 -> {
        targetValue as String
        // 含有 CJK 统一汉字 (U+4E00..U+9FFF) 时不更新
        for (char in targetValue) {
          // Returning before the write rejects the whole value: "ab" is stored, while "a中" leaves
          // the state unchanged.
          if (char.code < 0xa000 && char.code >= 0x4e00) return
        }
        stateHolder.value = targetValue
      }
      9 -> {
        stateHolder.value = targetValue as String
      }
      10 -> {
        stateHolder.value = targetValue as String
      }
      11 -> {
        stateHolder.value = targetValue as String
      }
      12 -> {
        stateHolder.value = targetValue as String
      }
      else -> {
        // Any type outside 0..12 also stores a String, and a non-String value throws
        // ClassCastException.
        stateHolder.value = targetValue as String
      }
    }
  }
}
