/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyLog;
import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.CallProxy;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.model.ResponseClass;
import com.hjq.http.model.ThreadSchedulers;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request: the API object's non-null fields (superclass fields included) are its parameters,
 * the configured server's host plus the API path is its URL. request() runs it in the background
 * and hands the handler's result to the listener on the main thread, unless the lifecycle owner
 * has been destroyed by then; execute() runs it on the calling thread. A failed call is retried
 * EasyConfig's retry count times, retry time apart.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class HttpRequest<T extends HttpRequest<?>> {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "EasyHttp");
        thread.setDaemon(true);
        return thread;
    });

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;
    private ThreadSchedulers mSchedulers = ThreadSchedulers.MAIN;

    public HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    public T schedulers(ThreadSchedulers schedulers) {
        mSchedulers = schedulers;
        return (T) this;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public ThreadSchedulers getSchedulers() {
        return mSchedulers;
    }

    public abstract String getRequestMethod();

    protected void addHttpParams(HttpParams params, String key, Object value, IRequestBodyStrategy strategy) {
        params.put(key, value);
    }

    protected abstract void addRequestParams(Request.Builder request, HttpParams params, String contentType,
                                             IRequestBodyStrategy strategy);

    protected void printRequestLog(Request request, HttpParams params, HttpHeaders headers,
                                   IRequestBodyStrategy strategy) {
        EasyLog.printKeyValue(this, "RequestUrl", String.valueOf(request.url()));
        EasyLog.printKeyValue(this, "RequestMethod", getRequestMethod());
    }

    protected void printKeyValue(String key, Object value) {
        EasyLog.printKeyValue(this, key, String.valueOf(value));
    }

    /** The URL this request goes to: the server's host plus the API path. */
    protected String getRequestUrl() {
        // This stub always uses the host of EasyConfig's server. In EasyHttp, an API object that
        // implements IRequestServer supplies its own server instead.
        return EasyConfig.getInstance().getServer().getHost() + mRequestApi.getApi();
    }

    protected Request createRequest() {
        HttpParams params = new HttpParams();
        // The body strategy is fixed to FORM here, and a null content type is passed on below.
        // EasyHttp takes the body type from the API or the server.
        IRequestBodyStrategy strategy = IRequestBodyStrategy.FORM;
        if (mRequestApi != null) {
            for (Class<?> type = mRequestApi.getClass(); type != null && type != Object.class;
                 type = type.getSuperclass()) {
                // Each field is sent under its own name and no annotation is read. In EasyHttp,
                // @HttpIgnore skips a field, @HttpRename renames it and @HttpHeader sends it as a
                // header.
                for (Field field : type.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    try {
                        Object value = field.get(mRequestApi);
                        if (value != null) {
                            addHttpParams(params, field.getName(), value, strategy);
                        }
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
        // No headers are added here, and EasyConfig's global headers, global params and
        // interceptor are not applied, unlike in EasyHttp.
        Request.Builder builder = new Request.Builder().url(getRequestUrl());
        addRequestParams(builder, params, null, strategy);
        Request request = builder.build();
        printRequestLog(request, params, new HttpHeaders(), strategy);
        return request;
    }

    protected Call createCall() {
        return EasyConfig.getInstance().getClient().newCall(createRequest());
    }

    /** The call factory that request() and execute() use (EasyHttp's own lambda). */
    public static CallProxy c(HttpRequest request) {
        return new CallProxy(request.createCall());
    }

    /** The call factory for a synchronous execute (EasyHttp's own lambda). */
    public static CallProxy d(HttpRequest request, Object responseClass) {
        return new CallProxy(request.createCall());
    }

    /** Runs the call, trying again after the configured pause while it fails with an IOException. */
    protected static Response callWithRetry(CallProxy.Factory factory) throws IOException {
        EasyConfig config = EasyConfig.getInstance();
        for (int attempt = 0; ; attempt++) {
            try {
                return factory.create().execute();
            } catch (IOException e) {
                if (attempt >= config.getRetryCount()) {
                    throw e;
                }
                try {
                    Thread.sleep(config.getRetryTime());
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }

    /** The type a listener or ResponseClass subclass names as its type argument. */
    static Type resolveType(Object callback, Class<?> base) {
        for (Class<?> type = callback.getClass(); type != null && type != Object.class;
             type = type.getSuperclass()) {
            Type[] candidates = new Type[type.getGenericInterfaces().length + 1];
            candidates[0] = type.getGenericSuperclass();
            System.arraycopy(type.getGenericInterfaces(), 0, candidates, 1, candidates.length - 1);
            for (Type candidate : candidates) {
                if (candidate instanceof ParameterizedType) {
                    ParameterizedType parameterized = (ParameterizedType) candidate;
                    Type argument = parameterized.getActualTypeArguments()[0];
                    if (base.isAssignableFrom((Class<?>) parameterized.getRawType())
                            && (argument instanceof Class || argument instanceof ParameterizedType)) {
                        return argument;
                    }
                }
            }
        }
        return Object.class;
    }

    /** The handler's result; the response is closed unless that result is its body or stream. */
    private Object closeUnlessHeld(Response response, IRequestHandler handler, Type type) throws Exception {
        Object result = null;
        try {
            result = handler.requestSuccess(this, response, type);
            return result;
        } finally {
            if (!(result instanceof ResponseBody) && !(result instanceof InputStream)) {
                response.close();
            }
        }
    }

    public void request(OnHttpListener<?> listener) {
        if (!EasyUtils.isLifecycleActive(mLifecycleOwner)) {
            return;
        }
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        Type type = listener == null ? Object.class : resolveType(listener, OnHttpListener.class);
        // In this stub the listener only gets onHttpSuccess or onHttpFail. EasyHttp also calls the
        // listener's onHttpStart and onHttpEnd around the call.
        EXECUTOR.execute(() -> {
            Object result;
            try {
                result = closeUnlessHeld(callWithRetry(() -> c(this)), handler, type);
            } catch (Throwable e) {
                Throwable failure = handler.requestFail(this, e);
                if (listener != null) {
                    EasyUtils.deliver(mSchedulers, mLifecycleOwner, () -> listener.onHttpFail(failure));
                }
                return;
            }
            if (listener != null) {
                EasyUtils.deliver(mSchedulers, mLifecycleOwner, () -> ((OnHttpListener) listener).onHttpSuccess(result));
            }
        });
    }

    public <Bean> Bean execute(ResponseClass<Bean> responseClass) throws Exception {
        IRequestHandler handler = EasyConfig.getInstance().getHandler();
        try {
            return (Bean) closeUnlessHeld(callWithRetry(() -> d(this, responseClass)), handler,
                    resolveType(responseClass, ResponseClass.class));
        } catch (Exception e) {
            Throwable failure = handler.requestFail(this, e);
            throw failure instanceof Exception ? (Exception) failure : e;
        }
    }
}
