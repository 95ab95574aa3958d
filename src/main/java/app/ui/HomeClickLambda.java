/*
 * Opens the second home screen for the column currently held in the activity's nested state. It
 * does nothing when that column is null.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.component.HomeAppSecondActivity;
import com.teltavik.helper.component.HomeComposeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeClickLambda implements Function0 {
    public final HomeComposeActivity activity;

    public HomeClickLambda(HomeComposeActivity activity) {
        this.activity = activity;
    }

    public final Object invoke() {
        HomeComposeActivity activity = this.activity;
        // placeFourColumnState holds a MutableState rather than the column, so two getValue calls
        // are needed to reach the HomeColumn.
        MutableState stateValue = (MutableState) activity.placeFourColumnState.getValue();
        HomeItemBean.HomeColumn column = (HomeItemBean.HomeColumn) stateValue.getValue();
        if (column != null) {
            // The column's homepage code and place code are passed as they are to
            // HomeAppSecondActivity.start.
            HomeAppSecondActivity.start(activity, column.getHomepageCode(), column.getPlaceCode());
        }
        return Unit.INSTANCE;
    }
}
