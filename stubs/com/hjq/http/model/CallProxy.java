/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.model;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** An OkHttp call; its factory makes a fresh one for each try. */
public final class CallProxy {
    private final Call mCall;

    public CallProxy(Call call) {
        mCall = call;
    }

    public Response execute() throws IOException {
        return mCall.execute();
    }

    public interface Factory {
        CallProxy create();
    }
}
