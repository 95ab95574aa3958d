/*
 * Uploads reading progress and fetches per-book button info, each with one request bound to the
 * lifecycle owner. updateReadProgress posts a JSON map of book id, chapter index and progress, and
 * ignores the outcome. getBulkButtonInfo forwards the data to onBaseRespSuccess only when the code
 * is 0 or 200.
 */
package com.teltavik.helper.client.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.PostRequest;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.helper.client.api.BookButtonInfoApi;
import com.teltavik.helper.client.api.UploadProgressApi;
import com.teltavik.helper.client.bean.BookButtonInfo;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.HashMap;
import java.util.Map;

public class BookProgressRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    public BookProgressRequest(@NonNull LifecycleOwner owner) {
        mOwner = owner;
    }

    public void updateReadProgress(int bookId, int chapterIndex, float bookProgress) {
        UploadProgressApi uploadApi = new UploadProgressApi();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(AppSessionUtils.convertText("1b40f8541a07c2f5aa784161ba105363"), bookId);
        paramsMap.put(AppSessionUtils.convertText("e41651b06e9cf0b6b4b0f4171618cad4"), chapterIndex);
        // Gson writes the float progress as a JSON number, alongside the int bookId and
        // chapterIndex.
        paramsMap.put(AppSessionUtils.convertText("3a21ed39dcb5eac461186be414b44d71"), bookProgress);

        PostRequest request = EasyHttp.post(mOwner).api(uploadApi);
        request.json(GsonUtils.toJson(paramsMap));
        // Both handlers are empty, so a failed upload is neither retried nor reported.
        request.request(new HttpCallbackProxy<HttpData<Object>>(this) {
            @Override
            public void onHttpSuccess(HttpData<Object> result) {}

            @Override
            public void onHttpFail(Throwable throwable) {}
        });
    }

    public void getBulkButtonInfo(int bookId, final OnResponseCallback response) {
        BookButtonInfoApi progressApi = new BookButtonInfoApi();
        progressApi.bookId = bookId;
        GetRequest request = EasyHttp.get(mOwner).api(progressApi);
        request.request(new HttpCallbackProxy<HttpData<BookButtonInfo>>(this) {
            @Override
            public void onHttpSuccess(HttpData<BookButtonInfo> result) {
                // Any other code and any transport failure are dropped. onBaseRespFail is never
                // called, so the caller's callback receives nothing in those cases.
                if (result.code == 0 || result.code == 200) {
                    onBaseRespSuccess(response, result.getData());
                }
            }

            @Override
            public void onHttpFail(Throwable throwable) {}
        });
    }

}
