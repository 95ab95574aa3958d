/*
 * Sends a local alarm event of the given type to the server; neither the answer nor a failure is
 * passed on.
 */
package com.teltavik.helper.client.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.teltavik.helper.client.api.LocalAlarmApi;
import com.teltavik.helper.client.handler.HttpData;

public class LocalAlarmRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    public LocalAlarmRequest(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    public void alarmAlert(int alertType) {
        LocalAlarmApi localAlarmApi = new LocalAlarmApi();
        // The alert type is the only value sent.
        localAlarmApi.type = alertType;
        EasyHttp.get(mOwner).api(localAlarmApi)
                .request(new HttpCallbackProxy<HttpData<Boolean>>(this) {
                    @Override
                    public void onHttpFail(@NonNull Throwable e) {
                    }

                    @Override
                    public void onHttpSuccess(@NonNull HttpData<Boolean> result) {
                    }
                });
    }

}
