/*
 * Re-runs one piece of BuyInfoCoListActivity content with the captured index and returns whatever
 * the activity method returns.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.BuyInfoCoListActivity;

import kotlin.jvm.functions.Function2;

public final class BuyInfoCoListLambda implements Function2 {
    // Selects which content is recomposed
    public final int variant;
    public final BuyInfoCoListActivity activity;
    public final int index;

    public BuyInfoCoListLambda(BuyInfoCoListActivity activity, int index, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        // Variant 0 draws the empty content and any other value draws the pager content for the
        // same index. The changed argument is unboxed first, so a null or non-Number value throws.
        switch (this.variant) {
            case 0:
                return BuyInfoCoListActivity.renderEmptyContent(activity, index, composer);
            default:
                return BuyInfoCoListActivity.renderPagerContent(activity, index, composer);
        }
    }
}
