/*
 * Describes a request for the hjq HTTP library that carries a payment type code alongside a fixed
 * endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ProductIdListApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca503109455b5a8089475373e0c794aaf4d30f427c1469c392ea16a7b850b9188d00c63782";
    }
    /**
     * Defaults to 0 when the caller does not assign it.
     */
    public int paymentType;
}
