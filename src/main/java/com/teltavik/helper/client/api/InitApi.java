/*
 * Request carrying one public type int to a fixed endpoint; if unassigned, type is 0.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class InitApi implements IRequestApi {

    public int type;

    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca503109455c9972c45e3fe90af7f0c29393b4f45a";
    }
}
