/*
 * Opens an in-app web page for the agreement links in a launch service dialog: linkType 0 opens
 * the service page titled with tx_service, and any other value opens the privacy page titled with
 * tx_privacy.
 */
package app.ui

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.teltavik.helper.R
import com.teltavik.helper.component.LaunchServiceDialogUI
import com.teltavik.helper.utils.AppSessionUtils
import com.teltavik.helper.utils.DeepLinkRouter
import com.teltavik.helper.component.CkWebActivity

class AgreementLinkClickListener(
  private val launchDialogUi: LaunchServiceDialogUI, private val linkType: Int
) : LinkInteractionListener {
  override fun onClick(link: LinkAnnotation) {
    // The tapped link annotation is not read; only the linkType given at construction picks the
    // page.
    when (linkType) {
      0 -> {
        CkWebActivity.start(
          launchDialogUi.requireContext(),
          DeepLinkRouter.secondWebUrl, AppSessionUtils.getLocalizedString(R.string.tx_service)
        )
      }

      else -> {
        CkWebActivity.start(
          launchDialogUi.requireContext(),
          DeepLinkRouter.homeWebUrl, AppSessionUtils.getLocalizedString(R.string.tx_privacy)
        )
      }
    }
  }
}
