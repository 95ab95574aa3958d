/*
 * Re-runs one of two edit menu views of BookLibraryActivity for a given composer, passing along
 * the activity, content lambda, index and flags captured at construction.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.BookLibraryActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BookLibraryComposeLambda implements Function2 {
    // Selects which edit menu view is recomposed
    public final int variant;
    public final BookLibraryActivity activity;
    public final Function0 content;
    public final int index;
    public final int flags;

    public BookLibraryComposeLambda(BookLibraryActivity activity, Function0 content, int index, int flags, int variant) {
        this.variant = variant;
        this.activity = activity;
        this.content = content;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        // Variant 0 redraws the recent edit menu and every other value redraws the library edit
        // menu; the activity method's result is returned as is. The incoming changed value is
        // unboxed, but the stored flags are what is forwarded.
        switch (this.variant) {
            case 0:
                return BookLibraryActivity.updateRecentEditMenuView(activity, content, index, flags, composer);
            default:
                return BookLibraryActivity.updateLibraryEditMenuView(activity, content, index, flags, composer);
        }
    }
}
