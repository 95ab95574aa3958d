/*
 * Click action on the home page that opens the second home page for the column currently held in
 * the activity's state.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.component.HomeAppSecondActivity;
import com.teltavik.helper.component.HomeComposeActivity;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Opens the second home page for the selected column via its HomepageCode / PlaceCode, if there is one.
public final class HomeColumnClickAction2 implements Function0 {

    public final HomeComposeActivity activity;

    public HomeColumnClickAction2(HomeComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // placeFiveColumnState holds a MutableState whose value is the column. Both layers are
        // read at click time, so the latest selection is used.
        HomeItemBean.HomeColumn column = (HomeItemBean.HomeColumn) ((MutableState) activity.placeFiveColumnState.getValue()).getValue();
        // With no column selected, the click does nothing and returns Unit.
        if (column != null) {
            HomeAppSecondActivity.start(activity, column.getHomepageCode(), column.getPlaceCode());
        }
        return Unit.INSTANCE;
    }
}
