package reader

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.client.entity.ReadBackground
import com.teltavik.helper.component.MenuSettingDialogUI
import com.teltavik.helper.component.ReadAppActivity
import constants.PreferenceKeys
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Hands the reader-settings panel's choices to the open reader. */
class ReadSettingCallback(private val activity: ReadAppActivity, private val dialog: MenuSettingDialogUI) {

    /** New page colours: kept as the reading background and painted at once. */
    fun onBackground(background: ReadBackground) {
        SPUtils.getInstance().put(PreferenceKeys.READ_READING_BG, GsonUtils.toJson(background))
        activity.applyBackground(background)
    }

    /** Font size or line spacing changed: the loaded chapters are paginated again. */
    fun onLayoutChanged() {
        activity.bookReadRequest.restartLayout()
    }

    /** 1 scrolls the pages by themselves, 2 stops. */
    fun showAutoScroll(mode: Int) {
        autoScroll?.cancel()
        autoScroll = if (mode == 1) activity.lifecycleScope.launch {
            while (isActive) {
                activity.recyclerView?.scrollBy(0, 2)
                delay(16)
            }
        } else null
    }

    /** 1 hides the status and navigation bars, 2 shows them. */
    fun showImmersive(mode: Int) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (mode == 1) controller.hide(WindowInsetsCompat.Type.systemBars())
        else controller.show(WindowInsetsCompat.Type.systemBars())
    }

    /** Opens the app's store page, where updates are. */
    fun gotoUpdateMessage() {
        dialog.goToAppRate()
    }

    companion object {
        private var autoScroll: Job? = null
    }
}
