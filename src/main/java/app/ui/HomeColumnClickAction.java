/*
 * Opens the second home screen for the column currently held in the activity's place-three column
 * state.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.component.HomeAppSecondActivity;
import com.teltavik.helper.component.HomeComposeActivity;

import kotlin.jvm.functions.Function0;

public final class HomeColumnClickAction implements Function0 {
    public final HomeComposeActivity activity;

    public HomeColumnClickAction(HomeComposeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        HomeComposeActivity homeComposeActivity = activity;
        // The state holds another MutableState, so two reads are needed to reach the column. If
        // the column is null the click does nothing; otherwise its homepage and place codes go to
        // HomeAppSecondActivity.start.
        HomeItemBean.HomeColumn current = (HomeItemBean.HomeColumn) ((MutableState) homeComposeActivity.placeThreeColumnState.getValue()).getValue();
        if (current != null) {
            HomeAppSecondActivity.start(homeComposeActivity, current.getHomepageCode(), current.getPlaceCode());
        }
        return kotlin.Unit.INSTANCE;
    }
}
