/*
 * Request carrying one public keyword String to a fixed endpoint; if it is never assigned, keyword
 * is null.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookSearchHintApi implements IRequestApi {

    public String keyword;

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f855083442278c53938153b9f0d0ba8a319227802a471b5da4fdd29562238d99689765a6973f";
    }
}
