/*
 * Handles a click at a character offset in an annotated text. It finds where the agreement and
 * privacy texts first occur, case-sensitively from offset 0. If the offset lies in the agreement
 * span, it opens CkWebActivity with DeepLinkRouter.secondWebUrl and the localized service title.
 * If it lies in the privacy span, it opens homeWebUrl with the privacy title. Any other offset
 * does nothing.
 */
package app.ui;

import androidx.compose.ui.text.AnnotatedString;

import com.teltavik.helper.R;
import com.teltavik.helper.component.CkWebActivity;
import com.teltavik.helper.component.LoginActivity;
import com.teltavik.helper.utils.AppSessionUtils;
import com.teltavik.helper.utils.DeepLinkRouter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;


public final class AgreementClickListener implements Function1<Integer, Unit> {
    public final AnnotatedString annotatedText;
    public final String agreementText;
    public final String privacyText;
    public final LoginActivity activity;

    public AgreementClickListener(AnnotatedString annotatedText, String agreementText, String privacyText, LoginActivity activity) {
        this.annotatedText = annotatedText;
        this.agreementText = agreementText;
        this.privacyText = privacyText;
        this.activity = activity;
    }

    public final Unit invoke(Integer obj) {
        int intValue = ((Number) obj).intValue();
        AnnotatedString annotated = this.annotatedText;
        String agreement = this.agreementText;
        // StringsKt.indexOf returns -1 when the text does not occur, and the range below is then
        // computed from that -1.
        int start = StringsKt.indexOf(annotated, agreement, 0, false);
        // The start of each range is included and the end excluded: a start of 10 with a
        // 6-character text covers offsets 10 to 15.
        int end = agreement.length() + start;
        // Example: privacy text of 7 characters found at 30 gives the range 30 to 36, so an offset
        // of 37 opens nothing.
        int privacyStart = StringsKt.indexOf(annotated, this.privacyText, 0, false);
        int privacyEnd = this.privacyText.length() + privacyStart;
        LoginActivity activity = this.activity;
        // The agreement span is tested first, so an offset inside both spans opens only the
        // agreement page.
        if (start <= intValue && intValue < end) {
            String secondWebUrl = DeepLinkRouter.secondWebUrl;
            CkWebActivity.start(activity, secondWebUrl, AppSessionUtils.getLocalizedString(R.string.tx_service));
        } else if (privacyStart <= intValue && intValue < privacyEnd) {
            String homeWebUrl = DeepLinkRouter.homeWebUrl;
            CkWebActivity.start(activity, homeWebUrl, AppSessionUtils.getLocalizedString(R.string.tx_privacy));
        }
        return Unit.INSTANCE;
    }
}
