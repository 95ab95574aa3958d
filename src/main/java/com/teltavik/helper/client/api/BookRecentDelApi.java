/*
 * Parameterless request descriptor whose getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class BookRecentDelApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "56d1760167abe0cac4e4f85508344227e2cabc0af5d9411d28e175eaa4d375427e52fcc4d7f04746cc1d841c42e13b3e";
    }
}
