/*
 * Maps a click type on the home activity to its action. Types 0 and 1 build request objects, 2
 * builds the refresh spin animator, 3 starts the spin and reloads the selected column, and every
 * other type opens another screen. The result is returned as Any, so a caller can keep a built
 * request or animator.
 */
package app.ui

import android.animation.ObjectAnimator
import android.content.Intent
import com.teltavik.helper.client.request.LoginRewardRequest
import com.teltavik.helper.client.request.MeAccRequest
import com.teltavik.helper.component.BookGroupActivity
import com.teltavik.helper.component.BookLibraryActivity
import com.teltavik.helper.component.BookSearchActivity
import com.teltavik.helper.component.HomeComposeActivity
import com.teltavik.helper.component.MeAppActivity
import com.teltavik.helper.component.TaskListActivity

class HomeClickAction(private val activity: HomeComposeActivity, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> MeAccRequest(activity)
            1 -> LoginRewardRequest(activity)
            // Animates the activity's refreshRotation "value" property from 0 to 360 over 1000 ms,
            // one full turn; this branch only builds the animator and does not start it.
            2 -> ObjectAnimator.ofFloat(activity.refreshRotation, "value", 0f, 360f).apply {
                duration = 1000
            }
            3 -> {
                // Spin the refresh icon and reload the currently selected column
                activity.apply {
                    refreshAnimator.value.start()
                    // If the selected column state holds null, the reload is skipped, but the icon
                    // still spins.
                    placeFiveColumnState.value.value?.also {
                        homeModel.updateHomeOneItem(it.homepageCode, it.placeCode)
                    }
                }
                Unit
            }
            4 -> activity.startActivity(Intent(activity, BookSearchActivity::class.java))
            // Types 4 and 5 open the same search screen, and 6 and 9 both open MeAppActivity; any
            // type below 0 or above 9 falls through to the task list.
            5 -> activity.startActivity(Intent(activity, BookSearchActivity::class.java))
            6 -> activity.startActivity(Intent(activity, MeAppActivity::class.java))
            7 -> activity.startActivity(Intent(activity, BookLibraryActivity::class.java))
            8 -> activity.startActivity(Intent(activity, BookGroupActivity::class.java))
            9 -> activity.startActivity(Intent(activity, MeAppActivity::class.java))
            else -> activity.startActivity(Intent(activity, TaskListActivity::class.java))
        }
    }
}
