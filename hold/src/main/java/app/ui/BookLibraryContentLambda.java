/*
 * Wraps a BookLibraryActivity, a changed-flags value and a selector as a two-argument Compose
 * content lambda that forwards to one of three static update methods on the activity.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.BookLibraryActivity;

import kotlin.jvm.functions.Function2;

public final class BookLibraryContentLambda implements Function2 {
    public final BookLibraryActivity activity;
    public final int changed;
    public final int kind;

    /**
     * kind only picks the target in invoke, and changed is handed unchanged to whichever method
     * runs.
     */
    public BookLibraryContentLambda(BookLibraryActivity activity, int i2, int i3) {
        this.kind = i3;
        this.activity = activity;
        this.changed = i2;
    }

    public final Object invoke(Object p0, Object p1) {
        // The second argument is ignored. Kinds 0 and 1 have their own branches, and every other
        // value, including negatives, goes to updateCollectFragment.
        switch (this.kind) {
            case 0:
                return BookLibraryActivity.updateTabViewPager(this.activity, this.changed, (Composer) p0);
            case 1:
                return BookLibraryActivity.updateHistoryFragment(this.activity, this.changed, (Composer) p0);
            default:
                return BookLibraryActivity.updateCollectFragment(this.activity, this.changed, (Composer) p0);
        }
    }
}
