/*
 * Replays one of three ImageHelper image loaders with a stored modifier and image path, chosen by
 * classId, as a function of a Composer and an Integer.
 */
package com.teltavik.helper.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageComposable implements Function2 {
    /**
     * 0 selects LoadAssetFitCenter, 1 selects LoadOnlyNetworkImage, and any other value selects
     * LoadBlurNetworkImage.
     */
    public final int classId;
    public final int $$changed;
    public final String $imgPath;
    public final Modifier $modifier;
    public final ImageHelper this$0;

    /**
     * No default flags are kept, so each loader receives only the modifier, path, composer and
     * changed flags.
     */
    public ImageComposable(ImageHelper imageHelper, Modifier modifier, String imgPath, int changed, int classId) {
        this.classId = classId;
        this.this$0 = imageHelper;
        this.$modifier = modifier;
        this.$imgPath = imgPath;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.classId;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (variant) {
            case 0:
                // Each branch ORs the low bit into the stored flags and passes them through
                // updateChangedFlags; the Integer argument is unboxed and ignored.
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                this.this$0.LoadAssetFitCenter(this.$modifier, this.$imgPath, composer, changedInstance);
                return Unit.INSTANCE;
            case 1:
                int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                this.this$0.LoadOnlyNetworkImage(this.$modifier, this.$imgPath, composer, changedInstance2);
                return Unit.INSTANCE;
            default:
                int changedInstance3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                this.this$0.LoadBlurNetworkImage(this.$modifier, this.$imgPath, composer, changedInstance3);
                return Unit.INSTANCE;
        }
    }
}
