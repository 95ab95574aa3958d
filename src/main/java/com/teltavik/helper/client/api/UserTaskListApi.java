/*
 * Describes a parameterless request for the hjq HTTP library, returning one fixed string constant
 * from getApi.
 */
package com.teltavik.helper.client.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class UserTaskListApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945486b347baedaa679337b571b00e5dd26";
    }
}
