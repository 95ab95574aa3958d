/*
 * Paged list request that uses the same three public fields as BillBoListApi: limit, offset and
 * flowIn. It sends them to its own fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BillCoListApi implements IRequestApi {

    public int limit;

    public int offset;

    /**
     * Java defaults apply when callers skip a field: false here, and 0 for limit and offset.
     */
    public boolean flowIn;

    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945624eed329e67424780f1dc10b8ef20a22ccbedaf732b938f67ac51e835c23e4c";
    }
}
