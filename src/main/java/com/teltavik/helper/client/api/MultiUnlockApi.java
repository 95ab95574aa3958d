/*
 * Describes a request for the hjq HTTP library that carries a book identifier and a starting
 * chapter index alongside a fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class MultiUnlockApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f8550834422768ed5beb04ad0b2bc78369564d852a104d4e28c749e95bc22608c78e4b5c5e06";
    }


    /**
     * Public and unset by default, so a caller that never assigns these sends 0 for both.
     */
    public int bookId;

    public int startChapterIndex;
}
