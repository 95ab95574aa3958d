/*
 * Describes a request for the hjq HTTP library that carries one book identifier alongside a fixed
 * endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class RecommendListApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227d589fb54088f46a919d7c22db41b8054357e8fbd586fe204cb654069229a5b39";
    }
    /**
     * Public with no default, so an unassigned bookId is sent as 0.
     */
    public int bookId;
}
