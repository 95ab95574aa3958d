/*
 * Parameterless request descriptor; getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import com.hjq.http.config.IRequestApi;

public class EmailRegisterApi implements IRequestApi {
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca50310945297665ebffe523999288a39d9bd5957d9eaa1c7389b85a6a20434df8cc3b2c46";
    }
}
