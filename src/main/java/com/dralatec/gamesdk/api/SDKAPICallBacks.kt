/*
 * The listeners SDKAPI hands to the project and AccountManager: each turns the SDK's internal
 * outcome into the game's listener call.
 */
package com.dralatec.gamesdk.api

import android.app.Activity
import com.dralatec.gamesdk.api.listener.ExitCallBackListener
import com.dralatec.gamesdk.api.listener.InitCallBackListener
import com.dralatec.gamesdk.api.listener.PurchaseCallBackListener
import com.dralatec.gamesdk.common.utils_base.bean.DeviceInfo
import com.dralatec.gamesdk.common.utils_base.interfaces.CallBackListener
import com.dralatec.gamesdk.common.utils_base.net.CanOkHttp
import com.dralatec.gamesdk.common.utils_base.net.doNet
import com.dralatec.gamesdk.common.utils_base.net.parseWanResponse
import com.dralatec.gamesdk.common.utils_base.utils.LogUtils
import com.dralatec.gamesdk.common.utils_base.utils.OpenUtils
import com.dralatec.gamesdk.common.utils_business.config.UrlConfig
import com.dralatec.gamesdk.module.init.InitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The wrapper logs each device info before passing it on to the game's callback; the log only
 * appears in debug mode.
 */
internal fun deviceInfoListener(callBack: (DeviceInfo) -> Unit): (DeviceInfo) -> Unit = { deviceInfo ->
    LogUtils.d("设备信息：$deviceInfo")
    callBack(deviceInfo)
}

/**
 * After the channel's init, the server config is loaded; only with it is init done.
 */
internal fun initListener(listener: InitCallBackListener) = object : CallBackListener<HashMap<String, Any>> {
    override fun onSuccess(data: HashMap<String, Any>?) {
        // The work runs on the main thread, so the game's listener is called there whatever thread
        // the channel reported from.
        GlobalScope.launch(Dispatchers.Main) {
            val response = InitManager.getInstance().loadConfig()
            // Success needs both status 0 and a parsed configBean. A null response, a refusal or a
            // missing config all fail with 1001.
            if (response?.status == 0 && UrlConfig.getInstance().configBean != null) {
                // initState is set before onSuccess, so code run from the game's callback already
                // sees init as done.
                InitManager.getInstance().initState = true
                listener.onSuccess()
            } else {
                // A null response or an empty message falls back to the fixed text. For example,
                // status 3 with message "" gives 1001 and that text.
                listener.onFailure(1001, response?.message?.ifEmpty { null } ?: "初始化配置获取失败")
            }
        }
    }

    override fun onFailure(code: Int, msg: String) {
        // A channel init failure passes through unchanged, and no config is loaded.
        listener.onFailure(code, msg)
    }
}

internal fun payCallBack(listener: PurchaseCallBackListener) = object : CallBackListener<HashMap<String, Any>> {
    // The channel's result map is dropped; the game only learns that pay succeeded.
    override fun onSuccess(data: HashMap<String, Any>?) {
        listener.onSuccess()
    }

    override fun onFailure(code: Int, msg: String) {
        listener.onFailure(code, msg)
    }
}

/**
 * When the store update cannot run, the game's own update url opens instead.
 */
internal fun updateCallBack(activity: Activity, url: String) = object : CallBackListener<Any> {
    override fun onSuccess(data: Any?) {
    }

    override fun onFailure(code: Int, msg: String) {
        OpenUtils.openChannel(activity, url)
    }
}

/**
 * Reports the exit as cancelled and does nothing else, so the app keeps running.
 */
internal fun exitDialogRetry(listener: ExitCallBackListener): () -> Unit = {
    listener.onExitDialogCancel()
}

/**
 * Confirmation is reported first, so the game hears of it before sdk.exitProcess runs.
 */
internal fun exitDialogFallback(listener: ExitCallBackListener, sdk: SDKAPI, activity: Activity): () -> Unit = {
    listener.onExitDialogSuccess()
    sdk.exitProcess(activity)
}

/**
 * Any failure (no reply, a refusal, no number) counts as no unread messages.
 */
internal suspend fun fetchFeedBackUnReadNum(callBack: (Int) -> Unit, sdk: SDKAPI) {
    // The token travels as a header, and the POST carries an empty form body.
    val result = CanOkHttp().url(UrlConfig.getInstance().getInterfaceBean().feedback_unread)
        .addHeader("access-token", sdk.userToken)
        .post()
        .doNet()
    // The map's value type is Double, so Gson reads num as a Double: {"num":3} gives 3.0.
    val response = parseWanResponse<Map<String, Double>>(result.data)
    // toInt truncates, so 3.0 becomes 3. A status other than 0, no data or no num all give 0.
    callBack(response?.takeIf { it.status == 0 }?.data?.get("num")?.toInt() ?: 0)
}
