/*
 * Fetches the genre tab data with one GET request bound to the given lifecycle owner. A response
 * code of 0 or 200 passes the data to the inherited onBaseRespSuccess. Any other code, or a
 * transport failure, passes a message to onBaseRespFail.
 */
package com.teltavik.helper.client.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.teltavik.helper.client.api.BookGroupApi;
import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.handler.HttpData;

public class BookGroupRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    public BookGroupRequest(@NonNull LifecycleOwner owner) {
        mOwner = owner;
    }

    public void getBookGroup(final OnResponseCallback response) {
        GetRequest request = EasyHttp.get(mOwner).api(new BookGroupApi());
        request.request(new HttpCallbackProxy<HttpData<HomeItemBean.GenresTabBean>>(this) {
            @Override
            public void onHttpSuccess(HttpData<HomeItemBean.GenresTabBean> result) {
                // Both 0 and 200 count as success. Any other code is reported through
                // onBaseRespFail with the server's msg, even if the body carries data.
                if (result.code == 0 || result.code == 200) {
                    onBaseRespSuccess(response, result.getData());
                } else {
                    onBaseRespFail(response, result.msg);
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {
                onBaseRespFail(response, throwable.getMessage());
            }
        });
    }
}
