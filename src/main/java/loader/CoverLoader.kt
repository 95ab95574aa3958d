package loader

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
}
