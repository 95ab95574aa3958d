/*
 * Request carrying one homepageCode String, set through a chained setter, to a fixed endpoint.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class HomeColumnApi implements IRequestApi {

    private String homepageCode;

    /**
     * The setter name capitalizes Page, but the field it writes is homepageCode.
     */
    public HomeColumnApi setHomePageCode(String homepageCode) {
        this.homepageCode = homepageCode;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f855083442271473d8d6cb69e35006b135d58ea27c588cb17374857f59d23b212df924c2ccf2";
    }
}
