/*
 * Sends three separate POST commands, each with a freshly built API object and no body fields, and
 * routes the outcome through the onBaseRespSuccess and onBaseRespFail handlers inherited from
 * BaseRequest. The lifecycle owner is not taken in a constructor but set through
 * setLifecycleOwner, which should therefore run before any execute method, because each call reads
 * mOwner when its request starts. All three methods accept codes 0 and 200 as success and pass the
 * reply data on; any other code or a transport failure passes a message instead.
 */
package com.teltavik.helper.client.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.teltavik.helper.client.api.FacebookFoApi;
import com.teltavik.helper.client.api.FacebookJoApi;
import com.teltavik.helper.client.api.FiveStarApi;
import com.teltavik.helper.client.handler.HttpData;

public class CmdActionRequest extends BaseRequest {
    /**
     * Not final and unset until setLifecycleOwner is called; each request reads it afresh.
     */
    private LifecycleOwner mOwner;

    public void executeFollowFacebook(OnResponseCallback response) {
        FacebookFoApi api = new FacebookFoApi();
        EasyHttp.post(mOwner)
                .api(api)
                .request(new HttpCallbackProxy<HttpData<Object>>(this) {
                    @Override
                    public void onHttpFail(Throwable e) {
                        onBaseRespFail(response, e.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(HttpData<Object> result) {
                        if (result.code == 0 || result.code == 200) {
                            onBaseRespSuccess(response, result.getData());
                        } else {
                            onBaseRespFail(response, result.msg);
                        }
                    }
                });
    }

    /**
     * Identical to the method above apart from the API class sent.
     */
    public void executeJoinFacebook(OnResponseCallback response) {
        FacebookJoApi api = new FacebookJoApi();
        EasyHttp.post(mOwner)
                .api(api)
                .request(new HttpCallbackProxy<HttpData<Object>>(this) {
                    @Override
                    public void onHttpFail(Throwable e) {
                        onBaseRespFail(response, e.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(HttpData<Object> result) {
                        if (result.code == 0 || result.code == 200) {
                            onBaseRespSuccess(response, result.getData());
                        } else {
                            onBaseRespFail(response, result.msg);
                        }
                    }
                });
    }

    /**
     * Same handling again; onBaseRespSuccess may receive null data, since the success branch does
     * not check it.
     */
    public void executeFiveStarCmd(OnResponseCallback response) {
        FiveStarApi api = new FiveStarApi();
        EasyHttp.post(mOwner)
                .api(api)
                .request(new HttpCallbackProxy<HttpData<Object>>(this) {
                    @Override
                    public void onHttpFail(Throwable e) {
                        onBaseRespFail(response, e.getMessage());
                    }

                    @Override
                    public void onHttpSuccess(HttpData<Object> result) {
                        if (result.code == 0 || result.code == 200) {
                            onBaseRespSuccess(response, result.getData());
                        } else {
                            onBaseRespFail(response, result.msg);
                        }
                    }
                });
    }

    /**
     * Affects only requests started after this call, because each request receives the owner's
     * value at the moment it is built.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.mOwner = owner;
    }
}
