/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.config;

public interface IRequestServer {
    /** Base URL that every API path is appended to. */
    String getHost();
}
