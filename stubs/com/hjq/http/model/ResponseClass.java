/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.model;

/** Subclassed anonymously so that its type argument names the type that execute returns. */
public abstract class ResponseClass<T> {
}
