/*
 * Describes a request for the hjq HTTP library that carries four integer type codes and one string
 * field alongside a fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class OrderIdQueryApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945d2a5a50d50b12236410277e56a443a98";
    }

    /**
     * Each int field defaults to 0 and vo to null when the caller leaves them unassigned.
     */
    public   int chargeType;
    public String vo;
    public int productType;
    public int paymentType;
    public int bikiniBottomType;

}
