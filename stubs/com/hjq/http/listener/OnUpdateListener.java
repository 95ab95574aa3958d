/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.listener;

/** A listener that also hears how much of the request body has been sent. */
public interface OnUpdateListener<T> extends OnHttpListener<T> {
    void onUpdateProgressChange(int progress);
}
