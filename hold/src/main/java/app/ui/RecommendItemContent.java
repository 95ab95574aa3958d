/*
 * Renders one row of a lazy list of recommended books for RecommendComposeDialogUI. The generic
 * invoke unboxes the index and flags, and the typed invoke decides from them whether to skip.
 * Otherwise it binds the BookDescBean at that index through onBindItemViewRef. The list is shared
 * state read on each call.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.component.RecommendComposeDialogUI;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class RecommendItemContent implements Function4 {
    public final RecommendComposeDialogUI dialog;
    public final SnapshotStateList recommendBookBeans;

    public RecommendItemContent(SnapshotStateList snapshotStateList, RecommendComposeDialogUI recommendComposeDialogUI) {
        this.recommendBookBeans = snapshotStateList;
        this.dialog = recommendComposeDialogUI;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Both Number arguments are unboxed with intValue, so any other type fails with
        // ClassCastException.
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int intValue, Composer composer, int intValue2) {
        int i2;
        // With bits 2 and 4 both clear, the scope's state is unknown and the composer is asked: 4
        // records a change and 2 no change.
        if ((intValue2 & 6) == 0) {
            boolean changed = composer.changed((Object) lazyItemScope);
            if (changed) {
                i2 = 4;
            } else {
                i2 = 2;
            }
            intValue2 |= i2;
        }
        // The index follows the same rule with bits 32 (changed) and 16 (unchanged).
        if ((intValue2 & 48) == 0) {
            boolean changed2 = composer.changed(intValue);
            if (changed2) {
                intValue2 |= 32;
            } else {
                intValue2 |= 16;
            }
        }
        // Only flags that mask with 147 to 146 may skip, meaning scope unchanged (2), index
        // unchanged (16), bit 128 set and bit 1 clear. A changed scope sets 4 instead of 2, so the
        // masked value drops to 144 and the row runs.
        if (composer.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, intValue2, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The bean is passed on as it is, with no null handling, unlike the search grid's name
            // fallback.
            BookDescBean bean = (BookDescBean) this.recommendBookBeans.get(intValue);
            composer.startReplaceGroup(-67909689);
            RecommendComposeDialogUI.onBindItemViewRef(this.dialog, bean, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the list is not read and the row's previous output stays.
            composer.skipToGroupEnd();
        }
    }
}
