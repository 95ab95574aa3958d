/*
 * A single Function1 whose key selects one of two app behaviors: key 10 fills a lazy list with a
 * book's catalog entries, and any other key outside 0 to 9 handles text sent in the password-reset
 * conversation. The three stored values change meaning with the key. For 10 they are the catalog
 * list, the activity and the book bean; otherwise they are the input text state, the conversation
 * UI and a callback. Keys 0 through 9 throw.
 */
package androidx.compose.foundation


import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

import com.teltavik.helper.R
import com.teltavik.helper.client.bean.BookCatalog
import com.teltavik.helper.client.bean.BookDescBean
import com.teltavik.helper.client.entity.MessageItem
import com.teltavik.helper.client.request.EmailResetRequest
import com.teltavik.helper.component.BookDescActivity
import com.teltavik.helper.component.ResetPwdConversationUI
import com.teltavik.helper.utils.AppSessionUtils


import java.util.regex.Pattern


import callbacks.CatalogContentType
import app.ui.CatalogItemContent
import app.ui.EmailResetCallback

class SwitchingCallback(
    val sinkHashCode: Any?,
    val by: Any?,
    val key: Int,
    val IGNORE: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (key) {
            // 0 to 9 were library lambdas merged into this class (tooltip, staggered grid, text
            // field selection, lifecycle effects, tooling); those libraries run their own copies,
            // and no app code builds SwitchingCallback with these keys.
            in 0..9 -> throw UnsupportedOperationException("SwitchingCallback: library lambda $key")
            10 -> {
                val scope = p1 as LazyListScope
                val list = sinkHashCode as List<BookCatalog>
                val size = list.size
                val activity = by as BookDescActivity
                // For example, 25 chapters become the first 10 plus a More entry, for 11 items,
                // while exactly 10 takes the else branch and shows all of them.
                if (size > 10) {
                    // Only the first ten chapters are shown, followed by a "More" entry
                    val shownList = ArrayList(list.subList(0, 10))
                    shownList.add(BookCatalog(-10, 0, "More"))
                    val shownSize = shownList.size
                    val contentType = CatalogContentType(shownList, 0)
                    val bean = IGNORE as BookDescBean
                    // The item lambda gets its index and renders from the same list given to the
                    // content type, so the indexes line up.
                    scope.items(shownSize, null, contentType) { CatalogItemContent(bean, activity, shownList)(this, it) }
                } else {
                    scope.items(list.size, null, CatalogContentType(list, 1)) { CatalogItemContent(IGNORE as BookDescBean, activity, list)(this, it) }
                }
                return Unit
            }
            else -> {
                val sendMsg = p1 as String
                (sinkHashCode as MutableState<String>).value = ""
                val ui = by as ResetPwdConversationUI
                // The raw text is echoed as a type-1 message, while the replies added on rejection
                // use type 2.
                ui.getMessageList().add(MessageItem(1, sendMsg))
                val email = sendMsg.trim()
                val trimmedEmail = email.trim()
                val function = IGNORE as Function0<Unit>
                if (trimmedEmail.isNotEmpty()
                    && Pattern.matches("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$", trimmedEmail)
                ) {
                    (ui.resetRequest.value as EmailResetRequest).queryCode(email, EmailResetCallback(ui, email, function))
                } else {
                    // On rejection, two localized messages are appended in a single addAll, and
                    // then the stored callback runs.
                    val list = ArrayList<MessageItem>()
                    val invalidEmail = AppSessionUtils.getLocalizedString(R.string.tx_invalid_email)
                    list.add(MessageItem(2, invalidEmail))
                    val reconfirm = AppSessionUtils.getLocalizedString(R.string.tx_reconfirm_again)
                    list.add(MessageItem(2, reconfirm))
                    ui.getMessageList().addAll(list)
                    function.invoke()
                }
                return Unit
            }
        }
    }
}
