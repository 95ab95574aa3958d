package loader

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View

/** Hit tests of touches against views. */
object CoverLoader {
    /** Whether [event] (screen coordinates) lands on [view] while it is shown. */
    @JvmStatic
    fun isTouchInView(view: View?, event: MotionEvent): Boolean {
        if (view == null || !view.isShown) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return event.rawX >= location[0] && event.rawX <= location[0] + view.width &&
            event.rawY >= location[1] && event.rawY <= location[1] + view.height
    }

    /** Opens the mail app to write to [email] (the service address). */
    @JvmStatic
    fun load(activity: Activity, email: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Opens [url] (a link in a book's text) in the app that handles it. */
    @JvmStatic
    fun openLink(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
