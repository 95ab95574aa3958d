/*
 * Describes a request for the hjq HTTP library that carries a type code, a book identifier and a
 * chapter number alongside a fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class SingleUnlockApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f855083442275debd9b554aa5073922f79964b0b4201";
    }


    /**
     * All three fields are public ints that default to 0 when left unassigned.
     */
    public int type;
    public int bookId;
    public int chapter;
}
