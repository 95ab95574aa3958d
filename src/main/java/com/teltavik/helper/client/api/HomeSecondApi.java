/*
 * Paged request built by chaining five setters, whose private fields the HTTP library reads as
 * parameters for one fixed endpoint. Here homepageCode and placeCode are ints, unlike the String
 * codes in HomeColumnInfoApi. Meanwhile bookId and offset are Strings, so callers must convert
 * them before passing them in.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class HomeSecondApi implements IRequestApi {

    /**
     * Null until setBookId is called; the int fields default to 0.
     */
    private String bookId;

    private int homepageCode;

    private int limit;

    private String offset;

    private int placeCode;

    /**
     * Each setter returns this, so all five values can be set in one chain in any order.
     */
    public HomeSecondApi setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    public HomeSecondApi setHomepageCode(int homepageCode) {
        this.homepageCode = homepageCode;
        return this;
    }

    public HomeSecondApi setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public HomeSecondApi setOffset(String offset) {
        this.offset = offset;
        return this;
    }

    public HomeSecondApi setPlaceCode(int placeCode) {
        this.placeCode = placeCode;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227dd6ce0300b75ca8a6aa197475e386727372ff71f2388939a64ee85c37e2c62ab";
    }

}
