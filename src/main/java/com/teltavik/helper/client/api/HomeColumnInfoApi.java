/*
 * Request carrying placeCode and homepageCode, both Strings, to a fixed endpoint. The two chained
 * setters can be called in either order, and any code not set remains null.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class HomeColumnInfoApi implements IRequestApi {

    private String placeCode;

    private String homepageCode;

    /**
     * Returns this, so setPlaceCode(a).setHomePageCode(b) fills both fields in one expression.
     */
    public HomeColumnInfoApi setPlaceCode(String placeCode) {
        this.placeCode = placeCode;
        return this;
    }

    public HomeColumnInfoApi setHomePageCode(String homepageCode) {
        this.homepageCode = homepageCode;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f855083442271473d8d6cb69e35006b135d58ea27c58d6c21fe985f6437b52967fffd7a7173a82474b5b7272fbcfbd40a4ce3a4382a0";
    }

}
