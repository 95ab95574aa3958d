/*
 * Picks one composable helper on BuyInfoBoListActivity by mode: mode 0 calls invokeBuildViewPager
 * and any other mode calls invokeEmptyView, each with the stored activity, the stored int and the
 * composer, returning that helper's result.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.BuyInfoBoListActivity;

import kotlin.jvm.functions.Function2;

public final class BuyInfoBoListActions implements Function2 {
    public final int mode;
    public final BuyInfoBoListActivity activity;
    public final int index;

    public BuyInfoBoListActions(BuyInfoBoListActivity activity, int index, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.index = index;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        int returnValue = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        BuyInfoBoListActivity activity = this.activity;
        // The flags argument is only cast to Integer, which throws ClassCastException for any
        // other type; its value is otherwise unused.
        switch (returnValue) {
            case 0:
                return BuyInfoBoListActivity.invokeBuildViewPager(activity, this.index, composer);
            default:
                return BuyInfoBoListActivity.invokeEmptyView(activity, this.index, composer);
        }
    }
}
