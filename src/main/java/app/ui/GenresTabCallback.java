/*
 * Passes the genre tab items of a successful response to the stored function. If the response is
 * not a GenresTabBean, or its item list is null, a new empty list is passed instead.
 */
package app.ui;

import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.request.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class GenresTabCallback implements BaseRequest.OnResponseCallback {
    public final Function1 callback;

    public GenresTabCallback(Function1 callback) {
        this.callback = callback;
    }

    /**
     * A failure leaves the function uninvoked, so the receiver hears nothing at all.
     */
    @Override
    public final void onFailed() {
    }

    @Override
    public final void onSuccess(Object obj) {
        HomeItemBean.GenresTabBean action = obj instanceof HomeItemBean.GenresTabBean ? (HomeItemBean.GenresTabBean) obj : null;
        List<HomeItemBean.GenresTabBean.Item> arrayList;
        if (action != null) {
            List<HomeItemBean.GenresTabBean.Item> itemBeen = action.getItems();
            if (itemBeen != null) {
                arrayList = itemBeen;
                this.callback.invoke(arrayList);
                return;
            }
        }
        // The receiver always gets a non-null list on success, so it can iterate without a null
        // check.
        arrayList = new ArrayList<>();
        this.callback.invoke(arrayList);
    }

}
