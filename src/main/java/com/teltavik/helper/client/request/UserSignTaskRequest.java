/*
 * Wraps four task and sign-in calls. getTaskList and executeSignAction report both outcomes
 * through BaseRequest's onBaseRespSuccess and onBaseRespFail, using the server message or the
 * exception message on failure. getPanelLists reports only success and stays silent otherwise.
 * getTaskAward uses its own OnCallback for success and shows failures through MessageTips, except
 * messages containing IOException: Canceled. Codes 0 and 200 count as success throughout.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.helper.client.api.GetTaskAwardApi;
import com.teltavik.helper.client.api.UserSignActionApi;
import com.teltavik.helper.client.api.UserSignPanelApi;
import com.teltavik.helper.client.api.UserTaskListApi;
import com.teltavik.helper.client.bean.SignAwardItem;
import com.teltavik.helper.client.bean.SignPanelBean;
import com.teltavik.helper.client.bean.SignSuccessBean;
import com.teltavik.helper.client.bean.TaskListBean;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;

public class UserSignTaskRequest extends BaseRequest {
    private final LifecycleOwner mOwner;
    public interface OnCallback{
        void onSuccess(List<SignAwardItem> rewards);
    }

    public UserSignTaskRequest(LifecycleOwner mOwner){
        this.mOwner = mOwner;
    }

    public void getTaskList(OnResponseCallback onResponse){
        UserTaskListApi api = new UserTaskListApi();
        EasyHttp.get(mOwner).api(api).request(new HttpCallbackProxy<HttpData<TaskListBean>>(this) {
            @Override
            public void onHttpSuccess(HttpData<TaskListBean> result) {
                if(result.code == 0 || result.code == 200){
                    onBaseRespSuccess(onResponse,result.getData());
                }else{
                    onBaseRespFail(onResponse,result.msg);
                }
            }
            @Override
            public void onHttpFail(Throwable throwable) {
                onBaseRespFail(onResponse,throwable.getMessage());
            }
        });
    }

    public void getTaskAward(int awardId, OnCallback cb){
        GetTaskAwardApi api = new GetTaskAwardApi();
        HashMap<String, Object> params = new HashMap<>();
        // The award id is sent in a JSON body under a key produced by AppSessionUtils.convertText.
        params.put(AppSessionUtils.convertText("985bac701def366d722bb868c58c06a8"),awardId);
        String awardJson = GsonUtils.toJson(params);
        EasyHttp.post(mOwner).api(api).json(awardJson)
                .request(new HttpCallbackProxy<HttpData<List<SignAwardItem>>>(this) {
                    @Override
                    public void onHttpSuccess(HttpData<List<SignAwardItem>> result) {
                        if (result.code == 0 || result.code == 200){
                            // A null cb is allowed; in that case the success branch does nothing.
                            if (cb != null) cb.onSuccess(result.getData());
                        }else{
                            String msg = result.msg;
                            // A null message is still passed to MessageTips.show. Otherwise the
                            // tip is skipped when the contains check against "IOException:
                            // Canceled" is true.
                            if (msg == null || !StringsKt.contains(msg, "IOException: Canceled", false)) MessageTips.show(msg);
                        }
                    }
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        // Network failures go through the same filter as non-success codes: a
                        // canceled request shows no tip, while a null message is still passed to
                        // MessageTips.show.
                        String msg = throwable.getMessage();
                        if (msg == null || !StringsKt.contains(msg, "IOException: Canceled", false)) MessageTips.show(msg);
                    }
                });
    }

    public void getPanelLists(OnResponseCallback onResponse){
        UserSignPanelApi api = new UserSignPanelApi();
        EasyHttp.get(mOwner).api(api).request(new HttpCallbackProxy<HttpData<SignPanelBean>>(this) {
            @Override
            public void onHttpSuccess(HttpData<SignPanelBean> result) {
                // Non-success codes and network failures both leave onResponse uncalled.
                if (result.code == 0 || result.code == 200){
                    onBaseRespSuccess(onResponse,result.getData());
                }
            }
            @Override
            public void onHttpFail(Throwable throwable){
            }
        });
    }

    public void executeSignAction(OnResponseCallback onResponse){
        UserSignActionApi api = new UserSignActionApi();
        // Unlike getTaskAward, this POST attaches no JSON body.
        EasyHttp.post(mOwner).api(api).request(new HttpCallbackProxy<HttpData<SignSuccessBean>>(this) {
            @Override
            public void onHttpFail(Throwable throwable){
                onBaseRespFail(onResponse,throwable.getMessage());
            }
            @Override
            public void onHttpSuccess(HttpData<SignSuccessBean> result) {
                if (result.code == 0 || result.code == 200){
                    onBaseRespSuccess(onResponse,result.getData());
                }else{
                    onBaseRespFail(onResponse,result.msg);
                }
            }
        });
    }
}
