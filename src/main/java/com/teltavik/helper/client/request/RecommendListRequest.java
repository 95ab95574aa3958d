/*
 * Fetches the books recommended for a given book id and hands them to a callback.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.teltavik.helper.client.api.RecommendListApi;
import com.teltavik.helper.client.bean.BaseWrapListBean;
import com.teltavik.helper.client.bean.BookDescBean;
import com.teltavik.helper.client.handler.HttpData;

import java.util.ArrayList;
import java.util.List;

public class RecommendListRequest extends BaseRequest {
    private final LifecycleOwner mOwner;

    public interface OnCallback{
        void returnLists(List<BookDescBean> lists);
    }

    public RecommendListRequest(LifecycleOwner mOwner) {
        this.mOwner = mOwner;
    }

    public void getRecommendLists(int bookId, OnCallback callback){
        RecommendListApi api = new RecommendListApi();
        api.bookId = bookId;
        // The callback runs only for codes 0 and 200; other codes and network failures call
        // nothing, so a caller waiting on it gets no signal.
        EasyHttp.get(mOwner).api(api).request(new HttpCallbackProxy<HttpData<BaseWrapListBean<BookDescBean>>>(this) {
            @Override
            public void onHttpSuccess(HttpData<BaseWrapListBean<BookDescBean>> result) {
                if(result.code == 0 || result.code == 200){
                    BaseWrapListBean<BookDescBean> wrapper = result.getData();
                    if(wrapper != null){
                        // A missing wrapper becomes an empty list, but items is passed as it
                        // stands, without a null check. The callback must be non-null on this
                        // path.
                        callback.returnLists(wrapper.items);
                    }else{
                        callback.returnLists(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
            }
        });
    }
}
