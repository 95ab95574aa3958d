/*
 * Turns a drag distance into the values a swipe indicator draws and writes them into one
 * SlingshotState remembered across recompositions. It must run during composition, because it
 * opens and closes matched replaceable groups on the Composer.
 */
package app.indicator;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.ranges.RangesKt;

public abstract class SlingshotKt {
    @Composable
    public static final SlingshotState rememberUpdatedSlingshot(float offset, float maxOffset, int extraOffset, Composer composer, int changed) {
        composer.startReplaceableGroup(-1884908250);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1884908250, changed, -1, "com.king.ultraswiperefresh.indicator.rememberUpdatedSlingshot (Slingshot.kt:45)");
        }
        // maxOffset must be nonzero, since offset 0 over maxOffset 0 gives NaN. adjustedPercent
        // stays 0 until the drag reaches 40 percent of maxOffset, then rises linearly to 1: offset
        // 80 with maxOffset 100 gives 0.8, then 2.0, then about 0.667.
        float min = Math.min(1.0f, offset / maxOffset);
        float max = Math.max(min - 0.4f, 0.0f) * 5;
        float adjustedPercent = max / 3;
        float abs = Math.abs(offset);
        // Tension from dragging past maxOffset, capped at twice that distance
        float tensionPercent = Math.max(0.0f, Math.min(abs - maxOffset, 2 * maxOffset) / maxOffset) / 4;
        // pow peaks at 0.5 when tensionPercent reaches its cap of 0.5, at a drag of three times
        // maxOffset; there targetOffset is 100 + 0.5*200 = 200 for maxOffset 100.
        float pow = (tensionPercent - ((float) Math.pow(tensionPercent, 2))) * 2;
        int targetOffset = (((int) ((maxOffset * min) + (pow * maxOffset * 2))) + extraOffset) - extraOffset;
        float coerceAtMost = RangesKt.coerceAtMost(adjustedPercent * 0.8f, 0.8f);
        float scaledPercent = 0.4f * adjustedPercent;
        float interpolate = ((pow * 2.0f) + (-0.25f + scaledPercent)) * 0.5f;
        float clampedPercent = Math.min(1.0f, adjustedPercent);
        composer.startReplaceableGroup(-492369756);
        Object rememberedValue = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The first composition finds the empty marker and creates the state; later calls reuse it
        // and only overwrite its fields.
        if (rememberedValue == companion.getEmpty()) {
            rememberedValue = new SlingshotState();
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceableGroup();
        SlingshotState slingshotState = (SlingshotState) rememberedValue;
        slingshotState.offset.setIntValue(targetOffset);
        slingshotState.rotation.setFloatValue(0.0f);
        slingshotState.arrowScale.setFloatValue(coerceAtMost);
        slingshotState.arcRadius.setFloatValue(interpolate);
        slingshotState.progress.setFloatValue(clampedPercent);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return slingshotState;
    }
}
