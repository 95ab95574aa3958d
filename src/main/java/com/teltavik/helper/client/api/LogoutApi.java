/*
 * Describes a parameterless request for the hjq HTTP library, whose getApi hands back one fixed
 * string constant as the endpoint value.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class LogoutApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945ab398b7895eef5290986babf43b8c00610724ae263344a03700efceeb5d62dc4";
    }
}
