/*
 * Serves a ReadSuggestActivity by mode. Mode 0 submits the suggestion and then hides the soft
 * keyboard. Modes 1 and 2 read int extras from the launching intent, and mode 3 reads a string
 * extra. Any other mode builds a new ReadSuggestRequest for the activity.
 */
package app.ui;

import android.content.Intent;

import com.blankj.utilcode.util.KeyboardUtils;
import com.teltavik.helper.client.request.ReadSuggestRequest;
import com.teltavik.helper.component.ReadSuggestActivity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ReadSuggestActions implements Function0 {
    public final int mode;
    public final ReadSuggestActivity activity;

    public ReadSuggestActions(ReadSuggestActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final Object invoke() {
        int i = 0;
        // Defaults used when an intent or extra is missing: 0 for the int modes and an empty
        // string for mode 3 and for mode 0's input text.
        String result = "";
        ReadSuggestActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // The free-text input only counts when the last option is selected
                String inputText = activity.selectedIndex.getIntValue() == CollectionsKt.getLastIndex(activity.suggestInfos)
                        ? StringsKt.trim(activity.getInputText()).toString()
                        : result;
                // The request and the three values come from the activity's lazy holders, so each
                // is computed once there and reused across submissions.
                ReadSuggestRequest request = (ReadSuggestRequest) activity.feedbackLazyFour.getValue();
                int topicId = ((Number) activity.feedbackLazyOne.getValue()).intValue();
                int intValue = ((Number) activity.feedbackLazyTwo.getValue()).intValue();
                // The request is sent a 1-based option number: a selected index of 0 is sent as 1.
                int intValue2 = activity.selectedIndex.getIntValue() + 1;
                String str = (String) activity.feedbackLazyThree.getValue();
                request.submitReadSuggests(topicId, intValue, intValue2, str, inputText,
                        activity::finish);
                // The keyboard is hidden right after the submit call returns, without waiting for
                // that callback.
                KeyboardUtils.hideSoftInput(activity);
                return Unit.INSTANCE;
            }
            case 1: {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    // getIntExtra returns 0 when KEY_PARAM1 is absent, and a null intent keeps i
                    // at 0.
                    i = intent.getIntExtra("KEY_PARAM1", 0);
                }
                return Integer.valueOf(i);
            }
            case 2: {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    return Integer.valueOf(intent.getIntExtra("KEY_PARAM2", 0));
                }
                // With no intent this returns the boxed 0 held in i.
                return i;
            }
            case 3: {
                Intent intent = activity.getIntent();
                if (intent != null) {
                    // A missing KEY_PARAM3 gives null, which leaves result as the empty string.
                    String stringExtra = intent.getStringExtra("KEY_PARAM3");
                    if (stringExtra != null) {
                        result = stringExtra;
                    }
                }
                return result;
            }
            default: {
                // Each call builds a new ReadSuggestRequest; no instance is cached here.
                return new ReadSuggestRequest(activity);
            }
        }
    }
}
