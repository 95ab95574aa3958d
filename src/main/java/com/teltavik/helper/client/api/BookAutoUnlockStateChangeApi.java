/*
 * Request carrying a bookId and an int switchOn value to one fixed endpoint; callers assign both
 * public fields directly before sending.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookAutoUnlockStateChangeApi implements IRequestApi {

    public int bookId;

    /**
     * Plain int rather than boolean; the code itself places no limits on what values may be
     * passed.
     */
    public int switchOn;

    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f855083442273925ce474a7379c3cc153f922b7bc9051bb35eed9579e44ed269055f0ac97e12";
    }
}
