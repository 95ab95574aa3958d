/*
 * Re-runs one part of a RecommendPageUI page for a given composer, using the page and index
 * captured at construction, and returns the chosen render method's result.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.RecommendPageUI;

import kotlin.jvm.functions.Function2;

public final class RecommendPageLambda implements Function2 {
    // Selects which part of the page is recomposed
    public final int variant;
    public final RecommendPageUI page;
    public final int index;

    public RecommendPageLambda(RecommendPageUI page, int index, int variant) {
        this.variant = variant;
        this.page = page;
        this.index = index;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Number) rawChanged).intValue();
        // Variant 0 renders the bottom view and 1 the book content; 2 or any other value,
        // negatives included, renders the book lists.
        switch (this.variant) {
            case 0:
                return RecommendPageUI.renderBottomView(page, index, composer);
            case 1:
                return RecommendPageUI.renderBookContent(page, index, composer);
            default:
                return RecommendPageUI.renderBookLists(page, index, composer);
        }
    }
}
