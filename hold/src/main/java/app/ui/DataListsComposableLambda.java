/*
 * Dispatches to one of the data-lists activity's composable sections, chosen by a case number
 * fixed at construction. The section gets the stored changed flags, and its return value is passed
 * back.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import com.teltavik.helper.component.DataListsActivity;

import kotlin.jvm.functions.Function2;

public final class DataListsComposableLambda implements Function2 {
    public final int caseIndex;
    public final DataListsActivity activity;
    public final int changedFlags;

    /**
     * The constructor argument order (activity, flags, case) differs from the field order. Callers
     * must pass the case number last.
     */
    public DataListsComposableLambda(DataListsActivity activity, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerObj;
        ((Integer) flagsObj).getClass();
        DataListsActivity activity = this.activity;
        switch (caseIndex) {
            // Case numbers do not follow the method suffixes: 0 draws list 5, 1 list 1, 2 list 3,
            // 3 list 4 and 4 list 2.
            case 0:
                return DataListsActivity.renderListView5(activity, this.changedFlags, composer);
            case 1:
                return DataListsActivity.renderListView1(activity, this.changedFlags, composer);
            case 2:
                return DataListsActivity.renderListView3(activity, this.changedFlags, composer);
            case 3:
                return DataListsActivity.renderListView4(activity, this.changedFlags, composer);
            case 4:
                return DataListsActivity.renderListView2(activity, this.changedFlags, composer);
            // Covers case 5 and every unmatched number.
            default:
                return DataListsActivity.renderTableFirstRow(activity, this.changedFlags, composer);
        }
    }
}
