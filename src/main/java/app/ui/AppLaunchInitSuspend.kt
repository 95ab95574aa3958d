/*
 * Launch initialisation that runs off the main thread: it caches the advertising id once, waits
 * 800 ms, then starts the init request and loads the price info.
 */
package app.ui

import android.text.TextUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.blankj.utilcode.util.Utils
import com.teltavik.helper.client.request.InitRequest
import com.teltavik.helper.component.AppLaunchUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.utils.AppUtils2

class AppLaunchInitSuspend(
    val context: AppLaunchUI
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        /**
         * 更新广告参数
         */
        try {
            var adInfo: AdvertisingIdClient.Info? = null
            //广告
            if (TextUtils.isEmpty(AppUtils2.lastAdValue)) {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(Utils.getApp())
                if (adInfo.id != null
                    && !TextUtils.isEmpty(adInfo.id)&&
                    TextUtils.isEmpty(AppUtils2.lastAdValue)
                ) {
                    val value=adInfo.id.toString()
                    AppUtils2.lastAdValue = value
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        delay(800)

        //触发初始化
        InitRequest(context).apply {
            onInit(LoginResponseCallback(context))
            //加载价格信息
            onPriceInfo()
        }
    }

}
