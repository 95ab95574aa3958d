/*
 * Runs one reading-menu action chosen by actionId. Ids 0 to 2 apply a colour preset: each sets the
 * dialog's bgColor state, saves the pair as JSON under READ_BACKGROUND and passes it to the
 * listener. Ids 3 to 6 and 8 only call the listener, and 7 or any unknown id dismisses the dialog.
 */
package app.ui

import android.graphics.Color
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.client.entity.ReadBackground
import com.teltavik.helper.component.MenuSettingDialogUI
import constants.PreferenceKeys

class MenuSettingAction(
  private val menuDialogUi: MenuSettingDialogUI,
  private val actionId: Int
) : () -> Unit {
  override fun invoke() {
    when (actionId) {
      // Presets are light grey, pale green and near-black, each with a second colour. The state is
      // set and saved even when no listener is set.
      0 -> {
        menuDialogUi.bgColor.intValue = Color.parseColor("#F5F5F5")
        val pair = ReadBackground(Color.parseColor("#F5F5F5"), Color.parseColor("#222222"))
        SPUtils.getInstance().put(PreferenceKeys.READ_BACKGROUND, GsonUtils.toJson(pair))
        menuDialogUi.listener?.onBackground(pair)
      }

      1 -> {
        menuDialogUi.bgColor.intValue = Color.parseColor("#CCE9CD")
        val pair = ReadBackground(Color.parseColor("#CCE9CD"), Color.parseColor("#162917"))
        SPUtils.getInstance().put(PreferenceKeys.READ_BACKGROUND, GsonUtils.toJson(pair))
        menuDialogUi.listener?.onBackground(pair)
      }

      2 -> {
        menuDialogUi.bgColor.intValue = Color.parseColor("#171717")
        val pair = ReadBackground(Color.parseColor("#171717"), Color.parseColor("#999999"))
        SPUtils.getInstance().put(PreferenceKeys.READ_BACKGROUND, GsonUtils.toJson(pair))
        menuDialogUi.listener?.onBackground(pair)
      }

      // Ids 3 and 4 pass 1 and 2 to showAutoScroll, as 5 and 6 do to showImmersive.
      3 -> {
        menuDialogUi.listener?.showAutoScroll(1)
      }

      4 -> {
        menuDialogUi.listener?.showAutoScroll(2)
      }

      5 -> {
        menuDialogUi.listener?.showImmersive(1)
      }

      6 -> {
        menuDialogUi.listener?.showImmersive(2)
      }

      7 -> {
        menuDialogUi.dismissAllowingStateLoss()
      }

      8 -> {
        menuDialogUi.listener?.gotoUpdateMessage()
      }

      else -> {
        menuDialogUi.dismissAllowingStateLoss()
      }
    }
  }
}
