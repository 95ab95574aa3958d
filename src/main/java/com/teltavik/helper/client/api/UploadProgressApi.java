/*
 * Describes a parameterless request for the hjq HTTP library, whose getApi hands back one fixed,
 * longer-than-usual string constant as the endpoint value.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class UploadProgressApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227e2cabc0af5d9411d28e175eaa4d37542ef949ee5b610be0970a0157b50c3b41b83c7a4c9c5539d460cb921ba7971f480";
    }
}
