/*
 * Request carrying one public email String to a fixed endpoint; left unassigned, it is null.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class EmailQueryCodeApi implements IRequestApi {

    public String email;

    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945428f112d9f000d4f470d7ccdfc43daa8a532acee281acb081d6449c25669da30";
    }
}
