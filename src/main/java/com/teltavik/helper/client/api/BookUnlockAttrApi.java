/*
 * Request carrying a single public bookId to a fixed endpoint; if unset, bookId is 0.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookUnlockAttrApi implements IRequestApi {

    public int bookId;

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f855083442273925ce474a7379c3cc153f922b7bc9058ed0ece54891b217d38dd1a40ca76dbd";
    }
}
