/*
 * Loads the server's list of preference tags and saves two kinds of user data: a profile update
 * that carries a new nickname, and the chosen tag ids. Requests go through EasyHttp, bound to the
 * owner given at construction. When the callback is non-null, it is called on every path. The tag
 * lookup always yields a list, and both saves yield 0 for code 0 or 200 and -1 otherwise. The one
 * exception is saveNickName with no stored account, which sends nothing.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.helper.client.api.EmailSaveApi;
import com.teltavik.helper.client.api.GetAllPrefApi;
import com.teltavik.helper.client.api.SaveUserPrefApi;
import com.teltavik.helper.client.bean.BaseWrapListBean;
import com.teltavik.helper.client.bean.UserAccount;
import com.teltavik.helper.client.bean.UserPrefTag;
import com.teltavik.helper.client.handler.HttpData;
import com.teltavik.helper.utils.AppSessionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrefNickRequest extends BaseRequest {

    private final LifecycleOwner mOwner;

    public PrefNickRequest(LifecycleOwner owner) {
        this.mOwner = owner;
    }

    public interface OnCallback {
        void onFinish(int type);
    }

    public interface OnTagListCallback {
        void onFinish(List<UserPrefTag> list);
    }

    public interface OnSetTagCallback {
        void onFinish(int type);
    }

    /**
     * A transport failure, a non-success code and an empty or missing items list each produce a
     * fresh empty list, so callers cannot tell an error from having no tags.
     */
    public void getAllPrefTagLists(OnTagListCallback callback) {
        GetAllPrefApi getAllPrefApi = new GetAllPrefApi();
        EasyHttp.get(mOwner).api(getAllPrefApi).request(
                new HttpCallbackProxy<HttpData<BaseWrapListBean<UserPrefTag>>>(this) {
                    @Override
                    public void onHttpFail(Throwable throwable) {
                        if (callback != null) {
                            callback.onFinish(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onHttpSuccess(HttpData<BaseWrapListBean<UserPrefTag>> data) {
                        if (data.code == 0
                                || data.code == 200) {
                            // onFinish receives the items when data and its items list are
                            // present and non-empty, and an empty list otherwise.
                            if (data.getData() != null
                                    && CollectionUtils.isNotEmpty(data.getData().items)) {
                                if (callback != null) {
                                    callback.onFinish(data.getData().items);
                                }
                            } else if (callback != null) {
                                callback.onFinish(new ArrayList<>());
                            }
                        } else {
                            if (callback != null) {
                                callback.onFinish(new ArrayList<>());
                            }
                        }
                    }
                });
    }

    /**
     * Rebuilds the whole profile from the account held by AppSessionUtils and replaces only the
     * nickname, so the other fields are resent unchanged. When no account is stored, no request is
     * made and the callback is never called.
     */
    public void saveNickName(String nickName, OnCallback callback) {
        UserAccount userAccount = AppSessionUtils.getUserAccount();
        if(userAccount != null) {
            String avatar = userAccount.getAvatar();
            String birthday = userAccount.getBirthday();
            String email = userAccount.getEmail();
            int gender = userAccount.getGender();
            Map<String, Object> params = new HashMap<>();
            params.put(AppSessionUtils.convertText("957a14e595dfca7fcf0cb4dc52b42dd0"), nickName);
            // Null avatar, birthday and email become empty strings, so each key is still present
            // in the JSON. Gender is sent as decimal text: 1 becomes "1".
            params.put(AppSessionUtils.convertText("539f8e2a9e188d3cb3cbd128689e9097"), avatar == null ? "" : avatar);
            params.put(AppSessionUtils.convertText("1be7387f229542f54dedd59c8099c624"), birthday == null ? "" : birthday);
            params.put(AppSessionUtils.convertText("ae1872ab131c1ecad711be642ca98282"), email == null ? "" : email);
            params.put(AppSessionUtils.convertText("465b0833c3dadb3e82791f428dafc5e1"), String.valueOf(gender));
            String json = GsonUtils.toJson(params);

            // Reports 0 only for code 0 or 200. A transport error and any other code both report
            // -1, so the caller sees no difference between the two kinds of failure.
            EasyHttp.post(mOwner).api(new EmailSaveApi()).json(json).request(new HttpCallbackProxy<HttpData<Object>>(this) {
                @Override
                public void onHttpFail(Throwable throwable) {
                    if (callback != null) {
                        callback.onFinish(-1);
                    }
                }

                @Override
                public void onHttpSuccess(HttpData<Object> data) {
                    if (data.code == 0
                            || data.code == 200) {
                        if (callback != null) {
                            callback.onFinish(0);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFinish(-1);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends the selected ids as a JSON array under a single key. The list is serialized in
     * iteration order, so its order and any duplicates reach the server unchanged.
     */
    public void saveUserPrefTagLists(List<Integer> list, OnSetTagCallback callback) {
        SaveUserPrefApi prefApi = new SaveUserPrefApi();
        Map<String, List<Integer>> params = new HashMap<>();
        params.put(AppSessionUtils.convertText("03c90a4b0f569972e585adccbb21ec5f"), list);
        String json = GsonUtils.toJson(params);
        EasyHttp.post(mOwner).api(prefApi).json(json)
                .request(new HttpCallbackProxy<HttpData<Object>>(this) {
            @Override
            public void onHttpFail(Throwable throwable) {
                if (callback != null) {
                    callback.onFinish(-1);
                }
            }

            @Override
            public void onHttpSuccess(HttpData<Object> data) {
                if (data.code == 0 || data.code == 200) {
                    if (callback != null) {
                        callback.onFinish(0);
                    }
                } else {
                    if (callback != null) {
                        callback.onFinish(-1);
                    }
                }
            }
        });
    }
}
