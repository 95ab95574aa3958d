/*
 * Renders one tag row of a lazy list. The list runtime calls the four-argument invoke with the
 * item scope, position, composer and change flags, and that method unboxes them and hands them to
 * the typed overload. The overload records which inputs changed and skips work when nothing did.
 * Otherwise it looks up the tag at the position and draws it through the description activity's
 * tag view.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.component.BookDescActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BookTagItemContent implements Function4 {
    public final ArrayList tags;
    public final BookDescActivity activity;

    public BookTagItemContent(ArrayList tags, BookDescActivity activity) {
        this.tags = tags;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int flags) {
        int flags2 = flags;
        // When bits 6 are empty the caller left the scope's state unknown, so it is compared here
        // and marked 4 if changed or 2 if not. Bits 48 get the same treatment for the index, using
        // 32 or 16.
        if ((flags2 & 6) == 0) {
            flags2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((flags2 & 48) == 0) {
            flags2 |= composer.changed(index) ? 32 : 16;
        }
        // Masking with 147 keeps bit 1, the unchanged markers 2 and 16, and bit 128 from the
        // caller. A result of exactly 146 means both inputs are unchanged, and the body then runs
        // only if bit 1 forces it.
        if (composer.shouldExecute((flags2 & 147) != 146, flags2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, flags2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            BookDescBean.BookTag log = (BookDescBean.BookTag) this.tags.get(index);
            composer.startReplaceGroup(-780338110);
            // Shifting the index's change bits down by 3 puts them in the callee's first slot, so
            // 32 becomes 4 and 16 becomes 2, with 512 always added.
            BookDescActivity.invokeTagViewDefault(index, ((flags2 & 126) >> 3 & 14) | 512, composer, log, this.activity);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

}
