/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.model;

/** Thread the callbacks run on: the main thread, or the request's own background thread. */
public enum ThreadSchedulers {
    MAIN, IO
}
