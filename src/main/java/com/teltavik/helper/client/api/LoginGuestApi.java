/*
 * Parameterless request descriptor extending LoginApi; getApi always returns one fixed endpoint
 * string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 游客登录
 */
public class LoginGuestApi extends LoginApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945a644f67f02209a6db337d76673106074e039e218c254eaa47e742dc36ca56205";
    }
}
