package androidx.compose.foundation

import android.content.Context

import androidx.compose.animation.core.Transition
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope

import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.entity.MessageItem
import com.teltavik.helper.client.request.EmailResetRequest
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.ResetPwdConversationUI
import com.teltavik.helper.utils.AppSessionUtils

import coroutine.TaskScope

import java.util.regex.Pattern

import kotlin.jvm.internal.Ref

import callbacks.CatalogContentType
import app.ui.CatalogItemContent
import callbacks.CatalogPreviewItemContent
import app.ui.EmailResetCallback

/**
 * Each branch casts the three stored values and the argument to the types that branch needs. A key
 * paired with values of other types throws ClassCastException when invoked.
 */
class SwitchingCallback(
    val sinkHashCode: Any?,
    val by: Any?,
    val key: Int,
    val IGNORE: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Keys 0 to 10 each have their own branch. Every other key reaches the email branch, which
        // expects p1 to be a String.
        when (key) {
            0 -> return BasicTooltipKt.c(sinkHashCode as String, by as TaskScope, IGNORE as BasicTooltipState, p1 as SemanticsPropertyReceiver)
            1 -> return LazyStaggeredGridMeasureKt.c(sinkHashCode as List<*>, by as LazyStaggeredGridMeasureContext, IGNORE as LazyLayoutMeasureScope, p1 as Placeable.PlacementScope)
            2 -> return LazyStaggeredGridMeasureKt.a(
                sinkHashCode as LazyStaggeredGridMeasureContext,
                by as ArrayList<*>,
                IGNORE as LazyLayoutMeasureScope,
                p1 as Placeable.PlacementScope
            )
            3 -> return TextFieldSelectionState.k(
                sinkHashCode as Function0<*>,
                by as TextFieldSelectionState,
                IGNORE as Function0<*>,
                p1 as Offset
            )
            4 -> return TextFieldSelectionState.a(
                sinkHashCode as Ref.LongRef,
                by as TextFieldSelectionState,
                IGNORE as Ref.LongRef,
                p1 as Offset
            )
            5 -> return TextFieldSelectionState_androidKt.b(
                sinkHashCode as TextFieldSelectionState,
                by as TaskScope,
                IGNORE as Context,
                p1 as TextContextMenuBuilderScope
            )
            6 -> return LifecycleEffectKt.c(
                sinkHashCode as LifecycleOwner,
                by as Lifecycle.Event,
                IGNORE as State<*>,
                p1 as DisposableEffectScope
            )
            7 -> return LifecycleEffectKt.e(
                sinkHashCode as LifecycleOwner,
                by as LifecycleStartStopEffectScope,
                IGNORE as Function1<*, *>,
                p1 as DisposableEffectScope
            )
            8 -> return LifecycleEffectKt.s(
                sinkHashCode as LifecycleOwner,
                by as LifecycleResumePauseEffectScope,
                IGNORE as Function1<*, *>,
                p1 as DisposableEffectScope
            )
            9 -> return PreviewAnimationClock.i(
                sinkHashCode as Transition<*>,
                by as Function0<*>,
                IGNORE as PreviewAnimationClock,
                p1
            )
            10 -> {
                val scope = p1 as LazyListScope
                val list = sinkHashCode as List<BookCatalog>
                val size = list.size
                val activity = by as BookDescActivity
                // With 25 chapters this branch shows 11 rows: chapters one to ten plus the extra
                // entry. Ten chapters or fewer take the other branch.
                if (size > 10) {
                    // Only the first ten chapters are shown, followed by a "More" entry
                    val shownList = ArrayList(list.subList(0, 10))
                    shownList.add(BookCatalog(-10, 0, "More"))
                    val shownSize = shownList.size
                    // This branch passes 0 to CatalogContentType, while the full-list branch
                    // passes 1 for the same kind of catalog.
                    val contentType = CatalogContentType(shownList, 0)
                    val bean = IGNORE as BookDescBean
                    scope.items(
                        shownSize,
                        null,
                        contentType,
                        composableLambdaInstance(802480018, true, CatalogPreviewItemContent(bean, activity, shownList))
                            as (@Composable LazyItemScope.(Int) -> Unit)
                    )
                } else {
                    // Every chapter gets a row here. An empty list adds no items.
                    scope.items(
                        list.size,
                        null,
                        CatalogContentType(list, 1),
                        composableLambdaInstance(802480018, true, CatalogItemContent(list, activity))
                            as (@Composable LazyItemScope.(Int) -> Unit)
                    )
                }
                return Unit
            }
            else -> {
                val sendMsg = p1 as String
                (sinkHashCode as MutableState<String>).value = ""
                val ui = by as ResetPwdConversationUI
                // The raw text is added as a message before any check, so it appears even when
                // rejected.
                ui.getMessageList().add(MessageItem(1, sendMsg))
                // The second trim changes nothing. The request below gets the same trimmed text
                // that the pattern checks.
                val email = sendMsg.trim()
                val trimmedEmail = email.trim()
                val function = IGNORE as Function0<Unit>
                if (trimmedEmail.isNotEmpty()
                    && Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$", trimmedEmail)
                ) {
                    (ui.resetRequest.value as EmailResetRequest).queryCode(email, EmailResetCallback(ui, email, function))
                } else {
                    // Both notices are added in one addAll call, so they follow the user's message
                    // together.
                    val list = ArrayList<MessageItem>()
                    val invalidEmail = AppSessionUtils.getLocalizedString(R.string.tx_invalid_email)
                    list.add(MessageItem(2, invalidEmail))
                    val reconfirm = AppSessionUtils.getLocalizedString(R.string.tx_reconfirm_again)
                    list.add(MessageItem(2, reconfirm))
                    ui.getMessageList().addAll(list)
                    // On this path the function is invoked right after the notices.
                    function.invoke()
                }
                return Unit
            }
        }
    }
}
