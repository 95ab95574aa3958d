package config

import android.graphics.Color
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.client.entity.ReadBackground
import constants.PreferenceKeys
import java.io.File

/**
 * Reader settings while the app runs: page colours (from the stored reading background), screen
 * brightness, the bonus-unlock flag and the chapter folders under the cache directory.
 */
class AppConfig private constructor() {
    private val stored: ReadBackground = SPUtils.getInstance().getString(PreferenceKeys.READ_READING_BG).let {
        if (TextUtils.isEmpty(it)) ReadBackground(Color.parseColor("#f5f5f5"), Color.parseColor("#222222"))
        else GsonUtils.fromJson(it, ReadBackground::class.java)
    }
    var bgColor: Int = stored.bgColor
    var textColor: Int = stored.textColor

    companion object {
        private var instance: AppConfig? = null

        @JvmStatic
        fun getInstance(): AppConfig = instance ?: AppConfig().also { instance = it }

        /** Slider value 0..255; brightnessLevel is the same value. */
        @JvmStatic
        var brightness = 127f

        @JvmStatic
        var brightnessLevel: Float
            get() = brightness
            set(value) { brightness = value }

        @JvmStatic
        var useSystemBrightness = true

        /** Raised by the settings panel when the page colours change. */
        @JvmStatic
        var colorChanged = false

        /** Whether bonus may pay for chapters (ViaStrictApi); bonusAvailable is the same value. */
        @JvmStatic
        var autoUnlockEnabled = true

        @JvmStatic
        var bonusAvailable: Boolean
            get() = autoUnlockEnabled
            set(value) { autoUnlockEnabled = value }

        @JvmStatic
        fun chapterDir(): String = Utils.getApp().cacheDir.path + File.separator + PreferenceKeys.chapterDirName

        @JvmStatic
        fun chapterTempDir(): String = Utils.getApp().cacheDir.path + File.separator + PreferenceKeys.chapterDownloadDir
    }
}
