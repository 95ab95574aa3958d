/*
 * Describes a request for the hjq HTTP library that carries one book identifier, set through a
 * chaining setter, alongside a fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class MayLikeApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227fb025af556ca7e78091e6aef46de064f977424417c199a20255418d12784d447";
    }

    private  int bookId;

    /**
     * Returns this instance so the setter can be chained inline while building the request; an
     * unset bookId stays 0.
     */
    public MayLikeApi setBookId(int bookId) {
        this.bookId = bookId;
        return this;
    }
}
