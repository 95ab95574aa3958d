/*
 * Shows a non-cancelable award dialog: a success image on a white card over a dim backdrop, plus a
 * bonus line when the count from bonusCountLazy is positive. Tapping the backdrop runs
 * TaskBoAwardArgsAction with argument 1, and the card itself has an empty click handler. While the
 * dialog is resumed, a coroutine runs AwardDialogDismisser. onPause cancels it and onResume starts
 * a new one, so at most one is held in dismissJob at a time. The view is rendered through
 * TaskBoAwardContent, and the companion exposes the private BuildDialogContent to outside callers.
 */
package com.teltavik.helper.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.teltavik.helper.R
import com.teltavik.helper.foundation.ComposeDialog
import com.teltavik.helper.utils.ImageHelper
import com.teltavik.helper.utils.ImageHelper.clickable
import com.teltavik.helper.utils.AppSessionUtils
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.ui.AwardDialogDismisser
import app.ui.TaskBoAwardArgsAction
import app.ui.TaskBoAwardContent

class TaskBoAwardDialogUI : ComposeDialog() {

    /**
     * BO奖励数量
     */
    val bonusCountLazy = lazy(TaskBoAwardArgsAction(this, 0)) as Lazy<Int>

    /**
     * Holds the job started in onResume so onPause can cancel it; null means no wait is running.
     */
    private var dismissJob: Job? = null

    /**
     * 构建弹窗内容
     */
    @Composable
    private fun BuildDialogContent() {
        // The backdrop fills the dialog, so any tap outside the card lands here and runs action 1.
        val contentRoot = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.black_70))
            .clickable(TaskBoAwardArgsAction(this, 1) as () -> Unit, true)
        // The 198 by 160 dp card gets an empty click handler, so taps on it run nothing, unlike
        // taps on the backdrop.
        val content = Modifier
            .width(198.dp)
            .height(160.dp)
            .shadow(
                12.dp,
                RoundedCornerShape(20f.dp),
                spotColor = colorResource(R.color.black_20)
            )
            .background(Color.White, RoundedCornerShape(20f.dp))
            .clickable({ }, true)
        Box(
            modifier = contentRoot,
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = content,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ImageHelper.LoadLocalImageFitCenter(
                    Modifier
                        .width(148.dp)
                        .height(50.dp),
                    R.drawable.ic_bo_check_success
                )
                val bonusCount = bonusCountLazy.value
                // A count of zero or less hides the bonus line and leaves only the image. A count
                // of 5 shows the localized label followed by " +5", fitted to one line within 178
                // dp.
                if (bonusCount > 0) {
                    ImageHelper.AutoSizeText(
                        "${AppSessionUtils.getLocalizedString(R.string.tx_bonus_flag)} +$bonusCount",
                        colorResource(R.color.cr_ff4778),
                        20f,
                        10f,
                        FontFamily(
                            Font(R.font.manrope_extrabold)
                        ),
                        TextAlign.Center,
                        1,
                        Modifier.width(178.dp)
                    )
                }
            }
        }
    }

    override fun createContentView(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                TaskBoAwardContent(this@TaskBoAwardDialogUI).invoke(currentComposer as Any, 0 as Any) // its Java (Composer, int) body, through the Function2 bridge
            }
        }
    }

    /**
     * Always returns false, so the dialog reports itself as not cancelable whatever was set
     * elsewhere.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // This launches on every resume and onPause cancels it, so returning to the dialog
        // starts the AwardDialogDismisser wait again.
        dismissJob = MainScope().launch { AwardDialogDismisser(this@TaskBoAwardDialogUI)(this) }
    }

    override fun onPause() {
        // Cancelling before super.onPause stops the dismiss wait while the dialog is paused.
        // Clearing the field lets the next onResume start a fresh wait.
        dismissJob?.cancel()
        dismissJob = null
        super.onPause()
    }

    companion object {
        @JvmStatic
        @Composable
        fun previewBuildDialogContent(dialog: TaskBoAwardDialogUI) = dialog.BuildDialogContent()
    }
}
