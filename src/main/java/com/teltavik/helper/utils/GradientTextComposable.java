/*
 * Captures every argument of one ImageHelper.GradientText call (the two colours, text, pixel size,
 * typeface, width colour list and onMeasured callback) so the call can run later as a function of
 * a Composer and an Integer.
 */
package com.teltavik.helper.utils;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GradientTextComposable implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final int $endColor;
    public final Typeface $font;
    public final Function1 $onMeasured;
    public final int $startColor;
    public final String $text;
    public final int $textSizePx;
    public final List $widthColors;
    public final ImageHelper this$0;

    /**
     * The constructor argument order matches GradientText's parameter order, with the changed and
     * default flags last.
     */
    public GradientTextComposable(ImageHelper imageHelper, int startColor, int endColor, String text, int textSizePx, Typeface font, List widthColors, Function1 onMeasured, int changed, int defaultFlags) {
        this.this$0 = imageHelper;
        this.$startColor = startColor;
        this.$endColor = endColor;
        this.$text = text;
        this.$textSizePx = textSizePx;
        this.$font = font;
        this.$widthColors = widthColors;
        this.$onMeasured = onMeasured;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Integer argument is unboxed and dropped. The stored changed flags get their low bit
        // ORed in before updateChangedFlags, and the stored default flags pass through unchanged.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        this.this$0.GradientText(this.$startColor, this.$endColor, this.$text, this.$textSizePx, this.$font, this.$widthColors, this.$onMeasured, composer, changedInstance, this.$$default);
        return Unit.INSTANCE;
    }
}
