package com.teltavik.helper.client.request

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.teltavik.blankutils.SPUtils
import com.teltavik.helper.client.api.CommonRepApi
import com.teltavik.helper.client.api.InitApi
import com.teltavik.helper.client.bean.ConfigItem
import com.teltavik.helper.client.handler.HttpData
import com.teltavik.helper.utils.UserSession
import app.measurement.tasks.ShareHelper
import w5.PreferenceKeys

class InitRequest(private val mOwner: LifecycleOwner) : BaseRequest() {

    companion object {
        @JvmStatic
        fun handleInitConfig(request: InitRequest, sign: String?) {
            request.getSigner(sign)
        }
    }

    // Decodes the sign sent by the server and stores it when not empty
    private fun getSigner(encSign: String?) {
        val dxString = ShareHelper.decryptAesEcb(encSign, PreferenceKeys.signDecryptKey)
        if (!TextUtils.isEmpty(dxString)) {
            SPUtils.getInstance()
                .put(PreferenceKeys.signerKey, dxString)
        }
    }

    fun onInit(response: OnResponseCallback) {
        val initApi = InitApi()
        initApi.type = 1
        EasyHttp.get(mOwner)
            .api(initApi)
            .request(object : HttpCallbackProxy<HttpData<ConfigItem>>(this) {
                override fun onHttpFail(e: Throwable) {
                    onBaseRespFail(response, e.message)
                }

                override fun onHttpSuccess(data: HttpData<ConfigItem>) {
                    if (data.code == 0 || data.code == 200) {
                        val configBean = data.data?.config
                        if (configBean != null) {
                            handleInitConfig(this@InitRequest, configBean.sign)
                            UserSession.reportEnabled = configBean.emailLogin
                            UserSession.syncEnabled = configBean.facebookLogin
                            UserSession.restoreEnabled = configBean.googleLogin
                            if (configBean.isPreferencePageOpen() != null) {
                                UserSession.syncRunning = configBean.isPreferencePageOpen() == true
                            } else {
                                UserSession.syncRunning = false
                            }
                            if (configBean.serviceEmail != null) {
                                val serviceEmail = configBean.serviceEmail
                                UserSession.lastPrice = serviceEmail
                            } else {
                                UserSession.lastPrice = ""
                            }
                        }
                        onBaseRespSuccess(response, data.data)
                    } else {
                        onBaseRespFail(response, data.msg)
                    }
                }
            })
    }

    fun onPriceInfo() {
        EasyHttp.get(mOwner)
            .api(CommonRepApi())
            .request(object : HttpCallbackProxy<HttpData<Boolean>>(this) {
                override fun onHttpSuccess(t: HttpData<Boolean>) {
                    if (t.code == 0 || t.code == 200) {
                        val configInfo = t.data
                        val trackingOn = configInfo ?: true
                        UserSession.trackingEnabled = trackingOn
                    }
                }

                override fun onHttpFail(e: Throwable) {}
            }
            )
    }
}
