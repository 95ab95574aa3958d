/*
 * Adapts one target object to three callback roles by casting it to whatever type each role needs.
 * A link click on a TermServiceUI target either starts MeDelAccountUI or shows a localized login
 * prompt. Network event-listener creation hands back the target itself, and a download-completion
 * call always throws.
 */
package app.ui

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.facebook.appevents.internal.FileDownloadTask
import com.teltavik.helper.R
import com.teltavik.helper.client.request.UiHelper.showToastOnUi
import com.teltavik.helper.component.MeDelAccountUI
import com.teltavik.helper.component.TermServiceUI
import com.teltavik.helper.utils.AppSessionUtils
import java.io.File
import okhttp3.Call
import okhttp3.EventListener

class FileLoadingListener(val target: Any) : LinkInteractionListener, EventListener.Factory, FileDownloadTask.Callback {
    // The Facebook SDK's model download callback (library-internal: its own ModelManager runs it). Nothing in
    // the app builds this role.
    override fun onComplete(file: File): Unit = throw UnsupportedOperationException()

    /**
     * Every call gets the same target instance; a target that is not an EventListener fails here
     * with ClassCastException.
     */
    override fun create(arg: Call): EventListener = target as EventListener

    override fun onClick(arg: LinkAnnotation) {
        val screen = target as TermServiceUI
        // Only a true flag on the screen opens MeDelAccountUI; otherwise the user sees the
        // login-first toast.
        if (screen.lazyTitleStyle.value) {
            MeDelAccountUI.start(screen)
        } else {
            val message = AppSessionUtils.getLocalizedString(R.string.tx_login_first)
            if (!message.contains("IOException: Canceled")) {
                showToastOnUi(message)
            }
        }
    }
}
