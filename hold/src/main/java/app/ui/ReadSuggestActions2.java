/*
 * Forwards a composer call to one of three ReadSuggestActivity helpers chosen by mode. Each helper
 * gets the stored activity, the stored int and the composer, and its result is returned.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.ReadSuggestActivity;

import kotlin.jvm.functions.Function2;

public final class ReadSuggestActions2 implements Function2 {
    public final int mode;
    public final ReadSuggestActivity activity;
    public final int index;

    public ReadSuggestActions2(ReadSuggestActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        int returnValue = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        ReadSuggestActivity activity = this.activity;
        // Mode 0 calls invokeButtonSubmit and mode 1 calls invokeEditTextLayout. Any other value
        // calls invokeFlowLayout.
        switch (returnValue) {
            case 0:
                return ReadSuggestActivity.invokeButtonSubmit(activity, this.index, composer);
            case 1:
                return ReadSuggestActivity.invokeEditTextLayout(activity, this.index, composer);
            default:
                return ReadSuggestActivity.invokeFlowLayout(activity, this.index, composer);
        }
    }
}
