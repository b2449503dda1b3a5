/*
 * The contract every channel implements. Account outcomes travel to the listener as maps:
 * PARAMS_OAUTH_TYPE 100 login, 101 switch account, 102 logout; PARAMS_OAUTH_CODE 1000 success,
 * 1001 failure, 1002 login cancel; PARAMS_OAUTH_MSG the message. A login success map comes from
 * the channel itself, with its own fields and no code, which means 1000. A channel with no exit
 * dialog of its own answers exit with 1005, so that the SDK shows its own.
 */
package com.dralatec.gamesdk.common.utils_base.parse.channel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dralatec.gamesdk.common.utils_base.bean.DeviceInfo
import com.dralatec.gamesdk.common.utils_base.bean.GameRoleParams
import com.dralatec.gamesdk.common.utils_base.bean.PayParams
import com.dralatec.gamesdk.common.utils_base.interfaces.CallBackListener

abstract class Channel {

    /**
     * Set by ChannelManager from assets/channel.json before initChannel runs.
     */
    var channelBean: ChannelBean? = null

    abstract fun getChannelID(): String

    abstract fun initChannel(context: Context)

    abstract fun init(context: Activity, initCallBackListener: CallBackListener<HashMap<String, Any>>)

    abstract fun isOfficial(): Boolean

    abstract fun isSupport(funcType: Int): Boolean

    abstract fun login(context: Activity, loginCallBackListener: CallBackListener<HashMap<String, Any>>)

    abstract fun switchAccount(context: Activity, changeAccountCallBackListener: CallBackListener<HashMap<String, Any>>)

    abstract fun logout(context: Activity, logoutCallBackListener: CallBackListener<HashMap<String, Any>>)

    abstract fun pay(context: Activity, params: PayParams, payCallBackListener: CallBackListener<HashMap<String, Any>>)

    abstract fun reportData(context: Activity, gameRoleParams: GameRoleParams)

    abstract fun getDeviceInfo(activity: Activity, callBack: (deviceInfo: DeviceInfo) -> Unit)

    /**
     * True when the channel ends the app itself after a confirmed exit.
     */
    open val handlesAppExit: Boolean = false

    open fun exit(context: Activity, exitCallBackListener: CallBackListener<HashMap<String, Any>>) {
        exitCallBackListener.onFailure(1005, "channel has no exit dialog")
    }

    /**
     * False when the channel has no privacy dialog of its own, so that the SDK shows its own.
     */
    open fun showPrivacyDialog(activity: Activity, onAgree: () -> Unit): Boolean = false

    open fun onCreate(context: Activity, savedInstanceState: Bundle?) {}

    open fun onStart(context: Activity) {}

    open fun onResume(context: Activity) {}

    open fun onPause(context: Activity) {}

    open fun onStop(context: Activity) {}

    open fun onDestroy(context: Activity) {}

    open fun onRestart(context: Activity) {}

    open fun onNewIntent(context: Activity, intent: Intent) {}

    open fun onActivityResult(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onRequestPermissionsResult(
        context: Activity,
        requestCode: Int,
        permissions: Array<out String>?,
        grantResults: IntArray?
    ) {}

    fun initOnSuccess(listener: CallBackListener<HashMap<String, Any>>?) {
        listener?.onSuccess(hashMapOf())
    }

    fun initOnFail(msg: String, listener: CallBackListener<HashMap<String, Any>>?) {
        listener?.onFailure(1001, msg)
    }

    fun loginOnFail(msg: String, listener: CallBackListener<HashMap<String, Any>>?) =
        accountResult(100, 1001, msg, listener)

    fun loginOnCancel(msg: String, listener: CallBackListener<HashMap<String, Any>>?) =
        accountResult(100, 1002, msg, listener)

    fun switchAccountOnSuccess(listener: CallBackListener<HashMap<String, Any>>?) =
        accountResult(101, 1000, "switch account success", listener)

    fun switchAccountOnFail(msg: String, listener: CallBackListener<HashMap<String, Any>>?) =
        accountResult(101, 1001, msg, listener)

    fun logoutOnSuccess(listener: CallBackListener<HashMap<String, Any>>?) =
        accountResult(102, 1000, "logout success", listener)

    fun logoutOnFail(msg: String, listener: CallBackListener<HashMap<String, Any>>?) =
        accountResult(102, 1001, msg, listener)

    private fun accountResult(type: Int, code: Int, msg: String, listener: CallBackListener<HashMap<String, Any>>?) {
        listener?.onSuccess(
            hashMapOf("PARAMS_OAUTH_TYPE" to type, "PARAMS_OAUTH_CODE" to code, "PARAMS_OAUTH_MSG" to msg)
        )
    }
}
