/*
 * Describes a parameterless request for the hjq HTTP library, whose getApi hands back one fixed
 * string constant as the endpoint value.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ReadTodayTimeQueryApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945a1c3e1db7bc9d1adcb99e70e15c22f8f61a6c3f07f05e3bfb30e1c4a6eda9d0e";
    }
}
