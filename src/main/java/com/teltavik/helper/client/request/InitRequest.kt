package com.teltavik.helper.client.request

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.blankj.utilcode.util.SPUtils
import com.teltavik.helper.client.api.CommonRepApi
import com.teltavik.helper.client.api.InitApi
import com.teltavik.helper.client.bean.ConfigItem
import com.teltavik.helper.client.handler.HttpData
import com.teltavik.helper.utils.AppSessionUtils
import app.measurement.tasks.ShareHelper
import constants.PreferenceKeys

class InitRequest(private val mOwner: LifecycleOwner) : BaseRequest() {

    companion object {
        @JvmStatic
        fun handleInitConfig(request: InitRequest, sign: String?) {
            request.getSigner(sign)
        }
    }

    // Decodes the sign sent by the server and stores it when not empty
    private fun getSigner(encSign: String?) {
        val dxString = ShareHelper.decryptAesEcb(encSign.orEmpty(), PreferenceKeys.signDecryptKey)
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
                            AppSessionUtils.reportEnabled = configBean.emailLogin
                            AppSessionUtils.syncEnabled = configBean.facebookLogin
                            AppSessionUtils.restoreEnabled = configBean.googleLogin
                            if (configBean.isPreferencePageOpen != null) {
                                AppSessionUtils.syncRunning = configBean.isPreferencePageOpen == true
                            } else {
                                AppSessionUtils.syncRunning = false
                            }
                            if (configBean.serviceEmail != null) {
                                val serviceEmail = configBean.serviceEmail
                                AppSessionUtils.lastPrice = serviceEmail
                            } else {
                                AppSessionUtils.lastPrice = ""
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
                        AppSessionUtils.trackingEnabled = trackingOn
                    }
                }

                override fun onHttpFail(e: Throwable) {}
            }
            )
    }
}
