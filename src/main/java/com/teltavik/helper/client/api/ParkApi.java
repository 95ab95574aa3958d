/*
 * Describes a parameterless request for the hjq HTTP library, whose getApi hands back one fixed
 * string constant as the endpoint value.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ParkApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca503109451248c024b74549a3fdf03bed546616fb6d9b24aa76f8df42c5b6f65765e9407b";
    }
}
