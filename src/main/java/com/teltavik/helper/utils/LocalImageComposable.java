/*
 * Replays one of three ImageHelper local-resource loaders with a stored modifier and resource id,
 * as a function of a Composer and an Integer. classId picks the fit-centre, fit-bounds or crop
 * loader.
 */
package com.teltavik.helper.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocalImageComposable implements Function2 {
    /**
     * 0 calls LoadLocalImageFitCenter, 1 calls LoadLocalImageFitBounds, and any other value calls
     * LoadLocalImageCrop; all three receive the same arguments.
     */
    public final int classId;
    public final int $$changed;
    public final int $$default;
    public final ImageHelper this$0;
    public final Modifier $modifier;
    public final int $resId;

    /**
     * classId is the last constructor argument but is stored first. Because the fields are final,
     * it fixes the branch for every later invoke.
     */
    public LocalImageComposable(ImageHelper imageHelper, Modifier modifier, int resId, int changed, int defaultFlags, int classId) {
        this.classId = classId;
        this.this$0 = imageHelper;
        this.$modifier = modifier;
        this.$resId = resId;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // In every branch the Integer argument is unboxed and ignored, the stored changed
                // flags get their low bit ORed in before updateChangedFlags, and $$default passes
                // through.
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                this.this$0.LoadLocalImageFitCenter(this.$modifier, this.$resId, composer, changedInstance, this.$$default);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                this.this$0.LoadLocalImageFitBounds(this.$modifier, this.$resId, composer2, changedInstance2, this.$$default);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                int changedInstance3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                this.this$0.LoadLocalImageCrop(this.$modifier, this.$resId, composer3, changedInstance3, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
