/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.config;

/** An API object: its path, relative to the server's host; its fields are the request's parameters. */
public interface IRequestApi {
    String getApi();
}
