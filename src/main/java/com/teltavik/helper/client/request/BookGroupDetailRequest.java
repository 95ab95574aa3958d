/*
 * Pages through the books of one category. paramOffset and paramBookId hold the cursor from the
 * last successful async page, and both load methods on the same instance share it, so one instance
 * serves one list. A refresh resets the cursor, and later calls send the offset and last book id
 * returned by the previous page. The async method reports to OnGroupDetailCallback and can show
 * toasts; the sync one blocks and returns the data or null.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.model.ResponseClass;
import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.helper.client.api.BookGroupDetailApi;
import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.bean.HomeItemBean.GenresItemBean;
import com.teltavik.helper.client.handler.HttpData;

import java.util.List;

import kotlin.text.StringsKt;

public class BookGroupDetailRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    /**
     * Offset returned by the server in the last successful async response; 0 means start from the
     * beginning.
     */
    private int paramOffset = 0;

    /**
     * book_id of the last item on the previous page, sent as an extra cursor once it is non-zero.
     */
    private int paramBookId = 0;

    public BookGroupDetailRequest(LifecycleOwner lifecycleOwner) {
        mOwner = lifecycleOwner;
    }

    /**
     * 查询数据集合
     *
     * @param cid 分类ID
     */
    public void getBookGroupDetail(int cid, int type, boolean refresh, boolean show, OnGroupDetailCallback callback) {

        BookGroupDetailApi groupDetailApi = new BookGroupDetailApi();
        if (refresh) {
            // 刷新数据强制将offset设置为0
            paramOffset = 0;
            paramBookId = 0;
        }

        groupDetailApi.setCid(cid);
        groupDetailApi.setType(type);
        groupDetailApi.setLimit(20);
        // After the reset above, this condition holds for every refresh, so a refresh sends an
        // empty offset rather than "0". Other calls send the stored value, such as "20" if the
        // last page returned offset 20.
        if (refresh && paramOffset == 0) {
            groupDetailApi.setOffset("");
        } else {
            groupDetailApi.setOffset(String.valueOf(paramOffset));
        }

        // Omitted on the first page and after a refresh, since the id is 0 then.
        if (paramBookId != 0) {
            groupDetailApi.setBookId(paramBookId);
        }

        EasyHttp.get(mOwner)
                .api(groupDetailApi)
                .request(new HttpCallbackProxy<HttpData<GenresItemBean>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        // onFailed runs on every failure; show only controls whether a toast
                        // appears.
                        if (null != callback) {
                            callback.onFailed();
                        }

                        if (show) {
                            String message = throwable.getMessage();
                            if (message == null || !StringsKt.contains(message, "IOException: Canceled", false)) {
                                UiHelper.showToastOnUi(message);
                            }
                        }
                    }

                    @Override
                    public void onHttpSuccess(HttpData<GenresItemBean> result) {
                        if (result.code == 0
                                || result.code == 200) {

                            GenresItemBean detail = result.getData();
                            if (null != detail) {
                                // The cursor advances only on a success code with data; failures
                                // leave it in place, so a retry asks for the same page.
                                paramOffset = detail.getOffset();

                                List<HomeItemBean.BookItem> bookInfoItems = detail.getBookInfoItems();

                                // If the page has no books, paramBookId keeps the id from the
                                // previous page.
                                if (CollectionUtils.isNotEmpty(bookInfoItems)) {
                                    // 获取最后一本书的 book_id
                                    HomeItemBean.BookItem bookItem = bookInfoItems.get(bookInfoItems.size() - 1);
                                    if (null != bookItem) {
                                        paramBookId = bookItem.getBookId();
                                    }
                                }

                                // onSuccess runs only when data is present. A success code with
                                // null data calls onFailed.
                                if (null != callback) {
                                    callback.onSuccess(cid, detail);
                                }
                            } else if (null != callback) {
                                callback.onFailed();
                            }

                        } else {

                            if (null != callback) {
                                callback.onFailed();
                            }

                            if (show) {
                                String msg = result.msg;
                                if (msg == null || !StringsKt.contains(msg, "IOException: Canceled", false)) {
                                    UiHelper.showToastOnUi(msg);
                                }
                            }

                        }
                    }
                });
    }


    /**
     * Builds the same query as getBookGroupDetail but blocks the calling thread until the response
     * arrives. The response code is not checked, and paramOffset and paramBookId are never
     * updated, so repeated non-refresh calls send the same cursor.
     */
    public GenresItemBean getBookGroupDetailBySync(int cid, int type, boolean refresh) {

        BookGroupDetailApi groupDetailApi = new BookGroupDetailApi();
        if (refresh) {
            // 刷新数据强制将offset设置为0
            paramOffset = 0;
            paramBookId = 0;
        }

        groupDetailApi.setCid(cid);
        groupDetailApi.setType(type);
        groupDetailApi.setLimit(20);
        if (refresh && paramOffset == 0) {
            groupDetailApi.setOffset("");
        } else {
            groupDetailApi.setOffset(String.valueOf(paramOffset));
        }

        if (paramBookId != 0) {
            groupDetailApi.setBookId(paramBookId);
        }

        try {
            HttpData<GenresItemBean> result = EasyHttp.get(mOwner)
                    .api(groupDetailApi).execute(new ResponseClass<HttpData<GenresItemBean>>() {

                    });
            return result.getData();
        } catch (Throwable ignore) {
        }

        // Null is returned both when the call throws and when the response has no data, so callers
        // cannot tell the two apart.
        return null;
    }


    public interface OnGroupDetailCallback {

        void onSuccess(int category, GenresItemBean detail);

        void onFailed();
    }

}
