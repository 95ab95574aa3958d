/*
 * Paged list request whose public limit, offset and flowIn fields are read by the HTTP library as
 * request parameters, sent to one fixed endpoint.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BillBoListApi implements IRequestApi {

    public int limit;

    public int offset;

    /**
     * Left unset, this stays false, as limit and offset stay 0.
     */
    public boolean flowIn;

    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca503109450caf98b2e67eb10b3afc61c053028e7e95354275014e936614e408e960d761b3";
    }
}
