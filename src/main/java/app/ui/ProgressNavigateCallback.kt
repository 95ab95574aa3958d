/*
 * Serves three roles for the progress screen, chosen by type. Type 0 moves on and finishes the
 * screen, type 1 reads the current progress value, and every other type returns a new
 * HomeSecondRequest for the activity.
 */
package app.ui

import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.teltavik.helper.client.request.HomeSecondRequest
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.ProgressUIActivity
import com.teltavik.helper.component.RecommendPageUI

class ProgressNavigateCallback(
    private val activity: ProgressUIActivity,
    private val type: Int
) : Function0<Any> {

    override fun invoke(): Any {
        val progressUIActivity = activity
        when (type) {
            0 -> {
                // With items, the recommend page receives them as JSON under PARAM_LISTS. For
                // example, 25 items send indexes 0 to 9. With no items, the home screen opens
                // instead.
                if (!activity.items.isEmpty()) {
                    val list = activity.items
                    // At most the first 10 items are handed over
                    val listItems = if (list.size > 10) {
                        // subList is a view of items, and it is serialised at once, before
                        // anything can change the list.
                        list.subList(0, 10)
                    } else {
                        list
                    }
                    val intent = Intent(activity, RecommendPageUI::class.java)
                    intent.putExtra("PARAM_LISTS", GsonUtils.toJson(listItems))
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    val intent2 = Intent(activity, HomeComposeActivity::class.java)
                    activity.startActivity(intent2)
                    activity.finish()
                }
                // Navigation has no result, so Unit fills the Any return.
                return Unit
            }
            1 -> {
                return activity.progressState.floatValue
            }
            else -> {
                return HomeSecondRequest(progressUIActivity)
            }
        }
    }

}
