/*
 * Request carrying one public type int to a fixed endpoint; if it is left unset, type is 0.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class LocalAlarmApi implements IRequestApi {

    public int type;

    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945f742546ef26c8a4be9806bd20d8bcf75";
    }
}
