/*
 * Loads a home page's column list, then asks for the details of every column and gathers the
 * answers. loadHomeColumns reports the list to its caller first. It then copies the columns into
 * mColumnLists, which acts as a countdown, empties mColumnItemLists and sends one
 * loadHomeColumnInfo request per column without waiting between them. Each detail answer, success
 * or failure, goes to mColumnInfoCallback and then to onColumnAnswered, which shrinks the
 * countdown. When the countdown is empty, the collected details are handed over through
 * onLoadAllComplete. updateHomeOneItem refreshes a single column outside this countdown.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.CollectionUtils;
import com.teltavik.helper.client.api.HomeColumnApi;
import com.teltavik.helper.client.api.HomeColumnInfoApi;
import com.teltavik.helper.client.bean.HomeItemBean;
import com.teltavik.helper.client.handler.HttpData;

import java.util.ArrayList;
import java.util.List;

public class HomeRequest extends BaseRequest {
    /**
     * Countdown of detail requests still waiting for an answer: only its size matters, since
     * onColumnAnswered removes the first element whichever column answered.
     */
    public List<HomeItemBean.HomeColumn> mColumnLists = new ArrayList<>();
    /**
     * Details that came back with code 0 or 200 and non-null data, in the order the answers
     * arrived; loadHomeColumns starts it afresh before sending the detail requests.
     */
    public List<HomeItemBean.HomeColumn> mColumnItemLists = new ArrayList<>();
    /**
     * Last column list the server returned; it stays null until a successful loadHomeColumns, and
     * also when the server sends no data.
     */
    public HomeItemBean mHomeColumns;
    private final LifecycleOwner mOwner;
    /**
     * May be null; every call site checks it, so per-column and final results are then simply
     * dropped.
     */
    private final OnColumnInfoCallback mColumnInfoCallback;

    public HomeRequest(LifecycleOwner mOwner, OnColumnInfoCallback callback) {
        this.mOwner = mOwner;
        this.mColumnInfoCallback = callback;
    }

    public void loadHomeColumns(int homepageCode, OnResponseCallback callback) {
        HomeColumnApi homeColumnApi = new HomeColumnApi().setHomePageCode(String.valueOf(homepageCode));
        EasyHttp.get(mOwner)
                .api(homeColumnApi)
                .request(new HttpCallbackProxy<HttpData<HomeItemBean>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        onBaseRespFail(callback, throwable.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(HttpData<HomeItemBean> data) {
                        // Both 0 and 200 count as success; any other code goes to the caller as a
                        // failure with the server's message.
                        if (data.code == 0 || data.code == 200) {
                            mHomeColumns = data.getData();
                            // The caller gets the whole list before any detail request is sent, so
                            // it can show the columns while their details load.
                            onBaseRespSuccess(callback, mHomeColumns);

                            // With no columns, no detail request is made, so onLoadAllComplete is
                            // not called for this load.
                            if (mHomeColumns != null && CollectionUtils.isNotEmpty(mHomeColumns.getColumnList())) {

                                // A copy, so that the countdown removals leave mHomeColumns' own
                                // list untouched; for example, 3 columns give a countdown of 3,
                                // and the third answer empties it.
                                mColumnLists = new ArrayList<>(mHomeColumns.getColumnList());
                                mColumnItemLists = new ArrayList<>();

                                for (HomeItemBean.HomeColumn item : mHomeColumns.getColumnList()) {
                                    // Requests go out back to back, so answers can come back in
                                    // any order.
                                    loadHomeColumnInfo(item.getHomepageCode(), item.getPlaceCode());
                                }
                            }
                        } else {
                            onBaseRespFail(callback, data.msg);
                        }
                    }
                });
    }

    /**
     * Each answer to this request uses up one countdown slot through onColumnAnswered, so it is
     * meant to be paired with a column counted by loadHomeColumns.
     */
    public void loadHomeColumnInfo(int homepageCode, int placeCode) {
        HomeColumnInfoApi homeColumnInfoApi = new HomeColumnInfoApi()
                .setHomePageCode(String.valueOf(homepageCode))
                .setPlaceCode(String.valueOf(placeCode));
        EasyHttp.get(mOwner)
                .api(homeColumnInfoApi)
                .request(new HttpCallbackProxy<HttpData<HomeItemBean.HomeColumn>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        if (mColumnInfoCallback != null) {
                            mColumnInfoCallback.onLoadItemFailed(throwable.getMessage());
                        }
                        // Failures count too, so the final callback still fires when some columns
                        // fail; such columns are simply missing from the final list.
                        onColumnAnswered();
                    }

                    @Override
                    public void onHttpSuccess(HttpData<HomeItemBean.HomeColumn> data) {
                        if ((data.code == 0 || data.code == 200) && data.getData() != null) {
                            if (mColumnInfoCallback != null) {
                                mColumnInfoCallback.onLoadItemSuccess(data.getData());
                            }
                            mColumnItemLists.add(data.getData());
                        } else {
                            if (mColumnInfoCallback != null) {
                                // A server-side rejection passes an empty message here, not
                                // data.msg.
                                mColumnInfoCallback.onLoadItemFailed("");
                            }
                        }
                        // Called only after the item has been added to mColumnItemLists, so the
                        // last answer's item is included in the final list.
                        onColumnAnswered();
                    }
                });
    }

    /** Counts one column of loadHomeColumns as answered; after the last one the loaded columns are handed on. */
    private void onColumnAnswered() {
        // For example, with 2 columns, the first answer leaves size 1 and the second leaves 0,
        // which triggers onLoadAllComplete.
        mColumnLists.remove(0);
        if (mColumnLists.isEmpty() && mColumnInfoCallback != null) {
            mColumnInfoCallback.onLoadAllComplete(mColumnItemLists);
        }
    }

    /**
     * Uses the same endpoint as loadHomeColumnInfo but leaves the countdown and mColumnItemLists
     * alone, so it never triggers onLoadAllComplete; a rejection passes the server's data.msg.
     */
    public void updateHomeOneItem(int homepageCode, int placeCode) {
        HomeColumnInfoApi homeColumnInfoApi = new HomeColumnInfoApi()
                .setHomePageCode(String.valueOf(homepageCode))
                .setPlaceCode(String.valueOf(placeCode));
        EasyHttp.get(mOwner)
                .api(homeColumnInfoApi)
                .request(new HttpCallbackProxy<HttpData<HomeItemBean.HomeColumn>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        if (mColumnInfoCallback != null) {
                            mColumnInfoCallback.onLoadItemFailed(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onHttpSuccess(HttpData<HomeItemBean.HomeColumn> data) {
                        if ((data.code == 0 || data.code == 200) && data.getData() != null) {

                            if (mColumnInfoCallback != null) {
                                mColumnInfoCallback.onLoadItemSuccess(data.getData());
                            }

                        } else {
                            if (mColumnInfoCallback != null) {
                                mColumnInfoCallback.onLoadItemFailed(data.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Receives one success or failure per column, plus the gathered list once every column of a
     * load has answered.
     */
    public interface OnColumnInfoCallback {
        void onLoadItemSuccess(HomeItemBean.HomeColumn item);

        void onLoadItemFailed(String msg);

        void onLoadAllComplete(List<HomeItemBean.HomeColumn> list);
    }
}
