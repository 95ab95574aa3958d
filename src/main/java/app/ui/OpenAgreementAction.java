/*
 * Click action for the "me" page that opens a web page with a localized title. Kind chooses which
 * router URL and which title string are shown.
 */
package app.ui;

import com.teltavik.helper.R;
import com.teltavik.helper.component.CkWebActivity;
import com.teltavik.helper.component.MeAppActivity;
import com.teltavik.helper.utils.AppSessionUtils;
import com.teltavik.helper.utils.DeepLinkRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens the service agreement (kind 0) or the privacy policy (other kinds) in a web page.
public final class OpenAgreementAction implements Function0 {

    public final int kind;
    public final MeAppActivity activity;

    public OpenAgreementAction(MeAppActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 opens the service page. Every other kind value opens the privacy page.
        switch (kind) {
            case 0: {
                // The URL is read from the router's static field on each invoke, so a value
                // assigned later is picked up.
                String url = DeepLinkRouter.secondWebUrl;
                String title = AppSessionUtils.getLocalizedString(R.string.tx_service);
                CkWebActivity.start(activity, url, title);
                return Unit.INSTANCE;
            }
            default: {
                String url = DeepLinkRouter.homeWebUrl;
                String title = AppSessionUtils.getLocalizedString(R.string.tx_privacy);
                CkWebActivity.start(activity, url, title);
                return Unit.INSTANCE;
            }
        }
    }
}
