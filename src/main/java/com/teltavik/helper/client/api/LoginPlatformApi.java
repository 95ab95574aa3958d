/*
 * Parameterless request descriptor extending LoginApi, whose getApi always returns one fixed
 * endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class LoginPlatformApi extends LoginApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945404150686307a35140cc4a1a2ef96c251229721c369d61cfaa9587626ef13306";
    }
}
