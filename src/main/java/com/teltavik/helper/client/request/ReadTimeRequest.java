/*
 * Reports reading time to a server and reacts to the totals it returns. readTimeUpload sends the
 * time gathered in oneReadTime together with any time left in preferences from earlier failed
 * uploads. On success it chains queryTodayReadTime, which sends finish events for reading tasks
 * and then calls queryTotalReadTime to fire milestone tracking events. Task state lives in the
 * public taskLists, which this class reads and updates but never fills, so a task only counts once
 * a caller adds it. Every call is issued through EasyHttp with the given LifecycleOwner and treats
 * codes 0 and 200 as success.
 */
package com.teltavik.helper.client.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.helper.R;
import com.teltavik.helper.client.api.ReadTimeFinishApi;
import com.teltavik.helper.client.api.ReadTimeListApi;
import com.teltavik.helper.client.api.ReadTimeUploadApi;
import com.teltavik.helper.client.api.ReadTodayTimeQueryApi;
import com.teltavik.helper.client.api.ReadTotalTimeQueryApi;
import com.teltavik.helper.client.bean.ReadActionBean;
import com.teltavik.helper.client.bean.ReadTaskBean;
import com.teltavik.helper.client.bean.ReadTodayBean;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;
import app.utils.AppUtils2;
import constants.PreferenceKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReadTimeRequest extends BaseRequest {
    private final LifecycleOwner mOwner;
    /**
     * Holds the time gathered since the last upload; readTimeUpload takes this value and resets it
     * to 0.
     */
    public int oneReadTime=0;
    public List<ReadTaskBean.TaskItem> taskLists=new ArrayList<>();

    public interface OnQueryCallback{
        void onQuerySuccess(List<ReadTaskBean> list);
    }

    public ReadTimeRequest(LifecycleOwner mOwner){
        this.mOwner = mOwner;
    }

    /**
     * Passes getData() to the callback as it is, without a null check, and only on code 0 or 200.
     * Other codes, network failures and a null callback produce no call.
     */
    public void queryReadTimeLists(OnQueryCallback callback){
        ReadTimeListApi api = new ReadTimeListApi();
        EasyHttp.get(mOwner).api(api).request(new HttpCallbackProxy<HttpData<List<ReadTaskBean>>>(this) {
            @Override
            public void onHttpSuccess(@NonNull HttpData<List<ReadTaskBean>> result) {
                if (result.code == 0 || result.code == 200){
                    if (callback != null){
                        callback.onQuerySuccess(result.getData());
                    }
                }
            }
            @Override
            public void onHttpFail(@NonNull Throwable throwable) {
            }
        });
    }

    public void queryTodayReadTime(){
        ReadTodayTimeQueryApi api = new ReadTodayTimeQueryApi();
        EasyHttp.get(mOwner).api(api).request(new HttpCallbackProxy<HttpData<ReadTodayBean>>(this) {
            @Override
            public void onHttpSuccess(@NonNull HttpData<ReadTodayBean> result) {
                if (result.code == 0 || result.code == 200){
                    ReadTodayBean todayBean = result.getData();
                    if (todayBean != null){
                        // Finish events go out before the total query starts. Both steps need
                        // non-null data, so a null body skips them both.
                        checkFinishState(todayBean.getTodayReadTime());
                        queryTotalReadTime();
                    }
                }
            }
            @Override
            public void onHttpFail(@NonNull Throwable throwable) {
            }
        });
    }

    private void checkFinishState(int todayTime){
        // Iterates a snapshot copy, so changes made to taskLists while the loop runs do not affect
        // it.
        CopyOnWriteArrayList<ReadTaskBean.TaskItem> cacheLists = new CopyOnWriteArrayList<>(taskLists);
        for (ReadTaskBean.TaskItem task : cacheLists) {
            if (task == null) continue;
            // A task qualifies once today's time reaches its need: today 1200 against a need of
            // 900 sends a finish event, while a need of 1500 waits. done turns true only when the
            // finish call succeeds, so an unconfirmed task is sent again on the next check.
            if (!task.getDone() && todayTime >= task.getNeedTime()) {
                uploadTaskFinishEvent(task);
            }
        }
    }

    public void queryTotalReadTime(){
        ReadTotalTimeQueryApi api = new ReadTotalTimeQueryApi();
        EasyHttp.get(mOwner).api(api).request(new HttpCallbackProxy<HttpData<ReadActionBean>>(this) {
            @Override
            public void onHttpSuccess(@NonNull HttpData<ReadActionBean> result) {
                if (result.code == 0 || result.code == 200){
                    ReadActionBean actionBean = result.getData();
                    if (actionBean != null){
                        //统计时长
                        int readTotalTime = actionBean.getReadTotal();
                        // The thresholds 600, 1800, 3600 and 7200 are checked independently with a
                        // strict comparison. A total of 4000 fires the first three events, and
                        // exactly 600 fires none. This method keeps no record of fired events, so
                        // each successful query sends them again.
                        if (readTotalTime > 10 * 60){
                            AppUtils2.trackAdjustEvent(R.string.reading_minute_10);
                        }
                        if (readTotalTime > 30 * 60){
                            AppUtils2.trackAdjustEvent(R.string.reading_minute_30);
                        }
                        if (readTotalTime > 60 * 60){
                            AppUtils2.trackAdjustEvent(R.string.reading_minute_60);
                        }
                        if (readTotalTime > 2 * 60 * 60){
                            AppUtils2.trackAdjustEvent(R.string.reading_minute_120);
                        }
                    }
                }
            }
            @Override
            public void onHttpFail(@NonNull Throwable throwable) {
            }
        });
    }

    public void readTimeUpload(){
        // oneReadTime is copied and then zeroed before any request, so time gathered while this
        // upload is in flight goes into the next upload.
        final int saveParamTime = oneReadTime;
        final int localReadTime = SPUtils.getInstance().getInt(PreferenceKeys.READ_TIME_UPLOAD_CACHE, 0);
        oneReadTime = 0;
        // With no new time, nothing is sent and the cache is neither read into a request nor
        // cleared. A cache of 30 with oneReadTime 0 stays 30 until a later call has new time.
        if (saveParamTime > 0){
            // The cached time is taken and cleared here, like oneReadTime.
            SPUtils.getInstance().remove(PreferenceKeys.READ_TIME_UPLOAD_CACHE);
            ReadTimeUploadApi api = new ReadTimeUploadApi();
            HashMap<String, Object> paramMap = new HashMap<>();
            // The value sent is the cached time plus the new time.
            paramMap.put(AppSessionUtils.convertText("23e8472746e842219e4fe5ea3fb9970e"),localReadTime + saveParamTime);
            paramMap.put(AppSessionUtils.convertText("2bce7b465e771c9c3325225a0983d67e"),1);
            String paramJson = GsonUtils.toJson(paramMap);
            EasyHttp.post(mOwner).api(api).json(paramJson)
                    .request(new HttpCallbackProxy<HttpData<Object>>(this) {
                        @Override
                        public void onHttpSuccess(@NonNull HttpData<Object> result) {
                            if (result.code == 0 || result.code == 200){
                                // The cached time was taken when the request started, so
                                // nothing is left to clear.
                                queryTodayReadTime();
                            }else{
                                // This call's time and the cached time it took are added back.
                                // For example, a cache of 30 plus new time of 20 sends 50, and
                                // on failure 50 is added to the cache.
                                SPUtils.getInstance().put(PreferenceKeys.READ_TIME_UPLOAD_CACHE,
                                        SPUtils.getInstance().getInt(PreferenceKeys.READ_TIME_UPLOAD_CACHE, 0) + localReadTime + saveParamTime);
                            }
                        }
                        @Override
                        public void onHttpFail(@NonNull Throwable throwable) {
                            // A network failure restores the time the same way as a non-success
                            // code does. It adds to whatever the cache holds now, so time cached
                            // by other calls in the meantime is kept.
                            SPUtils.getInstance().put(PreferenceKeys.READ_TIME_UPLOAD_CACHE,
                                    SPUtils.getInstance().getInt(PreferenceKeys.READ_TIME_UPLOAD_CACHE, 0) + localReadTime + saveParamTime);
                        }
                    });
        }
    }

    /**
     * Sends the constant 1 and the task's read type. Only a success code marks the task done, and
     * a failure leaves it eligible for the next checkFinishState.
     */
    public void uploadTaskFinishEvent(final ReadTaskBean.TaskItem taskItem){
        ReadTimeFinishApi api = new ReadTimeFinishApi();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put(AppSessionUtils.convertText("cbd0d09a7ad0f630824cc3c35ce679ba"),1);
        paramMap.put(AppSessionUtils.convertText("eecb2587ab184b0ebfb099d671c3fa63"),taskItem.getReadType());
        String paramJson = GsonUtils.toJson(paramMap);
        EasyHttp.post(mOwner).api(api).json(paramJson)
                .request(new HttpCallbackProxy<HttpData<Object>>(this) {
                    @Override
                    public void onHttpSuccess(@NonNull HttpData<Object> result) {
                        if (result.code == 0 || result.code == 200) taskItem.setDone(true);
                    }
                    @Override
                    public void onHttpFail(@NonNull Throwable throwable) {
                    }
                });
    }
}
