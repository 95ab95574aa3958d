/*
 * Describes a request for the hjq HTTP library that carries one order number alongside a fixed
 * endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class OrderBuyStateApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945dba5708371b4d2458f18b2789249797b";
    }

    /**
     * Null until a caller assigns it, since nothing here sets a default.
     */
    public String orderNo;
}
