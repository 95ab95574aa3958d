/*
 * Binds a BuyComposeActivity and an index into a composable callback. The callback forwards the
 * Composer to one of three static builders of the activity, chosen by kind, and returns whatever
 * that builder returns.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.BuyComposeActivity;

import kotlin.jvm.functions.Function2;

// Composable callbacks of BuyComposeActivity, picked by kind.
public final class BuyComposeContent2 implements Function2 {
    public final int kind;
    public final BuyComposeActivity activity;
    public final int index;

    public BuyComposeContent2(BuyComposeActivity activity, int index, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        BuyComposeActivity activity = this.activity;
        // Kind 0 builds the main content and kind 1 the balance frame. Any other value, for
        // example 2 or -1, ends up at the rotating image view.
        switch (kind) {
            case 0:
                return BuyComposeActivity.invokeBuildContent(activity, index, composer);
            case 1:
                return BuyComposeActivity.invokeOnBalanceFrame(activity, index, composer);
            default:
                return BuyComposeActivity.invokeRotateImageView(activity, index, composer);
        }
    }
}
