/* Stand-in for EasyHttp (com.hjq.http, not served): only the members the app calls, working on OkHttp. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyUtils;
import com.hjq.http.config.IRequestBodyStrategy;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.CallProxy;
import com.hjq.http.model.HttpMethod;
import com.hjq.http.model.HttpParams;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads a URL into a file through the configured client. With resumable transfer a non-empty
 * file is continued from its length (206 appends, 416 means it is already whole, 200 rewrites it).
 */
public final class DownloadRequest extends HttpRequest<DownloadRequest> {
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private boolean mResumable;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest resumableTransfer(boolean resumable) {
        mResumable = resumable;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public String getRequestMethod() {
        return mMethod.toString();
    }

    @Override
    protected String getRequestUrl() {
        return mUrl;
    }

    @Override
    protected void addRequestParams(Request.Builder request, HttpParams params, String contentType,
                                    IRequestBodyStrategy strategy) {
        request.method(getRequestMethod(), null);
        if (mResumable && mFile.length() > 0) {
            request.header("Range", "bytes=" + mFile.length() + "-");
        }
    }

    /** The call factory for a download (EasyHttp's own lambda). */
    public static CallProxy f(DownloadRequest request) {
        return new CallProxy(request.createCall());
    }

    public void start() {
        if (!EasyUtils.isLifecycleActive(getLifecycleOwner())) {
            return;
        }
        // Only the final outcome reaches the listener, as success or failure. EasyHttp's download
        // listener also gets start, progress and end callbacks, which this stub never makes.
        EXECUTOR.execute(() -> {
            try (Response response = callWithRetry(() -> f(this))) {
                boolean whole = mResumable && response.code() == 416;
                if (!whole) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    File parent = mFile.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("cannot create " + parent);
                    }
                    boolean append = response.code() == 206;
                    try (BufferedSink sink = Okio.buffer(append ? Okio.appendingSink(mFile) : Okio.sink(mFile))) {
                        sink.writeAll(response.body().source());
                    }
                }
            } catch (Throwable e) {
                Throwable failure = EasyConfig.getInstance().getHandler().downloadFail(this, e);
                EasyUtils.deliver(getSchedulers(), getLifecycleOwner(), () -> mListener.onDownloadFail(mFile, failure));
                return;
            }
            EasyUtils.deliver(getSchedulers(), getLifecycleOwner(), () -> mListener.onDownloadSuccess(mFile));
        });
    }
}
