/*
 * Captures every argument of one ImageHelper.AutoSizeText_wF3vy2g call so the call can run later
 * as a two-argument function of a Composer and an Integer. invoke calls back into the same
 * ImageHelper instance with the stored values and returns Unit.
 */
package com.teltavik.helper.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AutoSizeTextComposable implements Function2 {
    public final String $text;
    public final FontFamily $fontFamily;
    public final Modifier $modifier;
    public final long $color;
    public final float $fontSize;
    public final float $lineHeight;
    public final int $maxLines;
    public final int $textAlign;
    public final int $overflow;
    public final int $$changed;
    public final int $$default;
    public final ImageHelper this$0;

    /**
     * Fields receive the arguments by name, not by position: the constructor order (colour, sizes,
     * font, align, lines, modifier, overflow) differs from the field declaration order.
     */
    public AutoSizeTextComposable(ImageHelper imageHelper, String text, long color, float fontSize, float lineHeight, FontFamily fontFamily, int textAlign, int maxLines, Modifier modifier, int overflow, int changed, int defaultFlags) {
        this.this$0 = imageHelper;
        this.$text = text;
        this.$color = color;
        this.$fontSize = fontSize;
        this.$lineHeight = lineHeight;
        this.$fontFamily = fontFamily;
        this.$textAlign = textAlign;
        this.$maxLines = maxLines;
        this.$modifier = modifier;
        this.$overflow = overflow;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Integer argument is unboxed and dropped. The stored changed flags get their low bit
        // ORed in before RecomposeScopeImplKt.updateChangedFlags adjusts them, while $$default
        // passes through unchanged.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        this.this$0.AutoSizeText_wF3vy2g(this.$text, this.$color, this.$fontSize, this.$lineHeight, this.$fontFamily, this.$textAlign, this.$maxLines, this.$modifier, this.$overflow, composer, changedInstance, this.$$default);
        return Unit.INSTANCE;
    }
}
