/*
 * Parameterless request descriptor; getApi always returns one fixed endpoint string.
 */
package com.teltavik.helper.client.api;

import com.hjq.http.config.IRequestApi;

public class EmailLoginApi implements IRequestApi {
    @Override
    public String getApi() {
        return "96750e627b4042c06e30e8ca503109454a6546b90917d340cb28e6a5dddd2472b91faea10eba944a20725068130e4333";
    }
}
