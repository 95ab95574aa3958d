/*
 * Callback for the recommend page in which type selects either a home route or a data lookup.
 * Types 0 to 3 start HomeComposeActivity without finishing the recommend page. Types 0, 2 and 3
 * pass a PARAM_ROUTE_TYPE and PARAM_ID pair. Any other type decodes the book list that
 * ProgressNavigateCallback stored under PARAM_LISTS.
 */
package app.ui

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.teltavik.helper.client.bean.HomeItemBean
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.RecommendPageUI

class RecommendNavigateCallback(
    private val activity: RecommendPageUI,
    private val type: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        val recommendPageUI = activity
        when (type) {
            0 -> {
                val intent = Intent(recommendPageUI, HomeComposeActivity::class.java)
                intent.putExtra("PARAM_ROUTE_TYPE", 18)
                intent.putExtra("PARAM_ID", 0)
                recommendPageUI.startActivity(intent)
                return Unit
            }
            1 -> {
                // This branch opens home with no route extras at all.
                recommendPageUI.startActivity(Intent(recommendPageUI, HomeComposeActivity::class.java))
                return Unit
            }
            2 -> {
                val intent = Intent(recommendPageUI, HomeComposeActivity::class.java)
                intent.putExtra("PARAM_ROUTE_TYPE", 17)
                intent.putExtra("PARAM_ID", 0)
                recommendPageUI.startActivity(intent)
                return Unit
            }
            3 -> {
                // Nothing starts when no book is current; otherwise route 19 opens with that
                // book's id.
                val value = recommendPageUI.currentBook.value
                if (value != null) {
                    val bookId = value.bookId
                    val intent = Intent(recommendPageUI, HomeComposeActivity::class.java)
                    intent.putExtra("PARAM_ROUTE_TYPE", 19)
                    intent.putExtra("PARAM_ID", bookId)
                    recommendPageUI.startActivity(intent)
                }
                return Unit
            }
            else -> {
                val intent = recommendPageUI.intent
                // A missing intent and a missing extra both become an empty string, so both return
                // the empty list.
                val stringExtra = intent?.getStringExtra("PARAM_LISTS") ?: ""
                return if (TextUtils.isEmpty(stringExtra)) {
                    // A new empty list keeps the result non-null when no data was passed.
                    ArrayList<HomeItemBean.BookItem>()
                } else {
                    // getListType gives Gson the element type, so the entries decode as BookItem
                    // rather than generic maps.
                    GsonUtils.fromJson<List<HomeItemBean.BookItem>>(
                        stringExtra,
                        GsonUtils.getListType(HomeItemBean.BookItem::class.java)
                    )
                }
            }
        }
    }

}
