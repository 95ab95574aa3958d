/*
 * Describes a request for the hjq HTTP library that carries one integer flag, thirdPartyPayment,
 * alongside a fixed endpoint string distinct from ProductResultApi's.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class ReadProductResultApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca5031094507d6f561700020d9de15af2f00ed4099a7b758b3d5bd8639770a0db8a28b0377";
    }

    public int thirdPartyPayment;
}
