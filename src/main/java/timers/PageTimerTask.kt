package timers

import com.teltavik.helper.component.ReadAppActivity
import java.util.TimerTask

/**
 * Ticks once a second while a text page is shown: counts the reading time and hands each full
 * minute to the server's reading-time tasks.
 */
class PageTimerTask(private val activity: ReadAppActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            val request = activity.readTimeRequest
            request.oneReadTime += 1
            if (request.oneReadTime >= 60) {
                request.readTimeUpload()
            }
        }
    }
}
