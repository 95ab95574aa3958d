/*
 * Listener for a nickname-saving screen. When the save request finishes, it closes the progress
 * dialog, records NICK_PREF_SAVED and opens ProgressUIActivity. It also shows or hides the confirm
 * tip as the keyboard opens or closes.
 */
package app.ui

import android.content.Intent
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import constants.PreferenceKeys
import com.teltavik.helper.client.request.PrefNickRequest
import com.teltavik.helper.component.NickPrefSaveActivity
import com.teltavik.helper.component.ProgressUIActivity
import com.teltavik.helper.foundation.BaseRotateDialog

class NickSaveInputListener(
    val callBack: NickPrefSaveActivity
) : KeyboardUtils.OnSoftInputChangedListener, PrefNickRequest.OnSetTagCallback {
    override fun onFinish(statusCode: Int) {
        callBack.apply {

            val progressDialog = rotateDialog
            //如果dialog正显示中，就关闭
            try {
                // Allowing state loss lets the dialog close even after the activity has saved its
                // state. A failed cast or dismissal is only logged, so navigation still happens.
                if ((progressDialog.value as BaseRotateDialog).isVisible) {
                    (progressDialog.value as BaseRotateDialog).dismissAllowingStateLoss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //进入进度页面
            SPUtils.getInstance().put(PreferenceKeys.NICK_PREF_SAVED, true)
            startActivity(Intent(this, ProgressUIActivity::class.java))
        }

    }

    override fun onSoftInputChanged(height: Int) {
        callBack.apply {
            // A zero height means the keyboard closed, so the tip is hidden without asking
            // KeyboardUtils.
            showSureTip.value=if (height > 0) {
                KeyboardUtils.isSoftInputVisible(callBack)
            } else {
                false
            }
        }
    }

}
