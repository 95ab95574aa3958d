/*
 * Implements many one-argument callbacks in one class, choosing the body by the integer a and
 * reading two captured objects, b and c, whose types depend on that case. Cases 0-15 and 17-19
 * throw UnsupportedOperationException. The other cases cast p1, b and c, then report a held value,
 * fill lazy lists, forward text edits, apply screen brightness, or add a nickname message and
 * request tags, returning Unit. A mismatched a, b or c shows up as a ClassCastException.
 */
package androidx.compose.animation.core

import android.app.Activity
import android.os.Bundle
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.text.input.TextFieldValue
import androidx.transition.a_2

import com.teltavik.helper.client.entity.MessageItem
import com.teltavik.helper.client.request.PrefNickRequest
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.BookSearchActivity
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.MenuSettingDialogUI
import com.teltavik.helper.component.NickPrefSaveActivity



import results.ResultSink
import results.ValueHolder


import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.bean.HomeItemBean
import app.ui.HomeBookItemContent3
import app.ui.ListIndexGetter
import app.ui.SnapshotListGetter

import config.AppConfig

/**
 * Shared one-argument lambda; [a] selects which body runs with the captured [b] and [c].
 */
class h(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (a) {
            // 0-15 and 17-19 are bodies of compose, coroutines and saved-state lambdas (InfiniteTransitionKt,
            // Recomposer, HandlerContext, PreviewAnimationClock, ...) that run inside the served libraries under
            // their own internal names; nothing in the app builds them.
            in 0..15 -> throw UnsupportedOperationException("library-internal lambda $a")

            16 -> {
                val value = (c as ValueHolder<*>).value
                (b as ResultSink<Any?>).report(value)
                Unit
            }

            in 17..19 -> throw UnsupportedOperationException("library-internal lambda $a")

            20 -> {
                val scope = p1 as LazyListScope
                val list = b as List<*>
                // Emits one item per list entry; each row casts list[it] to BookDescBean, so a
                // wrong element type fails only when that row composes.
                scope.items(list.size, null, ListIndexGetter(list, 2)) { (c as BookDescActivity).OnBindMayLikeView(list[it] as BookDescBean) }
                Unit
            }

            21 -> {
                val value = p1 as TextFieldValue
                val field = b as MutableState<TextFieldValue>
                // The old text is read before the state is replaced so the comparison sees the
                // prior value; an edit that changes only selection or composition updates the
                // state without calling c.
                val oldText = field.value.text
                field.value = value
                if (oldText != value.text) {
                    (c as Function1<String, *>).invoke(value.text)
                }
                Unit
            }

            22 -> {
                val scope = p1 as LazyListScope
                val activity = b as BookSearchActivity
                val list = activity.resultList
                // The item count is taken when this scope runs, and c is the same query string for
                // every row.
                scope.items(list.size, null, SnapshotListGetter(list, 6)) { activity.SearchResultItem(list[it], c as String) }
                Unit
            }

            23 -> {
                val input = p1 as String
                // Input is limited to its first 20 characters
                val limited = if (input.length > 20) input.take(20) else input
                (b as Function1<String, *>).invoke(limited)
                (c as Function0<*>).invoke()
                Unit
            }

            24 -> {
                val scope = p1 as LazyListScope
                val list = b as List<HomeItemBean.BookItem>?
                if (list != null) {
                    scope.items(list.size, null, ListIndexGetter(list, 9)) { HomeBookItemContent3(list, c as HomeComposeActivity)(this, it) }
                }
                Unit
            }

            25 -> {
                val value = p1 as Float
                (c as MutableFloatState).floatValue = value
                val fragment = b as MenuSettingDialogUI
                // Values below 1 are raised to 1 before dividing by 255, so 0 gives about 0.0039
                // and 255 gives 1.0; c and AppConfig keep the unclamped value.
                val brightness = (if (value < 1.0f) 1.0f else value) / 255.0f
                val params = (fragment.context as Activity).window?.attributes
                // Assigning the attributes back makes the window apply the new brightness; a null
                // window skips this, but the state and AppConfig still update.
                if (params != null) {
                    params.screenBrightness = brightness
                    (fragment.context as Activity).window?.attributes = params
                }
                AppConfig.brightness = value
                Unit
            }

            else -> {
                // Every a above 25 lands here, not only 26.
                val nickName = p1 as String
                val activity = b as NickPrefSaveActivity
                // The input field is cleared before the typed nickname is appended as a message.
                activity.inputText.value = TextFieldValue()
                activity.messageList.value.add(MessageItem(1, nickName))
                val refreshContent = c as Function0<*>
                // refreshContent runs once now and is also handed on for the tag request.
                refreshContent.invoke()
                // The tag request starts only after the message is added and the content is
                // refreshed.
                activity.prefNickRequest.value
                    .getAllPrefTagLists(a_2(activity, nickName, 6, refreshContent))
                Unit
            }
        }
}
